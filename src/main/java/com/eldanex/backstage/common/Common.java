/*
 * Static helpers for a null-or-empty collection test and for editing strings of binary digits.
 */
package com.eldanex.backstage.common;

import java.util.Collection;

public class Common {

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	public static String toBinaryString(long value) {
		return Long.toBinaryString(value);
	}

	/**
	 * 修改二进制串中的一位，index 从右往左数，从1开始；位数不够时左侧补0
	 */
	public static String binaryUpdate(String binary, int index, boolean is) {
		// Example: binaryUpdate("101", 5, true) pads to "00101" and then sets the leftmost
		// character, giving "10101". An index below 1 throws StringIndexOutOfBoundsException.
		StringBuilder sb = new StringBuilder(binary);
		while (sb.length() < index) {
			sb.insert(0, '0');
		}
		sb.setCharAt(sb.length() - index, is ? '1' : '0');
		return sb.toString();
	}
}
