/*
 * Integration tests for CInterface against a room server started locally before any test runs.
 * Each test writes through the interface, or seeds platform data over HTTP, then reads the values
 * back. The tests use separate room ids, from 4021 upward, so they do not share state. The fans
 * test also needs a Redis instance on the local default port.
 */
package com.eldanex.backstage.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.eldanex.backstage.model.RDCRoomManageDB.RoomConfig;
import com.eldanex.backstage.model.RDCRoomManageDB.RoomManager;
import com.eldanex.backstage.model.RDCRoomManageDB.RoomState;
import com.eldanex.backstage.util.Bytes2;
import com.eldanex.base.util.HttpUtil;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;
import standin.remote.RemoteServices;

public class CInterfaceTest {

	/**
	 * One shared CInterface instance is used by every test.
	 */
	private static final CInterface C = CInterface.getInstance();

	@BeforeClass
	public static void startRoomServer() throws Exception {
		RemoteServices.ensureStarted("room");
	}

	/** What the platform knows without the backstage telling it (fans, levels, live state). */
	private static void platform(String what) throws Exception {
		assertEquals("{\"Result\":0}", HttpUtil.getUrlContent("http://127.0.0.1:"
				+ PropertyFactory.getInstance().get("standin.port.room") + "/standin/" + what));
	}

	/**
	 * Arguments come in pairs of type and kind. Example: 10, 1, 11, 0 asks for type 10 as text and
	 * type 11 as a number. The result maps each type, as text, to its decoded data.
	 */
	private static Map<String, String> config(long roomId, int... typeAndKind) throws Exception {
		Map<Integer, Integer> types = new LinkedHashMap<Integer, Integer>();
		for (int i = 0; i < typeAndKind.length; i += 2) {
			types.put(typeAndKind[i], typeAndKind[i + 1]);
		}
		Map<String, String> data = new LinkedHashMap<String, String>();
		for (RoomConfig c : C.getRoomConfig(roomId, types)) {
			assertEquals(roomId, c.getRoomId().longValue());
			data.put(c.getType(), c.getData());
		}
		return data;
	}

	@Test
	public void passwordMicCountAndMicSetupsReadBackDecoded() throws Exception {
		assertTrue(C.updateRoomPassword(4021, "密码ab"));
		assertTrue(C.updateRoomMicSum(4021L, 6));
		assertTrue(C.updateRoomMicVideoAudio(4021, (short) 1, (short) -1, 0x1234L, 0xFEDCBAL));

		// Types 10 and 101 are read as text and 11 as a number, so the mic count comes back as
		// "6".
		Map<String, String> data = config(4021, 10, 1, 11, 0, 101, 1);
		assertEquals("密码ab", data.get("10"));
		assertEquals("6", data.get("11"));
		// The mic setup is raw bytes read back as text, so it is compared with the same bytes
		// built by Bytes2 and decoded as UTF-8.
		assertEquals(new String(Bytes2.toBytes((short) 1, (short) -1, 0L, 0x1234L, 0xFEDCBAL), StandardCharsets.UTF_8), data.get("101"));
		assertEquals("密码ab", C.getRoomPassword(4021L));
	}

	@Test
	public void closeThenOpenRoom() throws Exception {
		assertTrue(C.closeRoom(4022));
		// Type 9 reads "1" after closeRoom and "0" after openRoom.
		assertEquals("1", config(4022, 9, 0).get("9"));
		assertTrue(C.openRoom(4022));
		assertEquals("0", config(4022, 9, 0).get("9"));
	}

	@Test
	public void roomState() throws Exception {
		platform("putRoomState?RoomID=4022&Type=9&Value=37");
		Map<Integer, Integer> types = new LinkedHashMap<Integer, Integer>();
		types.put(9, 0);
		types.put(12, 0);
		List<RoomState> states = C.getRoomState(4022, types);
		assertEquals(2, states.size());
		assertEquals("9", states.get(0).getType());
		assertEquals("37", states.get(0).getData());
		// Type 12 was never seeded, yet it is still returned, with data "0", so the list keeps one
		// entry for each requested type.
		assertEquals("0", states.get(1).getData());
	}

	@SuppressWarnings("unchecked")
	private static List<RoomManager> list(Map<String, Object> map, String name) {
		return (List<RoomManager>) map.get(name);
	}

	@Test
	public void managersOfEachRoleAddedListedRemoved() {
		// Each role gets its own user, 4023001 plus the role's index. Only the first user has a
		// name; it contains a space, so the name must travel intact.
		long[] roles = { 90, 80, 70, 50, 60 };
		for (int i = 0; i < roles.length; i++) {
			assertTrue(C.addRoomManager(new RoomManager(4023, 4023001 + i, roles[i], i == 0 ? "张 三" : "", "add_" + i, 4000)));
		}
		Map<String, Object> map = C.roomManagerList(4023L, 0);
		// Index 0 is expected back on the first page.
		assertEquals(0, map.get("Index"));
		RoomManager main = list(map, "mainList").get(0);
		assertEquals("张 三", main.getName());
		assertEquals("add_0", main.getDetail());
		// Roles 80, 70 and 50 land in depuyList, anchorList and managerList. Role 60 is added and
		// removed but never looked up in a list.
		assertEquals(4023002L, list(map, "depuyList").get(0).getUserId().longValue());
		assertEquals(4023003L, list(map, "anchorList").get(0).getUserId().longValue());
		// The role 50 manager was added with an empty name and is listed under its user id as
		// text.
		assertEquals("4023004", list(map, "managerList").get(0).getName());

		for (int i = 0; i < roles.length; i++) {
			RoomManager m = new RoomManager(4023, 4023001 + i, roles[i], null, null, 4000);
			assertTrue(C.delRoomManager(m));
		}
		// a second delete is refused
		assertFalse(C.delRoomManager(new RoomManager(4023, 4023001, roles[0], null, null, 4000)));
		map = C.roomManagerList(4023L, 0);
		for (String name : new String[] { "mainList", "depuyList", "anchorList", "managerList" }) {
			assertTrue(list(map, name).isEmpty());
		}
	}

	@Test
	public void superManagerWithChineseName() {
		assertTrue(C.addSuperManager(4024L, "超管 甲", 100L, 4000L));
		// Deleting with a different manager id, 99, must be refused and must leave the entry in
		// place for the next delete.
		assertFalse(C.delSuperManager(4024L, 99L, 4000L));
		assertTrue(C.delSuperManager(4024L, 100L, 4000L));
	}

	@Test
	public void fansInfoSecondTimeFromRedis() throws Exception {
		// Clears the cache key first, so the first lookup has to go to the server.
		try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
			jedis.del("fansinfo_4025");
		}
		// With no fans seeded the result is null. This null is not cached, because the seeded
		// value is read right after.
		assertNull(C.GetFansInfo(4025L, "4026"));
		platform("putFans?UserID=4025&StarNumber=4026&FansLevel=3&Intimacy=120");
		JSONArray first = C.GetFansInfo(4025L, "4026,4027");
		// Only star 4026 has data, so asking for 4026 and 4027 yields one entry.
		assertEquals(1, first.size());
		assertEquals(3, first.getJSONObject(0).getIntValue("FansLevel"));

		platform("putFans?UserID=4025&StarNumber=4026&FansLevel=5&Intimacy=999");
		// After changing the platform data the result still matches the first read, so it came
		// from Redis.
		assertEquals(first, C.GetFansInfo(4025L, "4026,4027"));
		try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
			long ttl = jedis.ttl("fansinfo_4025");
			// The cache entry lives 10800 seconds, three hours. The lower bound leaves time for
			// the test to run.
			assertTrue(ttl > 10700 && ttl <= 10800);
		}
	}

	@Test
	public void anchorLevel() throws Exception {
		platform("putUserConfig?UserID=4028&Type=2&Value=7");
		assertEquals(Long.valueOf(7), C.getAnchorLevel(4028L));
		// A user with no level configured gives null, not 0.
		assertNull(C.getAnchorLevel(4029L));
	}
}
