/*
 * Static description of the CustomValidator parm: its name, its description and an array of its
 * two properties, ClassName and CustomSettings, taken from the handler's static PropertyInfo
 * constants. getProperties returns that shared array itself.
 */
package com.selverix.d2e.xdc.component.replacetext.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
   Describes the CustomValidator parm and its properties.
*/
public class CustomValidatorParmInfo implements IParmInfo
{
	private static final String 	m_name = "com.selverix.d2e.xdc.component.replacetext.parm.CustomValidator";
	private static final String 	m_description = "The CUstom FieldValidator to use.";
	private static final PropertyInfo[] m_properties =
	{
		CustomValidatorParmHandler.PROPERTY_INFO_ClassName,
      CustomValidatorParmHandler.PROPERTY_INFO_CustomSettings,

	};

	public String getDescription(){return m_description;}
	public String getName(){return m_name;}
	public PropertyInfo[] getProperties(){return m_properties; }

}
