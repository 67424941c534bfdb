/*
 * Spring repository bean defaultJdbc that fixes BaseJdbc's type to Object and gives it the
 * injected Hibernate SessionFactory.
 */
package com.eldanex.backstage.dao.base;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("defaultJdbc")
public class DefaultJdbc extends BaseJdbc<Object> {

	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return this.sessionFactory;
	}
}
