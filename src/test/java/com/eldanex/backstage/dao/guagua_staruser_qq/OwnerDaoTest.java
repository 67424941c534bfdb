/*
 * Stores three owners and checks the paged search, the unpaged list and the two single-owner reads
 * of OwnerDao. As with anchors, number filters match part of a number and text filters match part
 * of a text.
 */
package com.eldanex.backstage.dao.guagua_staruser_qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldanex.backstage.model.guagua_staruser_qq.Owner;
import com.eldanex.backstage.paging.Paging;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class OwnerDaoTest {

	@Resource
	private OwnerDao ownerDao;

	private void owner(long id, String nickname, String realName, long qq, String phone) {
		Owner o = new Owner();
		o.setOwner_id(id);
		o.setNickname(nickname);
		o.setRealName(realName);
		o.setQq(qq);
		o.setPhoneNumber(phone);
		o.setStatus(0);
		ownerDao.add(o);
	}

	@Test
	public void searchListAndGet() {
		owner(8830011L, "i8-east", "i8 张", 8830111L, "138883001");
		owner(8830012L, "i8-west", "i8 赵", 8830112L, "138883002");
		owner(8830013L, "i8-north", "i8 张三", 8830113L, "137883003");

		Owner search = new Owner();
		search.setOwner_id(883001L);
		search.setRealName("张");
		// Page size 1, page 1, descending by owner_id: the filters keep 8830011 and 8830013 (both
		// real names contain 张), so the only row is 8830013.
		Paging paging = new Paging(1, 1);
		paging.setOrderByName("owner_id");
		paging.setOrderByNo("desc");
		List<Owner> page = ownerDao.serachPage(search, paging);
		assertEquals(2, paging.getTotal());
		assertEquals("i8-north", page.get(0).getNickname());

		search = new Owner();
		// The nickname and qq parts match all three owners, and the phone part only the two
		// numbers starting 138883, so 2 remain.
		search.setNickname("i8-");
		search.setPhoneNumber("138883");
		search.setQq(88301L);
		assertEquals(2, ownerDao.queryOwnerList(search).size());

		assertEquals("i8-west", ownerDao.getByOwnerId(8830012L).getNickname());
		assertEquals("i8-east", ownerDao.getByPK(8830011L).getNickname());
		// An unknown owner id gives null.
		assertNull(ownerDao.getByOwnerId(8830099L));
	}
}
