/*
 * Reads gift-spending statistics for anchors from the vas-top database. Most queries filter the
 * per-user daily amount table by the receiving anchor, and some also by a day list or day range;
 * one sums income per room, and one finds each user's latest consumption time. Paged methods pass
 * the order-by clause to findPageMap separately from the base SQL.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;
import com.eldanex.backstage.dao.base.SqlParam;
import com.eldanex.backstage.paging.Paging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.snowframework.core.util.StringUtil;
import org.springframework.stereotype.Repository;

/**
 * Vas Top Jdbc
 */
@Repository("vasTopJdbc")
public class VasTopJdbc extends BaseJdbc<Object> {

	/**
	 * The field's name selects the vasTopSessionFactory bean, which getSessionFactory returns.
	 */
	@Resource
	private SessionFactory vasTopSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return vasTopSessionFactory;
	}

	// 查找某主播某几天的送礼用户
	public List<Map<String, Object>> roomAnchorUserDetail(long anchorId, List<String> dateList, Paging paging) {
		// No days, no rows: an empty IN list is not valid SQL.
		if (dateList.isEmpty()) {
			// The total is reset to zero so that callers reading the paging see an empty result.
			paging.setTotal(0);
			return new ArrayList<>();
		}
		StringBuilder sql = new StringBuilder();
		SqlParam sqlParam = new SqlParam();
		sql.append("select id,day,uid,recv_uid,amount").append(" from [guagua_vas_top_new_qq].[dbo].t_sts_ent_user_day_out_to_user_amount")
				.append(" where recv_uid=").append(anchorId);
		sql.append(" and day in(");
		for (int i = 0; i < dateList.size(); i++) {
			String date = dateList.get(i);
			if (i > 0) {
				sql.append(",");
			}
			// Each day is bound as its own named parameter, so two days produce "in( :day0,
			// :day1)".
			sql.append(" :day").append(i);
			sqlParam.append("day" + i, date);
		}
		sql.append(")");
		// The order-by goes separately so findPageMap can combine it with its paging; the largest
		// amounts come first.
		return findPageMap(sql.toString(), " order by amount desc ", sqlParam, paging);
	}
	
	// 查找某主播某日期区间的送礼用户
	public List<Map<String, Object>> roomAnchorUserDetail(long anchorId, String beginDay, String endDay, Paging paging) {
		StringBuilder sql = new StringBuilder();
		SqlParam sqlParam = new SqlParam();
		sql.append("select id,day,uid,recv_uid,amount").append(" from [guagua_vas_top_new_qq].[dbo].t_sts_ent_user_day_out_to_user_amount")
				.append(" where recv_uid=").append(anchorId);
		// An empty beginDay or endDay leaves that side of the range open, so with both empty all
		// days for the anchor are returned.
		if (StringUtil.isNotEmpty(beginDay)){
			sql.append(" and day >=:beginDay");
			sqlParam.append("beginDay", beginDay);
		}
		if (StringUtil.isNotEmpty(endDay)){
			sql.append(" and day <=:endDay");
			sqlParam.append("endDay", endDay);
		}
		return findPageMap(sql.toString(), " order by amount desc ", sqlParam, paging);
	}

	// 查找主播在某几天的关联房间
	public List<Map<String, Object>> anchorIncomeRoom(long anchorId, List<String> dateList) {
		// An empty day list returns an empty list without querying, because an empty IN list would
		// not be valid SQL.
		if (dateList.isEmpty()) {
			return new ArrayList<>();
		}
		StringBuilder sql = new StringBuilder();
		SqlParam sqlParam = new SqlParam();
		// Sums bean per anchor and room over the listed days, giving one row per place_id with the
		// keys staruser_id, room_master_id and income.
		sql.append("select  [uid] as staruser_id, [place_id] as room_master_id,SUM(bean) as income")
				.append(" FROM [guagua_vas_top_new_qq].[dbo].[t_sts_ent_place_user_day_in_amount]").append(" where uid=").append(anchorId);
		sql.append(" and day in(");
		for (int i = 0; i < dateList.size(); i++) {
			String date = dateList.get(i);
			if (i > 0) {
				sql.append(",");
			}
			sql.append(" :day").append(i);
			sqlParam.append("day" + i, date);
		}
		sql.append(")");

		sql.append(" group by uid,place_id");
		return queryList(sql.toString(), sqlParam);
	}
	
	/**
	 * 
	 * @param userIds
	 * @return key:用户ID、value:最后时间
	 */
	public Map<Long,Long> lastConsumeTime(List<Long>userIds){
		// Returns an empty map when no rows come back; otherwise it maps each uid to its latest
		// update_time.
		Map<Long, Long>map = new HashMap<Long, Long>();
		StringBuilder sql = new StringBuilder();
		sql.append(" select uid,MAX(update_time) lastConsumeTime ")
		.append(" from [guagua_vas_top_new_qq].[dbo].t_sts_ent_user_day_out_to_user_amount ")
		.append(" where 1=1  ");
		// A null or empty id list adds no filter, so every uid in the table is grouped and
		// returned.
		if (userIds != null && userIds.size() > 0){
			sql.append(" and uid in(");
			for (int i = 0; i < userIds.size(); i++) {
				Long id = userIds.get(i);
				if (i > 0) {
					sql.append(",");
				}
				sql.append(id);
			}
			sql.append(")");
		}
		sql.append(" group by uid");
		List<Map<String,Object>> list = findMap(sql.toString());
		if (list!=null && list.size() > 0){
			for (Map<String, Object> data : list) {
				Long uid = Long.valueOf(data.get("uid").toString());
				// Both values are parsed from their text, so update_time must come back as a value
				// whose string form parses as a long.
				Long  lastConsumeTime = Long.valueOf(data.get("lastConsumeTime").toString());
				map.put(uid, lastConsumeTime);
			}
			return map;
		}
		return map;
	}
	
	//获取用户在该主播上的消费明细
	public List<Map<String, Object>> getUserConsumeList(long anchorId,List<String> circles, Paging paging){
		StringBuilder sql = new StringBuilder();
		sql.append(" select a.uid, a.amount, a.recv_uid ,a.day")
		.append(" from [guagua_vas_top_new_qq].[dbo].t_sts_ent_user_day_out_to_user_amount"+" as a")
		.append(" where 1=1")
		.append(" and a.recv_uid ="+" "+anchorId);
		// Only the first and last entries are used as the range, ordered smaller first: first 9
		// and last 3 give "between 3 and 9". Middle entries are ignored, and any entry that is not
		// numeric throws NumberFormatException.
		if (circles != null && circles.size() > 0) {
			int a =Integer.valueOf(circles.get(0));
			int b=Integer.valueOf(circles.get(circles.size()-1));
			if(a>b){
				sql.append(" and a.day"+" between "+b+" and "+a);
			}else{
				sql.append(" and a.day"+" between "+a+" and "+b);
			}
			
		}
		String orderBy = " order by a.amount desc";
		// All values are written into the SQL, so an empty SqlParam is passed.
		return findPageMap(sql.toString(),orderBy, new SqlParam(),paging);
	}
	//获取该主播收到的总消费
	public double  getUserAmout(long anchorId,List<String> circles){
		StringBuilder sql = new StringBuilder();
		sql.append(" select sum(a.amount) as amout")
		.append(" from [guagua_vas_top_new_qq].[dbo].t_sts_ent_user_day_out_to_user_amount"+" as a")
		.append(" where 1=1")
		.append(" and a.recv_uid ="+" "+anchorId);
		// Uses the same day-range rule as getUserConsumeList, so both methods cover the same rows
		// for the same input.
		if (circles != null && circles.size() > 0) {
			int a =Integer.valueOf(circles.get(0));
			int b=Integer.valueOf(circles.get(circles.size()-1));
			if(a>b){
				sql.append(" and a.day"+" between "+b+" and "+a);
			}else{
				sql.append(" and a.day"+" between "+a+" and "+b);
			}
		}
		List<Map<String,Object>> list=findMap(sql.toString());
		if(list!=null && list.size()>0){
			// The alias is read as amout, matching the select; a sum over no rows is null, and the
			// method then returns 0.
			Object amount=list.get(0).get("amout");
			if(amount!=null){
				return Double.valueOf(amount.toString());
			}
		}
		return 0;
		
	}
}
