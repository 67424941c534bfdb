/*
 * Stand-in for the billing platform's client library class com.bln.framework.persist.row.Row,
 * which no registry serves and is not rebuilt: the members the backstage calls, plus asMap/of,
 * which the SSP client stand-in uses to put a row on the wire and read it back.
 */
package com.bln.framework.persist.row;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Row implements IRow {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	private final Map<String, List<IRow>> subRows = new LinkedHashMap<String, List<IRow>>();

	public void setValue(String key, String value) {
		values.put(key, value);
	}

	public String getValue(String key) {
		return values.get(key);
	}

	public List<IRow> getSubRows(String name) {
		return subRows.get(name);
	}

	/** The values, then each list of sub rows as a list of maps. */
	public Map<String, Object> asMap() {
		Map<String, Object> map = new LinkedHashMap<String, Object>(values);
		for (Map.Entry<String, List<IRow>> e : subRows.entrySet()) {
			List<Object> list = new ArrayList<Object>();
			for (IRow row : e.getValue()) {
				list.add(((Row) row).asMap());
			}
			map.put(e.getKey(), list);
		}
		return map;
	}

	/** A row from a map as asMap gives it: a list becomes sub rows, anything else a string value. */
	public static Row of(Map<?, ?> map) {
		Row row = new Row();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			String key = String.valueOf(e.getKey());
			if (e.getValue() instanceof List) {
				List<IRow> list = new ArrayList<IRow>();
				for (Object o : (List<?>) e.getValue()) {
					list.add(of((Map<?, ?>) o));
				}
				row.subRows.put(key, list);
			} else if (e.getValue() != null) {
				row.values.put(key, String.valueOf(e.getValue()));
			}
		}
		return row;
	}

	@Override
	public String toString() {
		return asMap().toString();
	}
}
