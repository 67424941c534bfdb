/*
 * Raw-SQL repository over BaseJdbc that reads the statistics type and name pairs stored in the
 * RDCRoomManageDB database.
 */
package com.eldanex.backstage.dao.RDCRoomManageDB;

import com.eldanex.backstage.dao.base.BaseJdbc;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("rdcRoomBaseJdbc")
public class RDCRoomBaseJdbc  extends BaseJdbc<Object>{
	
	@Resource
	private SessionFactory sessionFactory;
	
	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	
	public List<Map<String,Object>> getRoomTypes(){
		// The query has the same shape as getUserTypes in PDCManagerBaseJDBC; the three-part name
		// selects RDCRoomManageDB, and TOP 1000 caps the rows.
		return findMap("SELECT TOP 1000 type,name  FROM [RDCRoomManageDB].[dbo].t_statistics_config");
	}
	

}
