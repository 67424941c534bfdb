/*
 * Serves BaseDao operations for WarnServerEntiry from the factory injected as sessionFactory.
 */
package com.eldanex.backstage.dao.warn;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.warn.WarnServerEntiry;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("warnServerDao")
public class WarnServerDao extends BaseDao<WarnServerEntiry> {
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

}
