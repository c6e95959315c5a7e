package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the MetaColor parm: its name, description and the two string properties,
 * InkName then Colorname, taken from MetaColorParmHandler.
 */
public class MetaColorParmInfo
implements IParmInfo
{
	// The name of this ParmBase
	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.MetaColor";

	// The description of this ParmBase
	private static final String m_description = "Maps a Metacode InkName, to a Color";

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
		MetaColorParmHandler.PROPERTY_INFO_InkName,
		MetaColorParmHandler.PROPERTY_INFO_Colorname
	};
	
	/**
	 * Get a PropertyInfo array containing information about each property.
	 * @return A PropertyInfo array containing information about each property.
	 */
	public PropertyInfo[] getProperties()
	{
		// Returns the shared static array itself, so a caller that writes into it changes the
		// property list for every user.
		return m_properties;
	}
}
