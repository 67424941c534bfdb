/*
 * Writes .xls workbooks with Apache POI in three ways. It can save an ExcelReader's workbook after
 * copying that reader's data list back into its rows, build a new workbook from nested string
 * lists (one sheet or several), or fill a copy of a template's first sheet. Every value is written
 * as a string cell, and null becomes "". Width and height arguments are converted to POI units by
 * the two multipliers; zero or below keeps the sheet defaults.
 */
package com.eldanex.backstage.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelWriter {

	private ExcelReader reader;
	
	/**
	 * POI column widths are in 1/256 of a character, so colWidth 15 becomes 3840.
	 */
	private static final short COL_MUITPLE = 256;// 列宽倍数
	/**
	 * Row heights are in twentieths of a point, so rowHight 18 becomes 360; values above 1638 wrap
	 * when cast to short.
	 */
	private static final short ROW_MUITPLE = 20;// 行高倍数
	
	public ExcelWriter(ExcelReader reader){
		this.reader = reader;
	}
	
	/**
	 * Always draws borders and keeps default heights and widths; the file is created or
	 * overwritten before anything is written.
	 */
	public void writeByReader(String path) throws IOException{
		FileOutputStream os = null;
		try {			
			os = new FileOutputStream(new File(path));
			writeByReader(os,true,-1,-1);
		} catch (IOException e) {
			throw e;
		}finally{
			if(os != null){
				os.flush();
				os.close();
			}
		}
	}
	
	/**
	 * Closes the stream passed in, so the caller cannot write to it afterwards.
	 */
	public void writeByReader(FileOutputStream os) throws IOException{
		try {			
			writeByReader(os,true,-1,-1);
		} catch (IOException e) {
			throw e;
		}finally{
			if(os != null){
				os.flush();
				os.close();
			}
		}
	}
	
	/**
	 * Entry i of the data list goes into existing sheet row firstRow+i, the row it was read from
	 * or that putNext made; a null entry, for an absent row, is skipped. Values, default style and
	 * width go to column key.
	 */
	public void writeByReader(FileOutputStream os,boolean showBorder,int rowHight,int colWidth) throws IOException{
		// These styles are added to the reader's workbook on every call, so repeated writes grow
		// its style table.
		HSSFDataFormat df = reader.getWb().createDataFormat();  
	    HSSFCellStyle style = reader.getWb().createCellStyle();  
	    style.setWrapText(true);
        style.setDataFormat(df.getFormat("@"));
        HSSFCellStyle borderStyle = reader.getWb().createCellStyle();
		borderStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		borderStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		borderStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		borderStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
        for(int i=0; i< reader.getDataList().size(); i++){
			if(reader.getDataList().get(i) == null){
				continue;
			}
			HSSFRow row = reader.getSheet().getRow(reader.getFirstRow() + i);
			for(Integer key : reader.getParamMap().keySet()){
				
				HSSFCell cell = row.getCell(key);
				if(cell == null){
					cell = row.createCell(key);
				}
				String resultKey = reader.getParamMap().get(key);
				String cellvalue = reader.getDataList().get(i).get(resultKey);
				
				cellvalue = cellvalue==null?"":cellvalue;
				cell.setCellValue(cellvalue);
				
				if(showBorder){
					cell.setCellStyle(borderStyle);
				}
				// Sets the column's default style to text format "@" with wrap, which reaches
				// cells that carry no style of their own; the same column is set again for every
				// row.
				reader.getSheet().setDefaultColumnStyle(key, style);
				if(colWidth > 0){
					reader.getSheet().setColumnWidth(key, colWidth*COL_MUITPLE);
				}
				
			}
			
			if(rowHight > 0){
				row.setHeight((short)(rowHight*ROW_MUITPLE));
			}
		}
		
		reader.getWb().write(os);
	}
	
	/**
	 * Same as the full overload, with no row height or column width set.
	 */
	public static void write(List<List<String>> datas,String filePath,String sheetName) throws IOException,Exception{
		write(datas,filePath,sheetName,(short)-1,(short)-1);
	}
	
	public static void write(List<List<String>> datas,String filePath,String sheetName,short rowHight,short colWidth) throws IOException,Exception{
		
		FileOutputStream os = null;
		try {			
			// The file is opened before the workbook is built, so a failure partway through leaves
			// it empty.
			os = new FileOutputStream(new File(filePath));
			HSSFWorkbook wb = new HSSFWorkbook();
			HSSFSheet sheet = wb.createSheet(sheetName);
			
			HSSFDataFormat df = wb.createDataFormat();  
	        HSSFCellStyle style = wb.createCellStyle();  
	        style.setDataFormat(df.getFormat("@"));
	        style.setWrapText(true);
	        HSSFCellStyle borderStyle = wb.createCellStyle();
			borderStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
			borderStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
			borderStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
			borderStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
			for(int i=0; i<datas.size(); i++){
				List<String> cols = datas.get(i);
				HSSFRow row = sheet.createRow(i);
				for(int j=0; j<cols.size(); j++){
					
					HSSFCell cell = row.createCell(j);
					String cellvalue = cols.get(j);
					cellvalue = cellvalue==null?"":cellvalue;	
					// Every cell shares borderStyle, so when one value contains a newline, turning
					// on wrap for it turns wrap on for every cell of the sheet, including earlier
					// ones. Such values are written as rich text.
					cell.setCellStyle(borderStyle);
					if(cellvalue.indexOf("\n") != -1){
						cell.getCellStyle().setWrapText(true);
						cell.setCellValue(new HSSFRichTextString(cellvalue));
					}else{
						cell.setCellValue(cellvalue);
					}
					sheet.setDefaultColumnStyle(j, style);
					if(colWidth > 0){
						sheet.setColumnWidth(j, colWidth*COL_MUITPLE);
					}
				}
				if(rowHight > 0){
					row.setHeight((short)(rowHight*ROW_MUITPLE));
				}
			}
			
			wb.write(os);
		} catch (IOException e) {
			throw e;
		}finally{
			if(os != null){
				os.flush();
				os.close();
			}
		}
	}
	
	public static void write(List<List<List<String>>> sheetList,String filePath) throws IOException{
		write(sheetList,filePath,(short)-1,(short)-1);
	}
	
	/**
	 * Sheets are named sheet1, sheet2 and so on, in list order. Each sheet gets its own pair of
	 * styles, so wrap set by a newline spreads only within that sheet. An empty sheetList writes a
	 * workbook with no sheets.
	 */
	public static void write(List<List<List<String>>> sheetList,String filePath,short rowHight,short colWidth) throws IOException{
		
		FileOutputStream os = null;
		try {			
			os = new FileOutputStream(new File(filePath));
			HSSFWorkbook wb = new HSSFWorkbook();
			int sheetIndex = 1;
			for(List<List<String>> datas : sheetList){
				HSSFSheet sheet = wb.createSheet("sheet" + sheetIndex++);
				
				HSSFDataFormat df = wb.createDataFormat();  
		        HSSFCellStyle style = wb.createCellStyle();  
		        style.setDataFormat(df.getFormat("@"));
		        style.setWrapText(true);
		        HSSFCellStyle borderStyle = wb.createCellStyle();
				borderStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
				borderStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
				borderStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
				borderStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
				
				for(int i=0; i<datas.size(); i++){
					List<String> cols = datas.get(i);
					HSSFRow row = sheet.createRow(i);
					for(int j=0; j<cols.size(); j++){
						HSSFCell cell = row.createCell(j);
						String cellvalue = cols.get(j);
						cellvalue = cellvalue==null?"":cellvalue;	
						cell.setCellStyle(borderStyle);
						if(cellvalue.indexOf("\n") != -1){
							cell.getCellStyle().setWrapText(true);
							cell.setCellValue(new HSSFRichTextString(cellvalue));
						}else{
							cell.setCellValue(cellvalue);
						}
						sheet.setDefaultColumnStyle(j, style);
						if(colWidth > 0){
							sheet.setColumnWidth(j, colWidth*COL_MUITPLE);

						}
					}
					if(rowHight > 0){
						row.setHeight((short)(rowHight*ROW_MUITPLE));
					}
				}
			}
			
			wb.write(os);
		} catch (IOException e) {
			throw e;
		}finally{
			if(os != null){
				os.flush();
				os.close();
			}
		}
	}
	
	/**
	 * 按模板生成Excel.把数据写入模板副本后另存。
	 * @param templatePath 模板路径
	 * @param outFilePath 输出excel文件的路径
	 * @param dataBeginIndex 数据行从哪一行开始插入
	 * @param dataBorder 设置数据行是否画线
	 * @param datas 数据
	 * @param dataRowHight 设置数据行行距
	 * @throws Exception
	 */
	public static void writeByTemplate(String templatePath, String outFilePath, int dataBeginIndex,
			boolean dataBorder, List<List<String>> datas, int dataRowHight) throws Exception {
		// dataBeginIndex is zero-based, as POI counts rows.
		InputStream is = null;
		FileOutputStream os = null;
		try {			
			is = new FileInputStream(new File(templatePath));
			HSSFWorkbook wb = new HSSFWorkbook(is);
			HSSFSheet sheet = wb.getSheetAt(0);
			
			// Writes to the first sheet only, with data row i at dataBeginIndex+i. The styles of
			// existing template cells are changed in place, so border and wrap also reach other
			// cells that share them. New rows and cells share one fresh style, as a workbook holds
			// only some 4000 styles.
			HSSFCellStyle newStyle = wb.createCellStyle();
			for(int i=0, rowBegin=dataBeginIndex; i<datas.size(); i++, rowBegin++){
				List<String> cols = datas.get(i);
				// Existing template rows and cells are reused with their formatting; only missing
				// ones are created.
				HSSFRow row = sheet.getRow(rowBegin);
				if(row==null) {
					row = sheet.createRow(rowBegin);
					row.setRowStyle(newStyle);
				}
				for(int j=0; j<cols.size(); j++){
					HSSFCell cell = row.getCell(j);
					if(cell==null) {
						cell = row.createCell(j);
						cell.setCellStyle(newStyle);
					}
					String cellvalue = cols.get(j);
					cellvalue = cellvalue==null?"":cellvalue;
					if(dataBorder){
						cell.getCellStyle().setBorderBottom(HSSFCellStyle.BORDER_THIN);
						cell.getCellStyle().setBorderLeft(HSSFCellStyle.BORDER_THIN);
						cell.getCellStyle().setBorderRight(HSSFCellStyle.BORDER_THIN);
						cell.getCellStyle().setBorderTop(HSSFCellStyle.BORDER_THIN);
					}
					if(cellvalue.indexOf("\n") != -1){
						cell.getCellStyle().setWrapText(true);
						cell.setCellValue(new HSSFRichTextString(cellvalue));
					}else{
						cell.setCellValue(cellvalue);
					}
				}
				if(dataRowHight > 0){
					row.setHeight((short) (dataRowHight * ROW_MUITPLE));
				}
			}
			// The output is opened only after all data is in place, so a failure while filling
			// leaves any existing output file untouched; the template stream is closed in finally.
			os = new FileOutputStream(new File(outFilePath));
			wb.write(os);
		} catch (Exception e) {
			throw e;
		} finally {
			if (is != null) {
				is.close();
			}
			if (os != null) {
				os.flush();
				os.close();
			}
		}
				
	}

}
