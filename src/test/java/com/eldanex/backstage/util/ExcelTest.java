/*
 * Writes .xls workbooks with ExcelWriter, or with POI directly, into a temporary folder and reads
 * them back with ExcelReader. The reader selects a sheet by index or name, then reads a row range,
 * a whole sheet, or one row at a time through a cursor. The rows it holds in getDataList can be
 * edited and written back by an ExcelWriter built from the reader. Row numbers are zero-based, and
 * ranges include both ends.
 */
package com.eldanex.backstage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Maps column index to map key; columns not listed, such as a third, are ignored.
	 */
	private static final Map<Integer, String> COLS = new HashMap<Integer, String>();
	static {
		COLS.put(0, "id");
		COLS.put(1, "name");
	}

	private static Map<String, String> row(String id, String name) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("id", id);
		m.put("name", name);
		return m;
	}

	@Test
	public void severalSheetsReadByIndexNameAndRange() throws Exception {
		String path = new File(tmp.getRoot(), "two.xls").getPath();
		ExcelWriter.write(Arrays.asList(
				Arrays.asList(Arrays.asList("编号", "名称"), Arrays.asList("1", "甲"), Arrays.asList("2", "乙")),
				Arrays.asList(Arrays.asList("k", "v", "w"), Arrays.asList("x", "多\n行"))), path);
		try (InputStream is = new FileInputStream(path)) {
			ExcelReader reader = new ExcelReader(is, COLS);
			Map<String, Integer> sizes = reader.getSheetList();
			// The value is a cell count, not a row count: sheet1 has three rows of two cells, and
			// sheet2's first row has three cells.
			assertEquals(Integer.valueOf(2), sizes.get("sheet1"));
			assertEquals(Integer.valueOf(3), sizes.get("sheet2"));
			// Starting at row 1 skips the header row.
			assertEquals(Arrays.asList(row("1", "甲"), row("2", "乙")), reader.readExcelBySheet(0, 1));
			reader.readExcelBySheet("sheet2", 1);
			// The multi-line text comes back unchanged, and column 2, absent from COLS, is
			// dropped.
			assertEquals(Arrays.asList(row("x", "多\n行")), reader.getDataList());
			// An end row past the sheet's last row is allowed; reading stops at the last row.
			reader.readExcel("sheet1", 2, 100);
			assertEquals(Arrays.asList(row("2", "乙")), reader.getDataList());
		}
	}

	@Test
	public void oneSheetAndFilledTemplate() throws Exception {
		String one = new File(tmp.getRoot(), "one.xls").getPath();
		// This writes a named single-sheet workbook with no header row, so row 0 holds the data.
		ExcelWriter.write(Arrays.asList(Arrays.asList("7", "丁")), one, "名单", (short) 20, (short) 15);
		try (InputStream is = new FileInputStream(one)) {
			ExcelReader reader = new ExcelReader(is, COLS, "名单");
			// A range of 0 to 0 reads exactly one row, which shows the end is inclusive.
			reader.readExcel(0, 0);
			assertEquals(Arrays.asList(row("7", "丁")), reader.getDataList());
		}

		File template = new File(tmp.getRoot(), "template.xls");
		HSSFWorkbook wb = new HSSFWorkbook();
		wb.createSheet("模板").createRow(0).createCell(0).setCellValue("标题");
		try (FileOutputStream os = new FileOutputStream(template)) {
			wb.write(os);
		}
		String out = new File(tmp.getRoot(), "filled.xls").getPath();
		// Data starts at row 1 of the template's first sheet, below its title row.
		ExcelWriter.writeByTemplate(template.getPath(), out, 1, true,
				Arrays.asList(Arrays.asList("3", "丙"), Arrays.asList("4", "戊")), 20);
		try (InputStream is = new FileInputStream(out)) {
			ExcelReader reader = new ExcelReader(is, COLS, 0);
			reader.readExcel(0, 2);
			// The title row's missing second cell reads as an empty string.
			assertEquals(Arrays.asList(row("标题", ""), row("3", "丙"), row("4", "戊")), reader.getDataList());
		}

		// thousands of new cells share one style: a workbook holds only some 4000
		List<List<String>> many = new ArrayList<List<String>>();
		for (int i = 0; i < 2100; i++) {
			many.add(Arrays.asList(String.valueOf(i), "名" + i));
		}
		ExcelWriter.writeByTemplate(template.getPath(), out, 1, true, many, 20);
		try (InputStream is = new FileInputStream(out)) {
			ExcelReader reader = new ExcelReader(is, COLS, 0);
			// With data starting at row 1, row 2100 holds the last item, number 2099.
			reader.readExcel(2100, 2100);
			assertEquals(Arrays.asList(row("2099", "名2099")), reader.getDataList());
		}
	}

	@Test
	public void rangeWithAbsentRowWrittenBackInPlace() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("s");
		sheet.createRow(0).createCell(0).setCellValue("编号");
		HSSFRow data = sheet.createRow(2);
		data.createCell(0).setCellValue("1.0.0");
		data.createCell(1).setCellFormula("\"甲\"&\"乙\"");
		// evaluateAll stores each formula's result in its cell before the file is saved.
		wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
		String path = new File(tmp.getRoot(), "range.xls").getPath();
		try (FileOutputStream os = new FileOutputStream(path)) {
			wb.write(os);
		}
		ExcelReader reader;
		try (InputStream is = new FileInputStream(path)) {
			// The stream closes right after construction, yet later reads and the write-back still
			// work from this reader.
			reader = new ExcelReader(is, COLS, 0);
		}
		// rows 1 (absent) and 2, past the header; a formula's text result is read as text
		reader.readExcel(1, 2);
		// The absent row 1 keeps its place in the list as null, and 1.0.0 stays text instead of
		// being read as a number.
		assertEquals(Arrays.asList(null, row("1.0.0", "甲乙")), reader.getDataList());
		// The list holds the reader's own row maps, so this edit is what writeByReader saves.
		reader.getDataList().get(1).put("name", "改");
		String out = new File(tmp.getRoot(), "range-out.xls").getPath();
		// Rows are written back where they were read: the header is untouched, row 1 stays absent
		// and row 2 is edited.
		new ExcelWriter(reader).writeByReader(out);
		try (InputStream is = new FileInputStream(out)) {
			ExcelReader back = new ExcelReader(is, COLS, 0);
			back.readExcel(0, 2);
			assertEquals(Arrays.asList(row("编号", ""), null, row("1.0.0", "改")), back.getDataList());
		}
	}

	@Test
	public void cursorReadThenWrittenBack() throws Exception {
		String path = new File(tmp.getRoot(), "in.xls").getPath();
		// This workbook has no header, and the cursor below visits both rows from row 0.
		ExcelWriter.write(Arrays.asList(Arrays.asList("1", "甲"), Arrays.asList("2", "乙")), path, "s");
		ExcelReader reader;
		try (InputStream is = new FileInputStream(path)) {
			reader = new ExcelReader(is, COLS, 0);
		}
		int n = 0;
		while (reader.hasNext()) {
			reader.next();
			n++;
		}
		assertEquals(2, n);
		// Past the end, next gives null rather than throwing.
		assertNull(reader.next());
		// Rows the cursor returned are kept in getDataList in order.
		reader.getDataList().get(1).put("name", "改");
		// putNext appends a row after the last one read, and it is written as row 2.
		reader.putNext(row("3", "丙"));
		String out = new File(tmp.getRoot(), "out.xls").getPath();
		new ExcelWriter(reader).writeByReader(out);

		try (InputStream is = new FileInputStream(out)) {
			ExcelReader back = new ExcelReader(is, COLS, "s");
			List<Map<String, String>> rows = back.readExcelBySheet(0, 0);
			assertEquals(Arrays.asList(row("1", "甲"), row("2", "改"), row("3", "丙")), rows);
			// getLastRowNum is zero-based: three rows end at index 2.
			assertEquals(2, back.getLastRowNum());
		}
	}
}
