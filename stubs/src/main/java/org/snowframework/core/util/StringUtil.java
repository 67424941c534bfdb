/*
 * Stand-in for the in-house framework class org.snowframework.core.util.StringUtil, which no
 * registry serves: only the members the backstage calls.
 */
package org.snowframework.core.util;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}
}
