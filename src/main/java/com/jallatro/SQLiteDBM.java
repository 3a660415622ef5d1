/*
 * Implements the DatabaseManagement operations on an Android SQLite database opened through
 * SQLiteDBHelper. Each operation wraps its work in Open and Close, which count nested uses in
 * opentimes and release the database only when the count falls back to zero. Because of this,
 * calls made inside another call, such as the schema lookup during a query, share one connection.
 * Schemas are rebuilt by reading a table's CREATE statement from sqlite_master, normalising and
 * splitting it, and mapping each declared type through typeMapping to a numeric code.
 * SQLiteDataReader uses those same codes to choose the Java type each cell is returned as.
 */
package com.jallatro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jallatro.DataSet.DataColumn;
import com.jallatro.DataSet.DataReader;
import com.jallatro.DataSet.DataTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SQLiteDBM extends DatabaseManagement
{
	/**
	 * Registers the five type codes with their names, then groups each declared SQL type name
	 * under one of those names, e.g. REAL and DECIMAL under FLOAT, so a declared type resolves to
	 * a code from 0 to 4.
	 */
	public static final TypeMapping typeMapping=new TypeMapping();
	/**
	 * Words that start a constraint part of a CREATE statement rather than a column definition;
	 * GetSchema and GetColumns compare only a part's first word against them, so a part starting
	 * with UNIQUE or CHECK is skipped.
	 */
	public static final Hashtable<String,String> keyWords=new Hashtable<String,String>();
	static
	{
		typeMapping.Put(0,"NULL");
		typeMapping.Put(1,"INTEGER");
		typeMapping.Put(2,"FLOAT");
		typeMapping.Put(3,"TEXT");
		typeMapping.Put(4,"BLOB");
		
		typeMapping.Put("NULL","NULL");
			
			
		typeMapping.Put("INTEGER","INT");
		typeMapping.Put("INTEGER","INTEGER");
		typeMapping.Put("INTEGER","SHORTINT");


		typeMapping.Put("FLOAT","FLOAT");
		typeMapping.Put("FLOAT","REAL");
		typeMapping.Put("FLOAT","DOUBLE");
		typeMapping.Put("FLOAT","DECIMAL");
		typeMapping.Put("FLOAT","NUMBER");
		
		
		typeMapping.Put("CHAR","CHAR");
		typeMapping.Put("VARCHAR","VARCHAR");
		typeMapping.Put("TEXT","NVARCHAR");
		typeMapping.Put("TEXT","VARCHAR");
		typeMapping.Put("TEXT","TEXT");
		typeMapping.Put("TEXT","NTEXT");
		typeMapping.Put("TEXT","NCHAR");
		typeMapping.Put("TEXT","CHAR");


		typeMapping.Put("BLOB","BLOB");
		typeMapping.Put("BLOB","IMAGE");
		typeMapping.Put("BLOB","BINARY");
		typeMapping.Put("BLOB","ROW");
		typeMapping.Put("BLOB","BLOB_TEXT");
	}
	private static final DataTable sqlite_master_table;
	/**
	 * Static blocks run in textual order, so the table exists before the next block attaches its
	 * columns.
	 */
	static
	{
		sqlite_master_table=new DataTable("sqlite_master");
	}
	static
	{
		// The type codes match typeMapping: 3 is TEXT and 1 is INTEGER.
		sqlite_master_table.SetColumns
		(
			new DataColumn[]
			{
				new DataColumn(sqlite_master_table,"type",0,3),
				new DataColumn(sqlite_master_table,"name",1,3),
				new DataColumn(sqlite_master_table,"tbl_name",2,3),
				new DataColumn(sqlite_master_table,"rootpage",3,1),
				new DataColumn(sqlite_master_table,"sql",4,3)
			}
		);
		keyWords.put("PRIMARY KEY","PRIMARY KEY");
		keyWords.put("PRIMARY","PRIMARY");
		keyWords.put("UNIQUE","UNIQUE");
		keyWords.put("NOT NULL","NOT NULL");
		keyWords.put("CHECK","CHECK");
		keyWords.put("FOREIGN KEY","FOREIGN KEY");
		keyWords.put("FOREIN","FOREIN");
		keyWords.put("AUTOINCREMENT","AUTOINCREMENT");
		keyWords.put("DEFAULT","DEFAULT");
		keyWords.put("ASC","ASC");
		keyWords.put("DESC","DESC");
	}
	private final SQLiteDBHelper dbhelp;
	public final String db_name;
	public SQLiteDBM(Context context,String db_name)
	{
		this.db_name=db_name;  
		dbhelp=new SQLiteDBHelper(context,db_name);
	}
	private SQLiteDatabase database;
	
	@Override
	public void Open() 
	{
		// The connection is opened only on the first of a set of nested Open calls.
		if(database==null){database=dbhelp.getWritableDatabase();}
		opentimes++;
	}
	
	@Override
	public boolean IsOpen() 
	{
		return database!=null;
	}
	
	@Override
	public void Close() 
	{
		// Each Close must pair with an earlier Open; the database closes only when the last user
		// leaves.
		opentimes--;
		if(opentimes==0)
		{
			database.close();
			database=null;
		}
	}
	
	@Override
	public TypeMapping GetTypeMapping() 
	{
		return typeMapping;
	}
	
	@Override
	public int Execute(String sqlWithSchema) 
	{
		// Returns 1 on success and 0 when SQLite rejects the statement; both paths call Close to
		// balance the Open.
		int result=0;
		Open();
		try
		{
			database.execSQL(sqlWithSchema);
		}catch(SQLException e)
		{
			Close();
			return result;
		}
		Close();
		return 1;
	}
	/**
	 * Reused for each sqlite_master lookup; getCreateCommand overwrites every entry before it
	 * queries.
	 */
	private String[] systemQuery_columns=new String[]{""};
	private String[] systemQuery_args=new String[]{"",""};
	/**
	 * Copies each entry into ContentValues with its boxed type kept, null stored as SQL NULL and
	 * any other object stored as its toString(), e.g. a StringBuilder becomes text.
	 */
	private ContentValues GetContentValues(Hashtable<String,Object> values)
	{
		ContentValues cv=new ContentValues();
		Set<Map.Entry<String,Object>> set=values.entrySet();
		Iterator<Map.Entry<String,Object>> it=set.iterator();
		Map.Entry<String,Object> pair;
		while(it.hasNext())
		{
			pair=it.next();
			if(pair.getValue()==null)
			{
				cv.putNull(pair.getKey());
			}else if(pair.getValue() instanceof Byte)
			{
				cv.put(pair.getKey(),(Byte)pair.getValue());
			}else if(pair.getValue() instanceof Short)
			{
				cv.put(pair.getKey(),(Short)pair.getValue());
			}else if(pair.getValue() instanceof Integer)
			{
				cv.put(pair.getKey(),(Integer)pair.getValue());
			}else if(pair.getValue() instanceof Long)
			{
				cv.put(pair.getKey(),(Long)pair.getValue());
			}else if(pair.getValue() instanceof Float)
			{
				cv.put(pair.getKey(),(Float)pair.getValue());
			}else if(pair.getValue() instanceof Double)
			{
				cv.put(pair.getKey(),(Double)pair.getValue());
			}else if(pair.getValue() instanceof Boolean)
			{
				cv.put(pair.getKey(),(Boolean)pair.getValue());
			}else if(pair.getValue() instanceof byte[])
			{
				cv.put(pair.getKey(),(byte[])pair.getValue());
			}else
			{
				cv.put(pair.getKey(),pair.getValue().toString());
			}
		}
		return cv;
	}
	@Override
	public long Insert(String tableName,Hashtable<String,Object> values)
	{
		long result=0;
		Open();
		try
		{
			// SQLiteDatabase.insert returns the new row ID, or -1 when the row is rejected; an
			// exception leaves result at 0.
			result=database.insert(tableName,null,GetContentValues(values));
		}catch(Exception e)
		{
			Log.w("trace","can't insert value:"+values);
		}
		Close();
		return result;
	}

	@Override
	public long Update(String tableName, Hashtable<String, Object> values,String whereClause, String[] whereArgs) 
	{
		long result=0;
		Open();
		try
		{
			// Returns the number of rows changed.
			result=database.update(tableName,GetContentValues(values),whereClause,whereArgs);
		}catch(Exception e)
		{
			// -1, as Insert gives for a rejected row, so a failure isn't read as no row matched
			result=-1;
			Log.w("trace","can't update values: "+values);
		}
		Close();
		
		return result;
	}

	@Override
	public long Delete(String tableName, String whereClause, String[] whereArgs) 
	{
		Open();
		// Returns the number of rows removed.
		int result=database.delete(tableName,whereClause,whereArgs);
		Close();
		return result;
	}

	@Override
	public DataTable Query(String tableName, String[] columns, String filter,String[] filterArgs, String sort)
	{
		// A plain query with no DISTINCT, GROUP BY, HAVING or LIMIT.
		return Query(false, tableName, columns, filter, filterArgs, null, null, sort, null);
	}
	
	/**
	 * Returns null for sqlite_master, "" when the table has no entry, and otherwise the
	 * normalised, uppercased statement.
	 */
	private String getCreateCommand(String tableName)
	{
		String create=null;
		if(!tableName.equals("sqlite_master"))
		{
			// When nested inside a caller's Open, this only raises the count, so the matching
			// Close below does not shut the caller's connection.
			Open();
			
			systemQuery_columns[0]="sql";
			
			systemQuery_args[0]="table";
			systemQuery_args[1]=tableName;
			
			SQLiteDataReader r=(SQLiteDataReader)Read(false, "sqlite_master", systemQuery_columns , "type=? and tbl_name=?" ,systemQuery_args,null,null,null,null);
			
			create="";
			// sqlite_master keeps the CREATE text exactly as it was written, which is why it is
			// normalised below.
			if(r.MoveNext())
			{
				create=r.cursor.getString(0);
			}
			
			r.Close();
			Close();
			
			// For example, "CREATE TABLE t ( id INTEGER PRIMARY KEY , name TEXT )" split over
			// several lines ends up, after the uppercase step, as "CREATE TABLE T (ID INTEGER
			// PRIMARY KEY,NAME TEXT)": one space between words and none around commas or inside
			// parentheses.
			create=create.replaceAll("\t|\r|\n", " ").replaceAll("\\s{1,}"," ").replaceAll(", ", ",").replaceAll(" ,",",").replaceAll(" \\)","\\)").replaceAll("\\( ","\\(").trim();	
			// Locale.US keeps the uppercasing of identifiers independent of the device language,
			// which matters for letters such as i.
			create=create.toUpperCase(Locale.US);
		}
		return create;
	}
	
	/**
	 * Takes the text between the first "(" and the last ")" and splits it into column and
	 * constraint parts, at commas outside parentheses such as DECIMAL(10,2)'s. sqlite_master
	 * (null) and an unknown table ("") have none.
	 */
	private static String[] createParts(String create)
	{
		if(create==null || create.length()==0){return new String[0];}
		return create.substring(create.indexOf("(")+1,create.lastIndexOf(")")).split(",(?![^(]*\\))");
	}
	
	@Override
	public DataTable GetSchema(String tableName) 
	{
		DataTable result=null;
		if(!tableName.equals("sqlite_master"))
		{
			String create=getCreateCommand(tableName);
			
			String[] parts=createParts(create);
			
			result=new DataTable(tableName);
			ArrayList<DataColumn> columns=new ArrayList<DataColumn>();
			
			for(int i=0;i<parts.length;i++)
			{
				if(parts[i]!=null && !parts[i].equals(""))
				{
					parts[i]=parts[i].trim();
					String[] words=parts[i].split(" ");
					// In a column definition, the first word is the name and the second is the
					// declared type.
					if(!keyWords.contains(words[0]))
					{
						words[0]=words[0].replaceAll("[|]|'", "");
						int _idx=words[1].indexOf('(');
						// Drops a size or precision before the type lookup, e.g. DECIMAL(10,2)
						// becomes DECIMAL.
						if(_idx>=0){words[1]=words[1].substring(0,_idx);}
						// The index is the column's position among column parts only, so
						// constraint parts leave no gaps.
						columns.add(new DataColumn(result,words[0],columns.size(),typeMapping.Get(typeMapping.GetCodeTypeName(words[1]))));
						// PRIMARY after the first word marks this column; a table-level PRIMARY
						// KEY part was already skipped above as a keyword.
						if(parts[i].indexOf("PRIMARY")>0)
						{
							result.SetPrimaryKey(columns.size()-1);
						}
					}
				}
			}
		}else
		{
			 // sqlite_master has no CREATE statement, so a copy of the fixed table is returned
			 // instead.
			 result=sqlite_master_table.clone();
		}
		
		return result;
	}
	
	@Override
	public DataTable Query(boolean distinct, String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy,String having, String order, String limit)
	{
		DataTable table=new DataTable(tableName);
		
		Open();
		DataReader r=Read(distinct, tableName, columns, selection, selectionArgs, groupBy, having, order, limit);
		// The reader is used up inside the Open/Close pair, because Read returns null when the
		// database is not open.
		table.Load(r);
		Close();
		return table;
	}
	@Override
	public DataTable QueryWithSchema(boolean distinct, String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy,String having, String order, String limit) 
	{
		// The columns and their types come from the CREATE statement before any row is loaded.
		DataTable table=GetSchema(tableName);
		
		Open();
		DataReader r=Read(distinct, tableName, columns, selection, selectionArgs, groupBy, having, order, limit);
		table.Load(r);
		Close();
		return table;
	}
	@Override
	public DataReader Read(boolean distinct, String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy,String having, String order, String limit)
	{
		SQLiteDataReader r;
		// Callers must call Open first; otherwise there is no reader.
		if(!IsOpen()){r=null;}else
		{
			Cursor c=database.query(distinct,tableName,columns,selection,selectionArgs, groupBy, having, order, limit);
			r=new SQLiteDataReader(this,c,tableName);
		}
		return r;
	}
	
	public static class SQLiteDataReader extends DataReader
	{
		protected final Cursor cursor;
		/**
		 * GetColumns, and through it GetType, cast dbm to SQLiteDBM to read the CREATE statement,
		 * so this reader needs an SQLiteDBM.
		 */
		public SQLiteDataReader(DatabaseManagement dbm,Cursor c,String tableName)
		{
			super(dbm,tableName);
			cursor=c;
		}
		
		@Override
		public Object GetObject(int columnIndex)
		{
			Object obj=null;
			
			// The type comes from the table's declared column type, or from the stored value for a
			// column the table doesn't declare. Code 0 yields null.
			int type=GetType(columnIndex);
			
			switch(type)
			{
				case 0:
					obj=null;
					break;
				case 1:
					// an Integer when the value fits, else a Long
					long l=cursor.getLong(columnIndex);
					// e.g. 42 comes back as Integer 42, and 3000000000 as a Long.
					obj=l==(int)l?(Object)Integer.valueOf((int)l):(Object)Long.valueOf(l);
					break;
				case 2:
					// a Float when that holds the value exactly, else a Double
					double d=cursor.getDouble(columnIndex);
					// e.g. 0.5 comes back as a Float, and 0.1 as a Double, because a float cannot
					// hold it exactly.
					obj=d==(float)d?(Object)Float.valueOf((float)d):(Object)Double.valueOf(d);
					break;
				case 3:
					obj=cursor.getString(columnIndex);
					break;
				case 4:
					obj=cursor.getBlob(columnIndex);
					break;
				default:
					break;
			}
			
			return obj;
		}
		
		@Override
		public Object GetObject(String columnName)
		{
			int columnIndex=cursor.getColumnIndex(columnName);
			// getColumnIndex returns -1 for an unknown name, which gives null.
			return columnIndex<0?null:GetObject(columnIndex);
		}
		
		@Override
		public boolean MoveNext() 
		{
			return cursor.moveToNext();
		}
		
		@Override
		public int GetCount() 
		{
			return cursor.getCount();
		}
		
		@Override
		public byte[] GetBytes(int columnIndex) 
		{
			return cursor.getBlob(columnIndex);
		}

		@Override
		public byte[] GetBytes(String columnName) 
		{
			return cursor.getBlob(cursor.getColumnIndex(columnName));
		}
		
		@Override
		public DataColumn[] GetColumns()
		{
			// Built on first use and then cached in columns.
			if(columns==null)
			{
				String create=((SQLiteDBM)dbm).getCreateCommand(tableName);
				// sqlite_master has no CREATE command: all its columns take the cursor's types
				String[] parts=createParts(create);
				columns=new DataColumn[cursor.getColumnCount()];
				int index=0;
				for(int i=0;i<parts.length;i++)
				{
					if(parts[i]!=null && !parts[i].equals(""))
					{
						parts[i]=parts[i].trim();
						String[] words=parts[i].split(" ");
						if(!keyWords.contains(words[0]))
						{
							words[0]=words[0].replaceAll("[|]|'", "");
							int _idx=words[1].indexOf('(');
							if(_idx>=0){words[1]=words[1].substring(0,_idx);}
							for(int j=0;j<columns.length;j++)
							{
								if(words[0].equalsIgnoreCase(cursor.getColumnName(j)))
								{
									// Cursor columns with no matching CREATE part (rowid, an
									// expression or alias) stay null in the array.
									columns[j]=new DataColumn(null,words[0],i,SQLiteDBM.typeMapping.Get(SQLiteDBM.typeMapping.GetCodeTypeName(words[1])));
									index++;
								
									// Stops as soon as there are as many matches as cursor
									// columns.
									if(index==columns.length){return columns;}
								}
							}
						}
					}
				}
			}
			
			return columns;
		}
		
		@Override
		public int GetType(int columnIndex) 
		{
			// a column the CREATE command doesn't name takes the stored value's type, whose codes
			// 0..4 are the same
			DataColumn column=GetColumns()[columnIndex];
			return column==null?cursor.getType(columnIndex):column.type;
		}
		
		@Override
		public int GetColumnCount() 
		{
			return cursor.getColumnCount();
		}
		
		@Override
		public void Close()
		{
			cursor.close();
		}
		
		@Override
		public boolean IsClosed()
		{
			return cursor.isClosed();
		}
	}
	
	@Override
	public boolean BeginTransaction()
	{
		try
		{
			// Uses the database directly without calling Open, so it must already be open, and the
			// open count must stay above zero until the transaction ends.
			database.beginTransaction();
		}catch(SQLException e)
		{
			return false;
		}
		return true;
	}
	@Override
	public boolean CommitTransaction()
	{
		try
		{
			// Marks the transaction as successful; endTransaction in the finally block then
			// commits it, and still ends it if the marking fails.
			database.setTransactionSuccessful();
		}catch(SQLException e)
		{
			return false;
		}finally
		{
			database.endTransaction();
		}
		return true;
	}
	@Override
	public boolean RollbackTransaction()
	{
		try
		{
			// Ending the transaction without setTransactionSuccessful makes SQLite roll back its
			// changes.
			database.endTransaction();
		}catch(SQLException e)
		{
			return false;
		}
		return true;
	}
	
	@Override
	public boolean ExistsObject(String objectName,String objectType)
	{
		boolean result=false;
		if(objectName!=null)
		{
			Open();
			try
			{
				String sql="select count(*) as c from sqlite_master where type =? and name =? ";
				// Counts sqlite_master rows with the given type, such as "table" or "index", and
				// name; a null objectType or any query error gives false.
				Cursor cur=database.rawQuery(sql,new String[]{objectType.trim(),objectName.trim()});
				if(cur.moveToNext())
				{
					int ic=cur.getInt(0);
					if(ic>0){result=true;}
				}
				cur.close();
			}catch(Exception e)
			{
				
			}
			Close();
		}
		return result;
	}
}
