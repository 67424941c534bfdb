/*
 * Queries Anchor rows through the injected chargeSessionFactory. serachPage and exportPage build
 * the same where clause from whichever fields of a sample Anchor are set, escape each value with
 * literal, and pass it to findPageByWhere. getByPK looks up one anchor by anchor_id.
 */
package com.eldanex.backstage.dao.guagua_staruser_qq;

import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.model.guagua_staruser_qq.Anchor;
import com.eldanex.backstage.paging.Paging;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.snowframework.core.util.StringUtil;
import org.springframework.stereotype.Repository;

@Repository("anchorDao")
public class AnchorDao extends BaseDao<Anchor>{

	@Resource
	private SessionFactory chargeSessionFactory;
	@Override	
	public SessionFactory getSessionFactory() {
		return chargeSessionFactory;
	}
	
	public List<Anchor> serachPage(Anchor serach, Paging paging) {
		// Starting with 1=1 lets every optional filter be appended as " and ...", and leaves a
		// valid clause that matches every row when no field is set.
		StringBuilder where = new StringBuilder(" where 1=1 ");
		// Each filter is a substring match: anchor_id 12 appends anchor_id like '%12%'. anchor_id,
		// roomId and qq are added when non-null, the other fields only when StringUtil.isNotEmpty
		// passes.
		if(serach.getAnchor_id() != null){
			where.append(" and anchor_id like '%").append(literal(serach.getAnchor_id())).append("%'");
		}
		if(serach.getRoomId() != null){
			where.append(" and roomId like '%").append(literal(serach.getRoomId())).append("%'");
		}
		if(StringUtil.isNotEmpty(serach.getNickname())){
			where.append(" and nickname like '%").append(literal(serach.getNickname())).append("%'");
		}
		if(StringUtil.isNotEmpty(serach.getReal_name())){
			where.append(" and real_name like '%").append(literal(serach.getReal_name())).append("%'");
		}
		if(serach.getQq() != null){
			where.append(" and qq like '%").append(literal(serach.getQq())).append("%'");
		}if(StringUtil.isNotEmpty(serach.getTel())){
			where.append(" and tel like '%").append(literal(serach.getTel())).append("%'");
		}
		return findPageByWhere(Anchor.class, paging, where.toString());
	}
	public List<Anchor> exportPage(Anchor serach) {
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(serach.getAnchor_id() != null){
			where.append(" and anchor_id like '%").append(literal(serach.getAnchor_id())).append("%'");
		}
		if(serach.getRoomId() != null){
			where.append(" and roomId like '%").append(literal(serach.getRoomId())).append("%'");
		}
		if(StringUtil.isNotEmpty(serach.getNickname())){
			where.append(" and nickname like '%").append(literal(serach.getNickname())).append("%'");
		}
		if(StringUtil.isNotEmpty(serach.getReal_name())){
			where.append(" and real_name like '%").append(literal(serach.getReal_name())).append("%'");
		}
		if(serach.getQq() != null){
			where.append(" and qq like '%").append(literal(serach.getQq())).append("%'");
		}if(StringUtil.isNotEmpty(serach.getTel())){
			where.append(" and tel like '%").append(literal(serach.getTel())).append("%'");
		}
		// Same filter as serachPage, but with a fixed Paging(50000,1) in place of a caller's
		// Paging.
		return findPageByWhere(Anchor.class,new Paging(50000,1), where.toString());
	}
	/**
	 * Doubles backslashes, then single quotes, so O'Hara becomes O''Hara and a\b becomes a\\b.
	 */
	private static String literal(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}
	/**
	 * Returns the first row whose anchor_id equals anchorId, or null when the lookup gives null or
	 * an empty list.
	 */
	public Anchor getByPK(long anchorId) {
		List<Anchor> list = getByProperty(Anchor.class, "anchor_id", anchorId);
		if(list != null && list.size() > 0){
			return list.get(0);
		}
		return null;
	}

}
