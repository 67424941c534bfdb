/*
 * Binds BaseDao's generic operations for Warn to the warn session factory through the
 * getSessionFactory override. The injected factory can be replaced through the public setter.
 */
package com.eldanex.backstage.dao.warn;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.warn.Warn;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Deprecated
@Repository("warnDao")
public class WarnDao extends BaseDao<Warn> {

	@Resource
	private SessionFactory warnSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return warnSessionFactory;
	}

	public void setWarnSessionFactory(SessionFactory warnSessionFactory) {
		this.warnSessionFactory = warnSessionFactory;
	}
}
