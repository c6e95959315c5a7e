package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class CellRangeParmInfo
	extends Object
	implements IParmInfo
{
	/**
	 * This is the CellRange parm name, not the handler class name.
	 */
	private static final String 
		m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.CellRange";

	private static final String 
		m_description = "Defines the a range of cells in the form of Start and End for rows and columns";

	/**
	 * Property order is row then column, matching the order the handler writes them; the shared
	 * array is returned to every caller.
	 */
	private static final PropertyInfo[] 
		m_properties = new PropertyInfo[]
	{
		CellRangeParmHandler.PROPERTY_INFO_RowRange, CellRangeParmHandler.PROPERTY_INFO_ColumnRange	};

	public CellRangeParmInfo() {}

	/**
	 * Provides the description of the parm in question.
	 *
	 * @return	String containing the parm description
	 */
	public String getDescription() 
	{ 
		return m_description; 
	}
	/**
	 * Provides the name of the parm in question.
	 *
	 * @return	String containing the parm name
	 */
	public String getName() 
	{ 
		return m_name; 
	}
	/**
	 * Returns the array of PropertyInfo associated with this parm.
	 *
	 * @return		PropertyInfo[] The array of properties known to this 
	 *				parm's handler.  Can be a zero length array.
	 */
	public PropertyInfo[] getProperties() 
	{ 
		return m_properties; 
	}
}
