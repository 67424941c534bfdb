/*
 * Exercises the signing DAOs together: SignInfo rows by room and anchor, signing requests built
 * from a room's sign configuration, the Redis locks read by SignInfo, and the combined accept and
 * severance calls of SignInfoDao. The last test checks that when doSigningYes or doSeverance
 * throws, neither the anchor nor the signing rows are changed. Each test uses its own room ids
 * (9100, 9200, 9700), so the tests do not meet each other's rows.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldanex.backstage.dao.guagua_staruser_qq.AnchorDao;
import com.eldanex.backstage.model.ReqSeverance;
import com.eldanex.backstage.model.ReqSigning;
import com.eldanex.backstage.model.RoomSignConfig;
import com.eldanex.backstage.model.SignInfo;
import com.eldanex.backstage.model.guagua_staruser_qq.Anchor;
import com.eldanex.backstage.redis.JedisUtil;

import java.util.Calendar;
import java.util.Collections;

import javax.annotation.Resource;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SignInfoDaoTest {

	@Resource
	private SignInfoDao signInfoDao;
	@Resource
	private ReqSigningDao reqSigningDao;
	@Resource
	private RoomSignConfigDao roomSignConfigDao;
	@Resource
	private ReqSeveranceDao reqSeveranceDao;
	@Resource
	private AnchorDao anchorDao;

	/**
	 * Stores a signing of the anchor with the room whose term ends at endSign and began 30 days
	 * (30 × 86,400,000 ms) earlier.
	 */
	private SignInfo sign(long anchor, long room, long endSign) {
		SignInfo s = new SignInfo();
		s.setAnchor_qiqiId(anchor);
		s.setRoom_id(room);
		s.setBeginSign(endSign - 86400000L * 30);
		s.setEndSign(endSign);
		signInfoDao.saveOrUpdate(s);
		return s;
	}

	@Test
	public void signingsOfRoomAndAnchor() {
		long now = System.currentTimeMillis();
		// One signing ends a day after now and one ended a day before, so the counts by room see
		// both, while the lookup of a current signing sees only the first.
		sign(9101L, 9100L, now + 86400000L);
		sign(9102L, 9100L, now - 86400000L);
		assertEquals(2, signInfoDao.getTotalSigninfoAnchor(9100L));
		assertEquals(2, signInfoDao.getAnchorCountByRoomId(9100L));
		assertEquals(2, signInfoDao.getByRoomId(9100L).size());
		assertEquals(Long.valueOf(9101L), signInfoDao.getByAnchorQiqiidRoomId(9101L, 9100L).getAnchor_qiqiId());
		assertEquals(Long.valueOf(9101L), signInfoDao.getByAnchorQiqiid(9101L).getAnchor_qiqiId());
		// a signing whose term is over is no current signing
		assertNull(signInfoDao.getByAnchorQiqiid(9102L));
	}

	@Test
	public void signingRequestsFoundAndCounted() {
		RoomSignConfig config = new RoomSignConfig();
		config.setRoom_id(9200L);
		config.setSign_month(6);
		config.setSign_share(40);
		roomSignConfigDao.saveOrUpdate(config);
		// The request is built from the configuration as read back by room_id, and the test
		// expects its sign length to come from sign_month (6).
		RoomSignConfig stored = roomSignConfigDao.getByProperty(RoomSignConfig.class, "room_id", 9200L).get(0);

		ReqSigning req = new ReqSigning(stored, 9200L, 9201L, 9209L);
		reqSigningDao.saveOrUpdate(req);
		assertEquals(Integer.valueOf(6), reqSigningDao.getByAnchorIdRoomId(9201L, 9200L).getSignLength());
		assertEquals(1, reqSigningDao.getCount(9200L, 10630L, 10723L));
		// With a time one millisecond before creation, the request is listed; with no room and the
		// exact creation time, the DAO gives null rather than an empty list.
		assertEquals(1, reqSigningDao.getListByAnchorId(9201L, 9200L, req.getCreatTime() - 1).size());
		assertNull(reqSigningDao.getListByAnchorId(9201L, null, req.getCreatTime()));
		assertEquals(req.getId(), reqSigningDao.getByPK(req.getId()).getId());
	}

	@Test
	public void severanceLockReadsRedis() {
		SignInfo s = new SignInfo();
		JedisUtil.RedisClient redis = new JedisUtil.RedisClient();
		// The owner lock holds its own key name and the anchor lock holds the word off; for these
		// contents the test expects the owner flag to be false and the anchor flag to be true.
		redis.set("key_lock_owner_serverance", 60, "key_lock_owner_serverance");
		redis.set("key_lock_anchor_serverance", 60, "off");
		try {
			assertFalse(s.getIsOwnerServerance());
			Calendar now = Calendar.getInstance();
			// Before 8 o'clock on the first day of a month, the anchor check is skipped through
			// Assume rather than failed.
			Assume.assumeFalse(now.get(Calendar.DAY_OF_MONTH) == 1 && now.get(Calendar.HOUR_OF_DAY) < 8);
			assertTrue(s.getIsAnchorServerance());
		} finally {
			// The owner lock is overwritten with an empty value, so later code does not find this
			// test's value under that key.
			redis.set("key_lock_owner_serverance", 1, "");
		}
	}

	/** A pending request of the anchor to sign with room 9700. */
	private ReqSigning request(long anchor) {
		ReqSigning req = new ReqSigning();
		req.setAnchorQiID(anchor);
		req.setRoom_id(9700L);
		req.setSignLength(3);
		req.setSign_share(50);
		req.setReviewStatus(10723L);
		reqSigningDao.saveOrUpdate(req);
		return req;
	}

	@Test
	public void signingAcceptedThenSevered() {
		anchorDao.add(new Anchor(9701L, "i9-anchor", 0L));
		ReqSigning req = request(9701L);

		// The request's status is changed in memory before doSigningYes, which must store it
		// together with the signing and the anchor's new room. The reads below go back to the DAOs
		// to prove that all three were written.
		SignInfo sign = new SignInfo(9701L, 9700L, req);
		req.setReviewStatus(10724L);
		Anchor anchor = anchorDao.getByPK(9701L);
		anchor.setRoomId(9700L);
		signInfoDao.doSigningYes(sign, req, anchor);

		SignInfo stored = signInfoDao.getByAnchorQiqiidRoomId(9701L, 9700L);
		assertEquals(Long.valueOf(10724L), reqSigningDao.getByPK(req.getId()).getReviewStatus());
		assertEquals(Long.valueOf(9700L), anchorDao.getByPK(9701L).getRoomId());

		// The severance is given the request, read fresh by id, as an extra object. Afterwards the
		// signing and the request are no longer found, the severance is found with review status
		// 10735, and the anchor's room is 0.
		ReqSeverance severance = new ReqSeverance(stored, 9709L);
		anchor.setRoomId(0L);
		signInfoDao.doSeverance(stored, severance, anchor, Collections.<Object>singletonList(reqSigningDao.getByPK(req.getId())));
		assertNull(signInfoDao.getByAnchorQiqiidRoomId(9701L, 9700L));
		assertNull(reqSigningDao.getByPK(req.getId()));
		assertEquals(Long.valueOf(10735L), reqSeveranceDao.getByAnchorIdRoomId(9701L, 9700L, 10630L).getReviewStatus());
		assertEquals(Long.valueOf(0L), anchorDao.getByPK(9701L).getRoomId());

		// the same severance again: the signing is gone, so the anchor is left as it is
		anchor.setRoomId(9700L);
		try {
			// The anchor object says room 9700 again, so the check after the failing call proves
			// that its room was not written.
			signInfoDao.doSeverance(stored, new ReqSeverance(stored, 9709L), anchor, null);
			fail();
		} catch (RuntimeException expected) {
		}
		assertEquals(Long.valueOf(0L), anchorDao.getByPK(9701L).getRoomId());
		// an anchor whose record is gone: nothing of the signing is stored
		ReqSigning other = request(9702L);
		try {
			// Anchor 9702 was never added, so the accept call is expected to throw.
			signInfoDao.doSigningYes(new SignInfo(9702L, 9700L, other), other, new Anchor(9702L, "gone", 0L));
			fail();
		} catch (RuntimeException expected) {
		}
		assertNull(signInfoDao.getByAnchorQiqiidRoomId(9702L, 9700L));
	}
}
