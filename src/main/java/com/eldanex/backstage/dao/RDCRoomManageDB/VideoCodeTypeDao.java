/*
 * Repository for VideoCodeType entities; it adds no queries and gives BaseDao the injected
 * SessionFactory that all its inherited methods use.
 */
package com.eldanex.backstage.dao.RDCRoomManageDB;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.RDCRoomManageDB.VideoCodeType;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * @ClassName: VideoCodeTypeDao
 */
@Repository("videoCodeTypeDao")
public class VideoCodeTypeDao extends BaseDao<VideoCodeType> {
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
}
