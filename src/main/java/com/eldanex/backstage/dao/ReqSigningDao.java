/*
 * Looks up ReqSigning rows by anchor and room, by anchor with optional room and time bounds, or by
 * id, and counts a room's rows with optional type and status filters. Each query builds an HQL
 * where clause on " where 1=1 ". Single-row lookups return the first match or null, and the list
 * lookup returns null when nothing matches. The count opens and closes its own session.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.ReqSigning;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * 签约Dao
 */
@Repository("reqSigningDao")
public class ReqSigningDao extends BaseDao<ReqSigning> {
    @Resource
    private SessionFactory sessionFactory;

    @Override
    public SessionFactory getSessionFactory() {
        return this.sessionFactory;
    }

    /**
     * 根据 主播ID、房间ID 查询信息
     * @param anchorId
     * @param roomId
     * @return
     */
    public ReqSigning getByAnchorIdRoomId(Long anchorId, Long roomId){
        // Both ids are required. A duplicate anchor and room pair yields only its first row.
        StringBuilder where = new StringBuilder(" where 1=1 ");
        where.append(" and anchorQiId=").append(anchorId).append(" and room_id=").append(roomId);
        List<ReqSigning> list = findByWhere(ReqSigning.class, where.toString());
        if (list == null|| list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * A null actType or status skips that filter. For room 8 and type 3 the clause is " where 1=1
     * and room_id=8 and actType=3".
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
        // The session is opened here and closed in finally, and the catch rethrows unchanged.
        Session session = getSessionFactory().openSession();
        try{
            StringBuilder countSql = new StringBuilder();
            countSql.append("select count(*) from ").append(ReqSigning.class.getName()).append(where);
            Query query = session.createQuery(countSql.toString());
            return (Long) query.uniqueResult();
        }catch(RuntimeException e){
            throw e;
        }finally{
            session.close();
        }
    }

    /**
     * 根据 主播ID 查询信息
     * @param anchorId           主播id
     * @param roomId             房间id
     * @param endTime            申请开始时间
     * @return
     */
    public List<ReqSigning> getListByAnchorId(Long anchorId, Long roomId, Long endTime) {
        // anchorId is always applied, while a null roomId or endTime drops that filter. endTime
        // bounds creatTime strictly from below, so with endTime 1000 a row created at 1000 is left
        // out.
        StringBuilder where = new StringBuilder(" where 1=1 ");
        where.append(" and anchorQiId=");
        where.append(anchorId);
        if (roomId != null) {
            where.append(" and room_id=" );
            where.append(roomId);
        }
        if (endTime != null) {
            where.append(" and creatTime>" );
            where.append(endTime);
        }
        List<ReqSigning> list = findByWhere(ReqSigning.class, where.toString());
        // Null, not an empty list, is returned when nothing matches, so callers must check for
        // null before iterating.
        if (list == null ||list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * 获取签约申请实体,根据申请ID
     * @param id 申请ID
     * @return
     */
    public ReqSigning getByPK(Long id){
        // The id is appended as it is. No row gives null, and duplicates give the first.
        StringBuilder where = new StringBuilder(" where 1=1 ");
        where.append(" and id=").append(id);
        List<ReqSigning> list = findByWhere(ReqSigning.class, where.toString());
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

}
