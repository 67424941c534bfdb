/*
 * Supplies a session factory to BaseJdbc's query helpers, injected into the field or replaced
 * through the setter.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 权重活动Jdbc
 */
@Repository("weigthActiveJdbc")
public class WeigthActiveJdbc extends BaseJdbc<Object> {

	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return this.sessionFactory;
	}

	/**
	 * The setter replaces the same field that getSessionFactory returns, despite its name.
	 */
	public void setQxiuActiveSessionFactory(SessionFactory weigthActiveSessionFactory) {
		this.sessionFactory = weigthActiveSessionFactory;
	}

}
