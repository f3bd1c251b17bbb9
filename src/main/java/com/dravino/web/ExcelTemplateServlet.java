/*
 * Handles GET requests for .xls and .xlsx paths. The extension picks the processor. The processor
 * gets the same path under /templates as its file path and the last path segment as its output
 * name, then runs with the request and response wrapped in one context.
 */
package com.dravino.web;

import com.dravino.office.Excel97TemplateProcessor;
import com.dravino.office.ExcelOpenXmlTemplateProcessor;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.*;

@WebServlet({"*.xls", "*.xlsx"})
public class ExcelTemplateServlet extends HttpServlet {
	protected void doGet(HttpServletRequest request, HttpServletResponse response) {
		String path = request.getServletPath();
		// For /sub/report.xls, the slash found last sits before report.xls, so name becomes
		// report.xls; a path with no slash gives -1 + 1 and keeps the whole path.
		String name = path.substring(path.lastIndexOf('/') + 1);
		WebStatemachineContext context = new WebStatemachineContext(request, response);
		if (path.endsWith(".xls")) {
			Excel97TemplateProcessor processor = new Excel97TemplateProcessor();
			processor.setFilepath("/templates" + path);
			processor.setFileoutname(name);
			processor.execute(context);
		} else {
			// Any path not ending in .xls lands here, which under the two mappings means .xlsx.
			ExcelOpenXmlTemplateProcessor processor = new ExcelOpenXmlTemplateProcessor();
			processor.setFilepath("/templates" + path);
			processor.setFileoutname(name);
			processor.execute(context);
		}
	}
}
