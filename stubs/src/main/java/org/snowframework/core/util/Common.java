/*
 * Stand-in for the in-house framework class org.snowframework.core.util.Common, which no
 * registry serves: only isBasicType, used by SqlParam to bind a value as a single parameter.
 */
package org.snowframework.core.util;

public class Common {

	// primitives and their wrappers
	public static boolean isBasicType(Class<?> c) {
		return c.isPrimitive() || c == Long.class || c == Integer.class || c == Short.class || c == Byte.class
				|| c == Double.class || c == Float.class || c == Boolean.class || c == Character.class;
	}
}
