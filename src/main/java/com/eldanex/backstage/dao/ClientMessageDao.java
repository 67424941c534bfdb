/*
 * Binds BaseDao to ClientMessage with the injected session factory. It adds no queries or methods
 * of its own.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.ClientMessage;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 消息
 */
@Repository(value = "clientMessageDao")
public class ClientMessageDao extends BaseDao<ClientMessage> {
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	
	
}
