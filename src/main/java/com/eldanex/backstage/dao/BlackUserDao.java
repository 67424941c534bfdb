/*
 * Passes blacklisted-user listing, adding and removing to the BlackUserCInterface singleton.
 * Adding and removing also pass the operator's user id. None of these methods use the injected
 * session factory.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.common.BlackUserCInterface;
import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.BlackUser;

import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository(value = "blackUserDao")
public class BlackUserDao extends BaseDao<BlackUser> {
	@Resource
	private SessionFactory sessionFactory;	
	
	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	/**
	 * 添加黑名单
	 * @param blackUser
	 */
	public int addBlackUser(BlackUser blackUser,Long optUserId) {
		// optUserId is passed through as given, and the int result comes back unchecked.
		return BlackUserCInterface.getInstance().addBlackUser(blackUser,optUserId);
	}

	/**
	 * 获取黑名单列表
	 * @param blackUser
	 * @return
	 */
	public Map<String,Object> getBlackUserList(BlackUser blackUser) {
		return BlackUserCInterface.getInstance().getMap(blackUser);

	}

	/**
	 * 删除黑名单
	 * @param blackUser
	 */
	public int deleteBlackUser(BlackUser blackUser,Long optUserId) {
		// The result of the delete is returned unchanged to the caller.
		return BlackUserCInterface.getInstance().deleteBlackUser(blackUser,optUserId);
	}

}
