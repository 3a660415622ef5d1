/*
 * Stores string key/value pairs in a single two-column SQLite table through SQLiteDBM.
 * sharedStorage must be given a Context before any other call, because each operation opens a new
 * SQLiteDBM on that stored Context. Set and Get each run Initialize first. Set writes
 * value.toString(), so callers parse numbers and booleans back themselves.
 */
package com.jallatro;

import android.content.Context;

// 数据存储，只能存储字符串，没有提供int等方法，调用时需要手动转换

public class SharedStorage
{
	private static Context tContext;
	
	/**
	 * Builds a new SQLiteDBM on every call over the same database name; getDBM keeps nothing
	 * between calls.
	 */
	private static SQLiteDBM getDBM()
	{
		return new SQLiteDBM(tContext, "mygamedb");			
	}
	
	public static void sharedStorage(Context context)
	{
		tContext = context;
	}
	
	private static boolean isInitialized = false;
	
	// 初始化
	public static void Initialize()
	{
		// Only the first call in a process checks for the table and creates it; after that the
		// flag skips the check.
		if (!isInitialized)
		{
			SQLiteDBM dbm = getDBM();																	
			boolean isExist = false;																		
																												
			isExist = dbm.ExistsObject("mystorage", "table");
																												
			if (!isExist)															
				dbm.Execute("CREATE TABLE mystorage(myKey varchar(30) PRIMARY KEY, myValue varchar(255))" );							
																												
			isInitialized = true;																																																																																		
		}
	}
	
	public static void Set(String key, Object value)
	{
		Initialize();
		SQLiteDBM dbm = getDBM();
		
		java.util.Hashtable<String, Object> values = new java.util.Hashtable<String, Object>();
		DataSet.DataTable dt = dbm.Query("mystorage", new String[] { "myValue" }, "myKey=?", new String[] { key }, null);
		// Acts as an upsert: a null result or no matching row leads to Insert with both columns,
		// and an existing row leads to Update of myValue alone. A null value throws at toString.
		if( dt == null || dt.GetRowCount() == 0 )
		{
			values.put("myKey", key);
			values.put("myValue", value.toString());
			dbm.Insert("mystorage", values);
		}
		else
		{
			values.put("myValue", value.toString());
			dbm.Update("mystorage", values, "myKey=?", new String[] { key });
		}	
	}
	
	public static String Get(String key)
	{
		Initialize();
		SQLiteDBM dbm = getDBM();
		
		DataSet.DataTable dt = dbm.Query("mystorage",
				new String[] { "myValue" },
				"myKey = ?", new String[] { "" + key },
				null
				);
		
		if (dt != null && dt.GetRowCount() > 0)
		{
			return (String)dt.GetRow(0).Get(0);
		}		
		return null;		
	}
}
