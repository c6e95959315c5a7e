package com.selverix.d2e.transform.component.image.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static metadata describing the SizingOptions parameter, shared by all handler instances through
 * PARM_INFO.
 */
public class SizingOptionsParmInfo implements IParmInfo
{

	/**
	 * The name ends in "SizingOptions", not in the handler class name.
	 */
	private static final String m_name = "com.selverix.d2e.transform.component.image.parser.parm.SizingOptions";
	private static final String m_description = "Allows change size of output pages.";

	/**
	  *Creates new <code>SizingOptionsParmInfo</code> instance.
	  */
	public SizingOptionsParmInfo()
	{
	}

	//-------------------------------------------------------------------------
	/**
	  *Returns description of <code>SizingOptionsParm</code>.
	  *@return	'Allows change size of output pages.'
	  */
	public String getDescription()
	{
		return m_description;
	}

	//-------------------------------------------------------------------------
	/**
	  *Returns name of <code>SizingOptionsParm</code>.
	  *@return 'com.selverix.d2e.transform.component.image.parser.parm.SizingOptions'
	  */
	public String getName()
	{
		return m_name;
	}

	//-------------------------------------------------------------------------
	private static final PropertyInfo []		m_properties =
	{
		  SizingOptionsParmHandler.PROPERTY_INFO_Enable
		,SizingOptionsParmHandler.PROPERTY_INFO_Size
		,SizingOptionsParmHandler.PROPERTY_INFO_Position
	};

	//-------------------------------------------------------------------------
	/**
	  *Returns info for <code>SizingOptionsParm</code>'s properties.
	  *@return Array of PropertyInfo.
	  */
	public PropertyInfo[] getProperties()
	{
		// Returns the shared static array, so a caller that changes its elements changes the
		// property list for every user.
		return m_properties;
	}

}
