/*
 * Ties BaseDao's generic operations for WarnReportEntity to the warn session factory by returning
 * it from getSessionFactory. The setter lets that factory be replaced after injection.
 */
package com.eldanex.backstage.dao.warn;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.warn.WarnReportEntity;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Deprecated
@Repository("warnReportDao")
public class WarnReportDao extends BaseDao<WarnReportEntity> {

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
