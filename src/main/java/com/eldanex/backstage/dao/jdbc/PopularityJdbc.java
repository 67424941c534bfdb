/*
 * Builds online-user charts and tables for one room from daily log tables named by a prefix plus
 * the day as yyyyMMdd. online_data first asks the database which of the requested day tables
 * exist, then unions one max/avg/min aggregate per table; online_minute reads raw samples from a
 * single day table within a time window. Both methods assemble chart XML in which every value
 * carries an xid that matches a label in the series section. Each returns a two-element array, but
 * the order of the XML string and the row list differs between them.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;
import com.eldanex.backstage.dao.base.SqlParam;
import com.eldanex.backstage.model.PopularityVo;
import com.eldanex.backstage.util.DateUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("popularityJdbc")
public class PopularityJdbc extends BaseJdbc<Object> {

	@Resource
	private SessionFactory sessionFactory;

	/**
	 * Database and table prefix used to build fully qualified day-table names such as
	 * PDCStatistics.dbo.t_user_statistics_log_ followed by the day.
	 */
	private static final String DATA_BASE = "PDCStatistics";
	private static final String TABLE_NAME = "t_user_statistics_log_";

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	/**
	 * Returns one summary point per existing day table: index 0 is chart XML, index 1 a list of
	 * row maps with date_ymd, date_hm, user_max, user_avg and user_min.
	 */
	public Object[] online_data(long roomId, int type, List<Long> dateList) {
		Object[] dataObjects = new Object[2];
		List<Object> table_data = new ArrayList<Object>();

		StringBuffer data = new StringBuffer(600); // 生成chart所需的xml数据
		StringBuffer series = new StringBuffer(200); // 生成chart图表的日期
		StringBuffer sb_avg = new StringBuffer(200); // 平均值
		StringBuffer sb_max = new StringBuffer(200); // 最大值
		StringBuffer sb_min = new StringBuffer(200); // 最小值

		// With no dates, both array slots stay null rather than holding empty values.
		if (dateList == null || dateList.size() == 0) {
			return dataObjects;
		}

		StringBuilder tableSql = new StringBuilder();
		// The sysobjects lookup with xType 'U' lists user tables, so only days whose log table
		// actually exists are queried below.
		tableSql.append("select name from ").append(DATA_BASE).append(".dbo.sysobjects where xType = 'U'").append("and name in(");

		for (int i = 0; i < dateList.size(); i++) {
			// 按日期生成表名
			long date = dateList.get(i);
			if (i > 0) {
				tableSql.append(",");
			}
			// Each date becomes a quoted table name, the prefix followed by the day as yyyyMMdd,
			// joined by commas inside the IN list.
			tableSql.append("'").append(TABLE_NAME).append(DateUtil.longToDate(date, "yyyyMMdd")).append("'");
		}
		tableSql.append(")");

		SqlParam sqlParam = new SqlParam();
		List<Map<String, Object>> tableList = queryList(tableSql.toString(), sqlParam);
		// No matching table means no day has data, so the two null slots are returned.
		if (tableList == null || tableList.size() == 0) {
			return dataObjects;
		}
		StringBuilder querySql = new StringBuilder();

		// Each existing table adds one aggregate select; the outer select orders all days by their
		// latest report time, which puts the points in time order.
		querySql.append("select * from (");
		for (int i = 0; i < tableList.size(); i++) {
			String tableName = tableList.get(i).get("name").toString();
			if (i > 0) {
				querySql.append(" union ");
			}

			// Per table this yields a single row: max, average and min of value plus the latest
			// report_time, all filtered by the given type and room.
			querySql.append(" select max(value) as usersum_max, avg(value) as usersum_avg, min(value) as usersum_min, max(report_time) as usertime_max").append(" from ").append(DATA_BASE)
					.append(".dbo.").append(tableName).append(" where type =").append(type).append(" and room_id =").append(roomId);
		}
		querySql.append(" )a order by usertime_max");

		List<Map<String, Object>> list = queryList(querySql.toString(), sqlParam);
		Map<Object, Object> row = null;
		for (Map<String, Object> map : list) {
			// A table with no rows of this room and type still gives one row of nulls: skipped.
			if (map.get("usertime_max") == null) {
				continue;
			}
			// The aggregates are read as BigInteger and narrowed to int.
			int user_max = ((BigInteger) map.get("usersum_max")).intValue();
			int user_avg = ((BigInteger) map.get("usersum_avg")).intValue();
			int user_min = ((BigInteger) map.get("usersum_min")).intValue();
			// The day label and the HH:mm column both come from the latest report time seen in
			// that table.
			long date = ((Date) map.get("usertime_max")).getTime();
			String ymd_date = DateUtil.longToDate(date, "yyyy-MM-dd");
			series.append("<value xid='" + ymd_date + "'>" + ymd_date + "</value>");

			sb_avg.append("<value xid='" + ymd_date + "'>" + user_avg + "</value>");
			sb_max.append("<value xid='" + ymd_date + "'>" + user_max + "</value>");
			sb_min.append("<value xid='" + ymd_date + "'>" + user_min + "</value>");// 生成表格对象
			row = new HashMap<Object, Object>();
			row.put("date_ymd", DateUtil.longToDate(date, "yyyy-MM-dd"));
			row.put("date_hm", DateUtil.longToDate(date, "HH:mm"));
			row.put("user_max", user_max);
			row.put("user_avg", user_avg);
			row.put("user_min", user_min);
			table_data.add(row);
		}

		// Graph 1 holds the maxima, graph 2 the averages and graph 3 the minima, all keyed to the
		// same date labels in the series.
		data.append("<chart>");
		data.append("<series>").append(series).append("</series>"); // 生成日期
		data.append("<graphs>");
		data.append("<graph gid='1'>").append(sb_max).append("</graph>");
		data.append("<graph gid='2'>").append(sb_avg).append("</graph>");
		data.append("<graph gid='3'>").append(sb_min).append("</graph>");
		data.append("</graphs>");
		data.append("</chart>");

		// XML goes in slot 0 and the table rows in slot 1, the reverse of online_minute.
		dataObjects[0] = data.toString();
		dataObjects[1] = table_data;
		return dataObjects;
	}

	/**
	 * Returns every sample for the room and type between start_date and end_date: index 0 is a
	 * list of PopularityVo, index 1 chart XML with one graph.
	 */
	public Object[] online_minute(String roomId, long start_date, long end_date, int type) {

		StringBuffer data = new StringBuffer(600); // 生成chart所需的xml数据
		StringBuffer series = new StringBuffer(200);
		StringBuffer online_users = new StringBuffer(200);

		List<PopularityVo> popularityList = new ArrayList<PopularityVo>();
		PopularityVo popularityVo = null;
		Object[] objects = new Object[2];

		StringBuilder sql = new StringBuilder();
		// Only the table for start_date's day is read, so an end_date on a later day adds no rows
		// from that later day.
		sql.append(" select value as usersum, report_time as regtime from PDCStatistics.dbo.t_user_statistics_log_").append(DateUtil.longToDate(start_date, "yyyyMMdd"))
				.append(" where type =:type and room_id =:roomId and ").append(" report_time >=:start_date and  report_time <=:end_date ");
		SqlParam sqlParam = new SqlParam();
		sqlParam.append("type", Integer.valueOf(type));
		sqlParam.append("roomId", roomId);
		// The bounds are bound as named parameters formatted as yyyy-MM-dd HH:mm:ss strings, and
		// both ends are inclusive.
		sqlParam.append("start_date", DateUtil.longToDate(start_date, "yyyy-MM-dd HH:mm:ss"));
		sqlParam.append("end_date", DateUtil.longToDate(end_date, "yyyy-MM-dd HH:mm:ss"));
		List<Map<String, Object>> list = queryList(sql.toString(), sqlParam);
		for (Map<String, Object> map : list) {
			// The full timestamp serves as the xid and label, so each sample gets its own point on
			// the chart.
			String ymd_dateHMS = DateUtil.longToDate(((Date) map.get("regtime")).getTime(), "yyyy-MM-dd HH:mm:ss");
			popularityVo = new PopularityVo();
			popularityVo.setOnlineUsers(((BigInteger) map.get("usersum")).intValue());
			popularityVo.setRecordTime(ymd_dateHMS);
			popularityList.add(popularityVo);

			series.append("<value xid='" + ymd_dateHMS + "'>" + ymd_dateHMS + "</value>");
			online_users.append("<value xid='" + ymd_dateHMS + "'>" + popularityVo.getOnlineUsers() + "</value>");
		}

		data.append("<chart>");
		data.append("<series>").append(series).append("</series>"); // 生成日期
		data.append("<graphs>");
		data.append("<graph gid='1'>").append(online_users).append("</graph>");
		data.append("</graphs>");
		data.append("</chart>");

		// The list goes in slot 0 and the XML in slot 1.
		objects[0] = popularityList;
		objects[1] = data.toString();
		return objects;
	}
}
