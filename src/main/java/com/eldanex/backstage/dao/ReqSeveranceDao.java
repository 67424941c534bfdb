/*
 * Finds ReqSeverance rows by anchor, room, signing record, type and review status, and counts them
 * per room. Every query builds an HQL where clause appended to " where 1=1 ". Single-row lookups
 * return the first match or null, and the list lookup returns null instead of an empty list. The
 * count opens and closes its own session instead of using a BaseDao helper.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.ReqSeverance;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * 解约Dao
 */
@Repository("reqSeveranceDao")
public class ReqSeveranceDao extends BaseDao<ReqSeverance> {
    @Resource
    private SessionFactory sessionFactory;

    @Override
    public SessionFactory getSessionFactory() {
        return this.sessionFactory;
    }

    /**
     * 根据   主播ID、房间ID、申请类型 查询申请
     * @param anchorId
     * @param roomId
     * @param actType
     * @return
     */
    public ReqSeverance getByAnchorIdRoomId(Long anchorId,Long roomId,Long actType){
        // Unlike getCount, every filter here is always appended. For anchor 9, room 3 and type 1
        // the clause ends " and anchorQiId=9 and room_id=3 and actType=1".
        StringBuilder where = new StringBuilder(" where 1=1 ");
        where.append(" and anchorQiId=").append(anchorId).append(" and room_id=").append(roomId).append(" and actType=").append(actType);
        List<ReqSeverance> list = findByWhere(ReqSeverance.class, where.toString());
        if (list == null ||list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * A null actType or status skips that filter. The count is taken with count(*) over the fully
     * qualified entity name and returned as a Long.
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
        // The session is closed in finally even when the query throws, and the catch only
        // rethrows.
        Session session = getSessionFactory().openSession();
        try{
            StringBuilder countSql = new StringBuilder();
            countSql.append("select count(*) from ").append(ReqSeverance.class.getName()).append(where);
            Query query = session.createQuery(countSql.toString());
            return (Long) query.uniqueResult();
        }catch(RuntimeException e){
            throw e;
        }finally{
            session.close();
        }
    }
    /**
     * 获取相同签约的解约申请,并且为初始状态
     * @param anchorID
     * @param signInfoID
     * @return
     */
    public List<ReqSeverance> getByAnchorSign(Long anchorID, Long signInfoID){
        StringBuilder sb = new StringBuilder(" where 1=1 ");
        sb.append(" and anchorQiId=").append(anchorID);
        sb.append(" and sign_info_id=").append(signInfoID);
        // Rows must carry review status 10730. getByAnchorSignAct uses the same three conditions
        // and adds an actType filter.
        sb.append(" and reviewStatus=").append(10730L);
        List<ReqSeverance> list = findByWhere(ReqSeverance.class, sb.toString());
        if (list != null && list.size()!=0) {
        	return list;
        }
        // No match returns null and never an empty list, so callers must test for null before
        // iterating.
        return null;
    }
    /**
     * 获取某种类型相同签约的   初始状态申请
     * @param anchorID     主播ID
     * @param signInfoID   签约信息ID
     * @param act          申请类型
     * @return
     */
    public ReqSeverance getByAnchorSignAct(Long anchorID, Long signInfoID, Long act){
        StringBuilder sb = new StringBuilder(" where 1=1 ");
        sb.append(" and anchorQiId=").append(anchorID);
        sb.append(" and sign_info_id=").append(signInfoID);
        sb.append(" and reviewStatus=").append(10730L);
        sb.append(" and actType=").append(act);
        List<ReqSeverance> list = findByWhere(ReqSeverance.class, sb.toString());
        if (list != null && list.size()!=0) {
        	return list.get(0);
        }
        return null;

    }
    /**
     * 根据解约ID查询信息
     * @param id
     * @return
     */
    public ReqSeverance getByPK(long id){
        // The id is a primitive long, so the clause always gets a number. No match returns null.
        StringBuilder sb = new StringBuilder(" where 1=1 ");
        sb.append(" and id=").append(id);
        List<ReqSeverance> list = findByWhere(ReqSeverance.class, sb.toString());
        if (list != null && list.size()!=0) {
        	return list.get(0);
        }
        return null;

    }
}
