/*
 * Checks that passing a pending profile change copies it onto the stored anchor. A temporary
 * record with a new nickname and bank branch is added for an existing anchor, read back by anchor
 * id, and passed. The test expects the changed fields on the anchor, status 1, and the qq, which
 * the temporary record leaves unset, kept as it was.
 */
package com.eldanex.backstage.dao.guagua_staruser_qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldanex.backstage.model.guagua_staruser_qq.Anchor;
import com.eldanex.backstage.model.guagua_staruser_qq.TTemporaryAnchor;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class TemporaryAnchorDaoTest {

	@Resource
	private TemporaryAnchorDao temporaryAnchorDao;

	@Resource
	private AnchorDao anchorDao;

	@Test
	public void passCopiesTheReviewedProfile() {
		Anchor anchor = new Anchor(8840011L, "i8-old", 8800L);
		anchor.setQq(8840111L);
		anchorDao.add(anchor);

		TTemporaryAnchor temp = new TTemporaryAnchor();
		temp.setUid(8840011L);
		temp.setNickname("i8-new");
		temp.setBankBranchName("i8-branch");
		temporaryAnchorDao.add(temp);
		// An anchor id with no temporary record gives null.
		assertNull(temporaryAnchorDao.getByAnchorId(8840099L));

		TTemporaryAnchor pending = temporaryAnchorDao.getByAnchorId(8840011L);
		// The record passed is the one read back, not the object that was added.
		temporaryAnchorDao.pass(pending);

		Anchor passed = anchorDao.getByPK(8840011L);
		assertEquals("i8-new", passed.getNickname());
		assertEquals("i8-branch", passed.getBank_branch_name());
		assertEquals(Integer.valueOf(1), passed.getStatus());
		assertEquals(Long.valueOf(8840111L), passed.getQq());
	}
}
