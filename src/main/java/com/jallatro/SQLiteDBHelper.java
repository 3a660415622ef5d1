package com.jallatro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开数据库，表由 SQLiteDBM.Execute 创建 / Opens the database; tables are made through SQLiteDBM.Execute.
 */
public class SQLiteDBHelper extends SQLiteOpenHelper
{
	public SQLiteDBHelper(Context context,String dbName)
	{
		super(context,dbName,null,1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion)
	{
	}
}
