/*
 * The outcome Webservice records in Response, paired with its result text.
 */
package com.engine.framework.model.enumeration;

public enum WEBSERVICE_RESPONSE {
	SUCCESS, FAILED
}
