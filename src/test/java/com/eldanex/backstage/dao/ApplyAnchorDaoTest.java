/*
 * Tests ApplyAnchorDao on the database together with the community and billing services:
 * searching, paging and fetching anchor applications, and approving one. Approval through
 * reviewSuccess writes the application state, the anchor number's state, a new anchor row and an
 * id replace log row. It also grants the anchor goods and sends a notice for the QiQi id. The two
 * approval tests show that all of this is stored when the notice is accepted and none of it when
 * the notice is refused.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.eldanex.backstage.common.ChargeInterface;
import com.eldanex.backstage.common.PropertyFactory;
import com.eldanex.backstage.dao.guagua_staruser_qq.AnchorDao;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.ApplyAnchor;
import com.eldanex.backstage.model.IdAnchor;
import com.eldanex.backstage.model.guagua_staruser_qq.Anchor;
import com.eldanex.backstage.paging.Paging;
import com.eldanex.backstage.util.DateUtil;
import com.eldanex.backstage.util.HTTPUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import standin.remote.RemoteServices;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ApplyAnchorDaoTest {

	@Resource
	private ApplyAnchorDao applyAnchorDao;

	@Resource
	private IdAnchorDao idAnchorDao;

	@Resource
	private AnchorDao anchorDao;

	@Resource
	private DataSource dataSource;

	/**
	 * Both services are needed: approval sends its notice to the community service, and the goods
	 * check reads from billing.
	 */
	@BeforeClass
	public static void services() throws Exception {
		RemoteServices.ensureStarted("community");
		RemoteServices.ensureStarted("billing");
	}

	/**
	 * Inserts an application in state 10410 whose create_time comes from a "yyyy-MM-dd HH:mm"
	 * string, and returns it with the id that add sets.
	 */
	private ApplyAnchor apply(long qiqiID, Long anchorId, String nickname, long qq, String phone, long owner, String created) {
		ApplyAnchor a = new ApplyAnchor();
		a.setQiqiID(qiqiID);
		a.setAnchor_id(anchorId);
		a.setNickname(nickname);
		a.setSex(0);
		a.setQq(qq);
		a.setPhoneNumber(phone);
		a.setOwnerQiqiID(owner);
		a.setApplyState(10410L);
		a.setCreate_time(DateUtil.dateToLong(created, "yyyy-MM-dd HH:mm"));
		applyAnchorDao.add(a);
		return a;
	}

	@Test
	public void searchExportAndFetch() {
		ApplyAnchor a1 = apply(8861011L, 8862011L, "i8-rose", 8863011L, "135886101", 8864011L, "2026-03-01 10:00");
		ApplyAnchor a2 = apply(8861012L, null, "i8-lily", 8863012L, "135886102", 8864011L, "2026-03-05 12:00");
		ApplyAnchor a3 = apply(8861013L, null, "i8-iris", 8863013L, "136886103", 8864012L, "2026-03-10 09:00");
		// a3 moves to 10430 and is dated after the range, so the first search excludes it on two
		// grounds.
		a3.setApplyState(10430L);
		applyAnchorDao.update(a3);

		ApplyAnchor search = new ApplyAnchor();
		// The QiQi id 886101 is a prefix of 8861011 to 8861013. With state 10410 and dates from
		// March 1 to March 5, only a1 and a2 remain, so the total is 2 whatever the page holds.
		search.setQiqiID(886101L);
		search.setApplyState(10410L);
		search.setS_date("2026-03-01");
		search.setE_date("2026-03-05");
		Paging paging = new Paging(1, 2);
		paging.setOrderByName("create_time");
		List<ApplyAnchor> page = applyAnchorDao.serachPage(search, paging);
		assertEquals(2, paging.getTotal());
		assertEquals(a2.getId(), page.get(0).getId());

		// Owner 8864011, phone prefix 13588610, QQ prefix 886301, nickname i8- and an end date of
		// March 5 together match a1 and a2; a3 has another owner and phone.
		search = new ApplyAnchor();
		search.setOwnerQiqiID(8864011L);
		search.setPhoneNumber("13588610");
		search.setQq(886301L);
		search.setNickname("i8-");
		search.setE_date("2026-03-05");
		assertEquals(2, applyAnchorDao.queryApplyAnchors(search).size());
		search = new ApplyAnchor();
		// The anchor id prefix 886201 matches only a1, and a start date of March 2 excludes it
		// too, leaving none.
		search.setAnchor_id(886201L);
		search.setS_date("2026-03-02");
		assertEquals(0, applyAnchorDao.queryApplyAnchors(search).size());

		assertEquals(2, applyAnchorDao.findByIds(Arrays.asList(a1.getId(), a3.getId())).size());
		// An empty id list gives an empty result rather than an error.
		assertEquals(0, applyAnchorDao.findByIds(Collections.<Long>emptyList()).size());
		assertEquals(a2.getId(), applyAnchorDao.getByQiqiID(8861012L).getId());
		assertEquals(a1.getId(), applyAnchorDao.getByAnchorID(8862011L).getId());
		assertNull(applyAnchorDao.getByAnchorID(8862099L));
	}
	/** A QiQi user the community stand-in knows: the id notice is refused for any other. */
	private static void qiqiUser(long qiqiID) {
		HTTPUtil.get("http://127.0.0.1:" + PropertyFactory.getInstance().get("standin.port.community") + "/standin/user?id=" + qiqiID);
	}

	/**
	 * Inserts an anchor number in state 10310, the state that approve moves it away from.
	 */
	private IdAnchor number(long anchorId) {
		IdAnchor n = new IdAnchor();
		n.setAnchor_id(anchorId);
		n.setState(10310L);
		idAnchorDao.add(n);
		return n;
	}

	/** Approves a as the reviewer would: application passed, anchor number taken, the new anchor. */
	private void approve(ApplyAnchor a, long anchorId, IdAnchor number) {
		// Only the in-memory object changes here; reviewSuccess writes it. The refused test shows
		// that the stored row keeps a null anchor id when the notice fails.
		a.setAnchor_id(anchorId);
		a.setApplyState(10440L);
		a.setReview_person(8L);
		number.setState(10320L); // taken: no longer 10310 (usable)
		applyAnchorDao.reviewSuccess(a, new Anchor(anchorId, a.getNickname(), 8800L), number);
	}

	/**
	 * Counts replace log rows of type 10610 whose source is the QiQi id, with the id bound as a
	 * parameter.
	 */
	private long replaceLogs(long qiqiID) {
		return new JdbcTemplate(dataSource).queryForObject("select count(*) from qxiu_backstage.dbo.t_id_replace_log"
				+ " where source_id = ? and type = 10610", Long.class, qiqiID);
	}

	@Test
	public void approveStoresAnchorGivesGoodsAndSendsTheNotice() {
		ApplyAnchor a = apply(8861021L, null, "i8-star", 8863021L, "135886121", 8864021L, "2026-03-01 10:00");
		// Registration must come before approval, since the notice is refused for an unknown QiQi
		// id.
		qiqiUser(8861021L);
		IdAnchor number = number(8862021L);

		approve(a, 8862021L, number);

		assertEquals(10440L, applyAnchorDao.getByQiqiID(8861021L).getApplyState());
		assertEquals(Long.valueOf(10320L), idAnchorDao.getByAnchorId(8862021L).getState());
		assertEquals("i8-star", anchorDao.getByPK(8862021L).getNickname());
		// Exactly one log row shows that approval ran once for this id.
		assertEquals(1L, replaceLogs(8861021L));
		Map<Long, Integer> goods = ChargeInterface.queryUserVip(Collections.singletonList(8862021L));
		// The anchor's goods level equals the goodsId_anchor1 setting, parsed as an Integer.
		assertEquals(Integer.valueOf(PropertyFactory.getInstance().get("goodsId_anchor1")), goods.get(8862021L));
	}

	@Test
	public void nothingIsStoredWhenTheNoticeIsRefused() {
		// a QiQi id the room server does not know
		ApplyAnchor a = apply(8861041L, null, "i8-rain", 8863041L, "135886141", 8864041L, "2026-03-01 10:00");
		// Unlike in the test above, the QiQi id is never registered, so the notice inside
		// reviewSuccess fails and ManagerException is thrown.
		IdAnchor number = number(8862041L);
		try {
			approve(a, 8862041L, number);
			fail();
		} catch (ManagerException expected) {
		}
		assertNothingStored(8861041L, 8862041L);
	}

	/**
	 * Checks that every write reviewSuccess would make is absent: the state is still 10410, there
	 * is no anchor id, the number is still 10310, and there is no anchor row and no log row.
	 */
	private void assertNothingStored(long qiqiID, long anchorId) {
		ApplyAnchor stored = applyAnchorDao.getByQiqiID(qiqiID);
		assertEquals(10410L, stored.getApplyState());
		assertNull(stored.getAnchor_id());
		assertEquals(Long.valueOf(10310L), idAnchorDao.getByAnchorId(anchorId).getState());
		assertNull(anchorDao.getByPK(anchorId));
		assertEquals(0L, replaceLogs(qiqiID));
	}
}
