/*
 * Pages through anchor-to-room links together with each room's parent room id, using optional
 * partial-match filters on the anchor id, the room id and the parent room id.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;
import com.eldanex.backstage.dao.base.SqlParam;
import com.eldanex.backstage.model.AnchorRoom;
import com.eldanex.backstage.paging.Paging;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("anchorRoomJdbc")
public class AnchorRoomJdbc extends BaseJdbc<Object> {
	
	@Resource
	private SessionFactory sessionFactory;

    @Override
    public SessionFactory getSessionFactory() { return this.sessionFactory; }
    
    public List<Map<String,Object>> findPage(AnchorRoom serach,Paging paging){
    	
    	StringBuilder sql = new StringBuilder();
    	sql.append(" select ar.id,ar.anchor_id,ar.room_id,r.parent_room_id ")
		   .append(" from qxiu_backstage.dbo.t_anchor_room ar")
		   .append(" left join RDCRoomManageDB.dbo.t_room_list r on(ar.room_id=r.room_id)")
		   .append(" where 1=1");
    	SqlParam param = new SqlParam();
    	// Each non-null filter is bound as a named parameter wrapped in % on both sides, so it
    	// matches anywhere in the value: anchor_id 12 matches 12, 312 and 1205. The where 1=1 lets
    	// every filter start with and.
    	if(serach.getAnchor_id() != null){
    		sql.append(" and ar.anchor_id like :anchorId");
    		param.append("anchorId", "%" + serach.getAnchor_id() + "%");
    	}
    	if(serach.getRoom_id() != null){
    		sql.append(" and ar.room_id like :roomId");
    		param.append("roomId", "%" + serach.getRoom_id() + "%");
    	}
    	if(serach.getParent_room_id() != null){
    		sql.append(" and r.parent_room_id like :parentRoomId");
    		param.append("parentRoomId", "%" + serach.getParent_room_id() + "%");
    	}
    	return findPageMap(sql.toString(), param,paging);
    }
    
}
