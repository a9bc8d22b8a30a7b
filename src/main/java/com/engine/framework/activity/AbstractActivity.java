/*
 * Base activity that gives subclasses a field mapper bound to this activity, a no-op version of
 * every Callback method so subclasses override only the ones they need, and two ways to get views:
 * the root content container, or a newly inflated layout. GeneralAdapter uses both the mapper and
 * getView(int) to build list rows.
 */
package com.engine.framework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engine.framework.callback.Callback;
import com.engine.framework.impl.AbstractModelImpl;
import com.engine.framework.impl.AbstractViewImpl;
import com.engine.framework.model.Response;
import com.engine.framework.util.FieldMapperUtil;

public abstract class AbstractActivity extends Activity implements Callback, AbstractViewImpl {

	private FieldMapperUtil fieldMapper = new FieldMapperUtil(this);

	public FieldMapperUtil getFieldMapper() {
		return fieldMapper;
	}

	@Override
	public void callback() {}

	@Override
	public void callback(Response response) {}

	@Override
	public void callback(DialogInterface dialog, int which) {}

	@Override
	public void callback(DialogInterface dialog, int which, AbstractModelImpl object) {}

	@Override
	public ViewGroup getView() {
		// android.R.id.content is the frame that holds the layout given to setContentView, so this
		// returns the activity's whole visible content tree.
		return findViewById(android.R.id.content);
	}

	public View getView(int id) {
	    LayoutInflater layoutInflator = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with a null parent, so the layout attributes on its root are not
		// applied and each call returns a new, unattached view.
		return layoutInflator.inflate(id, null);
	}

}
