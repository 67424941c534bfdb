/*
 * Tests BlackIpDao against the room service: adding IP blocks to a room, listing them with an
 * optional IP filter and with paging, and removing them. getBlackIpList returns a map whose total
 * entry counts all matches and whose rows entry holds the current page. Each test uses its own
 * room id, so their rows never mix.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.BlackIp;
import com.eldanex.backstage.paging.Paging;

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
public class BlackIpDaoTest {

	@Resource
	private BlackIpDao blackIpDao;

	@BeforeClass
	public static void startRoomServer() throws Exception {
		RemoteServices.ensureStarted("room");
	}

	/**
	 * Builds a block with timeout 2 and with 4000 passed to OnCreated; the list later reports 4000
	 * as getOptUserId.
	 */
	private static BlackIp ip(long roomId, String ipStr, String detail) {
		BlackIp blackIp = new BlackIp();
		blackIp.setRoomId(roomId);
		blackIp.setIpStr(ipStr);
		blackIp.setDetail(detail);
		blackIp.setTimeout(2);
		blackIp.OnCreated(4000L);
		return blackIp;
	}

	@SuppressWarnings("unchecked")
	private static List<BlackIp> rows(Map<String, Object> map) {
		return (List<BlackIp>) map.get("rows");
	}

	@Test
	public void addListLookUpAndRemove() {
		assertEquals(1, blackIpDao.addBlackIp(ip(4001, "10.4.0.1", "刷屏 广告")));
		assertEquals(1, blackIpDao.addBlackIp(ip(4001, "10.4.0.2", "spam")));

		BlackIp query = new BlackIp();
		query.setRoomId(4001);
		Map<String, Object> all = blackIpDao.getBlackIpList(query);
		// Both addresses in room 4001 are listed with the first one added on top, and its detail,
		// with a space and Chinese characters, reads back unchanged.
		assertEquals(2, all.get("total"));
		BlackIp first = rows(all).get(0);
		assertEquals("10.4.0.1", first.getIpStr());
		assertEquals("刷屏 广告", first.getDetail());
		assertEquals(4000L, first.getOptUserId());
		assertEquals(4001L, first.getRoomId());

		query.setIpStr("10.4.0.2");
		Map<String, Object> one = blackIpDao.getBlackIpList(query);
		assertEquals(1, rows(one).size());
		assertEquals("spam", rows(one).get(0).getDetail());

		assertEquals(1, blackIpDao.deleteBlackIp(first));
		// Clearing the filter lists the whole room again, which now holds only the second address.
		query.setIpStr(null);
		List<BlackIp> left = rows(blackIpDao.getBlackIpList(query));
		assertEquals(1, left.size());
		assertEquals("10.4.0.2", left.get(0).getIpStr());
	}

	@Test
	public void listIsPagedByEight() {
		for (int i = 1; i <= 9; i++) {
			blackIpDao.addBlackIp(ip(4002, "10.4.2." + i, "page"));
		}
		BlackIp query = new BlackIp();
		query.setRoomId(4002);
		// Nine blocks at eight per page leave one on page two, the ninth, while total still counts
		// all 9.
		query.setLastIndex(new Paging(8, 2));
		Map<String, Object> page2 = blackIpDao.getBlackIpList(query);
		assertEquals(9, page2.get("total"));
		assertEquals(1, rows(page2).size());
		assertEquals("10.4.2.9", rows(page2).get(0).getIpStr());
	}

	@Test
	public void missingDetailIsRefusedBeforeSending() {
		try {
			blackIpDao.addBlackIp(ip(4003, "10.4.3.1", null));
			fail("no detail");
		} catch (ManagerException e) {
			// URLEncoder refuses the null detail
		}
		// The list for room 4003 is empty, so the failed add stored nothing.
		BlackIp query = new BlackIp();
		query.setRoomId(4003);
		assertEquals(0, rows(blackIpDao.getBlackIpList(query)).size());
	}
}
