/*
 * Inserts one row into the warn table with a native SQL insert, run in a Hibernate session opened
 * from the injected warn session factory. The same factory is what the getSessionFactory override
 * hands back.
 */
package com.eldanex.backstage.dao.jdbc.warn;

import com.eldanex.backstage.dao.base.BaseJdbc;

import javax.annotation.Resource;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Deprecated
@Repository("warnJdbc")
public class WarnJdbc extends BaseJdbc<Object> {
	
	/**
	 * Filled by container injection; the public setter below can also replace it directly.
	 */
	@Resource
	private SessionFactory warnSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return warnSessionFactory;
	}

	public void setWarnSessionFactory(SessionFactory warnSessionFactory) {
		this.warnSessionFactory = warnSessionFactory;
	}
	
	/**
	 * Opens its own session rather than joining a current one and binds the four arguments. It
	 * runs the insert and prints the affected-row count to standard output. The session is closed
	 * in finally even when the update throws, and any error from closing is swallowed so it cannot
	 * hide the first exception.
	 */
	public void addWarn(Integer type,Integer server,Integer num,Integer time) {
		Session session = this.getSessionFactory().openSession();
		
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("insert into warn(type,server,num,time) values(?,?,?,?)");
			SQLQuery query = session.createSQLQuery(sql.toString());
		
			// Positional indexes are zero-based and must follow the column list order: type,
			// server, num, time.
			query.setParameter(0, type);
			query.setParameter(1, server);
			query.setParameter(2, num);
			query.setParameter(3, time);
		
			int i = query.executeUpdate();
			
			System.out.println(i);
			
		} catch (RuntimeException e) {
			throw e;
		} finally {
			try {
				session.close();
			} catch (Exception e) {
			}
		}
	}
}
