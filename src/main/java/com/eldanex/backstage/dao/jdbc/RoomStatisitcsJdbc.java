/*
 * Queries per-day room statistics tables in the RDCStatistics database, whose names end with the
 * day. Table names can be listed first, and each day's table can then be read as per-room totals
 * or as raw rows for one room.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 房间统计数据Jdbc
 */
@Repository("roomStatisitcsJdbc")
public class RoomStatisitcsJdbc extends BaseJdbc<Object> {
	
	/**
	 * The field's name selects the roomStatisitcsSessionFactory bean, which getSessionFactory
	 * returns.
	 */
	@Resource
	private SessionFactory roomStatisitcsSessionFactory;
	
	/**
	 * 房间统计表名称
	 * @return
	 */
	public List<Map<String,Object>> getRoomStatisitcsTableNames(){
		// 获取数据库下某一个条件的表
		 StringBuilder sql = new StringBuilder();
		// Lists the names of all user tables that start with t_room_statistics_log_, one map per
		// table with the key name.
		sql.append("select name from [RDCStatistics].dbo.sysobjects ")
		    .append(" where xType = 'U'")
			.append(" and name like 't_room_statistics_log_%'");
		return this.findMap(sql.toString());
	}
	
	public List<Map<String,Object>> roomStatisitcs(long day,int type){
		StringBuilder sql = new StringBuilder();
		// The day is appended directly as the table suffix, so it must match an existing table
		// name exactly; the query returns one summed count per room for the given type.
		sql.append("SELECT room_id,type,SUM(value) as count")
		   .append(" FROM [RDCStatistics].[dbo].t_room_statistics_log_").append(day)
		   .append(" where type=").append(type)
		   .append(" group by room_id,type");
		return this.findMap(sql.toString());
	}
	
	//查询房间当天数据
	public List<Map<String, Object>> roomStatisitcsDetail(long room_id, long day,int type){
		StringBuilder sql = new StringBuilder();
		// Returns every raw value and report_time row of one room and type from that day's table,
		// in no set order.
		sql.append("SELECT room_id,type,value,report_time")
		   .append(" FROM [RDCStatistics].[dbo].t_room_statistics_log_").append(day)
		   .append(" where type=").append(type)
		   .append(" and room_id=").append(room_id);
		return this.findMap(sql.toString());
	}

	@Override
	public SessionFactory getSessionFactory() {
		return this.roomStatisitcsSessionFactory;
	}
}
