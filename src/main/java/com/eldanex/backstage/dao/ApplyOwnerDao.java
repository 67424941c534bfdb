/*
 * Stores owner applications in the same way as the anchor applications: a filtered paged search
 * and an id-list lookup. The approval writes the application and an ID replacement log through
 * this DAO's session, and a new Owner through OwnerDao's session factory. Both sessions are
 * flushed before either transaction commits, and both transactions are rolled back on a runtime
 * exception.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.common.IdInterface;
import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.dao.guagua_staruser_qq.OwnerDao;
import com.eldanex.backstage.dao.guagua_staruser_qq.TemporaryOwnerDao;
import com.eldanex.backstage.model.ApplyOwner;
import com.eldanex.backstage.model.IdReplaceLog;
import com.eldanex.backstage.model.guagua_staruser_qq.Owner;
import com.eldanex.backstage.paging.Paging;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.snowframework.core.util.StringUtil;
import org.springframework.stereotype.Repository;

@Repository(value = "applyOwnerDao")
public class ApplyOwnerDao extends BaseDao<ApplyOwner> {
	@Resource
	private SessionFactory sessionFactory;
	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	
	@Resource
	private OwnerDao ownerDao;
	@Resource
	private TemporaryOwnerDao temporaryOwnerDao;
	
	/**
	 * 转义字符串中的反斜杠和单引号，用于拼接到查询语句的字面量中
	 */
	private static String escapeQuote(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * Filters on state, qiqiID, owner_id, nickname, qq and phone only; there is no date range
	 * here. An applyState of 0 means no state filter, and the id filters match partial digits
	 * through like.
	 */
	public List<ApplyOwner> serachPage(ApplyOwner aa,Paging paging){
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(aa.getApplyState() != 0L){
			where.append(" and applyState =").append(aa.getApplyState());
		}
		if(aa.getQiqiID() != null){
			where.append(" and qiqiID like '%").append(aa.getQiqiID()).append("%'");
		}
		if(aa.getOwner_id() != null){
			where.append(" and owner_id like '%").append(aa.getOwner_id()).append("%'");
		}
		if(StringUtil.isNotEmpty(aa.getNickname())){
			where.append(" and nickname like '%").append(escapeQuote(aa.getNickname())).append("%'");
		}
		if(aa.getQq() != null){
			where.append(" and qq like '%").append(aa.getQq()).append("%'");
		}
		if(StringUtil.isNotEmpty(aa.getPhoneNumber())){
			where.append(" and phone_number like '%").append(escapeQuote(aa.getPhoneNumber())).append("%'");
		}
		return findPageByWhere(ApplyOwner.class, paging, where.toString());
	}
	
	/**
	 * ids must not be null. For [4, 6] the clause ends "id in(4,6)".
	 */
	public List<ApplyOwner> findByIds(List<Long> ids) {
		// No ids, no rows: an empty IN list is not valid.
		if (ids.isEmpty()) {
			return new ArrayList<ApplyOwner>();
		}
		StringBuilder where = new StringBuilder(" where 1=1 and id in(");
		for (int i = 0; i < ids.size(); i++) {
			where.append(ids.get(i));
			if (i < ids.size() - 1) {
				where.append(",");
			}
		}
		where.append(")");
		return findByWhere(ApplyOwner.class, where.toString());
	}
	
	/**
	 * Both transactions begin before any write, so after any later failure both tx and tx2 are
	 * non-null and both are rolled back. The only outside call between staging and flushing is
	 * replaceId.
	 */
	public void reviewSuccess(ApplyOwner applyOwner, Owner owner){
		Session session = getSessionFactory().openSession();
		Session session2 = ownerDao.getSessionFactory().openSession();
		Transaction tx = null;
		Transaction tx2 = null;
		try {
			tx = session.beginTransaction();
			tx2 = session2.beginTransaction();
			session.saveOrUpdate(applyOwner);
			session2.save(owner);
			
			// The log is saved in the first session, so it shares the application record's commit
			// or rollback.
			IdReplaceLog idReplaceLog = new IdReplaceLog(applyOwner.getQiqiID(), applyOwner.getOwner_id(), 10620L, 1L, new Date().getTime()); 
			session.save(idReplaceLog);
			
			//发升级通知
			IdInterface.getInstance().replaceId(applyOwner.getQiqiID(), applyOwner.getOwner_id());
			
			// Both flush before either commits, so a write that either database refuses
			// rolls back both.
			session.flush();
			session2.flush();
			tx.commit();
			tx2.commit();

		} catch (RuntimeException e) {
			// A rollback failure on tx is swallowed so tx2 is still rolled back and the original
			// exception is rethrown.
			if (tx != null) {
				try {
					tx.rollback();
				} catch (Exception e2) {
				}
			}
			if (tx2 != null) {
				tx2.rollback();
			}
			throw e;
		} finally {
			session.close();
			session2.close();
		}
	}

}
