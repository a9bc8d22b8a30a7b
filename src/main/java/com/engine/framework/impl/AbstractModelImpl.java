/*
 * Contract for models that read from and write to a ContentValues row; AbstractDal saves whatever
 * getRecord returns.
 */
package com.engine.framework.impl;

import android.content.ContentValues;

public interface AbstractModelImpl {

	public void setRecord(ContentValues record);
	public ContentValues getRecord();

}
