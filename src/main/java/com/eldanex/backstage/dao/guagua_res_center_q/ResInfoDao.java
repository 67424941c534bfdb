/*
 * Repository bean for TResInfo entities on BaseDao, which only supplies the Spring-injected
 * chatSessionFactory through the getSessionFactory override.
 */
package com.eldanex.backstage.dao.guagua_res_center_q;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.guagua_res_center_q.TResInfo;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("resInfoDao")
public class ResInfoDao extends BaseDao<TResInfo>{
	@Resource
	private SessionFactory chatSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return chatSessionFactory;
	}

	
}
