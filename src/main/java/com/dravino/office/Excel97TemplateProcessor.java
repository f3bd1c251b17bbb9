/*
 * Sends an Excel 97 (.xls) workbook as a download. execute opens the template at filePath,
 * resolved against the web application's real path, lets ExcelTemplate fill its placeholders from
 * the request parameter map, and writes the result to the response. Call setFilepath before
 * execute; any failure is printed and rethrown as a RuntimeException.
 */
package com.dravino.office;

import com.poitemplate.excel.ExcelTemplate;
import com.dravino.ProcessorBase;
import com.dravino.web.WebStatemachineContext;

import java.io.FileInputStream;
import java.util.Map;

import javax.servlet.ServletOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 
 * 利用模板替换占位符生成excel97流
 *
 */
public class Excel97TemplateProcessor extends ProcessorBase<WebStatemachineContext> {
    String filePath;
    String fileOutName= "excelout.xls";
	public void execute(WebStatemachineContext context) {
		Map map=  context.getParameterMap();
		String realPath= context.getRequest().getRealPath(filePath);
		try {
			// The header is set before anything is written to the output stream, because headers
			// are ignored once the response is committed.
			context.getResponse().addHeader("Content-Disposition","attachment;filename="+fileOutName);
			HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(realPath));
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
