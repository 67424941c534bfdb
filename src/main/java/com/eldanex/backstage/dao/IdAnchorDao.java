/*
 * Reads anchor number records: one lookup by anchor id, and a paged search by anchor id and
 * pretty-number flag.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.common.Common;
import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.IdAnchor;
import com.eldanex.backstage.paging.Paging;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 主播号码Dao
 */
@Repository(value = "idAnchorDao")
public class IdAnchorDao extends BaseDao<IdAnchor> {
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	/**
	 * Returns null when no record has this anchor_id, otherwise the first one listed.
	 */
	public IdAnchor getByAnchorId(long anchor_id) {
		List<IdAnchor> list = getByProperty(IdAnchor.class, "anchor_id",
				anchor_id);
		if (Common.isEmpty(list)) {
			return null;
		}
		return list.get(0);
	}
	
	
	public List<IdAnchor> serachPage(IdAnchor serach,Paging paging){
		StringBuilder where = new StringBuilder(" where 1=1 ");
		// The anchor id matches partial digits: 12 also matches 3120.
		if(serach.getAnchor_id() != null){
			where.append(" and anchor_id like '%").append(serach.getAnchor_id()).append("%'");
		}
		// A flag of 1 keeps only rows with 1. Any other value keeps every row that is not 1, and
		// null is named on its own because != alone never matches null.
		if(serach.getIs_pretty_number() != null){ 
			if(serach.getIs_pretty_number().intValue() == 1){
				where.append(" and is_pretty_number =1");
			}else{
				where.append(" and (is_pretty_number !=1 or is_pretty_number is null)"); 
			} 
		}
		return findPageByWhere(IdAnchor.class, paging, where.toString());
	}
}
