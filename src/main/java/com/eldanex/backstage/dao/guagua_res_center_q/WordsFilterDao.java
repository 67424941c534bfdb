/*
 * Repository bean for WordsFilter entities on BaseDao, exposing the chatSessionFactory that Spring
 * injects.
 */
package com.eldanex.backstage.dao.guagua_res_center_q;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.guagua_res_center_q.WordsFilter;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("wordsFilterDao")
public class WordsFilterDao extends BaseDao<WordsFilter>{
	@Resource
	private SessionFactory chatSessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return chatSessionFactory;
	}

	public void setChatSessionFactory(SessionFactory chatSessionFactory) {
		this.chatSessionFactory = chatSessionFactory;
	}
	
}
