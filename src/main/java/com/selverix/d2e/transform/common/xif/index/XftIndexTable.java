package com.selverix.d2e.transform.common.xif.index;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A named table whose rows are stored by row number.
 */

public class XftIndexTable extends Hashtable {
	/**
	 * Keys are TableKey instances, so rows must be fetched through getRow rather than by raw
	 * number.
	 */
	private String m_tableName = "";
	
	
	
	/**
	 * Constructor for the object with the name parameter provided
	 */
	
	
	public XftIndexTable (String tableName)
	{
		super();
		m_tableName = tableName;
	}

	
	
	
	
	
	public int getRowNumber(ArrayList row)
		{
			// row lookup is not implemented; always 0
			return 0;
		}
		
		public int getNumRows()
		{
			return size();
		}
		
		
		/**
		 * int index is widened to long, so getRow(5) finds the row added with rowNumber 5.
		 */
		public ArrayList getRow(int index)
		{
			return (ArrayList)get(new TableKey(index));
		}
	
		public void addRow(ArrayList row, long rowNumber)
		{
			// Adding a row under an existing row number replaces the earlier row.
			put(new TableKey(rowNumber), row);
		}
	
		public String getTableName() {
			return m_tableName;
		}
	
		public void setTableName(String name) {
			m_tableName = name;
		}
	
		/**
		 * Key of a table row, identified by its row number.
		 */
	
	public class TableKey
	{
		private long 	m_row;

		public TableKey(long row)
		{
			m_row = row;
		}
		
		public long getRow()
		{
			return m_row;
		}
		
		
		public void setRow(long number)
		{
			m_row = number;
		}
		
		
		/**
		 * Casts without a type check, so comparing with a non-TableKey throws ClassCastException.
		 */
		public boolean equals(Object x)
		{
			boolean flag = false;
	
			if ( m_row == ((TableKey)x).getRow() )
			{
				flag = true;
			}
			
			return flag;
		}
		
		
		/**
		 * Truncates to int; row numbers differing by 2^32 share a hash bucket but equals still
		 * tells them apart.
		 */
		public int hashCode()
		{
			return (int)m_row;
		}
	}

}
