/*
 * Runs native SQL through a Hibernate session obtained from the subclass's getSessionFactory,
 * returning rows either as maps keyed by column alias or as beans filled from those aliases. Each
 * call opens and closes its own session. The paged variants first count the rows by wrapping the
 * caller's SQL in a derived table and store that total on Paging. They then run the SQL itself
 * with a limit and an offset. Parameters are bound either by name through SqlParam or by position
 * from a list.
 */
package com.eldanex.backstage.dao.base;

import com.eldanex.backstage.paging.Paging;

import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.transform.Transformers;

public abstract class BaseJdbc<T> {

	public Object uniqueResult(String sql) {
		Session session = getSessionFactory().openSession();
		try {
			SQLQuery query = session.createSQLQuery(sql);
			// Returns the single value or row the SQL yields, or null when there are no rows,
			// typed as the driver supplies it.
			return query.uniqueResult();

		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();
		}
	}

	public List<Map<String, Object>> findMap(String sql) {
		Session session = getSessionFactory().openSession();
		try {
			SQLQuery query = session.createSQLQuery(sql);
			// ALIAS_TO_ENTITY_MAP turns each row into a map from column alias to value.
			return query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();
		}
	}

	public List<Map<String, Object>> findPageMap(String sql, SqlParam param, Paging paging) {
		// Delegates with an empty order, so the page query is just the SQL plus a trailing space.
		return findPageMap(sql, "", param, paging);
	}

	public List<Map<String, Object>> findPageMap(String sql, String order, SqlParam param, Paging paging) {
		Session session = getSessionFactory().openSession();
		try {
			StringBuilder countSql = new StringBuilder();
			// The caller's SQL is wrapped as derived table "a" and its rows counted; e.g. "select
			// id from t" becomes "select count(*) from (select id from t)a".
			countSql.append("select count(*) from (").append(sql).append(")a");
			SQLQuery query = session.createSQLQuery(countSql.toString());
			// Each SQLQuery holds its own bindings, so param is parsed again for the page query
			// further down.
			param.parse(query);
			Integer total = (Integer) query.uniqueResult();
			total = total == null ? 0 : total;
			paging.setTotal(total.intValue());

			// order is appended only to the page query; a count needs no ordering.
			query = session.createSQLQuery(sql + " " + order);
			query.setMaxResults(paging.getPageSize());
			if (paging.getPageIndex() < 1) {
				paging.setPageIndex(1);
			}
			// Offset example: pageIndex 2 with pageSize 10 skips 10 rows.
			query.setFirstResult((paging.getPageIndex() - 1) * paging.getPageSize());
			param.parse(query);
			return query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();
		}
	}

	public List<Map<String, Object>> queryList(String sql, SqlParam param) {
		Session session = getSessionFactory().openSession();
		try {
			SQLQuery query = session.createSQLQuery(sql);
			param.parse(query);
			return query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();
		}
	}
	
	protected List<T> findList(Class clazz, String sql, final List<Object> paramValue) {
		List<T> list = null;
		Session session = getSessionFactory().openSession();
		try {

			SQLQuery query = session.createSQLQuery(sql);
			// Positional parameters are bound in list order starting at index 0; an empty list
			// binds nothing.
			for (int j = 0; j < paramValue.size(); j++) {
				query.setParameter(j, paramValue.get(j));
			}

			// aliasToBean fills clazz through its properties, so each column alias must match a
			// property name of clazz.
			query.setResultTransformer(Transformers.aliasToBean(clazz));

			list = query.list();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			try {
				session.close();
			} catch (Exception ex) {
			}
		}
		return list;
	}

	protected List<T> findPage(Class clazz, String sql, final List<Object> paramValue, Paging paging, final String field) {
		List<T> list = null;

		Session session = getSessionFactory().openSession();
		try {
			// 查询总记录数
			StringBuilder countSql = new StringBuilder();
			countSql.append("select count(*) from (").append(sql).append(")a");
			SQLQuery query = session.createSQLQuery(countSql.toString());
			for (int j = 0; j < paramValue.size(); j++) {
				query.setParameter(j, paramValue.get(j));
			}
			Integer total = (Integer) query.uniqueResult();
			total = total == null ? 0 : total;
			paging.setTotal(total.intValue());

			query = session.createSQLQuery(sql);

			// The parameters are bound again because this is a new query object; the count query's
			// bindings do not carry over.
			for (int j = 0; j < paramValue.size(); j++) {
				query.setParameter(j, paramValue.get(j));
			}
			query.setMaxResults(paging.getPageSize());

			if (paging.getPageIndex() < 1) {
				paging.setPageIndex(1);
			}
			query.setFirstResult((paging.getPageIndex() - 1) * paging.getPageSize());

			query.setResultTransformer(Transformers.aliasToBean(clazz));

			list = query.list();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			try {
				session.close();
			} catch (Exception ex) {
			}
		}
		return list;
	}

	public abstract SessionFactory getSessionFactory();

}
