/*
 * Runs a paged native query on t_recommend_room that counts rows per p_room_id, optionally limited
 * to one room id. One SQL text is run twice in the same session. First it is wrapped in an outer
 * count to fill the paging total, then it is run with row limits for the requested page. The
 * SqlParam built before the session opens is bound to both queries.
 */
package com.eldanex.backstage.dao.recommendRoom;

import com.eldanex.backstage.dao.base.BaseJdbc;
import com.eldanex.backstage.dao.base.SqlParam;
import com.eldanex.backstage.model.recommendRoom.RecommendRoom;
import com.eldanex.backstage.paging.Paging;
import com.eldanex.base.util.StringUtil;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository("recommendRoomBaseJdbcDao")
public class RecommendRoomBaseJdbcDao extends  BaseJdbc<RecommendRoom>{
	@Resource
	private SessionFactory recommendRoomSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return this.recommendRoomSessionFactory;
	}
	
	  /**
	   * 推荐时间表进行分组查询
	   * @Title: findPageMapForRecommendRoom
	   * @param pRoomId
	   * @param paging
	   */
	public List<Map<String, Object>> findPageMapForRecommendRoom(String pRoomId, Paging paging) {
		SqlParam param = new SqlParam();
		// where 1=1 lets the optional filter always be appended with a leading and.
		StringBuffer sql = new StringBuffer("select p_room_id,count(*) as count from t_recommend_room  where 1=1 ");
		// When StringUtil reports pRoomId empty, no filter is added and every p_room_id group is
		// counted.
		if (!StringUtil.isEmpty(pRoomId)) {
			param.append("p_room_id", pRoomId);
			sql.append("and p_room_id=:p_room_id");
		}
		sql.append(" group by p_room_id");
		List<Map<String, Object>> list = null;
		Session session = this.getSessionFactory().openSession();
		try {
			// Counting over the grouped query as a subquery gives the number of groups, not rows;
			// e.g. three rooms with 5, 2 and 1 rows give a total of 3.
			StringBuilder countSql = new StringBuilder();
			countSql.append("select count(*) from (").append(sql.toString())
					.append(")a");
			SQLQuery query = session.createSQLQuery(countSql.toString());
			param.parse(query);
			BigInteger biTotal = (BigInteger) query.uniqueResult();
			// The native count arrives as a BigInteger and is converted to Integer through its
			// string form for the paging object.
			Integer total = Integer.valueOf(biTotal.toString());
			total = (total == null) ? 0 : total;
			paging.setTotal(total);
			query = session.createSQLQuery(sql.toString());
			query.setMaxResults(paging.getPageSize());
			// Page indexes are one-based; anything below 1 is clamped to 1 and written back into
			// paging, so the caller sees the corrected value.
			if (paging.getPageIndex() < 1) {
				paging.setPageIndex(1);
			}
			// Offset is (pageIndex - 1) * pageSize, e.g. page 3 with size 20 skips the first 40
			// groups.
			query.setFirstResult((paging.getPageIndex() - 1)
					* paging.getPageSize());
			// Parameters are bound again because this is a new query object.
			param.parse(query);
			// ALIAS_TO_ENTITY_MAP makes each row a map keyed by column alias, here p_room_id and
			// count.
			list = query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP)
					.list();
		} catch (RuntimeException e) {
			throw e;
		} finally {
			session.close();
		}
		return list;
	}
}
