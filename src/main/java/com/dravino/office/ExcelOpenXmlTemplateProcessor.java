/*
 * Works the same way as the Excel 97 processor, but for OpenXML (.xlsx) templates. The template
 * file at filePath is resolved against the request's real path and filled with the request
 * parameters by ExcelTemplate. It is then streamed back as an attachment named fileOutName. Call
 * setFilepath before execute.
 */
package com.dravino.office;

import com.poitemplate.excel.ExcelTemplate;
import com.dravino.ProcessorBase;
import com.dravino.web.WebStatemachineContext;

import java.io.FileInputStream;
import java.util.Map;

import javax.servlet.ServletOutputStream;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 
 * 使用模板替换符替换openxml的excel模板
 *
 */
public class ExcelOpenXmlTemplateProcessor  extends ProcessorBase<WebStatemachineContext> { //openxml excel2007格式的模板
    String filePath;
    String fileOutName= "excelout.xlsx";
	public void execute(WebStatemachineContext context) {
		Map map=  context.getParameterMap();
		String realPath= context.getRequest().getRealPath(filePath);
		try {
			context.getResponse().addHeader("Content-Disposition","attachment;filename="+fileOutName);
			// XSSFWorkbook reads only the OpenXML format, so an .xls template fails here and
			// reaches the caller as a RuntimeException.
			XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(realPath));
			ExcelTemplate template = new ExcelTemplate(workbook);
			template.setContext(map);//设置上下文
			template.process();//执行
			ServletOutputStream out= context.getResponse().getOutputStream();
			workbook.write(out);//上下文替换后输出流
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	public void setFilepath(String filepath) {
		this.filePath = filepath;
	}
	public void setFileoutname(String fileoutname) {
		this.fileOutName = fileoutname;
	}
}
