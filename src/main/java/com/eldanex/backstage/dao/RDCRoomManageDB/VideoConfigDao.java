/*
 * Repository for VideoConfig entities that supplies BaseDao with the injected SessionFactory and
 * adds a single lookup by the video_key column.
 */
package com.eldanex.backstage.dao.RDCRoomManageDB;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.RDCRoomManageDB.VideoConfig;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * @ClassName: VideoConfigDao
 */
@Repository("videoConfigDao")
public class VideoConfigDao extends BaseDao<VideoConfig> {
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	
	/**
	 * Returns the first row whose video_key matches, or null when getByProperty finds no row.
	 */
	public VideoConfig getByVideoKey(String video_key){
		List<VideoConfig> vcList = getByProperty(VideoConfig.class, "video_key", video_key);
		if (vcList != null && vcList.size() != 0) {
			return vcList.get(0);
		}
		return null;
	}
}
