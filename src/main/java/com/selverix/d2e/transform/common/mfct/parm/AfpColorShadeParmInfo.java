/*
 * Describes the shade parameters with a fixed name, a description and one property list that is
 * built once when the class loads. The list puts the parent handler's properties first, followed
 * by the pattern key and the shade id.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class AfpColorShadeParmInfo implements IParmInfo
{

	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.AfpColorShade";
	private static final String m_description = "Maps an AFP color id (0-16) to a named color and goca shade";
	private static final PropertyInfo[] m_properties;

	static{

		PropertyInfo[] myProperties = {

			AfpColorShadeParmHandler.PROPERTY_INFO_Patternkey,
			AfpColorShadeParmHandler.PROPERTY_INFO_Gocashadeid,
	    	};

		// With three parent properties, for example, the array has five entries, and the two own
		// properties sit at indices 3 and 4.
		PropertyInfo[] superProperties = AfpColorParmHandler.PARM_INFO.getProperties();
		m_properties = new PropertyInfo[myProperties.length + superProperties.length];
		System.arraycopy( superProperties, 0, m_properties, 0, superProperties.length);
		System.arraycopy( myProperties, 0, m_properties, superProperties.length, myProperties.length);
	}


	public String getDescription()
	{
		return m_description;
	}

	public String getName()
	{
		return m_name;
	}

	/**
	 * Returns the same static array on every call.
	 */
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}
}
