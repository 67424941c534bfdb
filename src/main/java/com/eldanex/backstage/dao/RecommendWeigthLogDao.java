/*
 * Lists WeigthReplaceLogModel rows one page at a time. The caller's filter map and Paging go
 * unchanged to DefaultDao's findPageByMap, and no SessionFactory is declared here.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.DefaultDao;
import com.eldanex.backstage.model.WeigthReplaceLogModel;
import com.eldanex.backstage.paging.Paging;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 权重列表记录DAO
 */
@Repository("recommendWeigthLogDao")
public class RecommendWeigthLogDao extends DefaultDao<WeigthReplaceLogModel> {

	/**
	 * 主播权重操作列表获取
	 * 
	 * @param paging
	 * @return
	 */
	public List<WeigthReplaceLogModel> getList(Paging paging,
			Map<String, Object> map) {
		return findPageByMap(WeigthReplaceLogModel.class, paging, map);
	}

}
