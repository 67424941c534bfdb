/*
 * Repository bean for TResFileInfo entities on BaseDao; its only own logic is returning the
 * Spring-injected chatSessionFactory as this DAO's factory.
 */
package com.eldanex.backstage.dao.guagua_res_center_q;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.guagua_res_center_q.TResFileInfo;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("resFileInfoDao")
public class ResFileInfoDao extends BaseDao<TResFileInfo>{
	@Resource
	private SessionFactory chatSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return chatSessionFactory;
	}
	
}
