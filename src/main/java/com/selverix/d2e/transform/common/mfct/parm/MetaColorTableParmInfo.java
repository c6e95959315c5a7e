package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the MetaColorTable parm, listing the string properties before the object
 * array.
 */
public class MetaColorTableParmInfo
implements IParmInfo
{
	// The name of this ParmBase
	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.MetaColorTable";

	// The description of this ParmBase
	private static final String m_description = "A table of MetaColor mappings";

	/**
	 * Get the name of this ParmBase.
	 * @return The name of this ParmBase.
	 */
	public String getName()
	{
		return m_name;
	}
	
	/**
	 * Get the description of this ParmBase.
	 * @return The description of this ParmBase.
	 */
	public String getDescription()
	{
		return m_description;
	}
	
	// An array of objects describing each property
	private static final PropertyInfo[] m_properties =
	{
		// Strings
		MetaColorTableParmHandler.PROPERTY_INFO_Name,
		MetaColorTableParmHandler.PROPERTY_INFO_OnColor,
		MetaColorTableParmHandler.PROPERTY_INFO_OffColor,
		// Objects-Arrays
		MetaColorTableParmHandler.PROPERTY_INFO_Metacolors
	};
	
	/**
	 * Get a PropertyInfo array containing information about each property.
	 * @return A PropertyInfo array containing information about each property.
	 */
	public PropertyInfo[] getProperties()
	{
		// The shared static array is returned as is, so any change to it is seen by every user of
		// the property list.
		return m_properties;
	}
}
