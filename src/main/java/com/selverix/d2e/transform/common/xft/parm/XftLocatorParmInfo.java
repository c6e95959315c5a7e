/*
 * Supplies the IParmInfo data for the XftLocator parameter: a fixed qualified name, an empty
 * description, and ten PropertyInfo objects read from the static fields of XftLocatorParmHandler.
 * Every getter returns a static value, so all instances report the same data.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftLocatorParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftLocator";
    private static final String m_description = "";
    private static final PropertyInfo[] m_properties = new PropertyInfo[] {
            XftLocatorParmHandler.PROPERTY_INFO_Name
            , XftLocatorParmHandler.PROPERTY_INFO_SearchArea
            , XftLocatorParmHandler.PROPERTY_INFO_SearchWholePage
            , XftLocatorParmHandler.PROPERTY_INFO_PatternClass
            , XftLocatorParmHandler.PROPERTY_INFO_PatternSettings
            , XftLocatorParmHandler.PROPERTY_INFO_LocatorThresholdName
            , XftLocatorParmHandler.PROPERTY_INFO_IncludeFormText
            , XftLocatorParmHandler.PROPERTY_INFO_IncludeConstantFormText
            , XftLocatorParmHandler.PROPERTY_INFO_TextPrintDirection
            , XftLocatorParmHandler.PROPERTY_INFO_LocatorFontFilter
    };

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
        // The ten entries come back in the order listed, from Name through LocatorFontFilter.
        return m_properties;
    }

}
