/*
 * Checks that getUserTypes returns rows from the statistics config table. Two types are inserted
 * by plain JDBC. The result is read into a map from type number to name, and both names are then
 * looked up.
 */
package com.eldanex.backstage.dao.PDCManagerDB;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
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
public class PDCManagerBaseJDBCTest {

	@Resource
	private PDCManagerBaseJDBC pdcManagerBaseJDBC;

	@Resource
	private DataSource dataSource;

	@Test
	public void userStatisticTypes() {
		new JdbcTemplate(dataSource).update("insert into [PDCManagerDB].[dbo].t_statistics_config(type, name) values (11001, ?), (11002, ?)",
				"online users", "new users");
		Map<Object, Object> names = new HashMap<Object, Object>();
		for (Map<String, Object> row : pdcManagerBaseJDBC.getUserTypes()) {
			// The type column is read as a Number and keyed by int, so the Integer lookup of 11001
			// matches whatever numeric type the driver returns.
			names.put(((Number) row.get("type")).intValue(), row.get("name"));
		}
		assertEquals("online users", names.get(11001));
		assertEquals("new users", names.get(11002));
	}
}
