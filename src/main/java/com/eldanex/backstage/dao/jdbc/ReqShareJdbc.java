/*
 * Declares a repository bean that only supplies the injected session factory to BaseJdbc's
 * inherited query helpers.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("reqShareJdbc")
public class ReqShareJdbc extends BaseJdbc<Object> {

	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
}
