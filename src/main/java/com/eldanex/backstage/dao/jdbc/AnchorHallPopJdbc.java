/*
 * Registers a repository bean with no queries of its own; the methods it inherits from BaseJdbc
 * run against the injected sessionFactory that getSessionFactory returns.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("anchorHallPopJdbc")
public class AnchorHallPopJdbc extends BaseJdbc<Object> {
	
	@Resource
	private SessionFactory sessionFactory;

    @Override
    public SessionFactory getSessionFactory() { return this.sessionFactory; }
    
}
