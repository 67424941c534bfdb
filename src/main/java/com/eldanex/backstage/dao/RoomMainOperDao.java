/*
 * Exposes BaseDao's generic persistence operations for RoomMainOper rows. The injected
 * SessionFactory is the only thing it supplies, and it has no custom queries.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.RoomMainOper;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 房间主持人
 */
@Repository("roomMainOperDao")
public class RoomMainOperDao extends BaseDao<RoomMainOper> {
    @Resource
    private SessionFactory sessionFactory;

    @Override
    public SessionFactory getSessionFactory() {
        return this.sessionFactory;
    }
}
