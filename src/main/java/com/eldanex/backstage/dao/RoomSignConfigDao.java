/*
 * Exposes BaseDao's generic persistence operations for RoomSignConfig rows. The injected
 * SessionFactory is the only thing it supplies, and it has no custom queries.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.RoomSignConfig;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 房间签约配置
 */
@Repository("roomSignConfigDao")
public class RoomSignConfigDao extends BaseDao<RoomSignConfig> {
    @Resource
    private SessionFactory sessionFactory;

    @Override
    public SessionFactory getSessionFactory() {
        return this.sessionFactory;
    }
}
