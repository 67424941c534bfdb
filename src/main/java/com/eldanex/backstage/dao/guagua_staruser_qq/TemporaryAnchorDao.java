/*
 * Stores TTemporaryAnchor records and, in pass, copies an approved one onto the live Anchor. pass
 * opens one session on this DAO's chargeSessionFactory and one on AnchorDao's factory. It updates
 * the temporary record in the first and the Anchor in the second, then commits them in that order.
 */
package com.eldanex.backstage.dao.guagua_staruser_qq;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.guagua_staruser_qq.Anchor;
import com.eldanex.backstage.model.guagua_staruser_qq.TTemporaryAnchor;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

@Repository("temporaryAnchorDao")
public class TemporaryAnchorDao extends BaseDao<TTemporaryAnchor>{

	@Resource
	private SessionFactory chargeSessionFactory;
	@Resource private AnchorDao anchorDao;
	@Override
	public SessionFactory getSessionFactory() {
		return chargeSessionFactory;
	}
	
	public TTemporaryAnchor getByAnchorId(long anchorId) {
		// Matches on the uid property; a null or empty result gives null.
		List<TTemporaryAnchor> list =  getByProperty(TTemporaryAnchor.class, "uid", anchorId);
		if(list != null && list.size() > 0){
			return list.get(0);
		}
		return null;
	}
	
	public void pass(TTemporaryAnchor anchor) {
		Session session = this.getSessionFactory().openSession();
		Session session2 = anchorDao.getSessionFactory().openSession();
		Transaction tx = null,tx2 = null;
		try {
			tx =session.beginTransaction();
			tx2 = session2.beginTransaction();
			// If no Anchor exists for the uid, starUser is null and the next line throws
			// NullPointerException, so both transactions roll back.
			Anchor  starUser = anchorDao.getByPK(anchor.getUid());
			starUser.setReview_state(anchor.getReviewState());
			starUser.setReview_cause(anchor.getReviewCause());
			starUser.setSubmit_date(anchor.getSubmitDate());
			
			starUser.setNickname(anchor.getNickname());
			starUser.setTel(anchor.getTel());
			starUser.setSex(anchor.getSex());
			starUser.setReal_name(anchor.getRealName());
			starUser.setCard_no(anchor.getCardNo());
			starUser.setBank_account(anchor.getBankAccount());
			starUser.setBank_name(anchor.getBankName());
			starUser.setBank_user_name(anchor.getBankUserName());
			starUser.setProvince(anchor.getProvince());
			starUser.setCity(anchor.getCity());
			starUser.setBank_branch_name(anchor.getBankBranchName());
			// Every approval sets status to 1, whatever the temporary record held.
			starUser.setStatus(1);
			
			session.update(anchor);
			session2.update(starUser);
			// The two commits are separate: once tx has committed, a failure in tx2.commit cannot
			// undo it.
			tx.commit();
			tx2.commit();
		}catch (RuntimeException e) {
			if(tx!=null){
				// A failing first rollback is swallowed so tx2 still rolls back and the original
				// exception e is rethrown.
				try {
					tx.rollback();
				} catch (Exception e2) {
				}
			}
			if(tx2!=null){
				tx2.rollback();
			}
			throw e;
		}finally{
			session.close();
			session2.close();
		}
	}
	
	
}
