/*
 * Checks lookup of anchor id records by anchor id, and paged search filtered by the pretty-number
 * flag, over four inserted records flagged 1, 0, unset and 1.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldanex.backstage.model.IdAnchor;
import com.eldanex.backstage.paging.Paging;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class IdAnchorDaoTest {

	@Resource
	private IdAnchorDao idAnchorDao;

	/**
	 * Inserts one record with a fixed state; pretty may be null to leave the flag unset.
	 */
	private IdAnchor number(long anchorId, Integer pretty) {
		IdAnchor a = new IdAnchor();
		a.setAnchor_id(anchorId);
		a.setState(10310L);
		a.setIs_pretty_number(pretty);
		idAnchorDao.add(a);
		return a;
	}

	@Test
	public void lookUpAndPageByPrettyFlag() {
		number(8880011L, 1);
		number(8880012L, 0);
		number(8880013L, null);
		number(8880014L, 1);

		assertEquals(Integer.valueOf(0), idAnchorDao.getByAnchorId(8880012L).getIs_pretty_number());
		assertNull(idAnchorDao.getByAnchorId(8880099L));

		IdAnchor search = new IdAnchor();
		// 888001 equals none of the inserted ids, yet the asserts expect them to be found, so the
		// search matches it as part of an id.
		search.setAnchor_id(888001L);
		search.setIs_pretty_number(1);
		// One row per page, second page. The two pretty records ordered by anchor_id are 8880011
		// and 8880014, so this page holds 8880014 while getTotal still counts both.
		Paging paging = new Paging(1, 2);
		paging.setOrderByName("anchor_id");
		List<IdAnchor> pretty = idAnchorDao.serachPage(search, paging);
		assertEquals(2, paging.getTotal());
		assertEquals(8880014L, pretty.get(0).getAnchor_id().longValue());

		// not pretty: flag other than 1, or not set at all
		search.setIs_pretty_number(0);
		paging = new Paging(10, 1);
		paging.setOrderByName("anchor_id");
		// With flag 0 the search returns both the record flagged 0 and the one with no flag, in
		// anchor_id order.
		List<IdAnchor> plain = idAnchorDao.serachPage(search, paging);
		assertEquals(2, plain.size());
		assertEquals(8880012L, plain.get(0).getAnchor_id().longValue());
		assertEquals(8880013L, plain.get(1).getAnchor_id().longValue());
	}
}
