/*
 * Gives a paged, map-filtered listing and a primary-key lookup of WeigthReplaceModel rows through
 * DefaultDao's helpers. Unlike the BaseDao subclasses here, it declares no SessionFactory of its
 * own.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.DefaultDao;
import com.eldanex.backstage.model.WeigthReplaceModel;
import com.eldanex.backstage.paging.Paging;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 权重推荐DAO
 */
@Repository("recommendWeigthDao")
public class RecommendWeigthDao extends DefaultDao<WeigthReplaceModel> {

	/**
	 * 主播权重列表获取
	 * 
	 * @param paging
	 * @return
	 */
	public List<WeigthReplaceModel> getList(Paging paging,
			Map<String, Object> map) {
		return findPageByMap(WeigthReplaceModel.class, paging, map);
	}

	public WeigthReplaceModel getByPK(long id) {
		List<WeigthReplaceModel> list = getByProperty(WeigthReplaceModel.class, "id", id);
		// Returns null instead of throwing when no row has that id. With several matches, the
		// first one is returned.
		return (list != null && list.size() > 0) ? list.get(0) : null;
	}

}
