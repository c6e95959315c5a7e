/*
 * Describes the table markup item parameters: its name, its description and a property list. The
 * list is built once in a static block from the base item properties followed by the five
 * table-specific properties of the table handler.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class MarkupTableItemParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItem";
	private static final String m_description = "Represents an XFT Table Field";
	
	private static final PropertyInfo[] m_properties;

	static
	{
		PropertyInfo[] myProps =
		{
			MarkupTableItemParmHandler.PROPERTY_INFO_AlternateCellTextList,
			MarkupTableItemParmHandler.PROPERTY_INFO_ColumnHeaderRow,
			MarkupTableItemParmHandler.PROPERTY_INFO_RowHeaderColumn,
			MarkupTableItemParmHandler.PROPERTY_INFO_TableSummary,
			MarkupTableItemParmHandler.PROPERTY_INFO_TableOfContents,
		};

		PropertyInfo[] superProps = MarkupBaseItemParmHandler.PARM_INFO.getProperties();

		// Base properties come first. With, say, 8 base entries the array holds 13, and the table
		// properties sit at indices 8 to 12.
		m_properties = new PropertyInfo[myProps.length + superProps.length];
		System.arraycopy(superProps, 0, m_properties, 0, superProps.length);
		System.arraycopy(myProps, 0, m_properties, superProps.length, myProps.length);
	}
	
	public MarkupTableItemParmInfo()
	{
	}
	
	public String getName()
	{
		return m_name;
	}
	
	public String getDescription()
	{
		return m_description;
	}
	
	public PropertyInfo[] getProperties()
	{
		// Returns the same static array on every call, so a change a caller makes to an element is
		// seen by every other caller.
		return m_properties;
	}
}
