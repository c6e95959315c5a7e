/*
 * Supplies fixed metadata for the identification-process parameter: a name string, an empty
 * description, and an ordered array of five property descriptors. The descriptors are the static
 * PROPERTY_INFO constants of XftIdentificationProcessParmHandler. The array is built once in a
 * static initializer, so every instance hands back the same array object.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

////////////////////////////////////////////////////////////////////////////////
//
//	XftIdentificationProcessParmInfo
//
////////////////////////////////////////////////////////////////////////////////

/** 
*	<dl>
*
*	<dt><b>
*	This is the XftIdentificationProcess parameter/property info class.
*	</b></dt>
*
*	</dl> 
*/ 


public class XftIdentificationProcessParmInfo extends Object implements IParmInfo
{
	////////////////////////////////////////////////////////////////////////////
	//
	//	Instance and Class Variables
	//
	////////////////////////////////////////////////////////////////////////////

	
		
	private	static final	String	m_name			= "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcess";
	/**
	 * The description is always the empty string, so getDescription never returns null.
	 */
	private	static final	String	m_description	= "";
	/**
	 * Being static final, this is assigned exactly once, by the static block below, when the class
	 * is initialized.
	 */
	private	static final	PropertyInfo[] 	m_properties;

		
	////////////////////////////////////////////////////////////////////////////
	//
	//	Initialization
	//
	////////////////////////////////////////////////////////////////////////////

	static
	{
		// The entry order here is the order getProperties reports. These descriptors are static
		// objects, not compile-time constants, so reading them here first initializes the handler
		// class that owns them.
		m_properties = new PropertyInfo[]
		{
			XftIdentificationProcessParmHandler.PROPERTY_INFO_IdentifierType,
			XftIdentificationProcessParmHandler.PROPERTY_INFO_Enabled,
			XftIdentificationProcessParmHandler.PROPERTY_INFO_FormFilter,
			XftIdentificationProcessParmHandler.PROPERTY_INFO_Identifiers,
			XftIdentificationProcessParmHandler.PROPERTY_INFO_RequiredConfidenceFactor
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
		// Returns the shared static array itself rather than a copy, so any write into it is seen
		// by every later caller.
		return m_properties;
	}

	
	
	
}
