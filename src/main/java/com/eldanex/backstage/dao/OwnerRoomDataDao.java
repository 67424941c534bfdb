/*
 * Looks up a single owner room data row by owner qiqi id, room id and operation type.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.OwnerRoomData;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository(value = "ownerRoomDataDao")
public class OwnerRoomDataDao extends BaseDao<OwnerRoomData> {
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	/**
	 * All three conditions must match; the result is the first row found, or null when there is
	 * none.
	 */
	public OwnerRoomData getOwnerRoomData(Long owner_qiqiId,Long roomId,Long oper_type){
		StringBuilder where = new StringBuilder(" where 1=1 ");
		where.append(" and owner_qiqi_id=").append(owner_qiqiId).append(" and room_id=").append(roomId).append(" and oper_type=").append(oper_type);
		List<OwnerRoomData> list = this.findByWhere(OwnerRoomData.class, where.toString());
		if(list!=null&&list.size()!=0){
			return list.get(0);
		}
		return null;
	}
	
}
