/*
 * Cast helpers. toInt accepts any Number and truncates it, while toBoolean accepts only a Boolean;
 * other types throw ClassCastException.
 */
package com.eldanex.backstage.util;

public class Conversion {

	public static int toInt(Object object) {
		return ((Number) object).intValue();
	}

	public static boolean toBoolean(Object object) {
		return ((Boolean) object).booleanValue();
	}
}
