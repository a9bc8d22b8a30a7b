/*
 * Runs one request off the UI thread and hands the outcome to the activity. doInBackground picks
 * GET or POST from the endpoint, HttpConnector performs the call, and the body or the error
 * message goes into a Response. onPostExecute then runs on the UI thread and passes that Response
 * to the activity's callback. Parameters must be set with addParams before execute, and they are
 * sent only with POST.
 */
package com.engine.framework.service;

import android.os.AsyncTask;

import com.engine.framework.activity.AbstractActivity;
import com.engine.framework.impl.WebserviceUrlImpl;
import com.engine.framework.model.Response;
import com.engine.framework.model.enumeration.METHOD;
import com.engine.framework.model.enumeration.WEBSERVICE_RESPONSE;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

/**
 * This class act as a central interface for all webservice
 * 
 * @param parameter for asynctask
 * @param progress
 * @param result
 */
public class Webservice extends AsyncTask<WebserviceUrlImpl, Integer, Response> {

	private AbstractActivity activity;
	private List<NameValuePair> params;
	
	
	public Webservice(AbstractActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Returns this so calls can be chained, as in new Webservice(a).addParams(p).execute(url).
	 */
	public Webservice addParams(List<NameValuePair> params) {
		this.params = params;
		return this;
	}

	@Override
	protected Response doInBackground(WebserviceUrlImpl... vars) {
		// Only the first endpoint passed to execute is used; calling execute with none throws
		// ArrayIndexOutOfBoundsException.
		WebserviceUrlImpl impl = vars[0];
		Response response = new Response();
		response.setUrl(impl);
		HttpConnector connector = new HttpConnector();
		try {
			if (impl.getMethod() == METHOD.POST) {
				response.setResult(connector.post(impl, this.params));
			} else if (impl.getMethod() == METHOD.GET) {
				response.setResult(connector.get(impl));
			}
			// SUCCESS is set whenever no exception is thrown. This includes HTTP error statuses,
			// and also a method that is neither POST nor GET, which leaves the result unset.
			response.setResponse(WEBSERVICE_RESPONSE.SUCCESS);
		} catch (IllegalStateException e) {
			// On failure the result holds the exception message instead of a body, so callers need
			// to check the response status before reading the result.
			response.setResponse(WEBSERVICE_RESPONSE.FAILED);
			response.setResult(e.getMessage());
		} catch (ClientProtocolException e) {
			response.setResponse(WEBSERVICE_RESPONSE.FAILED);
			response.setResult(e.getMessage());
		} catch (IOException e) {
			response.setResponse(WEBSERVICE_RESPONSE.FAILED);
			response.setResult(e.getMessage());
		}
		
		return response;
	}
	
	protected void onPostExecute(Response result) {
		// This runs on the UI thread, so the callback can update views directly.
		activity.callback(result);
	}
}
