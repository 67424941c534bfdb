/*
 * Checks the review flow of owner changes: an owner is stored, pending change records are stored
 * for it and for another id, one record is found by search, and its approval is applied. Approval
 * is expected to copy the changed nickname onto the owner, keep the qq and create date that the
 * change record does not carry, and store the new review state on the change record.
 */
package com.eldanex.backstage.dao.guagua_staruser_qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldanex.backstage.model.guagua_staruser_qq.Owner;
import com.eldanex.backstage.model.guagua_staruser_qq.TemporaryOwner;
import com.eldanex.backstage.paging.Paging;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class TemporaryOwnerDaoTest {

	@Resource
	private TemporaryOwnerDao temporaryOwnerDao;

	@Resource
	private OwnerDao ownerDao;

	/**
	 * Stores a change record with review state 10410 and status 0; owner 8850012 has only this
	 * record and no owner row.
	 */
	private TemporaryOwner temp(long id, String nickname, String phone) {
		TemporaryOwner t = new TemporaryOwner();
		t.setOwner_id(id);
		t.setNickname(nickname);
		t.setPhoneNumber(phone);
		t.setRealName("i8 新");
		t.setReviewState(10410L);
		t.setStatus(0);
		temporaryOwnerDao.add(t);
		return t;
	}

	@Test
	public void searchPendingAndApprove() {
		Owner owner = new Owner();
		owner.setOwner_id(8850011L);
		owner.setNickname("i8-before");
		owner.setQq(8850111L);
		owner.setCreate_date(1600000000000L);
		ownerDao.add(owner);
		temp(8850011L, "i8-after", "136885001");
		temp(8850012L, "i8-other", "136885002");

		TemporaryOwner search = new TemporaryOwner();
		// The id part matches both records, and the full phone number leaves only 8850011, so the
		// total is 1.
		search.setOwner_id(885001L);
		search.setPhoneNumber("136885001");
		Paging paging = new Paging(10, 1);
		List<TemporaryOwner> pending = temporaryOwnerDao.serachPage(search, paging);
		assertEquals(1, paging.getTotal());
		assertNull(temporaryOwnerDao.getByOwnerId(8850099L));

		// The change is read back by owner id and given review state 10440 before approval, which
		// is expected to store that state.
		TemporaryOwner change = temporaryOwnerDao.getByOwnerId(pending.get(0).getOwner_id());
		change.setReviewState(10440L);
		temporaryOwnerDao.reviewTemporaryOwnerSuccess(change);

		Owner after = ownerDao.getByOwnerId(8850011L);
		assertEquals("i8-after", after.getNickname());
		assertEquals(Long.valueOf(8850111L), after.getQq());
		assertEquals(Long.valueOf(1600000000000L), after.getCreate_date());
		assertEquals(Long.valueOf(10440L), temporaryOwnerDao.getByOwnerId(8850011L).getReviewState());
	}
}
