/*
 * Stores TemporaryOwner records, searches them, and in reviewTemporaryOwnerSuccess copies a
 * reviewed record onto the live Owner. That method opens a session on this DAO's
 * chargeSessionFactory and another on OwnerDao's factory. It updates the temporary record in the
 * first and the Owner in the second, and commits both in turn. On any RuntimeException it rolls
 * both back and rethrows.
 */
package com.eldanex.backstage.dao.guagua_staruser_qq;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.guagua_staruser_qq.Owner;
import com.eldanex.backstage.model.guagua_staruser_qq.TemporaryOwner;
import com.eldanex.backstage.paging.Paging;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.snowframework.core.util.StringUtil;
import org.springframework.stereotype.Repository;

@Repository("temporaryOwnerDao")
public class TemporaryOwnerDao extends BaseDao<TemporaryOwner>{
	@Resource private OwnerDao ownerDao;
	@Resource
	private SessionFactory chargeSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return chargeSessionFactory;
	}

	public TemporaryOwner getByOwnerId(long owner_id) {
		// Returns the first TemporaryOwner with this owner_id, or null for a null or empty list.
		List<TemporaryOwner> list = getByProperty(TemporaryOwner.class,"owner_id", owner_id);
		if(list==null || list.size() == 0){
			return null;
		}
		return list.get(0);
	}
	
	public void reviewTemporaryOwnerSuccess(TemporaryOwner temporaryOwner) {
		Session session = this.getSessionFactory().openSession();
		Session session2 = ownerDao.getSessionFactory().openSession();
		Transaction tx = null,tx2 = null;
		try {
			tx =session.beginTransaction();
			tx2 = session2.beginTransaction();
			// A missing Owner leaves owner null, so toBean throws NullPointerException and both
			// transactions roll back.
			Owner owner = ownerDao.getByOwnerId(temporaryOwner.getOwner_id());
			owner.toBean(temporaryOwner);
			
			session.update(temporaryOwner);
			session2.update(owner);
			// tx commits before tx2; if tx2.commit then throws, the catch still runs but tx is
			// already committed.
			tx.commit();
			tx2.commit();
		}catch (RuntimeException e) {
			if(tx!=null){
				try {
					// Swallowing a failed first rollback keeps tx2's rollback running and lets e
					// be rethrown unchanged.
					tx.rollback();
				} catch (Exception e2) {
				}
			}
			if(tx2!=null){
				tx2.rollback();
			}
			throw e;
		}finally{
			// Both sessions were opened in this method, so they are closed here on every path.
			session.close();
			session2.close();
		}
	}

	public List<TemporaryOwner> serachPage(TemporaryOwner serach, Paging paging) {
		// Same escaped substring filter as OwnerDao.serachPage, applied to TemporaryOwner rows
		// with the caller's Paging.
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
		return findPageByWhere(TemporaryOwner.class, paging, where.toString());
	}

	/**
	 * Doubles backslashes and single quotes in that order, so a\'b becomes a\\''b.
	 */
	private static String literal(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}
}
