/*
 * Stand-in for com.eldanex.community.qiqi.proxy.jna.ReportCheckService, the maker's JNA proxy to a
 * native monitoring agent, which no registry serves: it counts each monitor attribute in memory.
 */
package com.eldanex.community.qiqi.proxy.jna;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ReportCheckService {

	private static final ConcurrentHashMap<Integer, AtomicLong> COUNTS = new ConcurrentHashMap<Integer, AtomicLong>();

	/** Adds value to the counter attrId; never throws. */
	public static void addMonitor(int attrId, int value) {
		COUNTS.computeIfAbsent(attrId, k -> new AtomicLong()).addAndGet(value);
	}

	/** The count so far of attrId. */
	public static long count(int attrId) {
		AtomicLong c = COUNTS.get(attrId);
		return c == null ? 0 : c.get();
	}
}
