/*
 * Reads daily room favourite counts from the t_room_fav_log table, using a session factory that a
 * field injection or the setter supplies.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 微活动Jdbc
 */
@Repository("qxiuActiveJdbc")
public class QxiuActiveJdbc extends BaseJdbc<Object> {

	/**
	 * The field's name selects the qxiuActiveSessionFactory bean, and getSessionFactory hands it
	 * to the BaseJdbc query helpers.
	 */
	@Resource
	private SessionFactory qxiuActiveSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return this.qxiuActiveSessionFactory;
	}

	public void setQxiuActiveSessionFactory(SessionFactory qxiuActiveSessionFactory) {
		this.qxiuActiveSessionFactory = qxiuActiveSessionFactory;
	}

	/**
	 * Returns room_id, day and fav_num renamed to count for every row whose day equals the given
	 * value, which is written into the SQL as a number.
	 */
	public List<Map<String, Object>> roomFav(long day) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT room_id,day,fav_num as count").append(" FROM [qxiu_active].[dbo].[t_room_fav_log]").append(" where day=").append(day);
		return findMap(sql.toString());
	}

}
