/*
 * Callback methods that AbstractActivity implements as no-ops. Webservice calls the Response
 * overload on the UI thread when a request finishes.
 */
package com.engine.framework.callback;

import android.content.DialogInterface;

import com.engine.framework.impl.AbstractModelImpl;
import com.engine.framework.model.Response;

public interface Callback {

	public void callback();
	public void callback(Response response);
	public void callback(DialogInterface dialog, int which, AbstractModelImpl object);
	public void callback(DialogInterface dialog, int which);

}
