/*
 * Reads rows of one sheet of a binary .xls workbook into maps from column name to string. paramMap
 * picks which column indexes are read and gives the key for each. Rows can be pulled one at a time
 * with hasNext and next, loaded as a range with readExcel, or appended with putNext. All three
 * feed the shared list, whose entry i matches sheet row firstRow+i, and ExcelWriter relies on that
 * pairing to write the list back into the same rows. A sheet must be chosen, by a constructor or
 * setSheet, before reading.
 */
package com.eldanex.backstage.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelReader {

	private InputStream is;
	private Map<Integer,String> paramMap;
	private HSSFWorkbook wb = null;
	private List<Map<String,String>> list ;
	private HSSFSheet sheet;
	/**
	 * Sheet row of the last entry handed out by next or created by putNext; -1 means none yet, so
	 * the first next reads row 0.
	 */
	private int index = -1;
	/**
	 * Last sheet row to read; stays -1 until a sheet is chosen.
	 */
	private int lastRow = -1;
	// Sheet row of the first entry of list.
	private int firstRow = 0;

	/**
	 * Leaves the workbook null, so hasNext and readExcel(int,int) throw from vaildate.
	 */
	public ExcelReader(Map<Integer,String> paramMap){
		this.paramMap = paramMap;
		list = new ArrayList<Map<String,String>>();
	}
	
	public ExcelReader(InputStream is,Map<Integer,String> paramMap) throws IOException{
		this.is = is;
		this.paramMap = paramMap;
		wb = new HSSFWorkbook(this.is);
		list = new ArrayList<Map<String,String>>();
	}
	
	public ExcelReader(InputStream is,Map<Integer,String> paramMap,String sheetName) throws IOException{
		this.is = is;
		this.paramMap = paramMap;
		wb = new HSSFWorkbook(this.is);
		sheet = wb.getSheet(sheetName);
		lastRow = sheet.getLastRowNum();
		list = new ArrayList<Map<String,String>>();
	}
	
	public ExcelReader(InputStream is,Map<Integer,String> paramMap,int sheetIndex) throws IOException{
		this.is = is;
		this.paramMap = paramMap;
		wb = new HSSFWorkbook(this.is);
		sheet = wb.getSheetAt(sheetIndex);
		lastRow = sheet.getLastRowNum();
		list = new ArrayList<Map<String,String>>();
	}
	
	/**
	 * Looks at row index+1 without moving index. It returns false past lastRow and at the first
	 * absent row, so iteration stops there even if later rows hold data.
	 */
	public boolean hasNext() throws Exception{
		vaildate();
		if(index+1 <= lastRow){
			HSSFRow row = sheet.getRow(index+1);
			Map<String,String> entity = rowCastEntity(row);
			if(entity == null){
				return false;
			}
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Moves index forward and reads that row. The entry, which is null for an absent row, is also
	 * added to list, so from a fresh reader list stays aligned with rows 0..index. Past lastRow it
	 * returns null and moves nothing.
	 */
	public Map<String,String> next(){
		if(index+1 > lastRow){
			return null;
		}
		index++;
		HSSFRow row = sheet.getRow(index);
		Map<String,String> entity = rowCastEntity(row);
		list.add(entity);
		return entity;		
	}
	
	/**
	 * Creates an empty row at index+1 and queues data for ExcelWriter to fill there. For example,
	 * after next has read rows 0 to 2, putNext creates row 3 and list entry 3 holds data, so
	 * firstRow+3 points at it.
	 */
	public void putNext(Map<String, String> data){
		lastRow++;
		index++;
		sheet.createRow(index);
		list.add(data);
	}

	/**
	 * Returns the live list; readExcel(int,int) replaces it, so a reference taken earlier misses
	 * later reads.
	 */
	public List<Map<String,String>> getDataList(){
		return list;
	}

	public int getFirstRow(){
		return firstRow;
	}

	public int getLastRowNum(){
		if(this.lastRow == -1){
			lastRow = sheet.getLastRowNum();
		}
		return lastRow;
	}

	/**
	 * Counts the cells present in row 0, not its last index; a sheet with no row 0 counts as 0.
	 * Returns null rather than an empty map when the workbook has no sheets.
	 */
	public Map<String,Integer> getSheetList() throws IOException{
		Map<String,Integer> sheetColumns = new HashMap<String, Integer>();
		
		for(int i=0; i<wb.getNumberOfSheets(); i++){
			HSSFSheet sheet = wb.getSheetAt(i);
			int columnSize = sheet.getRow(0) == null ? 0 : sheet.getRow(0).getPhysicalNumberOfCells();
			sheetColumns.put(sheet.getSheetName(), columnSize);
		}
		return sheetColumns.size() == 0 ? null : sheetColumns;
	}
	
	/**
	 * endRow is clamped to the last row: with lastRow 10, beginRow 3 and endRow 50, rows 3 to 10
	 * are read. If beginRow is past the last row, nothing is read and list and firstRow keep their
	 * previous values.
	 */
	public void readExcel(String sheet_name,int beginRow,int endRow) throws Exception {
		sheet = wb.getSheet(sheet_name);
		lastRow = sheet.getLastRowNum();
		if(beginRow > lastRow){
			return;
		}
		
		int lastReadRow = endRow > lastRow ? lastRow : endRow;
		readExcel(beginRow,lastReadRow);
	}
	
	public void readExcelBySheet(String sheetName,int beginRow) throws Exception {
		sheet = wb.getSheet(sheetName);
		lastRow = sheet.getLastRowNum();
		readExcel(beginRow,lastRow);
	}
	

	public List<Map<String,String>> readExcelBySheet(int sheet_index,int beginRow) throws Exception {
		sheet = wb.getSheetAt(sheet_index);
		lastRow = sheet.getLastRowNum();
		readExcel(beginRow,lastRow);
		return list;
	}
	
	public void readExcel(int beginRow,int endRow) throws Exception{
		vaildate();
		// A new list on each call drops earlier entries, and firstRow records where entry 0 came
		// from. Both bounds are inclusive: 2 and 5 give four entries, with null for any absent
		// row.
		list = new ArrayList<Map<String,String>>();
		firstRow = beginRow;
		for(int i = beginRow; i <= endRow; i++){
			HSSFRow row = sheet.getRow(i);
			Map<String,String> entity = rowCastEntity(row);
			list.add(entity);
		}
	}

	private void vaildate()throws Exception{
		if(wb == null){
			throw new Exception("未指定工作薄");
		}
		if(sheet == null){
			throw new Exception("未指定sheet页");
		}
	}
	
	/**
	 * Every key in paramMap gets a value, and a missing cell gives "". A number ending in ".0"
	 * loses that ending: "12.0" becomes "12", while "1.0.0" stays as it is. A null row gives null.
	 */
	private Map<String,String> rowCastEntity(HSSFRow row){
		if(row == null){
			return null;
		}
		Map<String,String> returnMap = new HashMap<String, String>();
		// If two column indexes map to the same key, only the one iterated last survives.
		for(Integer cell_index : paramMap.keySet()){
			HSSFCell cell = row.getCell(cell_index);
			String value = "";
			if(cell == null){
				value = "";
			}else{
				value = getValue(cell).toString();
			}
			if(value.matches("-?\\d+\\.0")){
				value = value.substring(0, value.length() - 2);
			}
			returnMap.put(paramMap.get(cell_index), value);
		}
		return returnMap;
	}

	/**
	 * Booleans get a leading space, e.g. " true". Non-date numbers are read by switching the cell
	 * itself to text, so the workbook is changed and a later write keeps them as text. Dates use
	 * Date.toString. For formulas, a numeric cached result is read as a number, and any other, or
	 * "NaN", as text. Blanks and errors give "".
	 */
	private Object getValue(HSSFCell cell) {
		Object value = null;
		switch (cell.getCellType()) {
		case HSSFCell.CELL_TYPE_BOOLEAN:
			value = " " + cell.getBooleanCellValue();
			break;
		case HSSFCell.CELL_TYPE_NUMERIC:
			if (HSSFDateUtil.isCellDateFormatted(cell)) {
				value = HSSFDateUtil.getJavaDate(cell
						.getNumericCellValue()).toString();
			} else {
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				value = cell.getStringCellValue();
			}
			break;
		case HSSFCell.CELL_TYPE_STRING:
			value = cell.getRichStringCellValue().toString();
			break;
		case HSSFCell.CELL_TYPE_FORMULA:
			value = cell.getCachedFormulaResultType() == HSSFCell.CELL_TYPE_NUMERIC ? String.valueOf(cell.getNumericCellValue()) : "NaN";
			if (value.equals("NaN")) {
				value = cell.getRichStringCellValue().toString();
			}
			break;
		case HSSFCell.CELL_TYPE_BLANK:
			value = "";
			break;
		case HSSFCell.CELL_TYPE_ERROR:
			value = "";
			break;
		default:
			value = cell.getRichStringCellValue().toString();
		}

		return value;
	}
	
	/**
	 * Resets lastRow but not index or list, so a following next continues from the old index.
	 */
	public void setSheet(String sheetName){
		sheet = wb.getSheet(sheetName);
		lastRow = sheet.getLastRowNum();
	}
	
	public void setSheet(int sheetIndex){
		sheet = wb.getSheetAt(sheetIndex);
		lastRow = sheet.getLastRowNum();
	}

	public HSSFWorkbook getWb(){
		return this.wb;
	}
	
	public HSSFSheet getSheet(){
		return this.sheet;
	}

	public Map<Integer, String> getParamMap() {
		return paramMap;
	}
}
