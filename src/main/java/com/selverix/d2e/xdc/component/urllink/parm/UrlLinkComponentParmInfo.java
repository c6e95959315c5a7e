/*
 * Describes the UrlLink component's parameters through IParmInfo: a fixed component name, an empty
 * description, and the ordered list of seven property descriptors taken from the component's
 * handler. Each getter returns the same static object on every call.
 */
package com.selverix.d2e.xdc.component.urllink.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * An implementation of IParmInfo for the 
	UrlLinkComponent
**/
public class UrlLinkComponentParmInfo implements IParmInfo
{
    private static final String m_name
	= "com.selverix.d2e.xdc.component.urllink.parm.UrlLinkComponent";

    private static final String m_description
	= "";

    /**
     * getProperties hands out this array itself, so callers all see the same array and this order.
     */
    private static final PropertyInfo []m_properties =
	{
		UrlLinkComponentParmHandler.PROPERTY_INFO_ComponentName
	, UrlLinkComponentParmHandler.PROPERTY_INFO_UrlLinks
	, UrlLinkComponentParmHandler.PROPERTY_INFO_FlushFieldCache
	, UrlLinkComponentParmHandler.PROPERTY_INFO_EmbedFieldValues
	, UrlLinkComponentParmHandler.PROPERTY_INFO_Threshold
	, UrlLinkComponentParmHandler.PROPERTY_INFO_EmbedIndexValue
	, UrlLinkComponentParmHandler.PROPERTY_INFO_PrintDirection
	};

    public String getDescription ()
    {
	return m_description;
    }
    
    public String getName ()
    {
	return m_name;
    }

    public PropertyInfo [] getProperties ()
    {
	return m_properties;
    }

}
