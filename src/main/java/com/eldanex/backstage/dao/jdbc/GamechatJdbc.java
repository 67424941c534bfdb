/*
 * Looks up a diamond level for each user id from game data rows with base_goods_id 12. The level
 * is computed in SQL from amount bands, and the result is returned as a map from user to level.
 * The class is marked deprecated but is still registered as a bean on the charge session factory.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Deprecated
@Repository("gamechatJdbc")
public class GamechatJdbc extends BaseJdbc<Object> {
	
	@Resource
	private SessionFactory chargeSessionFactory;

    @Override
    public SessionFactory getSessionFactory() { return this.chargeSessionFactory; }
    
    
    /**
     * 根据id主播的id，获得等级
     * @param useridList
     * @return
     */
    public Map<Long, Long> userDiamondLevel(List<Long> useridList) {
        // No ids, no levels: an empty IN list is not valid SQL.
        if (useridList.isEmpty()) {
        	return new HashMap<>();
        }
        StringBuilder sql = new StringBuilder();
        // The bands are half-open: below 900 gives 1, 900 up to 2700 gives 2, and so on up to
        // 136000 and above, which gives 9. An amount of 3000 therefore gives 3. Only a null amount
        // fails every band and falls through to -1.
        sql.append("select id,user_id,base_goods_id,amount")
            .append(" ,case when amount<900 then 1 ")
            .append(" when amount>=900 and amount<2700 then 2 ")
            .append(" when amount>=2700 and amount<5400 then 3 ")
            .append(" when amount>=5400 and amount<10800 then 4 ")
            .append(" when amount>=10800 and amount<18000 then 5 ")
            .append(" when amount>=18000 and amount<36000 then 6 ")
            .append(" when amount>=36000 and amount<72000 then 7 ")
            .append(" when amount>=72000 and amount<136000 then 8 ")
            .append(" when amount>=136000 then 9 ")
            .append(" else -1")
            .append(" end as diamond_level")
            .append(" FROM [guagua_gamechat_qq].[dbo].[t_user_game_data]")
            .append(" where base_goods_id=12");
        sql.append(" and user_id in(");
        // The ids are joined with commas and each is quoted as a string literal, so [5, 8] becomes
        // in( '5', '8').
        for (int i = 0; i < useridList.size(); i++) {
        	Long id = useridList.get(i);
        	if (i > 0) sql.append(",");
        	sql.append(" '").append(id).append("'");
		}
        sql.append(")");
        List<Map<String, Object>> list = findMap(sql.toString());
        Map<Long, Long> levelMap = new HashMap<>();
        if (list == null || list.size() == 0) {
        	return levelMap;
        }
        // A user with several matching rows keeps the level from the last row read, and users with
        // no row are absent from the map.
        for (Map<String, Object> map : list) {
        	Long user_id = Long.valueOf(map.get("user_id").toString());
        	Long diamond_level = Long.valueOf(map.get("diamond_level").toString());
        	levelMap.put(user_id, diamond_level);
		}
		return levelMap;
	}
}
