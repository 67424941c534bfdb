/*
 * Gives BaseDao's generic operations for WeigthReplaceModel rows by supplying the injected
 * SessionFactory. It adds no queries of its own, while RecommendWeigthDao handles the same entity
 * through DefaultDao.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.WeigthReplaceModel;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 权重申请DAO
 */
@Repository("reqWeigthDao")
public class ReqWeigthDao extends BaseDao<WeigthReplaceModel> {

    @Resource
    private SessionFactory sessionFactory;

    @Override
    public SessionFactory getSessionFactory() {
        return sessionFactory;
    }
}
