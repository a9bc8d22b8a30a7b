/*
 * List adapter that builds each row from an AbstractModel. It inflates the row layout through the
 * activity, then lets the activity's field mapper copy the model's values into that row.
 */
package com.engine.framework.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.engine.framework.activity.AbstractActivity;
import com.engine.framework.activity.AbstractView;
import com.engine.framework.model.AbstractModel;

import java.util.List;

public class GeneralAdapter extends ArrayAdapter<AbstractModel> {

	private AbstractActivity activity;
	private int id;
	private int contentId;

	public GeneralAdapter(AbstractActivity activity, int listRowId, int contentId, List<AbstractModel> objects) {
		super(activity, listRowId, objects);
		this.activity = activity;
		this.id = listRowId;
		this.contentId = contentId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		AbstractView view = new AbstractView(activity.getView(this.id));
		activity.getFieldMapper().mapModel(view, getItem(position));
		return view.getView();
	}

}
