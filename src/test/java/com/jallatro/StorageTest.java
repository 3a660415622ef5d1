/*
 * Robolectric tests of SharedStorage, a key-value store that returns values as strings, and of
 * SQLiteDBM, which wraps an SQLite database with execute, insert, update, delete, query, reader,
 * transaction and schema calls. Before each test SharedStorage is initialised again on the
 * application context and a database named testdb is opened.
 */
package com.jallatro;

import static org.junit.Assert.*;

import com.jallatro.DataSet.DataColumn;
import com.jallatro.DataSet.DataReader;
import com.jallatro.DataSet.DataTable;

import java.util.Hashtable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	SQLiteDBM dbm;

	@Before
	public void open() throws Exception {
		// Each test gets a fresh data folder, so the table must be made again.
		java.lang.reflect.Field f = SharedStorage.class.getDeclaredField("isInitialized");
		f.setAccessible(true);
		f.set(null, false);
		SharedStorage.sharedStorage(RuntimeEnvironment.getApplication());
		dbm = new SQLiteDBM(RuntimeEnvironment.getApplication(), "testdb");
	}

	/** Job: SharedStorage keeps string values by key across calls. */
	@Test
	public void sharedStorageRoundTrip() {
		SharedStorage.Set("lastmail", 42);
		SharedStorage.Set("gameID", "g7");
		// An int passed to Set comes back from Get as its decimal string, and a key that was never
		// set gives null.
		assertEquals("42", SharedStorage.Get("lastmail"));
		assertEquals("g7", SharedStorage.Get("gameID"));
		assertNull(SharedStorage.Get("never-set"));
	}

	/** The first Set inserts the key, a later Set replaces its value in the same row. */
	@Test
	public void sharedStorageInsertThenUpdate() {
		SharedStorage.Set("k", "one");
		SharedStorage.Set("k", "two");
		assertEquals("two", SharedStorage.Get("k"));
		// Opening mygamedb directly and counting the mystorage rows whose myKey is k checks that
		// only one row exists.
		SQLiteDBM db = new SQLiteDBM(RuntimeEnvironment.getApplication(), "mygamedb");
		assertEquals(1, db.Query("mystorage", null, "myKey=?", new String[] {"k"}, null).GetRowCount());
	}

	/** Job: SQLiteDBM's operations on a real database. */
	@Test
	public void operations() {
		assertFalse(dbm.ExistsObject("item", "table"));
		// Execute returns 1 when the statement runs and 0 when it fails, as the invalid SQL on the
		// next check shows, rather than throwing.
		assertEquals(1, dbm.Execute("create table item (id integer primary key, name varchar(20), price real)"));
		assertTrue(dbm.ExistsObject("item", "table"));
		assertEquals(0, dbm.Execute("not sql"));
		// Insert returns the new row id, 1 and then 2, and returns -1 when primary key 2 is
		// already taken.
		assertEquals(1, dbm.Insert("item", row(1, "apple", 1.5)));
		assertEquals(2, dbm.Insert("item", row(2, "pear", 2.25)));
		assertEquals(-1, dbm.Insert("item", row(2, "dup", 0.0)));
		Hashtable<String, Object> v = new Hashtable<String, Object>();
		v.put("price", 3.0);
		assertEquals(1, dbm.Update("item", v, "name=?", new String[] {"pear"}));

		DataTable t = dbm.Query("item", null, null, null, "id");
		assertEquals(2, t.GetRowCount());
		assertEquals(Integer.valueOf(2), t.GetRow(1).Get(0));
		assertEquals("pear", t.GetRow(1).Get(1));
		// A real column reads back as Float, so 3.0 comes back as 3.0f, while an integer column
		// reads back as Integer.
		assertEquals(3.0f, t.GetRow(1).Get(2));

		// The argument is bound as the string "2", yet only pear at 3.0 matches, because apple's
		// price is 1.5.
		DataTable s = dbm.QueryWithSchema(false, "item", null, "price>?", new String[] {"2"}, null, null, null, null);
		assertEquals(1, s.GetRowCount());
		assertEquals("pear", s.GetRow(0).Get(1));

		dbm.Open();
		// The arguments are distinct, the name column only, ordered by name desc, limit 1, so the
		// reader yields pear and then no more rows.
		DataReader r = dbm.Read(true, "item", new String[] {"name"}, null, null, null, null, "name desc", "1");
		assertTrue(r.MoveNext());
		assertEquals("pear", r.GetObject("name"));
		assertFalse(r.MoveNext());
		r.Close();
		// A rolled back delete keeps the row; a committed one removes it.
		assertTrue(dbm.BeginTransaction());
		assertEquals(1, dbm.Delete("item", "id=?", new String[] {"1"}));
		assertTrue(dbm.RollbackTransaction());
		assertEquals(2, dbm.Query("item", null, null, null, null).GetRowCount());
		dbm.BeginTransaction();
		dbm.Delete("item", "id=?", new String[] {"1"});
		assertTrue(dbm.CommitTransaction());
		dbm.Close();
		assertFalse(dbm.IsOpen());
		// Query still works after Close, so it does not depend on Open. By now the committed
		// delete has left one row.
		assertEquals(1, dbm.Query("item", null, null, null, null).GetRowCount());
	}

	/** GetSchema gives each column the code of its declared type, skipping constraints. */
	@Test
	public void schemaColumnTypes() {
		dbm.Execute("CREATE TABLE t(\n\tid INTEGER PRIMARY KEY ,\n name nvarchar(9), score double, pic blob, note char(2), UNIQUE (name))");
		DataTable t = dbm.GetSchema("t");
		// Expected codes in column order for integer, nvarchar(9), double, blob and char(2).
		// nvarchar and char share a code, and the table-level UNIQUE clause adds no column despite
		// the tabs and newlines in the create text.
		int[] want = {1, 3, 2, 4, 3};
		assertEquals(want.length, t.columns.size());
		for (int i = 0; i < want.length; i++) {
			assertEquals("column " + i, want[i], ((DataColumn) t.columns.get(i)).type);
		}
		DataTable m = dbm.GetSchema("sqlite_master");
		assertEquals(5, m.columns.size());
		// Clearing the returned columns does not change a later GetSchema, so callers do not share
		// one column list.
		m.columns.clear();
		assertEquals(5, dbm.GetSchema("sqlite_master").columns.size());
	}

	/** Wide values, a two-argument type, rowid and sqlite_master read back whole. */
	@Test
	public void readsKeepWideValuesAndColumnsTheCreateDoesNotName() {
		dbm.Execute("create table w (id integer primary key, at integer, ratio double, price decimal(10,2))");
		Hashtable<String, Object> v = new Hashtable<String, Object>();
		v.put("id", 1);
		v.put("at", 1700000000000L);
		v.put("ratio", 0.1);
		v.put("price", 2.5);
		dbm.Insert("w", v);
		DataTable t = dbm.Query("w", null, null, null, null);
		// The long timestamp stays a Long, the double column keeps 0.1 as a Double, and
		// decimal(10,2) reads back as a Float.
		assertEquals(1700000000000L, t.GetRow(0).Get(1));
		assertEquals(0.1, t.GetRow(0).Get(2));
		assertEquals(2.5f, t.GetRow(0).Get(3));
		assertEquals(4, dbm.GetSchema("w").columns.size());
		// rowid is not declared in the create statement, yet it can be selected and reads back as
		// Integer 1.
		assertEquals(1, dbm.Query("w", new String[] {"rowid"}, null, null, null).GetRow(0).Get(0));
		assertEquals("w", dbm.Query("sqlite_master", new String[] {"name"}, "name=?", new String[] {"w"}, null).GetRow(0).Get(0));
	}

	private static Hashtable<String, Object> row(int id, String name, double price) {
		Hashtable<String, Object> v = new Hashtable<String, Object>();
		v.put("id", id);
		v.put("name", name);
		v.put("price", price);
		return v;
	}
}
