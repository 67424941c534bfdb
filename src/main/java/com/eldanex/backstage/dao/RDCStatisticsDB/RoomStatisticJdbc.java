/*
 * Runs BaseJdbc's native SQL queries against the SessionFactory that Spring's @Resource injects
 * under the field name roomStatisitcsSessionFactory.
 */
package com.eldanex.backstage.dao.RDCStatisticsDB;

import com.eldanex.backstage.dao.base.BaseJdbc;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.springframework.stereotype.Repository;

@Repository("roomStatisticJdbc")
public class RoomStatisticJdbc extends BaseJdbc<Object> {

	@Resource
	private SessionFactory roomStatisitcsSessionFactory;


	@Override
	public SessionFactory getSessionFactory() {
		return roomStatisitcsSessionFactory;
	}
}
