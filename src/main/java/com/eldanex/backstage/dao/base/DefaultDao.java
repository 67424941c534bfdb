/*
 * Spring repository bean defaultDao that hands the generic BaseDao the Hibernate SessionFactory
 * injected into it.
 */
package com.eldanex.backstage.dao.base;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("defaultDao")
public class DefaultDao<T> extends BaseDao<T> {

	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

}
