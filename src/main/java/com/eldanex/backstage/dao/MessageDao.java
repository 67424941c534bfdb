/*
 * Creates, reads, deletes and lists messages through BaseDao, looking them up by msg_id.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.Message;
import com.eldanex.backstage.paging.Paging;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 消息
 */
@Repository(value = "messageDao")
public class MessageDao extends BaseDao<Message> {
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}
	
	
	public void createMessage(Message message){
		this.add(message);		
	}
	
	/**
	 * Throws ManagerException rather than returning null when no message has this msg_id, and
	 * returns the first row when there are several.
	 */
	public Message get(Long id){
		List<Message> messages = this.getByProperty(Message.class, "msg_id", id);
		if(messages == null || messages.size() == 0){
			throw new ManagerException("未找到当前对象");
		}
		return messages.get(0);		
	}
	
	/**
	 * Because it goes through get, a missing id throws before delete is ever called.
	 */
	public void del(Long id){
		this.delete(this.get(id));		
	}
	
	
	
	/**
	 * No filters are applied, so this pages through every message.
	 */
	public List<Message> query(Paging paging){
		StringBuilder where = new StringBuilder(" where 1=1 ");
		return findPageByWhere(Message.class, paging, where.toString());
	}
}
