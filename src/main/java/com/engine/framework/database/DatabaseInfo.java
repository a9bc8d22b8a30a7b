/*
 * Describes one database and one table: the file name, the schema version, the CREATE statements
 * from createTables, and the table and primary-key column that AbstractDal uses. The getters show
 * a dialog through the activity when a required value is missing, but they still return the value.
 * AbstractDatabaseHelper's constructor sets the activity, so any dialog raised before that gets a
 * null activity.
 */
package com.engine.framework.database;

import com.engine.framework.activity.AbstractActivity;
import com.engine.framework.util.DialogUtil;

import java.util.List;

public abstract class DatabaseInfo {

	private AbstractActivity activity;
	private String databaseName;
	private int databaseVersion;
	private List<String> tables;
	private String table;
	private String primaryKey;

	public DatabaseInfo(String databaseName, int databaseVersion, String table, String primaryKey) {
		this.databaseName = databaseName;
		this.databaseVersion = databaseVersion;
		this.table = table;
		this.primaryKey = primaryKey;
		// createTables is called from this constructor, so a subclass's override runs before that
		// subclass's own fields are initialized and cannot rely on them.
		this.setTables(this.createTables());
	}

	public void setActivity(AbstractActivity activity) {
		this.activity = activity;
	}

	public AbstractActivity getActivity() {
		return this.activity;
	}

	public abstract List<String> createTables();

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public List<String> getTables() {
		// A null list and an empty list are reported with different messages, and both are still
		// returned. onCreate then fails on null and creates nothing on an empty list.
		if (tables == null) DialogUtil.showDialog(this.activity, "Tables not specified");
		if (tables != null && tables.size() == 0) DialogUtil.showDialog(this.activity, "Tables has no value");
		return tables;
	}

	public void setTables(List<String> tables) {
		this.tables = tables;
	}

	public String getDatabaseName() {
		if (databaseName == null) DialogUtil.showDialog(this.activity, "Database Name not specified");
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public int getDatabaseVersion() {
		if (databaseName == null) DialogUtil.showDialog(this.activity, "Database Name not specified");
		return databaseVersion;
	}

	public void setDatabaseVersion(int databaseVersion) {
		this.databaseVersion = databaseVersion;
	}
}
