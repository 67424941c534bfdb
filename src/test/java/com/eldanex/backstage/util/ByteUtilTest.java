/*
 * Checks ByteUtil's conversions by round trips: each primitive and string is turned into bytes and
 * back. The joining helpers are compared with the single conversions they combine, and the file
 * helpers write into and read from a temporary folder.
 */
package com.eldanex.backstage.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ByteUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void numbersAndStringsRoundTrip() {
		// The least significant byte comes first: 0x0102 gives 2 then 1, padded to eight bytes.
		assertArrayEquals(new byte[] { 2, 1, 0, 0, 0, 0, 0, 0 }, ByteUtil.longToByte(0x0102L));
		assertEquals(-5000000000L, ByteUtil.byteToLong(ByteUtil.longToByte(-5000000000L)));
		assertEquals(-70000, ByteUtil.byteToInt(ByteUtil.intToByte(-70000)));
		assertEquals((short) -300, ByteUtil.byteToShort(ByteUtil.shortToByte((short) -300)));
		// A character above 255 checks that both bytes of the char survive.
		assertEquals('中', ByteUtil.byteToChar(ByteUtil.charToByte('中')));
		assertEquals(1.5f, ByteUtil.btyeToFloat(ByteUtil.floatToByte(1.5f)), 0f);
		assertEquals(-2.25d, ByteUtil.doubleToByte(ByteUtil.doubleToByte(-2.25d)), 0d);
		assertEquals(2, ByteUtil.stringToByte("主播").length / 2);
		assertEquals("主播", ByteUtil.byteToString(ByteUtil.stringToByte("主播")));
		assertEquals("主播", ByteUtil.byteToString(ByteUtil.stringToByte("主播", "UTF-8"), "UTF-8"));
	}

	@Test
	public void streamsFilesAndJoining() throws Exception {
		// toBytes must equal the per-type conversions concatenated in argument order.
		byte[] joined = ByteUtil.toBytes(7, 8L, (short) 9, "甲");
		assertArrayEquals(ByteUtil.add(ByteUtil.intToByte(7), ByteUtil.longToByte(8L), ByteUtil.shortToByte((short) 9),
				ByteUtil.stringToByte("甲")), joined);
		assertArrayEquals(joined, ByteUtil.inputStreamToByte(ByteUtil.byteToInputStream(joined)));

		// a directory given without its trailing separator
		String dir = tmp.getRoot().getPath() + File.separator + "sub";
		File file = ByteUtil.byteToFile(joined, dir, "a.bin");
		assertEquals(new File(dir, "a.bin"), file);
		assertEquals(joined.length, file.length());
		assertArrayEquals(joined, ByteUtil.fileToByte(file));
		assertArrayEquals(joined, ByteUtil.fileToByte(dir + File.separator + "a.bin"));
		// A missing file gives an empty array, not null.
		assertEquals(0, ByteUtil.fileToByte(dir, "missing.bin").length);
		// a write that fails gives no file: here the directory is a plain file
		assertNull(ByteUtil.byteToFile(joined, file.getPath(), "b.bin"));
	}
}
