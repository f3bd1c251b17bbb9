/*
 * Runs the servlet inside an embedded Jetty server serving src/main/webapp, fetches templates over
 * HTTP and opens each download's first sheet with POI. The tests check the filled cells, the
 * attachment file name, that no handle to the template stays open, and that missing templates
 * fail.
 */
package com.dravino.web;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.*;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExcelTemplateServletTest {
	/**
	 * Port 0 lets the system choose a free port; get reads the real one from getURI once the
	 * server has started.
	 */
	static Server server = new Server(0);

	@BeforeClass
	public static void start() throws Exception {
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		webapp.addServlet(ExcelTemplateServlet.class, "*.xls");
		webapp.addServlet(ExcelTemplateServlet.class, "*.xlsx");
		server.setHandler(webapp);
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	// The download's cells A1 and A2, joined by "|".
	static String get(String file, String query) throws Exception {
		URLConnection connection = new URL("http://localhost:" + server.getURI().getPort() + "/" + file + query).openConnection();
		assertEquals("attachment;filename=" + file, connection.getHeaderField("Content-Disposition"));
		Sheet sheet = WorkbookFactory.create(connection.getInputStream()).getSheetAt(0);
		// A2 prints as an empty string here when its placeholder had no value.
		return sheet.getRow(0).getCell(0) + "|" + sheet.getRow(1).getCell(0);
	}

	@Test
	public void fillsExcel97Template() throws Exception {
		assertEquals("Name: Ann|pen,ink", get("report.xls", "?name=Ann&item=pen&item=ink"));
	}

	@Test
	public void fillsOpenXmlTemplateWithoutItem() throws Exception {
		assertEquals("Name: Ann|", get("report.xlsx", "?name=Ann"));
		// Lists this JVM's open file descriptors through /proc/self/fd, which exists on Linux, to
		// check that nothing still points at the template after the download.
		for (Path fd : Files.newDirectoryStream(Path.of("/proc/self/fd")))
			assertFalse(Files.readSymbolicLink(fd).endsWith("report.xlsx"));
	}

	@Test
	public void missingTemplateFails() throws Exception {
		// Each extension is tried, and each must make get throw IOException.
		for (String file : new String[] {"none.xls", "none.xlsx"})
			assertThrows(IOException.class, () -> get(file, ""));
	}
}
