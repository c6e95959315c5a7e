/*
 * Describes the AlternateText parameter object for the parm framework: a fixed name, a one-line
 * description and the four property descriptors taken from AlternateTextParmHandler in the order
 * Type, Static, Formatter, ProviderReference.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

public class AlternateTextParmInfo implements com.selverix.d2e.parm.IParmInfo 	
{
    private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateText";
    private static final String m_description = "Used to provide alternate text for a MarkupItem";
    /**
     * Built when this class is initialized, copying whatever the handler's static fields hold at
     * that moment.
     */
    private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = { com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.PROPERTY_INFO_Type, com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.PROPERTY_INFO_Static, com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.PROPERTY_INFO_Formatter, com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.PROPERTY_INFO_ProviderReference };

	public String getDescription()
	{
		return m_description;
	}

	public String getName()
	{
		return m_name;
	}

	public com.selverix.d2e.parm.PropertyInfo[] getProperties()
	{
		return m_properties;
	}

}
