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
		anchor.setReal_name("旧名");
		anchor.setBank_branch_name("旧支行");
		anchor.setQq(8840111L);
		anchorDao.add(anchor);

		TTemporaryAnchor temp = new TTemporaryAnchor();
		temp.setUid(8840011L);
		temp.setNickname("i8-new");
		temp.setRealName("新名");
		temp.setTel("139884001");
		temp.setSex(1L);
		temp.setCardNo("110101199001010011");
		temp.setBankName("银行");
		temp.setBankBranchName("新支行");
		temp.setBankAccount("6222000011");
		temp.setBankUserName("新名");
		temp.setProvince("浙江");
		temp.setCity("杭州");
		temp.setReviewState(10440L);
		temp.setReviewCause("");
		temp.setSubmitDate(1700000000000L);
		temporaryAnchorDao.add(temp);
		assertNull(temporaryAnchorDao.getByAnchorId(8840099L));

		TTemporaryAnchor pending = temporaryAnchorDao.getByAnchorId(8840011L);
		temporaryAnchorDao.pass(pending);

		Anchor passed = anchorDao.getByPK(8840011L);
		assertEquals("i8-new", passed.getNickname());
		assertEquals("新名", passed.getReal_name());
		assertEquals("新支行", passed.getBank_branch_name());
		assertEquals("6222000011", passed.getBank_account());
		assertEquals("杭州", passed.getCity());
		assertEquals(Long.valueOf(10440L), passed.getReview_state());
		assertEquals(Integer.valueOf(1), passed.getStatus());
		assertEquals(Long.valueOf(8840111L), passed.getQq());
	}
}
