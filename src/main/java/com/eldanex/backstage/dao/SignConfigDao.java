/*
 * Reads SignConfig key/value rows and turns a few keys into weight-replacement settings: a mode, a
 * user whitelist and blacklist, and upper and lower limits. getWeigthConfig yields the mode that
 * getWeigthReplaceFlag takes, and that method then checks the user against the whitelist or
 * blacklist rows. Lookups by key go through getByProperty, while key-value lookups build HQL
 * string literals escaped by escapeHql.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.common.Common;
import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.SignConfig;
import com.eldanex.user.SimpleUser;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 签约配置基础设置
 */
@Repository("signConfigDao")
public class SignConfigDao extends BaseDao<SignConfig> {
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return this.sessionFactory;
	}

	/**
	 * Returns every row for the key, in whatever order getByProperty gives.
	 */
	public List<SignConfig> findByKey(String s_key){
		return getByProperty(SignConfig.class,"s_key",s_key);
	}

	/**
	 * Returns null when the key has no row. With several rows, only the first counts.
	 */
	public SignConfig getByKey(String s_key){
		List<SignConfig> list = getByProperty(SignConfig.class,"s_key",s_key);
		if(Common.isEmpty(list)) {
			return null;
		}
		return list.get(0);
	}

	public List<SignConfig> findByKeyValue(String s_key,Object s_value){
		StringBuilder where = new StringBuilder(" where 1=1 ");
		where.append(" and s_key='").append(escapeHql(s_key)).append("' and s_value='").append(escapeHql(s_value)).append("'");
		return findByWhere(SignConfig.class,where.toString());
	}

	/**
	 * Works like findByKeyValue with an extra s_value2 match. All three values are escaped string
	 * literals.
	 */
	public List<SignConfig> findByKeyValue2(String s_key,Object s_value, Object s_value2){
		StringBuilder where = new StringBuilder(" where 1=1 ");
		where.append(" and s_key='").append(escapeHql(s_key)).append("' and s_value='").append(escapeHql(s_value)).append("' and s_value2='").append(escapeHql(s_value2)).append("'");
		return findByWhere(SignConfig.class,where.toString());
	}

	/** 转义HQL字符串字面量中的单引号 */
	private static String escapeHql(Object value) {
		// Doubling each single quote keeps the value inside its literal, so it's becomes it''s.
		// String.valueOf turns a null value into the text null.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 获取权重替换主模式
	 * 
	 * @return
	 */
	public int getWeigthConfig() {
		// The mode is read from the first row's s_value. It is -1 only when the key has no row.
		List<SignConfig> signConfigList = findByKey("key_weigth_replace_model");
		return Common.isEmpty(signConfigList)? -1 :Integer.valueOf(signConfigList.get(0).getS_value());
	}

	/**
	 * Mode 1 allows only whitelisted users, mode 0 allows everyone, and mode 2 allows everyone not
	 * on the blacklist. Mode -1 or any other value denies. Both lists are read on every call
	 * whatever the mode.
	 */
	public boolean getWeigthReplaceFlag(SimpleUser user,int signConfigModel) {
		List<SignConfig> signConfigWhite = findByKey("key_weigth_replace_white");
		List<SignConfig> signConfigBlack = findByKey("key_weigth_replace_black");
		boolean weigthState = false;
		if (signConfigModel == 1) {
			for (SignConfig signConfig: signConfigWhite) {
				// Each s_value must parse as an integer, or Integer.valueOf throws
				// NumberFormatException. The loop keeps going after a match, which does not change
				// the result.
				if(user.getUserId() == Integer.valueOf(signConfig.getS_value()).intValue()){
					weigthState = true;
				}
			}
		} else if (signConfigModel == 0) {
			weigthState = true;
		} else if (signConfigModel == 2) {
			// 黑名单模式：默认允许，命中黑名单则禁止
			weigthState = true;
			for (SignConfig signConfig: signConfigBlack) {
				if(user.getUserId() == Integer.valueOf(signConfig.getS_value()).intValue()){
					weigthState =false;
				}
			}
		} else if (signConfigModel == -1) {
			weigthState = false;
		}
		return weigthState;
	}

	/**
	 * 获取权重替换上线
	 * 
	 * @return
	 */
	public int getWeigthMax() {
		// A non-numeric s_value makes Integer.valueOf throw NumberFormatException here, as it also
		// does in getWeigthConfig and getWeigthMin.
		List<SignConfig> signConfigMaxList = findByKey("key_weigth_replace_max");
		// Defaults to 6 when the key has no row; getWeigthMin uses the same default.
		return Common.isEmpty(signConfigMaxList) ? 6 :Integer.valueOf(signConfigMaxList.get(0).getS_value());
	}

	/**
	 * 获取权重替换下限
	 * 
	 * @return
	 */
	public int getWeigthMin() {
		List<SignConfig> signConfigMinList = findByKey("key_weigth_replace_min");
		return Common.isEmpty(signConfigMinList) ? 6 :Integer.valueOf(signConfigMinList.get(0).getS_value());
	}

	/**
	 * 获取主播修改信息配置
	 * 
	 * @return
	 */
	public String getAnchorUpdateType(String s_key){
		List<SignConfig> signConfigList = findByKey(s_key);
		// Returns an empty string when the key has no row; otherwise the first row's value.
		return Common.isEmpty(signConfigList) ? "" :signConfigList.get(0).getS_value();
	}
}
