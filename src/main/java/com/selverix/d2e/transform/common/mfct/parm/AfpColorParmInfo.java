/*
 * Describes the AFP color parameter to the parameter framework with a fixed name, a description
 * and a two-entry property list taken from AfpColorParmHandler. The handler returns one shared
 * instance of this class from getParmInfo.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * AfpColorParmInfo
 */
public class AfpColorParmInfo implements IParmInfo
{

//##############################################################################
// IParmInfo Interface Methods
//##############################################################################

	public String getDescription()
	{
		return m_description;
	}

	public String getName()
	{
		return m_name;
	}

	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

//##############################################################################
// Data Members
//##############################################################################

	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.AfpColor";
	private static final String m_description = "Maps an AFP color id (0-16) to a named color";
	/**
	 * The order here, afpcolorid then colorname, is the order callers of getProperties see.
	 */
	private static final PropertyInfo[] m_properties =
		{
		AfpColorParmHandler.PROPERTY_INFO_Afpcolorid,
		AfpColorParmHandler.PROPERTY_INFO_Colorname,
		};



}
