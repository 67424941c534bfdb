/*
 * Reads and writes receiver-side message rows through the BaseDao helpers, using the injected
 * SessionFactory. The lookup by msgReId fails hard when nothing matches, and deletion goes through
 * that same lookup. The unread count and the paged list build HQL where clauses that filter by
 * receiver.
 */
package com.eldanex.backstage.dao;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.ReceiverMessage;
import com.eldanex.backstage.paging.Paging;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 消息中心--收件人消息操作
 */
@Repository("receiverMessageDao")
public class ReceiverMessageDao extends BaseDao<ReceiverMessage> {

	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	/** 创建收件人消息 */
	public void createReceiverMessage(ReceiverMessage re) {
		add(re);
	}

	/** 根据收件人消息ID，获取收件人消息 */
	public ReceiverMessage get(Long id) {
		List<ReceiverMessage> receiverMessages = getByProperty(
				ReceiverMessage.class, "msgReId", id);
		// An empty or null result throws ManagerException instead of returning null, so callers
		// never get a null message. When there are duplicates, only the first row is returned.
		if (receiverMessages == null || receiverMessages.size() == 0) {
			throw new ManagerException("未找到当前对象");
		}
		return receiverMessages.get(0);
	}

	/** 删除指定ID的收件人消息 */
	public void del(Long id) {
		// Loads through get first, so deleting an id with no row throws instead of doing nothing.
		delete(get(id));
	}

	/** 获取当前收件人未读消息总记录条数 */
	public Long unReadCount(Long receiverUserQiQiID) {
		// Unread means msgStatus 0. For receiver 42 the clause becomes " where 1=1  and msgStatus
		// = 0 and msgReceiverUser = 42".
		StringBuilder where = new StringBuilder(" where 1=1 ");
		where.append(" and msgStatus = 0");
		where.append(" and msgReceiverUser = " + receiverUserQiQiID);
		return count(ReceiverMessage.class, where.toString());
	}

	/**消息管理列表查询
	 * @param qiqiId 不为空时按QiQiID查询
	 * @return
	 */
	public List<ReceiverMessage> query(Paging paging,Long qiqiId) {
		StringBuilder where = new StringBuilder(" where 1=1 ");
        // With a null qiqiId the clause stays " where 1=1 ", so the page covers the messages of
        // every receiver.
        if (qiqiId!=null) {
			where.append(" and msgReceiverUser = "+qiqiId);
		}
		return findPageByWhere(ReceiverMessage.class, paging, where.toString());
	}
}
