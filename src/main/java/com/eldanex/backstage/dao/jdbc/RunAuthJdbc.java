/*
 * Pages through run-auth entries joined with their role names. Optional filters on qiqi_id and
 * name are added as parameterised LIKE clauses, and BaseJdbc's findPageMap applies the paging.
 */
package com.eldanex.backstage.dao.jdbc;

import com.eldanex.backstage.dao.base.BaseJdbc;
import com.eldanex.backstage.dao.base.SqlParam;
import com.eldanex.backstage.model.RunAuth;
import com.eldanex.backstage.paging.Paging;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.snowframework.core.util.StringUtil;
import org.springframework.stereotype.Repository;

@Repository("runAuthJdbc")
public class RunAuthJdbc extends BaseJdbc<Object> {

	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public List<Map<String, Object>> serachPage(RunAuth runAuth, Paging paging) {
		StringBuilder sql = new StringBuilder();
		// The left join keeps entries whose role_id has no role row, with null role columns;
		// "where 1=1" lets every filter start with "and".
		sql.append("SELECT ra.qiqi_id,ra.name").append(" ,r.role_id,r.name as roleName").append(" FROM [qxiu_backstage].[dbo].[t_run_auth] ra")
				.append(" left join RDCRoomManageDB.dbo.t_role_list r on(ra.role_id=r.role_id)").append(" where 1=1 ");
		SqlParam sqlParam = new SqlParam();
		// Both filters match substrings: the value is wrapped in % on each side, so a qiqi_id of
		// 12 also matches 3124.
		if (runAuth.getQiqi_id() != null) {
			sql.append(" and ra.qiqi_id like :qiqi_id");
			sqlParam.append("qiqi_id", "%" + runAuth.getQiqi_id() + "%");
		}
		if (StringUtil.isNotEmpty(runAuth.getName())) {
			sql.append(" and ra.name like :name");
			sqlParam.append("name", "%" + runAuth.getName() + "%");
		}
		// Paging is applied by findPageMap using the Paging object.
		return findPageMap(sql.toString(), sqlParam, paging);
	}

}
