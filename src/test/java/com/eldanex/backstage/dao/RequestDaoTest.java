/*
 * Integration tests for the request DAOs around signing: severance, renewal, share and open-room
 * requests, owner room data, operation logs and daily room counters. Each test saves rows with
 * saveOrUpdate or create, which must fill the generated id. It then checks that the DAO's own
 * finders return that same id. The share test also shows doShareYes writing the sign record, the
 * share request and the anchor in one call.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldanex.backstage.model.OperateLog;
import com.eldanex.backstage.model.OperateLogQueryVO;
import com.eldanex.backstage.model.OwnerRoomData;
import com.eldanex.backstage.model.ReqOpenRoom;
import com.eldanex.backstage.model.ReqRenew;
import com.eldanex.backstage.model.ReqSeverance;
import com.eldanex.backstage.model.ReqShare;
import com.eldanex.backstage.model.RoomStatisticsLogDay;
import com.eldanex.backstage.model.SignInfo;
import com.eldanex.backstage.model.guagua_staruser_qq.Anchor;
import com.eldanex.backstage.dao.guagua_staruser_qq.AnchorDao;
import com.eldanex.backstage.paging.Paging;

import java.util.Date;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class RequestDaoTest {

	@Resource
	private ReqSeveranceDao reqSeveranceDao;
	@Resource
	private ReqRenewDao reqRenewDao;
	@Resource
	private ReqShareDao reqShareDao;
	@Resource
	private ReqOpenRoomDao reqOpenRoomDao;
	@Resource
	private OwnerRoomDataDao ownerRoomDataDao;
	@Resource
	private OperateLogDao operateLogDao;
	@Resource
	private RoomStatisticsLogDayDao roomStatisticsLogDayDao;
	@Resource
	private SignInfoDao signInfoDao;
	@Resource
	private AnchorDao anchorDao;

	@Test
	public void severanceRequests() {
		ReqSeverance r = new ReqSeverance();
		r.setAnchorQiID(9301L);
		r.setRoom_id(9300L);
		r.setActType(10630L);
		r.setSign_info_id(9309L);
		r.setReviewStatus(10730L);
		reqSeveranceDao.saveOrUpdate(r);
		// The request is found by anchor, room and act type. The count goes by room, act type and
		// review status, and getByAnchorSign ignores the act type.
		assertEquals(r.getId(), reqSeveranceDao.getByAnchorIdRoomId(9301L, 9300L, 10630L).getId());
		assertEquals(1, reqSeveranceDao.getCount(9300L, 10630L, 10730L));
		assertEquals(1, reqSeveranceDao.getByAnchorSign(9301L, 9309L).size());
		// A different act type (10631) finds nothing and yields null.
		assertNull(reqSeveranceDao.getByAnchorSignAct(9301L, 9309L, 10631L));
		assertEquals(r.getId(), reqSeveranceDao.getByPK(r.getId()).getId());
	}

	@Test
	public void renewalShareOpenRoomAndRoomDataRequests() {
		ReqRenew renew = new ReqRenew();
		renew.setAnchorQiID(9401L);
		renew.setRoom_id(9400L);
		renew.setActType(10630L);
		renew.setReviewStatus(10740L);
		reqRenewDao.saveOrUpdate(renew);
		assertEquals(1, reqRenewDao.getCount(9400L, 10630L, 10740L));
		assertEquals(renew.getId(), reqRenewDao.getByPK(renew.getId()).getId());
		assertEquals(renew.getId(), reqRenewDao.getByAnchorAct(9401L, 10630L).getId());

		ReqShare share = new ReqShare();
		share.setAnchorQiID(9401L);
		share.setActType(10630L);
		share.setReviewStatus(10750L);
		reqShareDao.saveOrUpdate(share);
		assertEquals(share.getId(), reqShareDao.getByAnchorAct(9401L, 10630L).getId());
		assertEquals(share.getId(), reqShareDao.getByPK(share.getId()).getId());
		SignInfo sign = new SignInfo();
		sign.setAnchor_qiqiId(9401L);
		sign.setRoom_id(9400L);
		// doShareYes is checked by reloading the sign, share and anchor rows, so all three are
		// stored first.
		signInfoDao.saveOrUpdate(sign);
		anchorDao.add(new Anchor(9401L, "i9-share", 9400L));
		// The new values are set only on the in-memory objects; the reloads after doShareYes show
		// that it stores all three.
		sign.setSign_share(60);
		share.setRenew_share(60);
		Anchor anchor = anchorDao.getByPK(9401L);
		anchor.setIncome_ratio(0.6);
		reqShareDao.doShareYes(sign, share, anchor);
		assertEquals(Integer.valueOf(60), signInfoDao.getByAnchorQiqiidRoomId(9401L, 9400L).getSign_share());
		assertEquals(Integer.valueOf(60), reqShareDao.getByPK(share.getId()).getRenew_share());
		// The income ratio is a double, so it is compared within a small tolerance.
		assertEquals(0.6, anchorDao.getByPK(9401L).getIncome_ratio(), 0.0001);

		ReqOpenRoom open = new ReqOpenRoom();
		open.setOwner_qiqi_id(9402L);
		open.setRoom_id(9400L);
		reqOpenRoomDao.saveOrUpdate(open);
		assertEquals(open.getId(), reqOpenRoomDao.getReqOpenRoom(9402L, 9400L).getId());

		OwnerRoomData data = new OwnerRoomData();
		data.setOwner_qiqi_id(9402L);
		data.setRoom_id(9400L);
		data.setOper_type(1L);
		ownerRoomDataDao.saveOrUpdate(data);
		assertEquals(data.getId(), ownerRoomDataDao.getOwnerRoomData(9402L, 9400L, 1L).getId());
		// The lookup also matches oper_type, so type 2 finds nothing.
		assertNull(ownerRoomDataDao.getOwnerRoomData(9402L, 9400L, 2L));
	}

	@Test
	public void operationLogWrittenPagedAndTodaysRooms() {
		OperateLog accepted = log(9501L, 9500L, OperateLog.TYPE_720, "签约状态：[接受签约]", new Date());
		log(9501L, 9510L, OperateLog.TYPE_730, "签约状态：[接受解约]", new Date(System.currentTimeMillis() - 2 * 86400000L));
		log(9502L, 9520L, OperateLog.TYPE_720, "签约状态：[拒绝签约]", new Date());

		OperateLogQueryVO vo = new OperateLogQueryVO();
		vo.setAnchorId("9501");
		// Page size 1, page 1, ordered by operateLogId. Anchor 9501 has two logs, so the total is
		// 2, and the first row is the accepted one, created first.
		Paging paging = new Paging(1, 1);
		paging.setOrderByName("operateLogId");
		assertEquals(accepted.getOperateLogId(), operateLogDao.query(vo, paging).get(0).getOperateLogId());
		assertEquals(2, paging.getTotal());
		// Wrapping the list in commas lets contains match whole ids only. 9500 must be listed;
		// 9510 (two days old, type 730) and 9520 (today, type 720) must not.
		String rooms = "," + operateLogDao.queryRoomIds() + ",";
		assertEquals(true, rooms.contains(",9500,"));
		assertEquals(false, rooms.contains(",9510,") || rooms.contains(",9520,"));
	}

	/**
	 * Creates one log row; create must fill operateLogId for the query assert.
	 */
	private OperateLog log(long anchor, long room, long type, String detail, Date time) {
		OperateLog l = new OperateLog();
		l.setAnchorId(anchor);
		l.setRoomId(room);
		l.setType(type);
		l.setDetail(detail);
		l.setOperateTime(time);
		operateLogDao.create(l);
		return l;
	}

	@Test
	public void roomDailyCountersKept() {
		RoomStatisticsLogDay day = new RoomStatisticsLogDay();
		day.setDay(20261217L);
		day.setRoom_id(9600L);
		day.setEnter_count(5);
		roomStatisticsLogDayDao.saveOrUpdate(day);
		// The counter set before saveOrUpdate is read back by room id.
		assertEquals(5L, roomStatisticsLogDayDao.getByProperty(RoomStatisticsLogDay.class, "room_id", 9600L).get(0)
				.getEnter_count());
	}
}
