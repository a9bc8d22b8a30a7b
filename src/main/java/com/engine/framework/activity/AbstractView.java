/*
 * Adapts one View to AbstractViewImpl: getView hands back the wrapped view, and findViewById
 * searches only inside that view's own subtree.
 */
package com.engine.framework.activity;

import android.view.View;

import com.engine.framework.impl.AbstractViewImpl;

/**
 * Wraps one view, such as a list row or a dialog's content, so that the field mapper can map it
 * as it maps a screen.
 */
public class AbstractView implements AbstractViewImpl {

	private View view;

	public AbstractView(View view) {
		this.view = view;
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public <T extends View> T findViewById(int resource) {
		// If the constructor was given a null view, this throws NullPointerException.
		return view.findViewById(resource);
	}

}
