/*
 * Runs DefaultJdbc.findPageMap on rows inserted through a plain JdbcTemplate, using named
 * parameters of several kinds: a long, a list expanded into the IN clause, an Integer and a
 * string. It checks that the total counts every match while the returned list holds only the
 * requested page.
 */
package com.eldanex.backstage.dao.base;

import static org.junit.Assert.assertEquals;

import com.eldanex.backstage.paging.Paging;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class DefaultJdbcTest {

	@Resource
	private DefaultJdbc defaultJdbc;

	@Resource
	private DataSource dataSource;

	@Test
	public void pagedNativeQueryWithParameters() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		for (long room = 1; room <= 5; room++) {
			jdbc.update("insert into [qxiu_backstage].[dbo].[t_anchor_room](anchor_id, room_id) values (?, ?)", 900L, room);
		}

		// Rooms 1 to 5 are stored; the list keeps rooms 2 to 5 and room_id > 1 keeps all of those,
		// so 4 rows match.
		SqlParam param = new SqlParam().append("anchorId", 900L).append("rooms", Arrays.asList(2L, 3L, 4L, 5L))
				.append("minRoom", Integer.valueOf(1)).append("kind", "a");
		// Page size 3, page 2: ordered by room_id desc the rows run 5, 4, 3 | 2, so the second
		// page holds only room 2.
		Paging paging = new Paging(3, 2);
		List<Map<String, Object>> rows = defaultJdbc.findPageMap("select room_id, isnull(anchor_id, 0) as anchor_id from"
				+ " [qxiu_backstage].[dbo].[t_anchor_room] where anchor_id = :anchorId and room_id in (:rooms)"
				+ " and room_id > :minRoom and 'a' = :kind", "order by room_id desc", param, paging);

		assertEquals(4, paging.getTotal());
		assertEquals(1, rows.size());
		assertEquals(2L, ((Number) rows.get(0).get("room_id")).longValue());
	}
}
