package com.engine.framework.impl;

import android.view.View;

/**
 * AbstractActivity satisfies findViewById through Activity's own method.
 */
public interface AbstractViewImpl {

	public View getView();
	public View findViewById(int resource);
}
