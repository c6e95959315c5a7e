/*
 * Supplies fixed metadata for the identifier parameter: a name string, an empty description, and
 * the three property descriptors of XftIdentifierParmHandler. The array is built once in the
 * static block, and every call to getProperties hands back that same array.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

////////////////////////////////////////////////////////////////////////////////
//
//	XftIdentifierParmInfo
//
////////////////////////////////////////////////////////////////////////////////

/** 
*	<dl>
*
*	<dt><b>
*	This is the XftIdentifier parameter/property info class.
*	</b></dt>
*
*	</dl> 
*/ 


public class XftIdentifierParmInfo extends Object implements IParmInfo
{
	////////////////////////////////////////////////////////////////////////////
	//
	//	Instance and Class Variables
	//
	////////////////////////////////////////////////////////////////////////////

		
	private	static final	String	m_name			= "com.selverix.d2e.transform.common.xft.parm.XftIdentifier";
	/**
	 * Always the empty string.
	 */
	private	static final	String	m_description	= "";
	private	static final	PropertyInfo[] 	m_properties;

		
	////////////////////////////////////////////////////////////////////////////
	//
	//	Initialization
	//
	////////////////////////////////////////////////////////////////////////////

	static
	{
		// The entries run locator name, required, confidence factor, matching the order in which
		// the handler writes its attributes and compares its properties.
		m_properties = new PropertyInfo[]
		{
			XftIdentifierParmHandler.PROPERTY_INFO_LocatorName,
			XftIdentifierParmHandler.PROPERTY_INFO_Required,
			XftIdentifierParmHandler.PROPERTY_INFO_ConfidenceFactor
		};
	}

	
	////////////////////////////////////////////////////////////////////////////
	//
	//	Public Methods
	//
	////////////////////////////////////////////////////////////////////////////

		
	public String getDescription()
	{
		return m_description;
	}

	/*-------------------------------------------------------------------
	 * getName
	 *-------------------------------------------------------------------
	 */
	public String getName()
	{
		return m_name;
	}

	/*-------------------------------------------------------------------
	 * getProperties
	 *-------------------------------------------------------------------
	 */
	public PropertyInfo[] getProperties()
	{
		// The shared static array is returned without copying, so changes to it reach every
		// caller.
		return m_properties;
	}

	
	
	
}
