/*
 * Stores three anchors and checks the search, export and primary-key reads of AnchorDao. The
 * searches show that the id, qq and tel filters match part of a number and that text filters match
 * part of a name, even a part holding a quote. Paging reports the full match count while returning
 * only one page.
 */
package com.eldanex.backstage.dao.guagua_staruser_qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldanex.backstage.model.guagua_staruser_qq.Anchor;
import com.eldanex.backstage.paging.Paging;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class AnchorDaoTest {

	@Resource
	private AnchorDao anchorDao;

	private void anchor(long id, String nickname, String realName, long qq, String tel) {
		// All three anchors get 8800 as the third constructor value, which the room filter of the
		// export search matches.
		Anchor a = new Anchor(id, nickname, 8800L);
		a.setReal_name(realName);
		a.setQq(qq);
		a.setTel(tel);
		anchorDao.add(a);
	}

	@Test
	public void searchExportAndGet() {
		anchor(8820011L, "i8-O'Brien", "i8 王", 8820111L, "139882001");
		anchor(8820012L, "i8-moon", "i8 李", 8820112L, "139882002");
		anchor(8820013L, "i8-sun", "i8 王二", 8820113L, "139882003");

		Anchor search = new Anchor();
		search.setAnchor_id(882001L);
		search.setReal_name("王");
		// Page size 1, page 2: the id and name filters keep 8820011 and 8820013, and ascending by
		// anchor_id the second page is 8820013.
		Paging paging = new Paging(1, 2);
		paging.setOrderByName("anchor_id");
		List<Anchor> page = anchorDao.serachPage(search, paging);
		assertEquals(2, paging.getTotal());
		assertEquals("i8-sun", page.get(0).getNickname());

		search = new Anchor();
		// A nickname part containing a single quote must still match and not break the query.
		search.setNickname("O'Bri");
		search.setQq(882011L);
		assertEquals(8820011L, anchorDao.serachPage(search, new Paging(10, 1)).get(0).getAnchor_id().longValue());

		search = new Anchor();
		search.setRoomId(8800L);
		// The tel part is a prefix shared by all three numbers.
		search.setTel("13988200");
		assertEquals(3, anchorDao.exportPage(search).size());

		Anchor got = anchorDao.getByPK(8820012L);
		assertEquals("i8 李", got.getReal_name());
		assertNull(anchorDao.getByPK(8820099L));
	}
}
