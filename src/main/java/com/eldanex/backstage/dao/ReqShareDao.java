/*
 * Reads ReqShare rows by id, or by anchor and type, and approves a share request across two
 * databases. doShareYes writes the signing record and the request through this DAO's
 * SessionFactory and the anchor through AnchorDao's, each in its own session and transaction. Any
 * runtime failure rolls back whichever transactions were started and is rethrown, and both
 * sessions are closed in finally.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.dao.guagua_staruser_qq.AnchorDao;
import com.eldanex.backstage.model.ReqShare;
import com.eldanex.backstage.model.SignInfo;
import com.eldanex.backstage.model.guagua_staruser_qq.Anchor;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * 分成申请
 */
@Repository("reqShareDao")
public class ReqShareDao extends BaseDao<ReqShare> {
    @Resource
    private SessionFactory sessionFactory;
    /**
     * Used only for its SessionFactory, so the anchor update in doShareYes runs against that DAO's
     * database.
     */
    @Resource
    private AnchorDao anchorDao;


    @Override
    public SessionFactory getSessionFactory() {
        return this.sessionFactory;
    }

    /**
     * 更具ID查询信息
     * @param id  id
     * @return
     */
    public ReqShare getByPK(long id){
        StringBuilder sb = new StringBuilder(" where 1=1 ");
        sb.append(" and id=").append(id);
        List<ReqShare> list = findByWhere(ReqShare.class, sb.toString());
        if (list != null && list.size()!=0) {
            return list.get(0);
        }
        return null;
    }
    /**
     * 根据主播ID、申请类型、查询是否有已经通过的申请
     * @param anchorID
     * @param act
     * @return
     */
    public ReqShare getByAnchorAct(long anchorID, long act)  {
        StringBuilder sb = new StringBuilder(" where 1=1 ");
        sb.append(" and anchorQiId=").append(anchorID);
        sb.append(" and actType="     ).append(act);
        // Only rows with review status 10750 match. The first one is returned, or null when none
        // does.
        sb.append(" and reviewStatus=" ).append(10750L);
        List<ReqShare> list = findByWhere(ReqShare.class, sb.toString());
        if (list !=null &&  list.size()>0) {
            return list.get(0);
        }
        return null;
    }
    /**
     * 审核通过
     * @param signInfo
     * @param share
     */
    public void doShareYes(SignInfo signInfo, ReqShare share, Anchor anchor) {
        Session session = getSessionFactory().openSession();
        Transaction tx = null;

        Session session2 = anchorDao.getSessionFactory().openSession();
        Transaction tx2 = null;
        try {
            tx = session.beginTransaction();
            tx2 = session2.beginTransaction();

            // The updates are queued in each session and reach the database at the flushes below.
            session.update(signInfo);
            session.update(share);
            session2.update(anchor);

            // Both flush before either commits, so a write that either database refuses
            // rolls back both.
            session.flush();
            session2.flush();
            tx.commit();
            tx2.commit();
        } catch (RuntimeException e) {
            // Each rollback has its own try, so a failure while rolling back one transaction
            // neither skips the other rollback nor replaces the original exception rethrown below.
            if (tx != null) {
                try {
                    tx.rollback();
                } catch ( Exception e1) {
                }
            }

            if (tx2 != null) {
                try {
                    tx2.rollback();
                } catch ( Exception e1) {
                }
            }
            throw e;
        } finally {
            // Both sessions are closed here whether the commits succeeded or the exception was
            // rethrown.
            session.close();
            session2.close();
        }
    }
}
