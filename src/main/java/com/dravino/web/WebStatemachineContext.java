/*
 * Carries one request and its response so processors can reach both servlet objects and the
 * request parameters through one value.
 */
package com.dravino.web;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebStatemachineContext {
	HttpServletRequest request;
	HttpServletResponse response;
	public WebStatemachineContext(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}
	/**
	 * Each parameter name maps to a String array holding all of its values.
	 */
	public Map getParameterMap() {
		return request.getParameterMap();
	}
	public HttpServletRequest getRequest() {
		return request;
	}
	public HttpServletResponse getResponse() {
		return response;
	}
}
