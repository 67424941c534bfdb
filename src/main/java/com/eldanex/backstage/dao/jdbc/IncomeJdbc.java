/*
 * Answers income questions about rooms and anchors from bill detail rows on the charge session
 * factory. It supports paged per-row listings, per-anchor sums, room totals and their row lists,
 * severance rows, monthly salary store rows and owner income. Circles-based filters parse the
 * first and last entries as ints and order them into an inclusive range. Settlement state is read
 * from roommaster_bill_id: 0 marks unsettled rows, and nonzero marks rows attached to a bill.
 * roomTotalIncome(long, List) and roomSeveranceList delegate to the four-argument forms with fixed
 * flags.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;
import com.eldanex.backstage.dao.base.SqlParam;
import com.eldanex.backstage.paging.Paging;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.snowframework.core.util.StringUtil;
import org.springframework.stereotype.Repository;

@Repository("incomeJdbc")
public class IncomeJdbc extends BaseJdbc<Object> {

	@Resource
	private SessionFactory chargeSessionFactory;
	@Override
	public SessionFactory getSessionFactory() {
		return this.chargeSessionFactory;
	}

	public List<Map<String, Object>> roomIncomePage(Long roomId,String beginDay,String endDay,Paging paging) {
		StringBuilder sql=new StringBuilder();
		SqlParam param=new SqlParam();
		sql.append("select bill_detail_date,dt.roommaster_bill_detail_id,dt.room_master_id,dt.staruser_id,st.nickname ,dt.goods_amount as income,dt.bean")
				.append(" from guagua_staruser_man_qq.dbo.t_roommaster_bill_detail dt")
				.append(" left join guagua_staruser_qq.dbo.t_staruser st on(dt.staruser_id=st.uid)")
				.append(" where 1=1 ");
		// roomId is inlined when present. The day bounds are inclusive and bound as named
		// parameters, and either bound may be left open.
		if(roomId!=null){
			sql.append(" and room_master_id="+roomId);
		}
		if (StringUtil.isNotEmpty(beginDay)) {
			sql.append(" and bill_detail_date >=:beginDay");
			param.append("beginDay", beginDay);
		}
		if (StringUtil.isNotEmpty(endDay)) {
			sql.append(" and bill_detail_date <=:endDay");
			param.append("endDay", endDay);
		}
		String order=" order by bill_detail_date desc,dt.goods_amount desc ";
		// The ordering is handed to findPageMap separately rather than appended to the base query.
		return findPageMap(sql.toString(),order, param,paging);
	}
	/**
	 * 房间的主播收入
	 */
	public List<Map<String,Object>> roomAnchorIncome(long roomId,List<String> circles){
		StringBuilder sql = new StringBuilder();
		// The TOP 1 subquery yields exactly one nickname, or null when no t_staruser row matches,
		// so the per-anchor grouping is unaffected.
		sql.append("select (select top 1 st.nickname from guagua_staruser_qq.dbo.t_staruser st where st.uid=dt.staruser_id ) as nickname ,")
			.append(" dt.staruser_id, sum(dt.income_amount) as income ")
			.append(" from guagua_staruser_man_qq.dbo.t_roommaster_bill_detail dt ")
			.append(" where room_master_id=" + roomId);

		// Unlike AnchorJdbc, the parsed ints are appended rather than the strings, so "007"
		// becomes 7. Non-numeric entries throw NumberFormatException.
		if(circles!=null && circles.size()>0){
			int a = Integer.valueOf(circles.get(0));
			int b = Integer.valueOf(circles.get(circles.size()-1));
			if (a > b) {
				sql.append(" and bill_detail_date between ").append(b).append(" and ").append(a);
			}else{
				sql.append(" and bill_detail_date between ").append(a).append(" and ").append(b);
			}
		}
		sql.append(" and dt.from_type=1 ");
		sql.append(" group by dt.staruser_id order by income desc ");
		return findMap(sql.toString());
	}
	
	public double roomTotalIncome(long roomId,List<String> circles) {
		// Defaults to settled rows only and from_type 1.
		return roomTotalIncome(roomId, circles, true, 1);
	}
	
	/**
	 * 房间的总收入
	 * @param roomId 
	 * @param circles
	 * @param isPayed true只查询已结算账单，false则不区分是否结算
	 */
	public double roomTotalIncome(long roomId,List<String> circles,boolean isPayed, int type) {
		StringBuilder sql = new StringBuilder();
		sql.append(" select SUM(income_amount) as income ")
			.append(" from guagua_staruser_man_qq.dbo.t_roommaster_bill_detail")
			.append(" where room_master_id="+roomId);

		if (circles != null && circles.size() > 0) {
			int a = Integer.valueOf(circles.get(0));
			int b = Integer.valueOf(circles.get(circles.size() - 1));
			if (a > b) {
				sql.append(" and bill_detail_date between ").append(b).append(" and ").append(a);
			} else {
				sql.append(" and bill_detail_date between ").append(a).append(" and ").append(b);
			}
		}
		sql.append(" and from_type=").append(type);
		if (isPayed) {
			// true keeps only rows attached to a bill; false also counts unsettled rows with id 0.
			sql.append(" and roommaster_bill_id!=0");
		}
		Object res = uniqueResult(sql.toString());
		// SUM over no rows is NULL, which becomes 0.0.
		if(res==null) return 0.0d;
		return Double.valueOf(res.toString());
	}
	
	public List<Map<String, Object>> roomTotalIncomeList(long roomId,List<String> circles, boolean isPayed, int type) {
		StringBuilder sql = new StringBuilder();
		sql.append(" select dt.*,  ")
			.append(" (select top 1 st.nickname from guagua_staruser_qq.dbo.t_staruser st where st.uid=dt.staruser_id ) as nickname ")
			.append(" from guagua_staruser_man_qq.dbo.t_roommaster_bill_detail dt ")
			.append(" where room_master_id=" + roomId);
		
		if(circles!=null && circles.size()>0){
			int a = Integer.valueOf(circles.get(0));
			int b = Integer.valueOf(circles.get(circles.size()-1));
			if (a > b) {
				sql.append(" and bill_detail_date between ").append(b).append(" and ").append(a);
			}else{
				sql.append(" and bill_detail_date between ").append(a).append(" and ").append(b);
			}
		}
		sql.append(" and from_type=").append(type);
		if (isPayed) {
			sql.append(" and roommaster_bill_id!=0");
		}
		sql.append(" order by roommaster_bill_detail_id desc ");
		return findMap(sql.toString());
		
	}
	/**
	 * 查询解散费
	 * @param roomId
	 * @param circles
	 * @return
	 */
	public List<Map<String, Object>> roomSeveranceList(long roomId, List<String> circles) {
		// Type 2 with isPayed false lists both settled and unsettled rows.
		return roomTotalIncomeList(roomId, circles, false, 2);
	}
	
	/**
	 * 主播本月底主播保底工资
	 * @param uid
	 * @param time
	 */
	public Map<String, Object> queryAnchorSalaryLeft(long uid,int time){
		String sql="SELECT * FROM [guagua_staruser_man_qq].[dbo].[t_staruser_store] where 1=1 and staruser_id=:uid  and store_month=:time";
		SqlParam param=new SqlParam();
		param.append("uid", uid).append("time",time);
		// Returns the first matching row as-is, or null when there is none.
		List<Map<String, Object>> maps = queryList(sql, param);
		if(maps!=null && maps.size()>0){
			return maps.get(0);
		}
		return null;
	}
	
	/**
	 * 队长 支持查询已结算和未结算
	 * @param roomId
	 * @param circles
	 * @param isHistory false:未结算
	 * @param circlesMain circles遍历区间
	 * @return
	 */
	public double queryOwnerIncomeLeft(long roomId,List<String> circles,List<String> circlesMain,boolean isHistory){
		StringBuffer sql= new StringBuffer();
		sql.append("SELECT sum(income_amount) as income FROM  guagua_staruser_man_qq.dbo.t_roommaster_bill_detail");
		sql.append(" where 1=1 ");
		sql.append(" and from_type=1");
		sql.append(" and room_master_id=").append(roomId);
		
		// History mode matches rows of the room's smallest bill id whose bill_date lies in the
		// circlesMain range, so duplicate bills are counted once. When no bill exists, isnull
		// turns the result into 0, which then matches unsettled rows.
		if(isHistory){
			//历史队长结算表可能存在重复,注意不要计算多次
			sql.append(" and roommaster_bill_id = (");
			sql.append("     SELECT isnull(min(roommaster_bill_id),0) from guagua_staruser_man_qq.dbo.t_roommaster_bill ");
			sql.append("        where room_master_id=").append(roomId);
			if(circlesMain!=null && circlesMain.size()>0){
				int a = Integer.valueOf(circlesMain.get(0));
				int b = Integer.valueOf(circlesMain.get(circlesMain.size()-1));
				if (a > b) {
					sql.append(" and bill_date between ").append(b).append(" and ").append(a);
				}else{
					sql.append(" and bill_date between ").append(a).append(" and ").append(b);
				}
			}
			sql.append(")");
		}else{
			sql.append(" and roommaster_bill_id =0 ");
		}
		// Only rows dated before the lower circles bound count: first 9 and last 4 give < 4.
		if(circles!=null && circles.size()>0){
			int a = Integer.valueOf(circles.get(0));
			int b = Integer.valueOf(circles.get(circles.size()-1));
			if (a > b) {
				sql.append(" and bill_detail_date < ").append(b);
			}else{
				sql.append(" and bill_detail_date < ").append(a);
			}
		}
		Object o = uniqueResult(sql.toString());
		if(o!=null){
			return Double.valueOf(o.toString());
		}
		return 0.0;
	}
	
	
}
