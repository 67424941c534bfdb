/*
 * Reads server rows from the bracket-quoted t_server table in the PDCManagerDB database through
 * BaseJdbc.findMap. It returns either one row by server_id or all rows, each row as a
 * column-to-value map.
 */
package com.eldanex.backstage.dao.warn;

import com.eldanex.backstage.dao.base.BaseJdbc;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("warnServerJdbc")
public class WarnServerJdbc extends BaseJdbc<Object> {
	
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public Map<String,Object> getByPk(int id) {
		StringBuffer sb = new StringBuffer();

		sb.append("SELECT * FROM [PDCManagerDB].[dbo].[t_server] ");
		sb.append(" where 1=1");
		// id is a primitive int, so appending it puts only a number into the SQL text.
		sb.append(" and server_id=").append(id);

		List<Map<String,Object>> list = this.findMap(sb.toString());
		// Gives the first matching row map, or null when no row has that server_id.
		return (list.size() > 0)?list.get(0):null;
	}
	
	public List<Map<String, Object>> getAllServer() {
		// Returns every row with no filter or ordering.
		return this.findMap(" SELECT * FROM [PDCManagerDB].[dbo].[t_server]  ");
	}
}
