/*
 * Finds a single ReqOpenRoom row by owner id and room id with BaseDao's where-clause query, using
 * the injected SessionFactory.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.ReqOpenRoom;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 开停播申请
 */
@Repository("reqOpenRoomDao")
public class ReqOpenRoomDao extends BaseDao<ReqOpenRoom> {
    @Resource
    private SessionFactory sessionFactory;

    @Override
    public SessionFactory getSessionFactory() {
        return this.sessionFactory;
    }

    /**
     * 根据条件查询信息
     * @param owner_qiqiId
     * @param roomId
     * @return
     */
    public ReqOpenRoom getReqOpenRoom(Long owner_qiqiId,Long roomId){
        // Both ids are appended as raw numbers. For owner 7 and room 3 the clause is " where 1=1
        // and owner_qiqi_id=7 and room_id=3". No match gives null, and several matches give the
        // first.
        StringBuilder where = new StringBuilder(" where 1=1 ");
        where.append(" and owner_qiqi_id=").append(owner_qiqiId).append(" and room_id=").append(roomId);
        List<ReqOpenRoom> list = findByWhere(ReqOpenRoom.class, where.toString());
        if (list == null ||list.size() == 0) {
            return null;
        }
        return list.get(0);
    }
}
