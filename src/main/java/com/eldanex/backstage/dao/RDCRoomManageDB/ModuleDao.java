/*
 * DAO for Module entities that turns a list of ids into an HQL IN clause and hands it to BaseDao's
 * findByWhere.
 */
package com.eldanex.backstage.dao.RDCRoomManageDB;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.RDCRoomManageDB.Module;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/*
 * 模块
 */
@Repository("moduleDao")
public class ModuleDao extends BaseDao<Module>{
	
	@Resource
	private SessionFactory sessionFactory;
	
	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	
	/**
	 * 根据模块id列表，查询出对应的模块列表
	 * @param ids
	 */
	public List<Module> findListByIds(List<Long> ids){
		// Null or empty input returns null, not an empty list; this also avoids building an IN
		// clause with nothing inside.
		if(ids==null || ids.size()==0){
			return null;
		}
		StringBuilder where = new StringBuilder(" where module_id in(");
		// For ids [3,7] the loop builds " where module_id in(3,7)": a comma follows each id but
		// the last, and the closing parenthesis follows the last.
		for(int i=0;i<ids.size();i++){
			where.append(ids.get(i));
			if(i!=ids.size()-1){
				where.append(",");
			}else{
				where.append(")");
			}
		}
		return findByWhere(Module.class,where.toString());
	}

}
