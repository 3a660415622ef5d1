/*
 * Abstract contract for a database manager: open and close, plain statements, inserts, updates and
 * deletes by table name with column-value maps, queries that return a loaded DataTable or a
 * row-by-row DataReader, transactions, and a check for a named schema object. Subclasses supply
 * every operation; opentimes is the only state this class holds, and nothing here changes it.
 */
package com.jallatro;

import com.jallatro.DataSet.DataReader;
import com.jallatro.DataSet.DataTable;

import java.util.Hashtable;

/**
 * 数据库管理基类 / Base of the database managers (SQLiteDBM).
 */
public abstract class DatabaseManagement
{
	/** Open 的引用计数 / How many Open calls are not yet matched by Close. */
	protected int opentimes=0;

	public abstract void Open();
	public abstract boolean IsOpen();
	public abstract void Close();
	public abstract TypeMapping GetTypeMapping();
	public abstract int Execute(String sqlWithSchema);
	public abstract long Insert(String tableName,Hashtable<String,Object> values);
	public abstract long Update(String tableName,Hashtable<String,Object> values,String whereClause,String[] whereArgs);
	public abstract long Delete(String tableName,String whereClause,String[] whereArgs);
	/**
	 * The short Query overload takes only a filter, its arguments and a sort; the long one adds
	 * distinct, group by, having and limit.
	 */
	public abstract DataTable Query(String tableName,String[] columns,String filter,String[] filterArgs,String sort);
	public abstract DataTable GetSchema(String tableName);
	public abstract DataTable Query(boolean distinct,String tableName,String[] columns,String selection,String[] selectionArgs,String groupBy,String having,String order,String limit);
	public abstract DataTable QueryWithSchema(boolean distinct,String tableName,String[] columns,String selection,String[] selectionArgs,String groupBy,String having,String order,String limit);
	public abstract DataReader Read(boolean distinct,String tableName,String[] columns,String selection,String[] selectionArgs,String groupBy,String having,String order,String limit);
	public abstract boolean BeginTransaction();
	public abstract boolean CommitTransaction();
	public abstract boolean RollbackTransaction();
	public abstract boolean ExistsObject(String objectName,String objectType);
}
