/*
 * Tests BlackUserDao against the room service: blocking by user id, IP or MAC in a room, listing
 * the blocks with an optional user filter, and unblocking. Each block's timeKey shows up as the
 * gap between its create and end times. The operator id 4000 is passed both inside the block and
 * as an argument. Room ids differ per test, so their lists stay apart.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.AdminUser;
import com.eldanex.backstage.model.BlackUser;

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
public class BlackUserDaoTest {

	/**
	 * One hour in milliseconds, the unit of the spans checked below.
	 */
	private static final long HOUR = 3600 * 1000L;

	@Resource
	private BlackUserDao blackUserDao;

	@BeforeClass
	public static void startRoomServer() throws Exception {
		RemoteServices.ensureStarted("room");
	}

	/**
	 * Builds a block for one room with the given type and value, and sets an AdminUser with id
	 * 4000 as its attributes.
	 */
	private static BlackUser block(long roomId, String typeKey, String typeValue, int timeKey) {
		BlackUser blackUser = new BlackUser();
		blackUser.setRoomId(roomId);
		blackUser.setTypeKey(typeKey);
		blackUser.setTypeValue(typeValue);
		blackUser.setTimeKey(timeKey);
		blackUser.setDetail("骂人");
		AdminUser admin = new AdminUser();
		admin.setId(4000L);
		blackUser.setAttributes(admin);
		return blackUser;
	}

	@SuppressWarnings("unchecked")
	private static List<BlackUser> rows(Map<String, Object> map) {
		return (List<BlackUser>) map.get("rows");
	}

	@Test
	public void blockListAndUnblockUsers() {
		BlackUser first = block(4011, "id", "4011001", 3);
		assertEquals(1, blackUserDao.addBlackUser(first, 4000L));
		assertEquals(1, blackUserDao.addBlackUser(block(4011, "id", "4011002", 24), 4000L));

		BlackUser query = new BlackUser();
		query.setRoomId(4011);
		Map<String, Object> all = blackUserDao.getBlackUserList(query);
		assertEquals(2, all.get("total"));
		BlackUser row = rows(all).get(0);
		assertEquals(4011001L, row.getUserId());
		assertEquals("id", row.getTypeKey());
		assertEquals("骂人", row.getDetail());
		// timeKey 3 gives an end time exactly 3 hours after creation.
		assertEquals(3 * HOUR, row.getEndTime() - row.getCreateTime());

		query.setUserId(4011002L);
		List<BlackUser> one = rows(blackUserDao.getBlackUserList(query));
		assertEquals(1, one.size());

		assertEquals(1, blackUserDao.deleteBlackUser(first, 4000L));
		// A user id of 0 lifts the filter: the whole room is listed again, and only 4011002 is
		// left.
		query.setUserId(0);
		List<BlackUser> left = rows(blackUserDao.getBlackUserList(query));
		assertEquals(1, left.size());
		assertEquals(4011002L, left.get(0).getUserId());
	}

	@Test
	public void ipAndMacBlocksReadBackByTheirPlaceholders() {
		blackUserDao.addBlackUser(block(4012, "ip", "10.4.12.7", 12), 4000L);
		blackUserDao.addBlackUser(block(4012, "mac", "A1B2C3D4", 7), 4000L);

		BlackUser query = new BlackUser();
		query.setRoomId(4012);
		List<BlackUser> rows = rows(blackUserDao.getBlackUserList(query));
		assertEquals(2, rows.size());
		// The ip block comes back first, and both values read back as given.
		assertEquals("ip", rows.get(0).getTypeKey());
		assertEquals("10.4.12.7", rows.get(0).getTypeValue());
		assertEquals("mac", rows.get(1).getTypeKey());
		assertEquals("A1B2C3D4", rows.get(1).getTypeValue());
		// timeKey 7 gives 7 days, that is 7 × 24 hours, unlike timeKey 3 above, which gave hours.
		assertEquals(7 * 24 * HOUR, rows.get(1).getEndTime() - rows.get(1).getCreateTime());
	}

	@Test
	public void unblockingAUserNotBlockedIsRefused() {
		try {
			blackUserDao.deleteBlackUser(block(4013, "id", "4013001", 1), 4000L);
			fail("not blocked");
		} catch (ManagerException e) {
			// The message is shown if the check fails, and it must contain the failure marker.
			assertTrue(e.getMessage(), e.getMessage().contains("[失败]"));
		}
	}
}
