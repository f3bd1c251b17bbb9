// Stand-in for the Excel template library, which no registry serves: fills ${name} in text cells.
package com.poitemplate.excel;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.*;

public class ExcelTemplate {
	static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{(\\w+)\\}");
	Workbook workbook;
	Map context;
	public ExcelTemplate(Workbook workbook) {
		this.workbook = workbook;
	}
	public void setContext(Map context) {
		this.context = context;
	}
	public void process() {
		for (Sheet sheet : workbook)
			for (Row row : sheet)
				for (Cell cell : row) {
					if (cell.getCellType() != CellType.STRING)
						continue;
					Matcher matcher = PLACEHOLDER.matcher(cell.getStringCellValue());
					if (matcher.find())
						cell.setCellValue(matcher.replaceAll(m -> Matcher.quoteReplacement(value(m.group(1)))));
				}
	}
	String value(String name) {
		Object value = context.get(name);
		if (value instanceof String[])
			return String.join(",", (String[]) value);
		return value == null ? "" : value.toString();
	}
}
