/*
 * Table-level data access built on AbstractDatabaseHelper. One DatabaseInfo names the table and
 * the primary key it targets, and each model supplies its column values through getRecord and its
 * key through getId.
 */
package com.engine.framework.dal;

import com.engine.framework.activity.AbstractActivity;
import com.engine.framework.database.AbstractDatabaseHelper;
import com.engine.framework.database.DatabaseInfo;
import com.engine.framework.model.AbstractModel;

public abstract class AbstractDal extends AbstractDatabaseHelper {

	private DatabaseInfo info;

	public AbstractDal(AbstractActivity activity, DatabaseInfo info) {
		super(activity, info);
		this.info = info;
	}

	public void saveOrUpdate(AbstractModel model) {
		saveOrUpdate(model, false);
	}

	/**
	 * When isNew is false, the id decides the path: id 7 updates the row whose primary key equals
	 * 7, while an id of 0 or below inserts. When isNew is true the model is always inserted, even
	 * if its id is positive.
	 */
	public void saveOrUpdate(AbstractModel model, boolean isNew) {
		if (isNew) {
			insert(model.getRecord(), info.getTable());
		} else {
			if (model.getId() > 0) {
				update(model.getRecord(), info.getTable(), info.getPrimaryKey()+"="+model.getId());
			} else {
				insert(model.getRecord(), info.getTable());
			}
		}
	}

	public void empty() {
		getDatabase().execSQL("DELETE FROM "+info.getTable());
	}

	public boolean isEmpty() {
		// COUNT on the primary key column counts its non-null values, so a table with no rows
		// gives 0 and isEmpty returns true.
		int records = this.count(info.getTable(), info.getPrimaryKey());
		if (records > 0) return false;

		return true;
	}

	public void delete(AbstractModel model) {
		this.delete(info.getTable(), info.getPrimaryKey()+"="+model.getId());
	}

}
