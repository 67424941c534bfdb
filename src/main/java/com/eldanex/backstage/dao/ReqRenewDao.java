/*
 * Queries ReqRenew rows in three ways: a per-room count with optional type and status filters, a
 * primary-key lookup, and a lookup by anchor and type pinned to one review status. The lookups
 * return the first match or null. The count runs its HQL on a session it opens and closes itself
 * instead of going through a BaseDao helper.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.ReqRenew;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * 续约申请
 */
@Repository("reqRenewDao")
public class ReqRenewDao extends BaseDao<ReqRenew> {
    @Resource
    private SessionFactory sessionFactory;

    @Override
    public SessionFactory getSessionFactory() {
        return this.sessionFactory;
    }

    /**
     * A null actType or status drops that filter. For room 5 and status 2 the clause is " where
     * 1=1  and room_id=5 and reviewStatus=2".
     */
    public long getCount(long room_id, Long actType, Long status){
        StringBuilder where = new StringBuilder(" where 1=1 ");
        where.append(" and room_id=").append(room_id);
        if (actType != null) {
            where.append(" and actType=").append(actType);
        }
        if (status != null) {
            where.append(" and reviewStatus=").append(status);
        }
        // The session is opened here and closed in finally, so it never outlives the call. The
        // catch rethrows the exception unchanged.
        Session session = getSessionFactory().openSession();
        try{
            StringBuilder countSql = new StringBuilder();
            // The entity is named by its fully qualified class name, and count(*) comes back as a
            // Long that is unboxed to the long return.
            countSql.append("select count(*) from ").append(ReqRenew.class.getName()).append(where);
            Query query = session.createQuery(countSql.toString());
            return (Long) query.uniqueResult();
        }catch(RuntimeException e){
            throw e;
        }finally{
            session.close();
        }
    }

    /**
     * 根据ID查询信息
     * @param id  id
     * @return
     */
    public ReqRenew getByPK(Long id){
        List<ReqRenew> list = getByProperty(ReqRenew.class, "id", id);
        if (list !=null && list.size()>0) {
            return list.get(0);
        }
        return null;
    }
    /**
     * 根据 主播ID、申请类型、审核状态  获取信息
     * @param anchorID
     * @param act
     * @return
     */
    public ReqRenew getByAnchorAct(long anchorID, long act)  {
        StringBuilder sb = new StringBuilder(" where 1=1 ");
        sb.append(" and anchorQiId=").append(anchorID);
        sb.append(" and actType="     ).append(act);
        // The review status is fixed at 10740, so only rows in that status match. The first match
        // is returned, or null.
        sb.append(" and reviewStatus=" ).append(10740L);
        List<ReqRenew> list = findByWhere(ReqRenew.class, sb.toString());
        if (list !=null && list.size()>0) {
        	return list.get(0);
        }
        return null;
    }
}
