/*
 * Exercises AbstractDal against real SQLite under Robolectric, through a DatabaseInfo whose create
 * list makes one person table. The first test walks through insert, update by id, insert with a
 * given id, delete and empty. The other two check what happens when the create statements are
 * absent or broken.
 */
package com.engine.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import com.engine.framework.TestScreen.Person;
import com.engine.framework.activity.AbstractActivity;
import com.engine.framework.dal.AbstractDal;
import com.engine.framework.database.DatabaseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

	static class PersonInfo extends DatabaseInfo {
		PersonInfo() {
			super("people.db", 1, "person", "id");
		}

		@Override
		public List<String> createTables() {
			return Arrays.asList("CREATE TABLE person (id INTEGER PRIMARY KEY AUTOINCREMENT, entry TEXT)");
		}
	}

	static class PersonDal extends AbstractDal {
		PersonDal(AbstractActivity activity) {
			super(activity, new PersonInfo());
		}
	}

	/**
	 * The first assertions rely on each test starting from a fresh screen and an empty database.
	 */
	private final TestScreen screen = Robolectric.setupActivity(TestScreen.class);

	@Test
	public void dalCreatesSavesReadsAndDeletes() {
		PersonDal dal = new PersonDal(screen);
		assertTrue(dal.isEmpty());
		// A successful creation shows no alert, unlike the case with no create statements below.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// On an empty table, unique and list both return null rather than an empty row or an empty
		// list.
		assertNull(dal.unique("SELECT * FROM person"));
		assertNull(dal.list("SELECT * FROM person"));

		dal.saveOrUpdate(new Person("entry", "Ann"));
		Person ann = new Person();
		// setRecord reads the id column back, which shows the first insert got id 1.
		ann.setRecord(dal.unique("SELECT * FROM person"));
		assertEquals(1, ann.getId());
		ann.getRecord().put("entry", "Anna");
		// With a non-zero id, saveOrUpdate updates that row instead of inserting: the count stays
		// 1 and the entry changes.
		dal.saveOrUpdate(ann);
		assertEquals(1, dal.count("person", "id"));
		assertEquals("Anna", dal.unique("SELECT entry FROM person WHERE id=1").getAsString("entry"));

		Person bob = new Person("entry", "Bob");
		bob.setId(7);
		// No row 7 exists, so this plain save changes nothing and the count stays 1.
		dal.saveOrUpdate(bob);
		assertEquals(1, dal.count("person", "id"));
		// The true flag inserts the model under its own id, so the table now has two rows.
		dal.saveOrUpdate(bob, true);
		assertEquals(2, dal.list("SELECT * FROM person").size());

		// Deletes by the model's id (1), which leaves only the row with id 7.
		dal.delete(ann);
		assertEquals("Bob", dal.unique("SELECT entry FROM person").getAsString("entry"));
		assertFalse(dal.isEmpty());
		dal.empty();
		assertTrue(dal.isEmpty());
	}

	@Test
	public void noCreateStatementsWarnAndTheFirstQueryFails() {
		AbstractDal dal = new AbstractDal(screen, new DatabaseInfo("none.db", 1, "person", "id") {
			@Override
			public List<String> createTables() {
				return new ArrayList<String>();
			}
		}) {};
		// With no create statements the table never exists, so the first query throws, and by then
		// the DAL has shown an alert whose message is DATABASE CREATION.
		assertThrows(SQLiteException.class, dal::isEmpty);
		assertEquals("DATABASE CREATION\n", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aFailedCreationRunsAgainOnTheNextOpen() {
		PersonInfo info = new PersonInfo();
		// setTables wins over the overridden createTables here: this truncated statement makes
		// creation throw on the first open.
		info.setTables(Arrays.asList("CREATE TABLE person (id"));
		AbstractDal dal = new AbstractDal(screen, info) {};
		assertThrows(SQLException.class, dal::isEmpty);
		// After the failure, the next open runs creation again with the restored statements, so
		// the query then sees an empty table.
		info.setTables(new PersonInfo().createTables());
		assertTrue(dal.isEmpty());
	}
}
