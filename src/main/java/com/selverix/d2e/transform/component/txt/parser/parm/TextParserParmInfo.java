/*
 * Describes the TextParser parameter set to generic parameter tooling through a fixed name, an
 * empty description and two property descriptors taken from TextParserParmHandler's static fields.
 */
package com.selverix.d2e.transform.component.txt.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class TextParserParmInfo
	implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.txt.parser.parm.TextParser";
  private static final String m_description = "";
	public String getDescription() {return m_description;    }
	public String getName() {return m_name;}
	/**
	 * FdInput comes first, then Tuning.
	 */
	private static final PropertyInfo[] m_properties = {
    TextParserParmHandler.PROPERTY_INFO_FdInput,
    TextParserParmHandler.PROPERTY_INFO_Tuning};
	public  PropertyInfo[] getProperties()
	{
		return m_properties;
	}
}
