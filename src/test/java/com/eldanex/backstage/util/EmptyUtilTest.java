/*
 * Checks which values EmptyUtil.isEmpty treats as empty across nulls, strings, builders, arrays,
 * collections, maps, numbers, booleans and files. Each assertion message is the value's text, so
 * it names the value that failed.
 */
package com.eldanex.backstage.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EmptyUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void emptinessOfEachKind() throws Exception {
		// Integer zero and false count as empty, while the Long zero in the second list does not.
		Object[] empty = { null, "", new StringBuilder(), new byte[0], Collections.emptyList(), Collections.emptyMap(),
				new Object[0], new int[0], 0, false };
		for (Object o : empty) {
			assertTrue(String.valueOf(o), EmptyUtil.isEmpty(o));
		}
		// A single space is not empty, so strings are not trimmed.
		Object[] full = { " ", new StringBuilder("x"), new byte[1], Arrays.asList(1), Collections.singletonMap(1, 1),
				new Object[1], new int[1], 3, 0L, true, new Object() };
		for (Object o : full) {
			assertFalse(String.valueOf(o), EmptyUtil.isEmpty(o));
		}
		// A file is judged by existence: a missing one is empty, and an existing zero-length one
		// is not.
		assertTrue(EmptyUtil.isEmpty(new File(tmp.getRoot(), "missing")));
		assertFalse(EmptyUtil.isEmpty(tmp.newFile("zero")));
	}
}
