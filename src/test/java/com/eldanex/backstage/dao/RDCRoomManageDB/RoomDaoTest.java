/*
 * Integration tests for RoomDao against the database and the remote room and community services,
 * which are started once per class. Each test creates a room through create, which passes a mic
 * count, the video and audio config lists and an operator id to createRoom. The result is then
 * read back from the DAO, the room config service (CInterface) and the group info service
 * (QQInterface). Manager changes are checked through getRoomManagerAll, which returns managers in
 * lists named by role, and through the operation log rows that logs reads.
 */
package com.eldanex.backstage.dao.RDCRoomManageDB;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.eldanex.backstage.common.CInterface;
import com.eldanex.backstage.common.CInterfaceCommon;
import com.eldanex.backstage.common.QQInterface;
import com.eldanex.backstage.dao.RoomMainOperDao;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.RDCRoomManageDB.AudioConfig;
import com.eldanex.backstage.model.RDCRoomManageDB.Room;
import com.eldanex.backstage.model.RDCRoomManageDB.RoomConfig;
import com.eldanex.backstage.model.RDCRoomManageDB.RoomManager;
import com.eldanex.backstage.model.RDCRoomManageDB.VideoConfig;
import com.eldanex.backstage.model.RoomMainOper;
import com.eldanex.backstage.model.SignInfo;
import com.eldanex.backstage.util.Bytes2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import standin.remote.RemoteServices;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class RoomDaoTest {

	@Resource
	private RoomDao roomDao;

	@Resource
	private RoomMainOperDao roomMainOperDao;

	@Resource
	private AudioConfigDao audioConfigDao;

	@Resource
	private VideoConfigDao videoConfigDao;

	@BeforeClass
	public static void startServices() throws Exception {
		RemoteServices.ensureStarted("room");
		RemoteServices.ensureStarted("community");
	}

	/**
	 * Looks up two video configs by key; the room config of a created room is expected to carry
	 * the second one's id.
	 */
	private List<VideoConfig> videos() {
		return Arrays.asList(videoConfigDao.getByVideoKey(CInterfaceCommon.VIDEO_KEY1), videoConfigDao.getByVideoKey("ROOM_VIDEO_KEY2"));
	}

	private List<AudioConfig> audios() {
		return Arrays.asList(audioConfigDao.getByAudioKey(CInterfaceCommon.AUDIO_KEY1), audioConfigDao.getByAudioKey("AUDIO_KEY2"));
	}

	/** a room whose group takes no signed anchors (isAlvelous) */
	private Room create(long roomId, Long parent, long owner) {
		Room room = new Room();
		room.setRoom_id(roomId);
		room.setParent_room_id(parent);
		room.setOwn_user_id(owner);
		room.setMax_user_count(500);
		room.setName("room " + roomId);
		room.setGroup_category("music");
		room.setGroup_memo("memo " + roomId);
		room.setIsAlvelous(true);
		// 2 is the mic count, read back later as config type 11. 7999 is passed as the operator,
		// the same id the log asserts expect for later manager changes.
		roomDao.createRoom(room, 2, videos(), audios(), 7999L);
		return room;
	}

	private List<RoomMainOper> logs(long roomId) {
		// Rows are ordered by id, so get(0) is the earliest log entry for the room.
		return roomMainOperDao.findByWhere(RoomMainOper.class, " where room_id = " + roomId + " order by id");
	}

	@Test
	public void createRoomSetsMicsManagersAndGroup() throws Exception {
		create(7001L, 250001L, 7101L);

		Room stored = roomDao.getRoom(7001L);
		assertEquals("room 7001", stored.getName());
		assertEquals(true, stored.getIsAlvelous());
		Map<Integer, Integer> types = new HashMap<Integer, Integer>();
		// Asks for two config types: the mic count type taken from ROOM_CONFIG_MIC_COUNT, and type
		// 101.
		types.put(CInterfaceCommon.ROOM_CONFIG_MIC_COUNT[0], CInterfaceCommon.ROOM_CONFIG_MIC_COUNT[1]);
		types.put(101, 1);
		List<RoomConfig> configs = CInterface.getInstance().getRoomConfig(7001L, types);
		assertEquals(2, configs.size());
		for (RoomConfig c : configs) {
			// Type 11 carries the mic count "2" from create as text. The other entry must equal,
			// as UTF-8 bytes, the packed shorts 1 and 0, a zero long, and the ids of the second
			// audio and video configs.
			if (c.getType().equals("11")) {
				assertEquals("2", c.getData());
			} else {
				assertArrayEquals(Bytes2.toBytes((short) 1, (short) 0, 0L, audios().get(1).getId(), videos().get(1).getId()),
						c.getData().getBytes("UTF-8"));
			}
		}
		// parent room in 200000..299999: the parent is main manager, the owner deputy
		Map<String, List<RoomManager>> managers = roomDao.getRoomManagerAll(7001L);
		assertEquals(Long.valueOf(250001L), managers.get("mainList").get(0).getUserId());
		assertEquals(Long.valueOf(7101L), managers.get("depuyList").get(0).getUserId());
		// The group name held by the community service follows the room name.
		assertEquals("room 7001", QQInterface.getInstance().get_tiantian_group_info(7001L).get("GroupName"));
	}

	@Test
	public void roomServerRefusalLeavesNoRoom() {
		// Each refused create must leave no room row behind, as the null lookups after each
		// attempt show.
		try {
			// the room server refuses a room id below 1
			create(-7001L, null, 7101L);
			fail();
		} catch (ManagerException expected) {
		}
		assertNull(roomDao.getRoom(-7001L));
		try {
			// nor a main manager of user 0
			create(7009L, null, 0L);
			fail();
		} catch (ManagerException expected) {
		}
		assertNull(roomDao.getRoom(7009L));
	}

	@Test
	public void updateRoomAndPhoto() throws Exception {
		Room room = create(7002L, null, 7102L);
		room.setName("room 7002 renamed");
		SignInfo sign = new SignInfo();
		sign.setAnchor_qiqiId(7202L);
		// Updates with one mic, only the first video config and one signed anchor. Afterwards the
		// mic count config (type 11) reads "1" and the group name follows the rename.
		roomDao.updateRoom(room, 1, videos().subList(0, 1), audios(), Arrays.asList(sign), 7999L);
		assertEquals("room 7002 renamed", roomDao.getRoom(7002L).getName());
		Map<Integer, Integer> types = new HashMap<Integer, Integer>();
		types.put(11, 0);
		assertEquals("1", CInterface.getInstance().getRoomConfig(7002L, types).get(0).getData());
		Map<String, String> group = QQInterface.getInstance().get_tiantian_group_info(7002L);
		assertEquals("room 7002 renamed", group.get("GroupName"));

		// The photo path is stored on the room and also pushed to the group as its face.
		room.setPhoto_path("http://127.0.0.1/face/7002.png");
		roomDao.updateRoomPhoto(room, Arrays.asList(sign));
		assertEquals("http://127.0.0.1/face/7002.png", roomDao.getRoom(7002L).getPhoto_path());
		assertEquals("http://127.0.0.1/face/7002.png", QQInterface.getInstance().get_tiantian_group_info(7002L).get("GroupFace"));
	}

	@Test
	public void replaceMainManagerLogsIt() {
		create(7003L, null, 7103L);
		// With no parent room the owner 7103 is main manager. Replacing it with 7203 writes a log
		// row holding the old user, the new user and the operator.
		roomDao.updateRoomAdmin1(7003L, 7203L, "new main", 7999L);

		List<RoomManager> main = roomDao.getRoomManagerAll(7003L).get("mainList");
		assertEquals(1, main.size());
		assertEquals(Long.valueOf(7203L), main.get(0).getUserId());
		RoomMainOper log = logs(7003L).get(0);
		assertEquals(Long.valueOf(7103L), log.getUser_id1());
		assertEquals(Long.valueOf(7203L), log.getUser_id2());
		assertEquals(Long.valueOf(7999L), log.getOper_user_id());
	}

	@Test
	public void replaceMainManagerKeepsTargetAndTakesDefault() {
		create(7004L, null, 7104L);
		// the target is already main: nothing changes, nothing is logged
		roomDao.updateRoomAdmin2(7004L, 7104L, "owner", 7999L);
		assertEquals(0, logs(7004L).size());
		// no target: the default main manager 210000 takes over
		roomDao.updateRoomAdmin2(7004L, 0L, "default", 7999L);
		List<RoomManager> main = roomDao.getRoomManagerAll(7004L).get("mainList");
		assertEquals(1, main.size());
		assertEquals(Long.valueOf(210000L), main.get(0).getUserId());
		assertEquals(Long.valueOf(210000L), logs(7004L).get(0).getUser_id2());
	}

	@Test
	public void managersByRoleFromEveryPage() {
		// Adds 25 managers directly through the room service: 24 with role 50 and user 7525 with
		// role 70. getRoomManagerAll must put all 24 under managerList and 7525 under anchorList,
		// with none as main or deputy.
		for (long user = 1; user <= 25; user++) {
			CInterface.getInstance().addRoomManager(new RoomManager(7005L, 7500L + user, user == 25 ? 70L : 50L, "m" + user, "add_" + user, 7999));
		}
		Map<String, List<RoomManager>> managers = roomDao.getRoomManagerAll(7005L);
		assertEquals(24, managers.get("managerList").size());
		assertEquals(Long.valueOf(7525L), managers.get("anchorList").get(0).getUserId());
		assertEquals(0, managers.get("mainList").size() + managers.get("depuyList").size());
	}
}
