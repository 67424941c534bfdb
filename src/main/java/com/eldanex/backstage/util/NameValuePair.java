/*
 * Mutable generic pair with public fields, set by the constructor and writable afterwards.
 */
package com.eldanex.backstage.util;

public class NameValuePair<K, V> {
	public K name;
	public V value;

	public NameValuePair(K name, V value) {
		this.name = name;
		this.value = value;
	}
}
