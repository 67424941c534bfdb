/*
 * Stand-in for the maker's shared library class com.eldanex.base.util.StringUtil, which no
 * registry serves: only the member the backstage calls.
 */
package com.eldanex.base.util;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
