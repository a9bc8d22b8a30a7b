/*
 * Makes blocking HTTP GET and POST calls with Apache HttpClient and returns the response body as
 * one string. Each call builds a new DefaultHttpClient and takes its URL from the
 * WebserviceUrlImpl. Exceptions are not caught here; they pass to the caller, and Webservice turns
 * them into a failed Response.
 */
package com.engine.framework.service;

import com.engine.framework.impl.WebserviceUrlImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class HttpConnector {

	public String get(WebserviceUrlImpl urlImpl) throws IllegalStateException, ClientProtocolException, IOException {
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(urlImpl.getUrl());
		
		return getResponse(client.execute(get));
	}
	
	public String post(WebserviceUrlImpl urlImpl, List<NameValuePair> params) throws IllegalStateException, ClientProtocolException, IOException {
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(urlImpl.getUrl());
		if (params != null) {
			// Parameters are sent form-encoded in UTF-8; with null params the POST has no body.
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
		}
		
		return getResponse(client.execute(post));
	}
	
	private String getResponse(HttpResponse response) throws IllegalStateException, IOException {
		StringBuilder sb = new StringBuilder();
		// The body is read whatever the status code, so an error page comes back as a normal
		// result. It is decoded with the platform's default charset.
		BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		String line = "";
		while ((line = rd.readLine()) != null) {
			// readLine strips line terminators and none are added back, so a body of "a\nb" is
			// returned as "ab".
			sb.append(line);
		}
		return sb.toString();
	}
	
}
