/*
 * Checks the recommend-room DAO against a live database. Rows are added through RecommendRoomDao
 * and looked up by property maps, then RecommendRoomBaseJdbcDao groups them into child counts per
 * parent room. Every test works only on parent rooms 100001 and 100002.
 */
package com.eldanex.backstage.dao.recommendRoom;

import static org.junit.Assert.*;

import com.eldanex.backstage.dao.base.SqlParam;
import com.eldanex.backstage.model.recommendRoom.RecommendRoom;
import com.eldanex.backstage.paging.Paging;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Runs on MariaDB (the recommendation database); its rows outlive the JVM, so each test clears its own. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class RecommendRoomDaoTest {

	@Resource
	private RecommendRoomDao recommendRoomDao;
	@Resource
	private RecommendRoomBaseJdbcDao recommendRoomBaseJdbcDao;

	@Before
	@After
	public void clear() {
		// This runs both before and after each test, so rows left by a failed earlier run cannot
		// inflate the counts below. The delete is limited to the two parent ids this class writes.
		recommendRoomDao.delete(RecommendRoom.class, " and p_room_id in (:p)", new SqlParam().append("p", "100001", "100002"));
	}

	private void add(String p, String c, long begin) {
		RecommendRoom r = new RecommendRoom();
		r.setP_room_id(p);
		r.setC_room_id(c);
		r.setBegin_time(begin);
		// Each room lasts one hour (3600000 ms) from its begin time.
		r.setEnd_time(begin + 3600000L);
		recommendRoomDao.add(r);
	}

	/** Rooms found by two maps of properties, and the page of child-room counts per parent room. */
	@Test
	public void findByMapAndPageCounts() {
		add("100001", "110001", 1000L);
		add("100001", "110002", 2000L);
		add("100002", "110003", 1000L);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("p_room_id", "100001");
		assertEquals(2, recommendRoomDao.findByMap(map).size());
		// With begin_time added, both keys must match, so of the two children of 100001 only the
		// one begun at 2000 remains.
		map.put("begin_time", 2000L);
		List<RecommendRoom> rooms = recommendRoomDao.findByMap(map);
		assertEquals(1, rooms.size());
		assertEquals("110002", rooms.get(0).getC_room_id());

		// A fresh Paging is used for each query because the DAO writes the total into it, and the
		// test reads that total back.
		Paging paging = new Paging(20, 1);
		List<Map<String, Object>> page = recommendRoomBaseJdbcDao.findPageMapForRecommendRoom("100001", paging);
		// There is one group only: the filter keeps parent 100001, whose row counts its two
		// children.
		assertEquals(1, paging.getTotal());
		assertEquals("100001", page.get(0).get("p_room_id"));
		assertEquals(2, ((Number) page.get(0).get("count")).intValue());

		paging = new Paging(20, 1);
		page = recommendRoomBaseJdbcDao.findPageMapForRecommendRoom(null, paging);
		int children = 0;
		for (Map<String, Object> row : page) {
			// Other parents may share the table, so only parents starting with 10000 are summed,
			// which covers both added here: 2 for 100001 plus 1 for 100002 gives 3.
			if (row.get("p_room_id").toString().startsWith("10000")) {
				children += ((Number) row.get("count")).intValue();
			}
		}
		// The total is at least the two parents added here; other rows can raise it.
		assertTrue(paging.getTotal() >= 2);
		assertEquals(3, children);
	}
}
