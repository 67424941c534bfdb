/*
 * Provides HQL reads and transactional writes for entity classes, with each subclass choosing the
 * database by supplying getSessionFactory. Every method opens its own session from that factory
 * and closes it in a finally block, so entities that are returned or passed in are detached once
 * the call ends. Read methods build HQL by appending the entity's fully qualified class name and
 * caller-supplied clause text. Paging methods run a count query first, store the total on the
 * caller's Paging, then fetch one page. Write methods each run in their own transaction, roll back
 * if a RuntimeException occurs after it has begun, and rethrow the exception.
 */
package com.eldanex.backstage.dao.base;

import com.eldanex.backstage.paging.Paging;

import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.snowframework.core.util.StringUtil;

public abstract class BaseDao<T> {

	// 获取实体总数
	public long count(final Class clazz, String where) {
		// The catch block only rethrows, so the finally block closes the session on both the
		// success and failure paths.
		Session session = getSessionFactory().openSession();
		try {

			StringBuilder sql = new StringBuilder();
			// The where text is appended verbatim after a space, so it must be a complete clause
			// or empty; e.g. where "where age > 18" gives "select count(*) from <class name> where
			// age > 18".
			sql.append("select count(*) from ").append(clazz.getName()).append(" ").append(where);

			return (Long) session.createQuery(sql.toString()).uniqueResult();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();
		}
	}

	// 获取最大值
	public long max(final Class clazz, String propertyName) {
		Session session = getSessionFactory().openSession();
		try {

			StringBuilder sql = new StringBuilder();
			// propertyName is inserted into the HQL as-is, and the result is cast to Long, so the
			// property must hold long values.
			sql.append("select max(").append(propertyName).append(") from ")
					.append(clazz.getName());

			Long max = (Long) session.createQuery(sql.toString()).uniqueResult();

			// max over no rows yields null, which is returned as 0.
			return max == null ? 0 : max;
		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();
		}
	}

	// 分页
	public List<T> findPageByWhere(final Class clazz, Paging paging, String where) {
		Session session = getSessionFactory().openSession();
		try {

			StringBuilder sql = new StringBuilder();
			sql.append("from ").append(clazz.getName()).append(" ").append(where);

			// The order by is added only when orderByName is non-empty, and orderByNo only after
			// it; e.g. "id" and "desc" give " order by id desc".
			if (!StringUtil.isEmpty(paging.getOrderByName())) {
				sql.append(" order by ").append(paging.getOrderByName());
				if (!StringUtil.isEmpty(paging.getOrderByNo())) {
					sql.append(" ").append(paging.getOrderByNo());
				}
			}

			// The count uses the same where clause but no ordering, and it runs first so that
			// paging.total covers every match, not just this page.
			StringBuilder countSql = new StringBuilder();
			countSql.append("select count(*) from ").append(clazz.getName()).append(" ").append(where);
			Query query = session.createQuery(countSql.toString());
			Long total = (Long) query.uniqueResult();
			total = total == null ? 0 : total;
			paging.setTotal(total);

			query = session.createQuery(sql.toString());
			query.setMaxResults(paging.getPageSize());

			// A pageIndex below 1 is written back to the caller's Paging as 1, which keeps the
			// offset from going negative.
			if (paging.getPageIndex() < 1) {
				paging.setPageIndex(1);
			}

			// Offset example: pageIndex 3 with pageSize 20 skips 40 rows and returns at most 20.
			query.setFirstResult((paging.getPageIndex() - 1) * paging.getPageSize());
			return query.list();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();
		}
	}

	// 获取所有的实体
	public List<T> getAllObj(final Class clazz) {
		Session session = getSessionFactory().openSession();
		try {

			// Loads every row of the entity in one list, with no limit.
			return session.createQuery("from " + clazz.getName()).list();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();
		}
	}


	// 根据属性值获取实体，字符串值以参数绑定
	public List<T> getByProperty(final Class clazz, String propertyName, Object value) {
		Session session = getSessionFactory().openSession();
		try {

			StringBuilder sql = new StringBuilder();
			sql.append("from ").append(clazz.getName()).append(" where ").append(propertyName);
			// String values become the named parameter :value, while other values are written into
			// the text through their toString; e.g. 5 gives "where id = 5".
			if (value instanceof String) {
				sql.append(" = :value");
			} else {
				sql.append(" = ").append(value);
			}

			Query query = session.createQuery(sql.toString());
			if (value instanceof String) {
				// The binding happens only for Strings, because only then does the query text
				// contain :value.
				query.setParameter("value", value);
			}
			return query.list();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();
		}
	}

	// 根据map获取结果
	public List<T> findByMap(final Class clazz, final Map<String, Object> map) {
		Session session = getSessionFactory().openSession();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("from ").append(clazz.getName());
			// A null or empty map adds no where clause, so every row is returned.
			if (map != null && map.size() > 0) {
				sql.append(" where 1=1 ");
				for (String key : map.keySet()) {
					sql.append(" ");
					// Key and value are joined with no separator, so the key carries the
					// connective and operator: key "and age >" with value 18 adds " and age >18"
					// after "where 1=1 ".
					sql.append(key);
					sql.append(map.get(key));
				}
			}
			return session.createQuery(sql.toString()).list();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();
		}
	}

	// 分页
	public List<T> findPageByMap(final Class clazz, Paging paging, Map<String, Object> map) {
		Session session = getSessionFactory().openSession();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("from ").append(clazz.getName());

			if (map != null && map.size() > 0) {
				sql.append(" where 1=1 ");
				for (String key : map.keySet()) {
					sql.append(" ");
					sql.append(key);
					sql.append(map.get(key));
				}
			}

			if (!StringUtil.isEmpty(paging.getOrderByName())) {
				sql.append(" order by ").append(paging.getOrderByName());
				if (!StringUtil.isEmpty(paging.getOrderByNo())) {
					sql.append(" ").append(paging.getOrderByNo());
				}
			}

			StringBuilder countSql = new StringBuilder();
			countSql.append("select count(*) from ").append(clazz.getName());

			// The count clause repeats the same map entries so that the total matches the filtered
			// page.
			if (map != null && map.size() > 0) {
				countSql.append(" where 1=1 ");
				for (String key : map.keySet()) {
					countSql.append(" ");
					countSql.append(key);
					countSql.append(map.get(key));
				}
			}

			Query query = session.createQuery(countSql.toString());
			Long total = (Long) query.uniqueResult();
			total = total == null ? 0 : total;
			paging.setTotal(total);

			query = session.createQuery(sql.toString());
			query.setMaxResults(paging.getPageSize());
			if (paging.getPageIndex() < 1) {
				paging.setPageIndex(1);
			}
			query.setFirstResult((paging.getPageIndex() - 1) * paging.getPageSize());

			return query.list();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();
		}
	}

	/**
	 * Like count, the where text is a complete clause appended verbatim; the full result is
	 * returned without paging.
	 */
	public List<T> findByWhere(final Class clazz, String where) {
		Session session = getSessionFactory().openSession();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("from ").append(clazz.getName()).append(" ").append(where);

			Query query = session.createQuery(sql.toString());
			return query.list();
		} catch (RuntimeException re) {
			throw re;
		} finally {
			session.close();
		}
	}

	// 新增
	public void add(final T obj) {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			// beginTransaction is inside the try block, so tx stays null if it fails, and the
			// rollback is skipped in that case.
			tx = session.beginTransaction();
			session.save(obj);
			tx.commit();
		} catch (RuntimeException re) {
			if (tx != null)
				tx.rollback();
			throw re;
		} finally {
			session.close();
		}
	}

	// 批量增加或更新
	public void saveOrUpdateObjects(final Object... objects) {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();

			// All objects share one transaction, so if any saveOrUpdate call or the commit fails,
			// none of them are persisted.
			for (Object obj : objects) {
				session.saveOrUpdate(obj);
			}
			tx.commit();
		} catch (RuntimeException re) {
			if (tx != null)
				tx.rollback();
			throw re;
		} finally {
			session.close();
		}
	}

	// 更新
	public void updateObjects(final Object... objects) {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();

			for (Object obj : objects) {
				// update treats each object as an existing row, whereas saveOrUpdate decides
				// between insert and update for each object.
				session.update(obj);
			}
			tx.commit();
		} catch (RuntimeException re) {
			if (tx != null)
				tx.rollback();
			throw re;
		} finally {
			session.close();
		}
	}
	
	// merge
	public void merge(final T obj) {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			// merge copies obj's state onto a persistent instance; obj itself is not attached to
			// the session.
			session.merge(obj);
			tx.commit();
		} catch (RuntimeException re) {
			if (tx != null)
				tx.rollback();
			throw re;
		} finally {
			session.close();
		}
	}

	// 更新
	public void update(final T obj) {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.update(obj);
			tx.commit();
		} catch (RuntimeException re) {
			if (tx != null)
				tx.rollback();
			throw re;
		} finally {
			session.close();
		}
	}

	/**
	 * Takes List<Object>, so entities of different types can be saved in one transaction, unlike
	 * saveOrUpdateList, which is typed to T.
	 */
	public void saveOrUpdateList2(List<Object> objList) {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			for (Object obj : objList) {
				session.saveOrUpdate(obj);
			}
			tx.commit();
		} catch (RuntimeException re) {
			if (tx != null)
				tx.rollback();
			throw re;
		} finally {
			session.close();
		}
	}

	// 批量保存
	public void saveOrUpdateList(List<T> objList) {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			for (Object obj : objList) {
				session.saveOrUpdate(obj);
			}
			tx.commit();
		} catch (RuntimeException re) {
			if (tx != null)
				tx.rollback();
			throw re;
		} finally {
			session.close();
		}
	}
	
	//新增或者修改
	public void saveOrUpdate(final T obj) {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.saveOrUpdate(obj);
			tx.commit();
		} catch (RuntimeException re) {
			if (tx != null)
				tx.rollback();
			throw re;
		} finally {
			session.close();
		}
	}
	
	// 删除
	public void delete(final T obj) {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.delete(obj);
			tx.commit();
		} catch (RuntimeException re) {
			if (tx != null)
				tx.rollback();
			throw re;
		} finally {
			session.close();
		}
	}

	// 批量删除
	public int delete(Class clazz, String hql, SqlParam param) {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		int count = 0;
		try {
			tx = session.beginTransaction();
			StringBuilder sb = new StringBuilder();
			// "where 1=1 " lets hql begin with a connective, e.g. "and status = :s", with s bound
			// through param.
			sb.append("delete from ").append(clazz.getName()).append(" where 1=1 ");
			if (hql != null && hql.trim().length() > 0) {
				sb.append(hql);
			}
			Query query = session.createQuery(sb.toString());
			// param is parsed only when hql is non-blank, so a null param is accepted when hql is
			// null or blank.
			if (hql != null && hql.trim().length() > 0) {
				param.parse(query);
			}
			// Returns the number of rows the bulk delete affected; it is returned only after the
			// commit succeeds.
			count = query.executeUpdate();
			tx.commit();
		} catch (RuntimeException re) {
			if (tx != null)
				tx.rollback();
			throw re;
		} finally {
			session.close();
		}
		return count;
	}

	// sessionFactory
	public abstract SessionFactory getSessionFactory();

}
