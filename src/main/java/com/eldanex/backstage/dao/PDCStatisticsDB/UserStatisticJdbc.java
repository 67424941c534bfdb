/*
 * Repository that adds no queries of its own; it only supplies BaseJdbc with the factory injected
 * into the userStatisitcsSessionFactory field.
 */
package com.eldanex.backstage.dao.PDCStatisticsDB;

import com.eldanex.backstage.dao.base.BaseJdbc;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

/**
 * 秀场统计库
 *
 */
@Repository("userStatisticJdbc")
public class UserStatisticJdbc  extends BaseJdbc<Object>{
	
	@Resource
	private SessionFactory userStatisitcsSessionFactory;
	
	@Override
	public SessionFactory getSessionFactory() {
		return userStatisitcsSessionFactory;
	}
}
