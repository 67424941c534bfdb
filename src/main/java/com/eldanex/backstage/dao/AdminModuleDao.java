/*
 * Spring repository for AdminModule rows. It hands BaseDao the injected SessionFactory and adds a
 * lookup by id that returns a single module.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.AdminModule;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("adminModuleDao")
public class AdminModuleDao extends BaseDao<AdminModule>{
	
	@Resource
	private SessionFactory sessionFactory;
	
	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	
	/**
	 * 根据ID查询组件，不存在时返回null
	 */
	public AdminModule getById(Long id){
		// getByProperty returns a list. A null or empty list yields null, and if several rows
		// match only the first is returned.
		List<AdminModule> list = getByProperty(AdminModule.class, "id", id);
		if(list==null || list.size()==0){
			return null;
		}
		return list.get(0);
	}

}
