/*
 * Stand-in for the billing platform's client library class com.bln.framework.persist.row.IRow,
 * which no registry serves and is not rebuilt: only the members the backstage calls. A row of named
 * string values, with named lists of sub rows.
 */
package com.bln.framework.persist.row;

import java.util.List;

public interface IRow {

	void setValue(String key, String value);

	String getValue(String key);

	/** The sub rows of that name, or null if the row has none. */
	List<IRow> getSubRows(String name);
}
