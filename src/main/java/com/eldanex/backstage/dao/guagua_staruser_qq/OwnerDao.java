/*
 * Queries Owner rows through the injected chargeSessionFactory. serachPage and queryOwnerList
 * build the same escaped substring filter from the set fields of a sample Owner. The first passes
 * it to findPageByWhere with the caller's Paging, the second to findByWhere. getByOwnerId and
 * getByPK each return the first row matching owner_id, or null.
 */
package com.eldanex.backstage.dao.guagua_staruser_qq;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.guagua_staruser_qq.Owner;
import com.eldanex.backstage.paging.Paging;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.snowframework.core.util.StringUtil;
import org.springframework.stereotype.Repository;

@Repository("ownerDao")
public class OwnerDao extends BaseDao<Owner>{
	@Resource
	private SessionFactory chargeSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return chargeSessionFactory;
	}
	
	/**
	 * Null and empty result lists both give null; with duplicates only the first row is returned.
	 */
	public Owner getByOwnerId(long owner_id) {
		List<Owner> list = getByProperty(Owner.class,"owner_id", owner_id);
		if(list==null || list.size() == 0){
			return null;
		}
		return list.get(0);
	}

	public List<Owner> serachPage(Owner serach, Paging paging) {
		// The 1=1 base lets each filter start with " and "; with no field set it matches all rows.
		// owner_id 7 adds owner_id like '%7%'.
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(serach.getOwner_id() != null){
			where.append(" and owner_id like '%").append(literal(serach.getOwner_id())).append("%'");
		}
		if(StringUtil.isNotEmpty(serach.getNickname())){
			where.append(" and nickname like '%").append(literal(serach.getNickname())).append("%'");
		}
		if(StringUtil.isNotEmpty(serach.getRealName())){
			where.append(" and realName like '%").append(literal(serach.getRealName())).append("%'");
		}
		if(serach.getQq() != null){
			where.append(" and qq like '%").append(literal(serach.getQq())).append("%'");
		}if(StringUtil.isNotEmpty(serach.getPhoneNumber())){
			where.append(" and phoneNumber like '%").append(literal(serach.getPhoneNumber())).append("%'");
		}
		return findPageByWhere(Owner.class, paging, where.toString());
	}
	
	/**
	 * Same filter as serachPage, returned through findByWhere with no Paging.
	 */
	public List<Owner> queryOwnerList(Owner serach) {
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(serach.getOwner_id() != null){
			where.append(" and owner_id like '%").append(literal(serach.getOwner_id())).append("%'");
		}
		if(StringUtil.isNotEmpty(serach.getNickname())){
			where.append(" and nickname like '%").append(literal(serach.getNickname())).append("%'");
		}
		if(StringUtil.isNotEmpty(serach.getRealName())){
			where.append(" and realName like '%").append(literal(serach.getRealName())).append("%'");
		}
		if(serach.getQq() != null){
			where.append(" and qq like '%").append(literal(serach.getQq())).append("%'");
		}if(StringUtil.isNotEmpty(serach.getPhoneNumber())){
			where.append(" and phoneNumber like '%").append(literal(serach.getPhoneNumber())).append("%'");
		}
		return findByWhere(Owner.class, where.toString());
	}

	/**
	 * Doubles backslashes, then single quotes, so a value cannot end the quoted literal: it's
	 * becomes it''s.
	 */
	private static String literal(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Looks up by the property string " owner_id  " as written and returns its first match, or
	 * null.
	 */
	public Owner getByPK(long qiqiID) {
		List<Owner> list = getByProperty(Owner.class, " owner_id  ", qiqiID);
		if(list != null && list.size() > 0){
			return list.get(0);
		}
		return null;
	}
	
}
