/*
 * Reads one anchor's bill detail rows through the charge session factory and aggregates them:
 * income per room, total income, total bean, and income per bill date, either unpaged or paged.
 * Each method builds its SQL by string concatenation and runs it through an inherited findMap,
 * uniqueResult or findPageMap. The methods that take circles use only its first and last entries
 * to form an inclusive bill_detail_date range. Each income figure is the summed goods_amount minus
 * the summed income_amount, and only rows with from_type=1 count.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;
import com.eldanex.backstage.dao.base.SqlParam;
import com.eldanex.backstage.paging.Paging;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("anchorJdbc")
public class AnchorJdbc extends BaseJdbc<Object> {
	
	@Resource
	private SessionFactory chargeSessionFactory;

    @Override
    public SessionFactory getSessionFactory() { return this.chargeSessionFactory; }
    
    /**
     * 每个房间的所有收入
     * 
     * @param anchorId
     * @param circles
     * @return
     */
    public List<Map<String,Object>> income(long anchorId,List<String> circles){
    	StringBuilder sql = new StringBuilder();
    	sql.append(" SELECT a.room_master_id as room_id, sum(goods_amount)-SUM(a.income_amount) as income, sum(a.bean) as bean  ")
    		.append(" from [guagua_staruser_man_qq].[dbo].[t_roommaster_bill_detail] as a")
    		.append(" where 1=1 ")
    		.append(" and a.staruser_id = " + anchorId);
    	// Null or empty circles adds no date filter. Otherwise only the first and last entries
    	// matter, and each must parse as an int or Integer.valueOf throws NumberFormatException.
    	// The original strings are appended, not the parsed ints. The smaller value goes first
    	// because BETWEEN needs low then high: first 7 and last 3 give between 3 and 7. Equal
    	// values take the else branch and produce the same range.
    	if(circles!=null && circles.size()>0){
			String d1 = circles.get(0);
			String d2 = circles.get(circles.size()-1);
			if(Integer.valueOf(d1)<Integer.valueOf(d2)){
				sql.append(" and a.bill_detail_date between ").append(circles.get(0)).append(" and ").append(circles.get(circles.size()-1));
			}else{
				sql.append(" and a.bill_detail_date between ").append(circles.get(circles.size()-1)).append(" and ").append(circles.get(0));
			}
		}
    	sql.append(" and from_type=1 ");
    	// One row per room, with the highest income first.
    	sql.append(" group by a.room_master_id order by income desc ");
    	return findMap(sql.toString());
    }
    
    /**
     * 获取所有房间收入合计
     * @param anchorId
     * @param circles
     * @return
     */
    public Double incomeSum(long anchorId,List<String> circles){
    	
    	StringBuilder sql = new StringBuilder();
    	sql.append(" SELECT  sum(goods_amount)-SUM(a.income_amount) as income ")
		.append(" from [guagua_staruser_man_qq].[dbo].[t_roommaster_bill_detail] as a ")
		.append(" where a.staruser_id = " + anchorId);
		if(circles!=null && circles.size()>0){
			String d1 = circles.get(0);
			String d2 = circles.get(circles.size()-1);
			if(Integer.valueOf(d1)<Integer.valueOf(d2)){
				sql.append(" and bill_detail_date between ").append(circles.get(0)).append(" and ").append(circles.get(circles.size()-1));
			}else{
				sql.append(" and bill_detail_date between ").append(circles.get(circles.size()-1)).append(" and ").append(circles.get(0));
			}
		}
		sql.append(" and from_type=1");
		Object o = uniqueResult(sql.toString());
		// SUM over zero matching rows yields NULL, and that becomes 0.0 here rather than null.
		return o==null ? 0 : Double.valueOf(o.toString());

    }
    
    /**
     * 获取金豆总量
     * @param anchorId
     * @param circles
     * @return
     */
    public Double beanSum(long anchorId,List<String> circles){
    	
    	StringBuilder sql = new StringBuilder();
    	sql.append(" SELECT  sum(bean) as income ")
		.append(" from [guagua_staruser_man_qq].[dbo].[t_roommaster_bill_detail] as a ")
		.append(" where a.staruser_id = " + anchorId);
		if(circles!=null && circles.size()>0){
			String d1 = circles.get(0);
			String d2 = circles.get(circles.size()-1);
			if(Integer.valueOf(d1)<Integer.valueOf(d2)){
				sql.append(" and bill_detail_date between ").append(circles.get(0)).append(" and ").append(circles.get(circles.size()-1));
			}else{
				sql.append(" and bill_detail_date between ").append(circles.get(circles.size()-1)).append(" and ").append(circles.get(0));
			}
		}
		sql.append(" and from_type=1");
		Object o = uniqueResult(sql.toString());
		// NULL from an empty SUM becomes 0.0, as in incomeSum. The bean total is returned under
		// the alias income.
		return o==null ? 0 : Double.valueOf(o.toString());

    }
    
    
    /**
     * 主播和房间信息
     * @param anchorId
     * @return
     */
    public List<Map<String,Object>> info(long anchorId){
    	StringBuilder sql = new StringBuilder();
    	// There is no date filter, and the inner join drops any detail row without a matching
    	// t_roommaster_bill row. The anchor and from_type conditions sit in the join clause rather
    	// than in a where clause.
    	sql.append(" SELECT sum(goods_amount)-SUM(a.income_amount) as income, a.bill_detail_date as billDate")
    		.append(" from [guagua_staruser_man_qq].[dbo].[t_roommaster_bill_detail] as a")
    		.append(" inner join [guagua_staruser_man_qq].[dbo].[t_roommaster_bill] as b on a.roommaster_bill_id = b.roommaster_bill_id")
    		.append(" and a.staruser_id = " + anchorId)
    		.append(" and from_type=1 ");
    	sql.append(" group by a.bill_detail_date ");
    	return findMap(sql.toString());
    }
    /**
     * 主播和房间信息
     * @param anchorId
     * @return
     */
    public List<Map<String,Object>> info(long anchorId,List<String> circles,Paging paging){
    	StringBuilder sql = new StringBuilder();
    	sql.append(" SELECT sum(goods_amount)-sum(a.income_amount) as income, sum(a.bean) as bean, a.bill_detail_date as billDate")
    		.append(" from [guagua_staruser_man_qq].[dbo].[t_roommaster_bill_detail] as a")
    		.append(" where 1=1 ")
    		.append(" and a.staruser_id = " + anchorId);
    	if(circles!=null && circles.size()>0){
			String d1 = circles.get(0);
			String d2 = circles.get(circles.size()-1);
			if(Integer.valueOf(d1)<Integer.valueOf(d2)){
				sql.append(" and a.bill_detail_date between ").append(circles.get(0)).append(" and ").append(circles.get(circles.size()-1));
			}else{
				sql.append(" and a.bill_detail_date between ").append(circles.get(circles.size()-1)).append(" and ").append(circles.get(0));
			}
		}
    	sql.append(" and from_type=1 ");
    	sql.append(" group by a.bill_detail_date ");
    	// An empty SqlParam is passed because the ids and dates are already inlined in the SQL;
    	// findPageMap applies the paging.
    	return findPageMap(sql.toString(), new SqlParam(),paging);
    }
}
