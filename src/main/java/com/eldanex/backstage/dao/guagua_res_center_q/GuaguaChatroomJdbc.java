/*
 * Repository bean that hands out, through its getSessionFactory override of BaseJdbc typed to
 * Object, the Hibernate SessionFactory Spring injects into guaguaChatroomQqFactory by field name.
 */
package com.eldanex.backstage.dao.guagua_res_center_q;

import com.eldanex.backstage.dao.base.BaseJdbc;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("guaguaChatroomJdbc")
public class GuaguaChatroomJdbc extends BaseJdbc<Object> {
	@Resource
	private SessionFactory guaguaChatroomQqFactory;
	
	@Override
	public SessionFactory getSessionFactory() {
		return guaguaChatroomQqFactory;
	}
	
	public void setGuaguaChatroomQqFactory(SessionFactory guaguaChatroomQqFactory) {
		this.guaguaChatroomQqFactory = guaguaChatroomQqFactory;
	}
	
}
