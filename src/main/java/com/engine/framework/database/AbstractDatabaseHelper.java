/*
 * Wraps SQLite access for one database described by DatabaseInfo. Every operation calls
 * getDatabase, which closes the connection opened before and opens a new writable one through the
 * inner OpenHelper. The first open creates the schema from DatabaseInfo's statements. Query
 * results come back as ContentValues with every column read as a string, so callers parse the
 * values themselves, as AbstractModel's converters do.
 */
package com.engine.framework.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.engine.framework.activity.AbstractActivity;
import com.engine.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDatabaseHelper {

	/**
	 * Holds the connection opened most recently; only getDatabase replaces it.
	 */
	private SQLiteDatabase db;
	private DatabaseInfo info;
	private AbstractActivity activity;

	public AbstractDatabaseHelper(AbstractActivity activity, DatabaseInfo info) {
		// Gives the DatabaseInfo the activity it needs to show its error dialogs.
		info.setActivity(activity);
		this.activity = activity;
		this.info = info;
	}

	protected SQLiteDatabase getDatabase() {
		if (db != null && db.isOpen())
			db.close();

		OpenHelper open = new OpenHelper(activity);
		db = open.getWritableDatabase();
		return db;
	}

	private class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Activity activity) {
			// The name and version come from DatabaseInfo. A version higher than the stored one
			// triggers onUpgrade, which does nothing here.
			super(activity, info.getDatabaseName(), null, info.getDatabaseVersion());
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// success becomes true only after a statement has run. With an empty statement list
			// the dialog is still shown, but no error is thrown, so creation completes.
			boolean success = false;
			String message = "DATABASE CREATION\n";
			SQLException error = null;
			try {
				List<String> tables = info.getTables();
				for(String query:tables) {
					db.execSQL(query);
					success = true;
				}
			} catch (Exception e) {
				message += e.getMessage();
				success = false;
				// Any failure, including one that is not an SQL error, is wrapped as an
				// SQLException that carries the message built so far.
				error = new SQLException(message, e);
			}
			if(!success) {
				DialogUtil.showDialog(activity, message);
			}
			// A failed statement aborts the creation, so the version is not kept and onCreate runs
			// again on the next open.
			if(error != null) throw error;
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

	private ContentValues getData(Cursor c) {
		// Every column is read with getString, so numbers come back as text and null columns come
		// back as null.
		int max = c.getColumnCount();
		ContentValues values = new ContentValues();

		for(int x=0;x<max;x++) {
			values.put(c.getColumnName(x),c.getString(x));
		}

		return values;
	}

	public ContentValues unique(String query) {
		ContentValues values = null;
		Cursor c = getDatabase().rawQuery(query, null);
		try {
			// Only the first row is read. The method returns null when no row matches and also
			// when reading the row throws.
			if (c.moveToFirst()) {
				values = getData(c);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		c.close();
		return values;
	}

	public List<ContentValues> list(String query) {
		Cursor c = getDatabase().rawQuery(query, null);
		// With no rows the result is null, not an empty list.
		List<ContentValues> values = null;

		if(c.moveToFirst()) {
			values = new ArrayList<ContentValues>();
			do {
				values.add(getData(c));
			} while(c.moveToNext());
		}
		c.close();

		return values;
	}

	public void insert(ContentValues data, String table) {
		// The row id returned by insert is not passed back to the caller.
		getDatabase().insert(table, null, data);
	}

	public void update(ContentValues data, String table, String where) {
		// where is raw SQL with no bound arguments; AbstractDal builds it as key=value.
		getDatabase().update(table, data, where, null);
	}

	public void delete(String table, String where) {
		getDatabase().delete(table, where, null);
	}

	public int count(String table, String primaryKey) {
		// COUNT on the primary key counts the rows where that column is not null; if the query
		// fails, 0 is returned.
		String query = "SELECT COUNT("+primaryKey+") as total FROM "+table;
		Cursor c = getDatabase().rawQuery(query, null);
		int total = 0;
		try {
			if(c.moveToFirst()) {
				total = c.getInt(0);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		c.close();
		return total;
	}

}
