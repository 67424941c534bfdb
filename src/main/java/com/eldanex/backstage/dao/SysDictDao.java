/*
 * Looks up dictionary entries by id or by type, keeping the results in two static synchronized
 * maps shared by every instance. A cache miss queries through BaseDao and stores only non-empty
 * results, so an unknown id or type goes to the database again on every call. The variadic
 * findSysDictByType filters the cached type list into a new list.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.SysDict;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("sysDictDao")
public class SysDictDao extends BaseDao<SysDict>{
	
	@Resource
	private SessionFactory sessionFactory;
	
	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	
	/**
	 * The stored list is the same object that findSysDictByType hands to its callers.
	 */
	private static Map<Integer,List<SysDict>>  typeCache = Collections.synchronizedMap(new HashMap<Integer,List<SysDict>>());
	
	private static Map<Long,SysDict>  idCache = Collections.synchronizedMap(new HashMap<Long,SysDict>());
	
	public SysDict getSysDictById(Long id){
		// Ids of zero or below return null before the cache or the database is consulted.
		if(id==null || id<=0){
			return null;
		}
		SysDict cache = idCache.get(id);
		if(cache!=null){
			return cache;
		}
		List<SysDict> list = getByProperty(SysDict.class, "id", id);
		if(list==null || list.size()==0){
			return null;
		}else{
			cache =  list.get(0);
			idCache.put(cache.getId(),cache);
			return cache;
		}
	}
	
	public String getDictName(Long id){
		if(id==null){
			// A null id, or an id with no entry, gives an empty string rather than null.
			return "";
		}
		SysDict sys =  this.getSysDictById(id);
		if(sys==null){
			return "";
		}
		return sys.getDictName();
	}
	
	public List<SysDict> findSysDictByType(Integer dictType){
		List<SysDict>  cache = typeCache.get(dictType);
		if(cache!=null){
			return cache;
		}
		List<SysDict> list =  getByProperty(SysDict.class, "dictType", dictType);
		if(list==null ||list.size()==0){
			return null;
		}else{
			typeCache.put(dictType, list);
			return list;
		}
	}
	
	/**
	 * 按类型查询，并将有些记录排除
	 */
	public List<SysDict> findSysDictByType(Integer dictType,Long ...removeIdList){
		List<SysDict> list = this.findSysDictByType(dictType);
		if(list==null || list.size()==0){
			return list;
		}
		List<SysDict> list2 =  new ArrayList<>();
		for(SysDict sysDict:list){
			boolean removed = false;
			// With removeIdList {2,5} and cached ids [1,2,3], the result is a new list [1,3]; the
			// cached list itself stays unchanged.
			for(Long removeId:removeIdList){
				if(sysDict.getId().equals(removeId)){
					removed = true;
					break;
				}
			}
			if(!removed){
				list2.add(sysDict);
			}
		}
		return list2;
	}

}
