/*
 * Records operation log entries and pages through them by anchor, room and type. It also collects
 * the room ids of today's accepted entries of two types into one comma-separated string.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.OperateLog;
import com.eldanex.backstage.model.OperateLogQueryVO;
import com.eldanex.backstage.paging.Paging;
import com.eldanex.backstage.util.DateUtil;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository(value = "operateLogDao")
public class OperateLogDao extends BaseDao<OperateLog> {
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}	
	
	
	public void create(OperateLog log){
		this.add(log);
	}
	
	/**
	 * The anchor and room filters apply only when their text is non-empty, and use the Long forms
	 * from the query object. A type of 0 means any type.
	 */
	public List<OperateLog> query(OperateLogQueryVO vo,Paging paging){
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(StringUtils.isNotEmpty(vo.getAnchorId())){
			where.append(" and anchorId="+vo.getAnchorIdLong());
		}
		if(StringUtils.isNotEmpty(vo.getRoomId())){
			where.append(" and roomId="+vo.getRoomIdLong());
		}
		
		if(vo.getType()!=0L){
			where.append(" and type="+vo.getType());
		}
		
		return this.findPageByWhere(OperateLog.class, paging, where.toString());
	}
	
	
	/**
	 * 当天已接受的720/730类操作对应的房间号，逗号分隔
	 */
	public String queryRoomIds(){
		StringBuilder where = new StringBuilder();
		where.append(" where type in ("+OperateLog.TYPE_720+", "+OperateLog.TYPE_730+")");
		where.append(" and detail like  '%接受%'");
		where.append(" and operate_time >= '"+DateUtil.sf.format(new Date())+"'");
		
		// today's start is compared as a quoted string formatted by DateUtil.sf, so operate_time
		// is matched in that text form.
		List<OperateLog> operateLogs = this.findByWhere(OperateLog.class, where.toString());
		// With no matching rows the result is "". For rooms 5, 8 and 5 it is "5,8,5": there is no
		// comma after the last id, and duplicates are kept.
		String roomIds = "";
		for (int i = 0; i < operateLogs.size(); i++) {
			OperateLog operateLog = operateLogs.get(i);
			roomIds = roomIds + operateLog.getRoomId();
			if(i!=operateLogs.size()-1){
				roomIds = roomIds + ",";
			}
		}
		return roomIds;
	}
}
