/*
 * Hibernate DAO for AudioCodeType, adding no queries; every BaseDao operation on it runs through
 * the session factory returned here.
 */
package com.eldanex.backstage.dao.RDCRoomManageDB;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.RDCRoomManageDB.AudioCodeType;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("audioCodeTypeDao")
public class AudioCodeTypeDao extends BaseDao<AudioCodeType>{
	
	/**
	 * Resolved by the field name sessionFactory, the same name the other DAOs here use, except
	 * UserStatisticJdbc.
	 */
	@Resource
	private SessionFactory sessionFactory;
	
	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

}
