package com.eldanex.backstage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldanex.backstage.model.ReqSigning;
import com.eldanex.backstage.model.RoomSignConfig;
import com.eldanex.backstage.model.SignInfo;
import com.eldanex.backstage.redis.JedisUtil;

import java.util.Calendar;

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
		RoomSignConfig stored = roomSignConfigDao.getByProperty(RoomSignConfig.class, "room_id", 9200L).get(0);

		ReqSigning req = new ReqSigning(stored, 9200L, 9201L, 9209L);
		reqSigningDao.saveOrUpdate(req);
		assertEquals(Integer.valueOf(6), reqSigningDao.getByAnchorIdRoomId(9201L, 9200L).getSignLength());
		assertEquals(1, reqSigningDao.getCount(9200L, 10630L, 10723L));
		assertEquals(0, reqSigningDao.getCount(9200L, null, 10910L));
		assertEquals(1, reqSigningDao.getListByAnchorId(9201L, 9200L, req.getCreatTime() - 1).size());
		assertNull(reqSigningDao.getListByAnchorId(9201L, null, req.getCreatTime()));
		assertEquals(req.getId(), reqSigningDao.getByPK(req.getId()).getId());
	}

	@Test
	public void severanceLockReadsRedis() {
		SignInfo s = new SignInfo();
		JedisUtil.RedisClient redis = new JedisUtil.RedisClient();
		redis.set("key_lock_owner_serverance", 60, "key_lock_owner_serverance");
		redis.set("key_lock_anchor_serverance", 60, "off");
		try {
			assertFalse(s.getIsOwnerServerance());
			Calendar now = Calendar.getInstance();
			Assume.assumeFalse(now.get(Calendar.DAY_OF_MONTH) == 1 && now.get(Calendar.HOUR_OF_DAY) < 8);
			assertTrue(s.getIsAnchorServerance());
		} finally {
			redis.set("key_lock_owner_serverance", 1, "");
		}
	}
}
