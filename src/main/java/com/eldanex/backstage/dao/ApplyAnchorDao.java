/*
 * Stores anchor application records through this DAO's own Hibernate session factory, and on
 * approval also writes an Anchor through AnchorDao's separate session factory. The two search
 * methods build the same where clause from whichever filter fields of a sample ApplyAnchor are
 * set; one returns a page and the other returns every match. The lookups by qiqiID, anchor id or
 * id list return the first match or a list. reviewSuccess stages writes in both sessions and calls
 * the charge and ID-replacement services in between. It then flushes both sessions before
 * committing either, and rolls both back on any runtime exception.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.common.ChargeInterface;
import com.eldanex.backstage.common.IdInterface;
import com.eldanex.backstage.common.PropertyFactory;
import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.dao.guagua_staruser_qq.AnchorDao;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.ApplyAnchor;
import com.eldanex.backstage.model.IdAnchor;
import com.eldanex.backstage.model.IdReplaceLog;
import com.eldanex.backstage.model.guagua_staruser_qq.Anchor;
import com.eldanex.backstage.paging.Paging;
import com.eldanex.backstage.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.snowframework.core.util.StringUtil;
import org.springframework.stereotype.Repository;

@Repository(value = "applyAnchorDao")
public class ApplyAnchorDao extends BaseDao<ApplyAnchor> {
	/**
	 * Injected factory for the application records; reviewSuccess opens its first session from it,
	 * and getSessionFactory exposes it.
	 */
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	/**
	 * Used only for its session factory, so in reviewSuccess the Anchor row goes to whatever
	 * database that factory is bound to.
	 */
	@Resource
	private AnchorDao anchorDao;
	
	/**
	 * 转义字符串中的反斜杠和单引号，用于拼接到查询语句的字面量中
	 */
	private static String escapeQuote(String value) {
		// Backslashes are doubled and single quotes doubled, so O'Br\ becomes O''Br\\ and stays
		// inside the quoted like pattern.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * Each set filter adds one "and" term after "where 1=1", so the clause stays valid when no
	 * filter is set; an applyState of 0 means no state filter.
	 */
	public List<ApplyAnchor> serachPage(ApplyAnchor aa,Paging paging){
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(aa.getApplyState() != 0L){
			where.append(" and applyState =").append(aa.getApplyState());
		}
		// The numeric id filters use like '%…%', so they match partial digits: qiqiID 123 also
		// matches 91234. Only nickname and phone go through escapeQuote.
		if(aa.getQiqiID() != null){
			where.append(" and qiqiID like '%").append(aa.getQiqiID()).append("%'");
		}
		if(aa.getAnchor_id() != null){
			where.append(" and anchor_id like '%").append(aa.getAnchor_id()).append("%'");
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
		if(aa.getOwnerQiqiID() != null){
			where.append(" and owner_qiqiid like '%").append(aa.getOwnerQiqiID()).append("%'");
		} 
		// create_time is compared against a number, the start day parsed as yyyy-MM-dd, just as
		// the end bound below uses a millisecond getTime() value.
		if(StringUtils.isNotEmpty(aa.getS_date())){
			where.append(" and create_time >= ").append(DateUtil.dateToLong(aa.getS_date(), "yyyy-MM-dd"));
		}
		if(StringUtils.isNotEmpty(aa.getE_date())){
			// The end day is included: up to the start of the day after it.
			where.append(" and create_time < ").append(DateUtil.addDay(DateUtil.stringToDate(aa.getE_date(), "yyyy-MM-dd"), 1).getTime());
		}
		
		// The rows are limited to the page described by paging.
		return findPageByWhere(ApplyAnchor.class, paging, where.toString());
	}
	
	
	/**
	 * Uses the same filters as serachPage but loads every match, so a change to one filter list
	 * belongs in both.
	 */
	public List<ApplyAnchor> queryApplyAnchors(ApplyAnchor aa){
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(aa.getApplyState() != 0L){
			where.append(" and applyState =").append(aa.getApplyState());
		}
		if(aa.getQiqiID() != null){
			where.append(" and qiqiID like '%").append(aa.getQiqiID()).append("%'");
		}
		if(aa.getAnchor_id() != null){
			where.append(" and anchor_id like '%").append(aa.getAnchor_id()).append("%'");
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
		if(aa.getOwnerQiqiID() != null){
			where.append(" and owner_qiqiid like '%").append(aa.getOwnerQiqiID()).append("%'");
		} 
		if(StringUtils.isNotEmpty(aa.getS_date())){
			where.append(" and create_time >= ").append(DateUtil.dateToLong(aa.getS_date(), "yyyy-MM-dd"));
		}
		if(StringUtils.isNotEmpty(aa.getE_date())){
			// The end day is included: up to the start of the day after it.
			where.append(" and create_time < ").append(DateUtil.addDay(DateUtil.stringToDate(aa.getE_date(), "yyyy-MM-dd"), 1).getTime());
		}
		
		return findByWhere(ApplyAnchor.class, where.toString());
	}
	
	/**
	 * ids must not be null. For [3, 7, 9] the clause becomes " where 1=1 and id in(3,7,9)", with a
	 * comma before every id but the first.
	 */
	public List<ApplyAnchor> findByIds(List<Long> ids) {
		// No ids, no rows: an empty IN list is not valid.
		if (ids.isEmpty()) {
			return new ArrayList<ApplyAnchor>();
		}
		StringBuilder where = new StringBuilder(" where 1=1 and id in(");
		for (int i = 0; i < ids.size(); i++) {
			where.append(ids.get(i));
			if (i < ids.size() - 1) {
				where.append(",");
			}
		}
		where.append(")");
		return findByWhere(ApplyAnchor.class, where.toString());
	}
	
	
	/**
	 * 按照齐齐ID 取出第一条申请记录
	 * @param qiqiID
	 * @return
	 */
	public ApplyAnchor getByQiqiID(long qiqiID) {
		// With several rows for one qiqiID, the result is whichever row getByProperty lists first.
		// With none, the result is null.
		List<ApplyAnchor> list = this.getByProperty(ApplyAnchor.class, "qiqiID",
				qiqiID);
		if (list == null || list.size() == 0) {
			return null;
		}
		return list.get(0);
	}
	
	public ApplyAnchor getByAnchorID(long anchorID){
		// Returns null when no application has this anchor_id, otherwise the first row listed.
		List<ApplyAnchor> list = this.getByProperty(ApplyAnchor.class, "anchor_id",
				anchorID);
		if (list == null || list.size() == 0) {
			return null;
		}
		return list.get(0);
	}
	
	
	/**
	 * Writes the application, the optional IdAnchor and the replace log in this DAO's session, and
	 * the Anchor in AnchorDao's session. It also grants goods through ChargeInterface and sends
	 * replaceId to IdInterface before anything is committed. ManagerException needs no throws
	 * clause here, so it is unchecked and lands in the rollback path like any other runtime
	 * failure.
	 */
	public void reviewSuccess(ApplyAnchor applyAnchor, Anchor anchor,IdAnchor idAnchor){
		// Two independent sessions, one per factory, each closed in the finally block whatever
		// happens.
		Session session = getSessionFactory().openSession();
		Session session2 = anchorDao.getSessionFactory().openSession();
		Transaction tx = null;
		Transaction tx2 = null;
		try {
			tx = session.beginTransaction();
			session.saveOrUpdate(applyAnchor);
			
			// A null idAnchor skips the update, and the rest of the approval still runs.
			if(idAnchor!=null){
				session.update(idAnchor);
			}
				
			// tx2 begins only here, so an exception before this point leaves tx2 null and only tx
			// is rolled back.
			tx2 = session2.beginTransaction();
			session2.save(anchor);
			//给主播增加一个1星主持
			String user_id = String.valueOf(applyAnchor.getAnchor_id());
			// The charge order number is the current time in milliseconds as text. The user id is
			// the anchor id from the application.
			String order_no =   String.valueOf(System.currentTimeMillis());
			// The business and goods ids are read from properties by these keys.
			String businessId_anchor1 =  PropertyFactory.getInstance().get("businessId_anchor1");
			String goodsId_anchor1 =  PropertyFactory.getInstance().get("goodsId_anchor1");
			boolean isAdd = ChargeInterface.addUserGoods(order_no, user_id, businessId_anchor1, goodsId_anchor1);
			if(!isAdd){
				throw new ManagerException("齐齐ID["+ applyAnchor.getQiqiID() +"] to "+"主播ID[" +applyAnchor.getAnchor_id() +"]添加1星主持错误");
			}
			// The log row is saved in the first session, so it commits or rolls back together with
			// the application record.
			IdReplaceLog idReplaceLog = new IdReplaceLog(applyAnchor.getQiqiID(), applyAnchor.getAnchor_id(), 10610L, 1L, new Date().getTime()); 
			session.save(idReplaceLog);
			
			//发升级通知
			IdInterface.getInstance().replaceId(applyAnchor.getQiqiID(), applyAnchor.getAnchor_id());

			// Both flush before either commits, so a write that either database refuses
			// rolls back both.
			session.flush();
			session2.flush();
			tx.commit();
			tx2.commit();
			
		} catch (RuntimeException e) {
			// A failure while rolling back tx is swallowed so that tx2 is still rolled back and
			// the original exception is the one rethrown.
			if (tx != null) {
				try {
					tx.rollback();
				} catch (Exception e2) {
				}
			}
			if (tx2 != null) {
				tx2.rollback();
			}
			// The caller receives the original exception after both rollbacks.
			throw e;
		} finally {
			session.close();
			session2.close();
		}
	}

}
