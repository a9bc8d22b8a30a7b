/*
 * A plain mutable holder with one getter and setter per field. Nothing is checked, so each field
 * stays null until its setter runs.
 */
package com.engine.framework.model;

import com.engine.framework.impl.WebserviceUrlImpl;
import com.engine.framework.model.enumeration.WEBSERVICE_RESPONSE;

/**
 * What Webservice hands to the screen's callback(Response): the requested url, SUCCESS or FAILED,
 * and the body or the error message.
 */
public class Response {

	/**
	 * This is the same instance that was requested; WebserviceTest checks it with assertSame.
	 */
	private WebserviceUrlImpl url;
	private WEBSERVICE_RESPONSE response;
	private String result;

	public WebserviceUrlImpl getUrl() {
		return url;
	}

	public void setUrl(WebserviceUrlImpl url) {
		this.url = url;
	}

	public WEBSERVICE_RESPONSE getResponse() {
		return response;
	}

	public void setResponse(WEBSERVICE_RESPONSE response) {
		this.response = response;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
