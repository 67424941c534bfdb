/*
 * Spring repository that runs raw SQL through BaseJdbc on the injected session factory, reading
 * the type and name pairs of the PDCManagerDB statistics configuration.
 */
package com.eldanex.backstage.dao.PDCManagerDB;

import com.eldanex.backstage.dao.base.BaseJdbc;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("pdcManagerBaseJDBC")
public class PDCManagerBaseJDBC  extends BaseJdbc<Object>{
	
	@Resource
	private SessionFactory sessionFactory;
	
	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	
	public List<Map<String,Object>> getUserTypes(){
		// The three-part name picks the PDCManagerDB database directly, and TOP 1000 caps the rows
		// returned.
		return findMap("SELECT TOP 1000 type,name  FROM [PDCManagerDB].[dbo].t_statistics_config");
	}
	

}
