/*
 * View contract that AbstractActivity meets: a root view, plus a typed lookup of a child view by
 * resource id.
 */
package com.engine.framework.impl;

import android.view.View;

public interface AbstractViewImpl {

	public View getView();
	public <T extends View> T findViewById(int resource);
}
