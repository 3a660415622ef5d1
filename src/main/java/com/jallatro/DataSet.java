package com.jallatro;

import java.util.ArrayList;

/**
 * 内存中的查询结果 / In-memory query results: tables of columns and rows, and the reader they load from.
 */
public class DataSet
{
	public static class DataColumn
	{
		/** 类型代码 (见 TypeMapping) / Type code (see TypeMapping). */
		final int type;

		/** 表不为 null 时加入该表 / Joins table at index when table is not null. */
		public DataColumn(DataTable table,String name,int index,int type)
		{
			this.type=type;
			if(table!=null)
			{
				while(table.columns.size()<=index){table.columns.add(null);}
				table.columns.set(index,this);
			}
		}
	}

	public static class DataRow
	{
		final Object[] values;

		DataRow(Object[] values)
		{
			this.values=values;
		}

		public Object Get(int columnIndex)
		{
			return values[columnIndex];
		}
	}

	public static class DataTable implements Cloneable
	{
		ArrayList columns=new ArrayList();
		ArrayList rows=new ArrayList();

		public DataTable(String name)
		{
		}

		public void SetColumns(DataColumn[] cols)
		{
			columns=new ArrayList();
			for(int i=0;i<cols.length;i++){columns.add(cols[i]);}
		}

		/** 主键在这里无人读取 / Nothing here reads the primary key. */
		public void SetPrimaryKey(int columnIndex)
		{
		}

		/**
		 * 读完所有行并关闭 reader；表没有列时取 reader 的列
		 * Reads every row, then closes the reader. A table without columns takes the reader's.
		 */
		public void Load(DataReader reader)
		{
			if(columns.isEmpty()){SetColumns(reader.GetColumns());}
			while(reader.MoveNext())
			{
				Object[] values=new Object[reader.GetColumnCount()];
				for(int i=0;i<values.length;i++){values[i]=reader.GetObject(i);}
				rows.add(new DataRow(values));
			}
			reader.Close();
		}

		public int GetRowCount()
		{
			return rows.size();
		}

		public DataRow GetRow(int index)
		{
			return (DataRow)rows.get(index);
		}

		/** 复制列和行，副本的修改不影响原表 / Copies columns and rows, so changing the copy leaves this table alone. */
		@Override
		public DataTable clone()
		{
			DataTable t=new DataTable(null);
			for(int i=0;i<columns.size();i++)
			{
				DataColumn c=(DataColumn)columns.get(i);
				t.columns.add(c==null?null:new DataColumn(null,null,i,c.type));
			}
			for(int i=0;i<rows.size();i++){t.rows.add(new DataRow(((DataRow)rows.get(i)).values.clone()));}
			return t;
		}
	}

	/**
	 * 逐行读取查询结果 / Reads a query result row by row.
	 */
	public static abstract class DataReader
	{
		protected final DatabaseManagement dbm;
		protected final String tableName;
		/** 由 GetColumns 首次调用时填入 / Filled by the first GetColumns call. */
		protected DataColumn[] columns;

		public DataReader(DatabaseManagement dbm,String tableName)
		{
			this.dbm=dbm;
			this.tableName=tableName;
		}

		public abstract Object GetObject(int columnIndex);
		public abstract Object GetObject(String columnName);
		public abstract boolean MoveNext();
		public abstract int GetCount();
		public abstract byte[] GetBytes(int columnIndex);
		public abstract byte[] GetBytes(String columnName);
		public abstract DataColumn[] GetColumns();
		public abstract int GetType(int columnIndex);
		public abstract int GetColumnCount();
		public abstract void Close();
		public abstract boolean IsClosed();
	}
}
