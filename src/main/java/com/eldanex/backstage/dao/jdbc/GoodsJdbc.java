/*
 * For each given user id, collects the base_goods_id values of that user's rows in the user goods
 * table. The queries run on the user goods session factory.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 物品相关
 *
 */
@Repository("goodsJdbc")
public class GoodsJdbc extends BaseJdbc<Object> {
	@Resource
	private SessionFactory userGoodsSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return this.userGoodsSessionFactory;
	}

    /**
     * 主播头衔
     * @param useridList
     * @return
     */
    public Map<Long, List<Integer>> userNobilityGoods(List<Long> useridList) {
    	// No ids, no rows: an empty IN list is not valid SQL.
    	if (useridList.isEmpty()) {
    		return new HashMap<>();
    	}
    	StringBuilder sql = new StringBuilder();
    	sql.append("select id,user_id,base_goods_id from[guagua_usergoods_qq].[dbo].[t_user_goods]")
    		.append(" where 1=1");
    	// The ids become a comma-separated list of quoted literals, and ordering by base_goods_id
    	// makes each user's list ascending.
    	sql.append(" and user_id in(");
    	for (int i = 0; i < useridList.size(); i++) {
    		Long id = useridList.get(i);
    		if (i > 0) sql.append(",");
			sql.append(" '").append(id).append("'");
		}
    	sql.append(")");
    	sql.append(" order by base_goods_id");
    	List<Map<String, Object>> list = findMap(sql.toString());
    	Map<Long, List<Integer>> info = new HashMap<>();
    	// Rows are grouped by user: a user's list is created the first time the user appears and
    	// appended to afterward. Rows (7,5) and (7,3) therefore give {7: [3, 5]}. Duplicate goods
    	// ids are kept, and users with no rows are absent from the map.
    	for (Map<String, Object> map : list) {
    		Long user_id = Long.valueOf(map.get("user_id").toString());
    		int base_goods_id = Integer.valueOf(map.get("base_goods_id").toString());
    		List<Integer> gList = info.get(user_id);
    		if (gList == null) {
    			gList = new ArrayList<>();
    			info.put(user_id, gList);
    		}
    		gList.add(base_goods_id);
		}
		return info;
	}
}
