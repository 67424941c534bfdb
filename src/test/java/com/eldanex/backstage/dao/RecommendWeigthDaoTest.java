/*
 * Tests paged listing of weight records and their log through filter maps. Each map key is a
 * where-clause fragment ending in an operator, such as " and anchorQiId=", and its value is the
 * operand. Also covers lookup by primary key and the generic DAO calls on medals and client
 * messages. Records written through ReqWeigthDao are read back through RecommendWeigthDao.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.*;

import com.eldanex.backstage.model.ClientMessage;
import com.eldanex.backstage.model.TMedal;
import com.eldanex.backstage.model.WeigthReplaceLogModel;
import com.eldanex.backstage.model.WeigthReplaceModel;
import com.eldanex.backstage.paging.Paging;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class RecommendWeigthDaoTest {

	@Resource
	private RecommendWeigthDao recommendWeigthDao;
	@Resource
	private RecommendWeigthLogDao recommendWeigthLogDao;
	@Resource
	private ReqWeigthDao reqWeigthDao;
	@Resource
	private MedalDao medalDao;
	@Resource
	private ClientMessageDao clientMessageDao;

	/** Weight records and their log paged by caller-built filters; one record got by id. */
	@Test
	public void pageByFiltersAndGetById() {
		Long first = null;
		// Four records: anchors alternate 10010, 10011, 10010, 10011, weights run 1 to 4, and only
		// the first three have state 1. Each gets a log row with weigth1 = i and weigth2 = i + 1.
		for (int i = 0; i < 4; i++) {
			WeigthReplaceModel w = new WeigthReplaceModel();
			w.setAnchorQiID(10010L + i % 2);
			w.setWeigth(i + 1);
			w.setState(i < 3 ? 1 : 0);
			reqWeigthDao.add(w);
			// Keeps the id of the first record (anchor 10010) for the getByPK check.
			first = first == null ? w.getId() : first;
			WeigthReplaceLogModel log = new WeigthReplaceLogModel();
			log.setAnchorQiId(w.getAnchorQiID());
			log.setWeigth1(i);
			log.setWeigth2(i + 1);
			recommendWeigthLogDao.add(log);
		}
		// The LinkedHashMap keeps the filter fragments in the order they are put.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put(" and anchorQiId=", 10010L);
		map.put(" and state=", 1);
		Paging paging = new Paging(20, 1);
		paging.setOrderByName("weigth");
		paging.setOrderByNo("desc");
		// Anchor 10010 with state 1 matches the records with weights 1 and 3; ordering by weigth
		// descending returns 3 first, then 1.
		List<WeigthReplaceModel> list = recommendWeigthDao.getList(paging, map);
		assertEquals(2, paging.getTotal());
		assertEquals(Integer.valueOf(3), list.get(0).getWeigth());
		assertEquals(Integer.valueOf(1), list.get(1).getWeigth());

		map.clear();
		map.put(" and anchorQiId=", 10011L);
		map.put(" and weigth2>", 2);
		paging = new Paging(20, 1);
		// Anchor 10011 has log rows with weigth2 values 2 and 4; only 4 passes weigth2 > 2, so the
		// total is 1.
		List<WeigthReplaceLogModel> logs = recommendWeigthLogDao.getList(paging, map);
		assertEquals(1, paging.getTotal());
		assertEquals(Integer.valueOf(4), logs.get(0).getWeigth2());

		assertEquals(Long.valueOf(10010L), recommendWeigthDao.getByPK(first).getAnchorQiID());
		// An unknown id yields null.
		assertNull(recommendWeigthDao.getByPK(-1L));
	}

	/** Medals and client messages are kept through the generic DAO calls. */
	@Test
	public void medalsAndClientMessagesKept() {
		TMedal medal = new TMedal();
		medal.setMedalName("勋章10");
		medal.setMedalCat(1);
		medal.setInvalidTime(30);
		medalDao.add(medal);
		// The end time is set after add and only reaches the row through update, as the reload
		// shows.
		medal.setEndTime(1500000000000L);
		medalDao.update(medal);
		TMedal stored = medalDao.getByProperty(TMedal.class, "medalId", medal.getMedalId()).get(0);
		assertEquals("勋章10", stored.getMedalName());
		assertEquals(Long.valueOf(1500000000000L), stored.getEndTime());
		// Deleting the reloaded object, not the original, still removes the row.
		medalDao.delete(stored);
		assertTrue(medalDao.getByProperty(TMedal.class, "medalId", medal.getMedalId()).isEmpty());

		ClientMessage cm = new ClientMessage();
		cm.setTitle("客户端消息10");
		cm.setContent("内容");
		clientMessageDao.add(cm);
		assertEquals("内容", clientMessageDao.getByProperty(ClientMessage.class, "title", "客户端消息10").get(0).getContent());
	}
}
