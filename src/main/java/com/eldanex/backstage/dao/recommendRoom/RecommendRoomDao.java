/*
 * Loads RecommendRoom entities with an HQL query built from a map of property names to required
 * values, joined with and. A null or empty map adds no where clause and returns every row.
 */
package com.eldanex.backstage.dao.recommendRoom;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.recommendRoom.RecommendRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("recommendRoomDao")
public class RecommendRoomDao extends BaseDao<RecommendRoom>{

	@Resource
	private SessionFactory recommendRoomSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return recommendRoomSessionFactory;
	}
	
	/**
	  * 按条件查询推荐房间
	  * @return List<RecommendRoom>
	  */
	public List<RecommendRoom> findByMap(Map<String,Object> map) {
		// Each call opens and closes its own session, so the returned entities are detached from
		// it.
		Session session = this.getSessionFactory().openSession();
		List<RecommendRoom> allObjs = null;
		try { 
			StringBuilder sql = new StringBuilder();
			sql.append("from ").append(RecommendRoom.class.getName());
			List<Object> values = new ArrayList<Object>();
			if(map!=null && map.size()>0){
				sql.append(" where 1=1 ");
				for(Map.Entry<String,Object> entry : map.entrySet()){
					// Each key goes into the query text as a property name, and each value is
					// bound to a numbered named parameter. E.g. {status=1, type=2} gives " where
					// 1=1  and status=:p0 and type=:p1" in map iteration order.
					sql.append(" and ").append(entry.getKey()).append("=:p").append(values.size());
					values.add(entry.getValue());
				}
			}
			Query query = session.createQuery(sql.toString());
			// Names p0, p1 and so on match the list indexes because each name was taken from
			// values.size() just before the value was added.
			for(int i = 0; i < values.size(); i++){
				query.setParameter("p" + i, values.get(i));
			}
			allObjs  = query.list();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();	
		}
		return allObjs;
	}
}
