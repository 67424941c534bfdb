/*
 * Runs BaseJdbc's native SQL queries against the SessionFactory that Spring's @Resource injects
 * under the field name serverStatusLogDBSessionFactory.
 */
package com.eldanex.backstage.dao.ServerStatusLogDB;

import com.eldanex.backstage.dao.base.BaseJdbc;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("serverStatusLogDBJdbc")
public class ServerStatusLogDBJdbc extends BaseJdbc<Object> {

	@Resource
	private SessionFactory serverStatusLogDBSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return serverStatusLogDBSessionFactory;
	}

}
