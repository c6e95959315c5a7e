/*
 * Supplies fixed metadata for the list-field parameter: a name string, an empty description, and
 * six property descriptors taken from XftListFieldParmHandler. The static block builds the array
 * once, and getProperties returns that same array on every call. The class holds no instance
 * state, so all instances behave the same.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

////////////////////////////////////////////////////////////////////////////////
//
//	XftListFieldParmInfo
//
////////////////////////////////////////////////////////////////////////////////

/** 
*	<dl>
*
*	<dt><b>
*	This is the XftListField parameter/property info class.
*	</b></dt>
*
*	</dl> 
*/ 


public class XftListFieldParmInfo extends Object implements IParmInfo
{
	////////////////////////////////////////////////////////////////////////////
	//
	//	Instance and Class Variables
	//
	////////////////////////////////////////////////////////////////////////////

		
	private	static final	String	m_name			= "com.selverix.d2e.transform.common.xft.parm.XftListField";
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
		// The six entries are listed in this order, which is the order callers of getProperties
		// see. Reading these static descriptors here first initializes XftListFieldParmHandler.
		m_properties = new PropertyInfo[]
		{
			XftListFieldParmHandler.PROPERTY_INFO_Name,
			XftListFieldParmHandler.PROPERTY_INFO_Field,
			XftListFieldParmHandler.PROPERTY_INFO_ListIdentifiers,
			XftListFieldParmHandler.PROPERTY_INFO_RowValidationClass,
			XftListFieldParmHandler.PROPERTY_INFO_Rowbreakers,
			XftListFieldParmHandler.PROPERTY_INFO_ThresholdName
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
		// The static array itself is returned rather than a copy, so any change to it is visible
		// to every later caller.
		return m_properties;
	}

	
	
	
}
