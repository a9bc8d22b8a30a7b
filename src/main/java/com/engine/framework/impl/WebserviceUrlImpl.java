/*
 * Describes an endpoint: the address and the HTTP method that Webservice and HttpConnector use for
 * a request.
 */
package com.engine.framework.impl;

import com.engine.framework.model.enumeration.METHOD;

public interface WebserviceUrlImpl {

	public String getUrl();
	public METHOD getMethod();

}
