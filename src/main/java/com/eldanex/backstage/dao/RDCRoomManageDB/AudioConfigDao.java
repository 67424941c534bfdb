/*
 * Hibernate DAO for AudioConfig that adds, on top of BaseDao, a lookup of a single record by its
 * audio_key property.
 */
package com.eldanex.backstage.dao.RDCRoomManageDB;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.RDCRoomManageDB.AudioConfig;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("audioConfigDao")
public class AudioConfigDao extends BaseDao<AudioConfig>{
	
	@Resource
	private SessionFactory sessionFactory;
	
	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	/**
	 * Returns the first match, or null when nothing matches; if several rows share a key, the
	 * query sets no order for which one comes first.
	 */
	public AudioConfig getByAudioKey(String audio_key){
		List<AudioConfig> acList =  getByProperty(AudioConfig.class, "audio_key", audio_key);
		if(acList==null || acList.size()==0){
			return null;
		}
		return acList.get(0);
	}

}
