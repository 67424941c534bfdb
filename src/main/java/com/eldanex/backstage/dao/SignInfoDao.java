/*
 * Stores and queries records of an anchor signed to a room, and carries out signing and severance
 * writes that span two databases: this DAO's own and the anchor database, reached through
 * AnchorDao's session factory. Lookups build HQL where clauses by joining strings, then pass them
 * to BaseDao's findByWhere or count; single-record lookups return the first match. Each write
 * method opens one session per database and runs a separate transaction in each. On a runtime
 * exception it rolls back whichever transactions were begun, rethrows, and closes both sessions.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.dao.guagua_staruser_qq.AnchorDao;
import com.eldanex.backstage.model.ReqSeverance;
import com.eldanex.backstage.model.ReqSigning;
import com.eldanex.backstage.model.SignInfo;
import com.eldanex.backstage.model.guagua_staruser_qq.Anchor;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("signInfoDao")
public class SignInfoDao extends BaseDao<SignInfo> {
	
	@Resource
	private SessionFactory sessionFactory;
	/**
	 * Only its session factory is used here, to open the second session for writes to the anchor
	 * database.
	 */
	@Resource
	private AnchorDao anchorDao;
	
	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	
	/**
	 * 根据签约主播的qiqiID 和 签约房间id
	 * @param anchor_qiqiId
	 * @param roomId
	 */
	public SignInfo getByAnchorQiqiidRoomId(Long anchor_qiqiId,Long roomId){
		// The " where 1=1 " lets every condition be appended with a leading "and".
		StringBuilder where = new StringBuilder(" where 1=1 ");
		where.append(" and anchor_qiqiId=").append(anchor_qiqiId).
				append(" and room_id=").append(roomId);
		List<SignInfo> list = findByWhere(SignInfo.class, where.toString());
		if(list==null || list.size()==0){
			return null;
		}
		return list.get(0);
	}
	
	/**
	 * 查询，当前房间里的，签约主播数
	 * @param roomId
	 */
	public long getTotalSigninfoAnchor(Long roomId){
    	Session session = getSessionFactory().openSession();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select count(*) from ").append(SignInfo.class.getName()).append(" where room_id=").append(roomId);
			// The cast unboxes the Long that Hibernate returns for count(*).
			return (long)session.createQuery(sql.toString()).uniqueResult();
		} catch (RuntimeException e) {
			throw e;
		} finally {
			// The finally block closes the session whether the query returns or throws.
			session.close();
		}
    }
	
	/**
	 * 接受签约：保存签约信息（这个要在一个事务里 跨两个库）
	 * @param sign
	 */
	public void doSigningYes(SignInfo sign,ReqSigning sr,Anchor anchor){
		Session session = getSessionFactory().openSession();
		Session session2 =  anchorDao.getSessionFactory().openSession();
		Transaction tx = null;
		Transaction tx2 = null;
		// Both transactions begin before any write, so the catch block can roll back either one.
		try {
			tx = session.beginTransaction();
			tx2 = session2.beginTransaction();
			session.save(sign);
			session.update(sr);
			session2.update(anchor);//更新主播信息
			// Both flush before either commits, so a write that either database refuses
			// rolls back both.
			session.flush();
			session2.flush();
			tx.commit();
			tx2.commit();
		} catch (RuntimeException e) {
			// Each rollback sits in its own try, so a failed rollback neither skips the other one
			// nor replaces the original exception rethrown below.
			if (null != tx){
				try {
					tx.rollback();
				} catch (Exception e1) {
				}
			}
			if (null != tx2){
				try {
					tx2.rollback();
				} catch (Exception e1) {
				}
			}
			throw e;
		} finally {
			session.close();
			session2.close();
		}
	}
	/**
	 * 执行解约操作（这个要在一个事务里 跨db）
	 */
	public void doSeverance(SignInfo signInfo,ReqSeverance reqSeverance,Anchor anchor,List<Object> deleteList) {
		Session session = getSessionFactory().openSession();
		Session session2 = anchorDao.getSessionFactory().openSession();
		Transaction tx = null;
		Transaction tx2 = null;
		try {
			// Only the local transaction begins here; tx2 stays null unless an anchor is passed,
			// and in that case the catch skips it.
			tx = session.beginTransaction();
			//1.删掉本房间内的签约信息
			session.delete(signInfo);
			//2添加自己发起的解约信息
			session.save(reqSeverance);
			//3.删除关联记录
			if(deleteList!=null&&deleteList.size()>0){
				// Each element is deleted through the first session, so it must be an entity
				// mapped in this DAO's session factory.
				for(Object object : deleteList){
					session.delete(object);
				}
			}
			// Flushed before the anchor commits, so an error here leaves the anchor as it was.
			session.flush();
			// A null anchor leaves the second database untouched; otherwise its transaction opens,
			// updates the anchor and commits before tx commits.
			if(anchor!=null){
				tx2= session2.beginTransaction();
				session2.update(anchor);//更新主播信息
				tx2.commit();
			}
			tx.commit();
		}
		catch(RuntimeException e) {
			if (null != tx){
				try {
					tx.rollback();
				} catch (Exception e1) {
				}
			}
			if (null != tx2){
				try {
					tx2.rollback();
				} catch (Exception e1) {
				}
			}
			throw e;
		} finally {
    		session.close();
    		session2.close();
    	}
	}
	
	/**
	 * Returns the anchor's current signing: an endSign at or before the current epoch-millisecond
	 * time excludes a record, so an expired signing gives null.
	 */
	public SignInfo getByAnchorQiqiid(Long qiqiID){
		StringBuilder where = new StringBuilder(" where 1=1 ");
		where.append(" and anchor_qiqiId=").append(qiqiID).
				append(" and endSign>").append(new Date().getTime());
		List<SignInfo> list = findByWhere(SignInfo.class, where.toString());
		if(list==null || list.size()==0){
			return null;
		}
		return list.get(0);
	}
	
	/**
	 * 按房间id 查询签约信息	
	 * @param roomId
	 */
	public List<SignInfo> getByRoomId(Long roomId){
		StringBuilder where = new StringBuilder(" where 1=1 ");
		where.append(" and room_id=");
		where.append(roomId);
		// Unlike the single-record lookups, this returns the findByWhere result as it is.
		return findByWhere(SignInfo.class, where.toString());
	}
	
	public long getAnchorCountByRoomId(long roomId){
		// Applies the same room_id filter as getTotalSigninfoAnchor, but runs through BaseDao's
		// count instead of opening its own session.
		return count(SignInfo.class, new StringBuilder(" where room_id=").append(roomId).toString());
	}

}
