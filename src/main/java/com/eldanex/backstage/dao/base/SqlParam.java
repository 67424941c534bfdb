/*
 * Collects named query parameters as key and value pairs, in insertion order, and later binds them
 * onto a Hibernate Query through parse. Each append overload stores a single value, an array or a
 * collection unchanged. parse picks setParameter or setParameterList for each pair based on the
 * stored value's runtime type.
 */
package com.eldanex.backstage.dao.base;

import com.eldanex.backstage.exception.ManagerException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.hibernate.Query;
import org.snowframework.core.util.Common;

public class SqlParam {

	/**
	 * keys and values are parallel lists: index i of one pairs with index i of the other, and
	 * every append and clear touches both.
	 */
	private List<String> keys = Collections.synchronizedList(new ArrayList<String>(8));
	private List<Object> values = Collections.synchronizedList(new ArrayList<Object>(8));

	public SqlParam append(final String key, final Object value) {
		keys.add(key);
		values.add(value);
		return this;
	}

	/**
	 * 加入数组参数
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public SqlParam append(final String key, final Object... value) {
		// Java chooses this overload for zero values, for two or more values, or for an explicit
		// array; a single non-array argument goes to the first overload, and a Collection goes to
		// the third.
		keys.add(key);
		values.add(value);
		return this;
	}

	/**
	 * 加入列表参数
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public SqlParam append(final String key, final Collection<?> value) {
		keys.add(key);
		values.add(value);
		return this;
	}

	/**
	 * 清除所有参数
	 */
	public void clear() {
		keys.clear();
		values.clear();
	}

	public String debug() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < keys.size(); i++) {
			sb.append(keys.get(i)).append(" : ");
			// Produces one line per pair, in the form "key : {value}".
			sb.append("{").append(values.get(i).toString()).append("}\n");
		}
		return sb.toString();
	}

	public Query parse(final Query query) {

		for (int i = 0; i < keys.size(); i++) {

			// A null value stops binding with a ManagerException that names the key.
			if (values.get(i) == null)
				throw new ManagerException("参数[" + keys.get(i) + "]不能为空");

			// Values that Common.isBasicType accepts, and Strings, are bound as single values.
			if (Common.isBasicType(values.get(i).getClass()) || values.get(i).getClass().equals(String.class))
				query.setParameter(keys.get(i), values.get(i)); // 基本类型

			else if (values.get(i).getClass().isArray())
				query.setParameterList(keys.get(i), (Object[]) values.get(i)); // 数组类型

			else try {
				// A Collection is bound as a parameter list; a value of any other type is left
				// unbound.
				if (values.get(i) instanceof Collection) {
					query.setParameterList(keys.get(i), (Collection<?>) values.get(i));// 列表类型
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return query;
	}

}
