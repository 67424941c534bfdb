/*
 * Passes blacklisted-IP listing, adding and removing straight to the BlackIpCInterface singleton.
 * None of these methods touch the injected session factory, which is only returned by
 * getSessionFactory.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.common.BlackIpCInterface;
import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.BlackIp;

import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository(value = "blackIpDao")
public class BlackIpDao extends BaseDao<BlackIp> {
	@Resource
	private SessionFactory sessionFactory;	
	
	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	

	/**
	 * 把黑名单IP存在集合返回
	 */
	public Map<String,Object> getBlackIpList(BlackIp blackIp) {
		// The map comes unchanged from the interface, with the BlackIp argument passed along as
		// the query.
		return BlackIpCInterface.getInstance().getMap(blackIp);

	}
	
	/**
	 * 添加黑名单IP
	 */
	public int addBlackIp(BlackIp blackIp){
		// The int result is whatever BlackIpCInterface returns; it is not checked here.
		return BlackIpCInterface.getInstance().addBlackIp(blackIp);
	}
	
	/**
	 * 删除黑名单IP
	 */
	public int deleteBlackIp(BlackIp blackIp){
		return BlackIpCInterface.getInstance().deleteBlackIp(blackIp);
	}
}
