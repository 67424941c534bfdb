/*
 * Exercises the warning tables through both the injected DAOs and the JDBC helpers. A row written
 * by one path is read back by the other, so column names and value types must agree between them.
 * Report entities are built and updated from WarnReportVO objects, and the address is
 * length-checked on update. The queries filter on the inserted values or on the ids the DAOs
 * assign.
 */
package com.eldanex.backstage.dao.warn;

import static org.junit.Assert.*;

import com.eldanex.backstage.dao.jdbc.warn.WarnJdbc;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.warn.Warn;
import com.eldanex.backstage.model.warn.WarnConfigEntity;
import com.eldanex.backstage.model.warn.WarnReportEntity;
import com.eldanex.backstage.model.warn.WarnReportVO;
import com.eldanex.backstage.model.warn.WarnServerEntiry;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class WarnDaoTest {

	@Resource
	private WarnDao warnDao;
	@Resource
	private WarnJdbc warnJdbc;
	@Resource
	private WarnConfigDao warnConfigDao;
	@Resource
	private WarnReportDao warnReportDao;
	@Resource
	private WarnServerDao warnServerDao;
	@Resource
	private WarnServerJdbc warnServerJdbc;

	/**
	 * Sets the only two VO fields these tests use, type and address.
	 */
	private static WarnReportVO vo(int type, String address) {
		WarnReportVO vo = new WarnReportVO();
		vo.setType(type);
		vo.setAddress(address);
		return vo;
	}

	/** A warning row inserted by WarnJdbc is read back through WarnDao; a config row is kept. */
	@Test
	public void addWarnAndConfig() {
		// The arguments land in the type, server, num and time columns in that order, as the
		// read-back below shows.
		warnJdbc.addWarn(10, 10001, 3, 60);
		List<Warn> warns = warnDao.findByWhere(Warn.class, " where type = 10 and server = 10001");
		assertEquals(1, warns.size());
		assertEquals(Integer.valueOf(3), warns.get(0).getNum());
		assertEquals(Integer.valueOf(60), warns.get(0).getTime());

		WarnConfigEntity config = new WarnConfigEntity();
		config.setType(10);
		config.setNum(5);
		config.setTime(300);
		warnConfigDao.add(config);
		// add fills the generated id into the entity, and that id is then used to fetch the stored
		// row.
		assertEquals(Integer.valueOf(5), warnConfigDao.getByProperty(WarnConfigEntity.class, "id", config.getId()).get(0).getNum());
	}

	/** A report is built from its VO, kept, updated from another VO; an over-long address is refused. */
	@Test
	public void warnReportFromVO() {
		WarnReportEntity report = new WarnReportEntity(vo(10, "10001@example.org"));
		warnReportDao.add(report);
		// onUpdated copies type and address from the new VO onto the existing entity, so the
		// update keeps the same id.
		report.onUpdated(vo(11, "10002@example.org"));
		warnReportDao.update(report);
		WarnReportEntity stored = warnReportDao.getByProperty(WarnReportEntity.class, "id", report.getId()).get(0);
		assertEquals(Integer.valueOf(11), stored.getType());
		assertEquals("10002@example.org", stored.getAddress());
		try {
			// A 51-character address must raise ManagerException rather than be stored.
			stored.onUpdated(vo(12, "012345678901234567890123456789012345678901234567890"));
			fail("a 51-char address was taken");
		} catch (ManagerException e) {
			// The refused address leaves the old one in place, so the length check runs before any
			// field is assigned.
			assertEquals("10002@example.org", stored.getAddress());
		}
	}

	/** Monitored servers kept through WarnServerDao are read by WarnServerJdbc's T-SQL by id and all. */
	@Test
	public void serversByIdAndAll() {
		WarnServerEntiry server = new WarnServerEntiry();
		server.setServerName("server10");
		server.setServerIp("127.0.0.1");
		warnServerDao.add(server);
		// getByPk returns the row as a map keyed by column name.
		Map<String, Object> row = warnServerJdbc.getByPk(server.getServerId());
		assertEquals("server10", row.get("server_name"));
		// An id with no row gives null rather than an empty map.
		assertNull(warnServerJdbc.getByPk(-1));
		boolean found = false;
		for (Map<String, Object> r : warnServerJdbc.getAllServer()) {
			// equals compares the entity's id with the raw column value, so the JDBC row must hold
			// the same boxed numeric type as the entity.
			found |= server.getServerId().equals(r.get("server_id"));
		}
		assertTrue(found);
	}
}
