/*
 * Stores a resource, one of its files and a filtered word through three DAOs, and reads each back
 * through a different generic finder: by property, by a where clause, and by a map of condition
 * fragments.
 */
package com.eldanex.backstage.dao.guagua_res_center_q;

import static org.junit.Assert.*;

import com.eldanex.backstage.model.guagua_res_center_q.TResFileInfo;
import com.eldanex.backstage.model.guagua_res_center_q.TResFileInfoId;
import com.eldanex.backstage.model.guagua_res_center_q.TResInfo;
import com.eldanex.backstage.model.guagua_res_center_q.WordsFilter;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ResInfoDaoTest {

	@Resource
	private ResInfoDao resInfoDao;
	@Resource
	private ResFileInfoDao resFileInfoDao;
	@Resource
	private WordsFilterDao wordsFilterDao;

	/** A resource, its files (composite key) and sensitive words kept through the generic DAO calls. */
	@Test
	public void resourcesAndWordsKept() {
		TResInfo res = new TResInfo();
		res.setResId(10001);
		res.setResName("礼物10");
		res.setVipGrade((byte) 3);
		res.setChangeTime(1500000000000L);
		resInfoDao.add(res);
		// getByProperty takes the entity class, the property name and the value, and returns a
		// list; its first element must equal the stored resource.
		assertEquals(res, resInfoDao.getByProperty(TResInfo.class, "resId", 10001).get(0));

		// The file is keyed by a TResFileInfoId of resource 10001 and 1.
		resFileInfoDao.saveOrUpdateObjects(new TResFileInfo(new TResFileInfoId(10001, 1), 7, "http://127.0.0.1/10001_1.png", 1L));
		// The where text starts with where itself and reaches the resource id through the
		// composite id property, id.resId.
		TResFileInfo file = resFileInfoDao.findByWhere(TResFileInfo.class, " where id.resId = 10001").get(0);
		// getId_1 gives back the 7 passed to the constructor.
		assertEquals(Integer.valueOf(7), file.getId_1());
		assertEquals("http://127.0.0.1/10001_1.png", file.getFileUrl());

		WordsFilter word = new WordsFilter();
		word.setWord_txt("敏感词10");
		word.setOper_user_id(10001L);
		wordsFilterDao.add(word);
		Map<String, Object> map = new HashMap<String, Object>();
		// In findByMap each key is a condition fragment ending in its operator, and the value is
		// the operand; here it matches the operator user id.
		map.put(" and oper_user_id=", 10001L);
		assertEquals("敏感词10", wordsFilterDao.findByMap(WordsFilter.class, map).get(0).getWord_txt());
	}
}
