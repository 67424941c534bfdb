/*
 * Binds BaseDao to TMedal with the injected session factory, and adds nothing else.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.TMedal;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 勋章
 */
@Repository(value = "medalDao")
public class MedalDao extends BaseDao<TMedal> {
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}	
}
