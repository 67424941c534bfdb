/*
 * Repository for Rule entities that adds no queries of its own; it only hands BaseDao the injected
 * SessionFactory that its inherited methods use.
 */
package com.eldanex.backstage.dao.RDCRoomManageDB;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.RDCRoomManageDB.Rule;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("ruleDao")
public class RuleDao extends BaseDao<Rule> {

	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

}
