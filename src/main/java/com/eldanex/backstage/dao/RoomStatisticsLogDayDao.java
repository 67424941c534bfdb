/*
 * Exposes BaseDao's generic persistence operations for RoomStatisticsLogDay rows. The injected
 * SessionFactory is the only thing it supplies, and it has no custom queries.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.RoomStatisticsLogDay;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 房间每日统计
 */
@Repository("roomStatisticsLogDayDao")
public class RoomStatisticsLogDayDao extends BaseDao<RoomStatisticsLogDay> {
    @Resource
    private SessionFactory sessionFactory;

    @Override
    public SessionFactory getSessionFactory() {
        return this.sessionFactory;
    }

}
