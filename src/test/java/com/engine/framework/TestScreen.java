/*
 * The AbstractActivity that all the tests use. It shows single_entry on create and keeps the last
 * Response, button and model its callbacks received, in package fields the tests read directly.
 * Person is a ContentValues-backed model whose constructor takes key and value pairs.
 */
package com.engine.framework;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;

import com.engine.framework.activity.AbstractActivity;
import com.engine.framework.impl.AbstractModelImpl;
import com.engine.framework.mapping.R;
import com.engine.framework.model.AbstractModel;
import com.engine.framework.model.Response;

/**
 * A screen as an app writes it: it shows single_entry and keeps what its callbacks receive.
 */
public class TestScreen extends AbstractActivity {

	/**
	 * Each field holds only the most recent call; which stays null until a dialog button is
	 * pressed.
	 */
	Response response;
	Integer which;
	AbstractModelImpl model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_entry);
	}

	@Override
	public void callback(Response response) {
		this.response = response;
	}

	@Override
	public void callback(DialogInterface dialog, int which) {
		this.which = which;
	}

	@Override
	public void callback(DialogInterface dialog, int which, AbstractModelImpl model) {
		this.which = which;
		this.model = model;
	}

	/** A model as an app writes it: its record, and its id under the column "id". */
	public static class Person extends AbstractModel {

		private ContentValues record = new ContentValues();

		public Person(Object... pairs) {
			// Arguments alternate key then value, and each value is stored as String.valueOf, so
			// an int 7 is stored as the string 7. An odd number of arguments throws
			// ArrayIndexOutOfBoundsException at the last key.
			for (int i = 0; i < pairs.length; i += 2) record.put((String) pairs[i], String.valueOf(pairs[i + 1]));
		}

		@Override
		public ContentValues getRecord() {
			return record;
		}

		@Override
		public void setRecord(ContentValues record) {
			this.record = record;
			// Adopting a record takes its id too: a record whose id is the string 1 sets id 1, and
			// a missing id becomes 0, as UtilTest shows for toInteger(null).
			setId(toInteger(record.getAsString("id")));
		}

		public String get(String key) {
			return record.getAsString(key);
		}
	}
}
