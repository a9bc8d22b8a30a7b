/*
 * The two request methods a WebserviceUrlImpl reports from getMethod.
 */
package com.engine.framework.model.enumeration;

public enum METHOD {
	GET, POST
}
