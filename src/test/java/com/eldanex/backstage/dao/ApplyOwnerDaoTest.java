/*
 * Tests ApplyOwnerDao on the database with the community service: searching and fetching owner
 * applications, and approving one through reviewSuccess. Approval stores the application state and
 * the new owner, logs the id replacement and sends a notice for the QiQi id. Approval succeeds for
 * a QiQi id registered with the service beforehand. For an unregistered one it throws and leaves
 * both the application and the owner table as they were.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.eldanex.backstage.common.PropertyFactory;
import com.eldanex.backstage.dao.guagua_staruser_qq.OwnerDao;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.ApplyOwner;
import com.eldanex.backstage.model.guagua_staruser_qq.Owner;
import com.eldanex.backstage.paging.Paging;
import com.eldanex.backstage.util.HTTPUtil;

import java.util.Arrays;
import java.util.List;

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
public class ApplyOwnerDaoTest {

	@Resource
	private ApplyOwnerDao applyOwnerDao;

	@Resource
	private OwnerDao ownerDao;

	@Resource
	private DataSource dataSource;

	@BeforeClass
	public static void community() throws Exception {
		RemoteServices.ensureStarted("community");
	}

	/**
	 * Inserts an application in state 10410 and returns it with its generated id.
	 */
	private ApplyOwner apply(long qiqiID, long ownerId, String nickname, long qq, String phone) {
		ApplyOwner a = new ApplyOwner();
		a.setQiqiID(qiqiID);
		a.setOwner_id(ownerId);
		a.setNickname(nickname);
		a.setQq(qq);
		a.setPhoneNumber(phone);
		a.setApplyState(10410L);
		applyOwnerDao.add(a);
		return a;
	}

	@Test
	public void searchAndFetch() {
		ApplyOwner a1 = apply(8891011L, 8892011L, "i8-gold", 8893011L, "133889101");
		ApplyOwner a2 = apply(8891012L, 8892012L, "i8-silver", 8893012L, "133889102");
		a2.setApplyState(10430L);
		applyOwnerDao.update(a2);

		ApplyOwner search = new ApplyOwner();
		// Each value is a prefix or part of both rows' values, for example 889101 of 8891011 and
		// 8891012, so both applications match until the state filter is added.
		search.setQiqiID(889101L);
		search.setOwner_id(889201L);
		search.setQq(889301L);
		search.setPhoneNumber("13388910");
		search.setNickname("i8-");
		Paging paging = new Paging(10, 1);
		assertEquals(2, applyOwnerDao.serachPage(search, paging).size());
		// Adding state 10430 leaves only a2, which was updated to that state above, and the total
		// on paging drops to 1.
		search.setApplyState(10430L);
		List<ApplyOwner> refused = applyOwnerDao.serachPage(search, paging);
		assertEquals(1, paging.getTotal());
		assertEquals("i8-silver", refused.get(0).getNickname());

		assertEquals(a1.getQiqiID(), applyOwnerDao.findByIds(Arrays.asList(a1.getId())).get(0).getQiqiID());
		// An empty id list returns an empty list.
		assertEquals(0, applyOwnerDao.findByIds(Arrays.<Long>asList()).size());
	}

	@Test
	public void approveStoresOwnerAndSendsTheNotice() {
		ApplyOwner a = apply(8891021L, 8892021L, "i8-jade", 8893021L, "133889121");
		// Registers 8891021 with the community service so that the notice inside reviewSuccess is
		// accepted.
		HTTPUtil.get("http://127.0.0.1:" + PropertyFactory.getInstance().get("standin.port.community") + "/standin/user?id=8891021");
		Owner owner = new Owner();
		owner.setOwner_id(8892021L);
		owner.setNickname("i8-jade");
		owner.setQq(8893021L);
		owner.setStatus(0);
		a.setApplyState(10440L);

		applyOwnerDao.reviewSuccess(a, owner);

		assertEquals(10440L, applyOwnerDao.findByIds(Arrays.asList(a.getId())).get(0).getApplyState());
		assertEquals("i8-jade", ownerDao.getByOwnerId(8892021L).getNickname());
		// The log row of type 10620 maps the QiQi id to the new owner id.
		assertEquals(Long.valueOf(8892021L), new JdbcTemplate(dataSource).queryForObject("select to_id from"
				+ " qxiu_backstage.dbo.t_id_replace_log where source_id = 8891021 and type = 10620", Long.class));
	}

	@Test
	public void nothingIsStoredWhenTheNoticeIsRefused() {
		// 8891031 is never registered, so reviewSuccess throws and the owner, built with only its
		// id, is not stored.
		ApplyOwner a = apply(8891031L, 8892031L, "i8-pearl", 8893031L, "133889131");
		Owner owner = new Owner();
		owner.setOwner_id(8892031L);
		a.setApplyState(10440L);
		try {
			applyOwnerDao.reviewSuccess(a, owner);
			fail();
		} catch (ManagerException expected) {
		}
		// The stored state is still 10410, although the in-memory one was set to 10440.
		assertEquals(10410L, applyOwnerDao.findByIds(Arrays.asList(a.getId())).get(0).getApplyState());
		assertNull(ownerDao.getByOwnerId(8892031L));
	}
}
