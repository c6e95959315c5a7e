/*
 * Static description of the HtmlFamilyDef parameter type: its fully qualified name, its
 * description text and its two properties, Name and HtmlFonts, which reuse the handler's property
 * info constants.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class HtmlFamilyDefParmInfo implements com.selverix.d2e.parm.IParmInfo
{
    private final static String m_name="com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDef";
    private final static String m_description="Groups fonts that have similiar attributes together. The font names will be used verbatim in the font-family CSS property.";
    private final static com.selverix.d2e.parm.PropertyInfo[] m_properties = new com.selverix.d2e.parm.PropertyInfo[]
    {
       HtmlFamilyDefParmHandler.PROPERTY_INFO_Name,
       HtmlFamilyDefParmHandler.PROPERTY_INFO_HtmlFonts
    };

    public String getDescription()
    {
        return m_description;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * Returns the same static array on every call, so a change made by one caller is seen by all
     * later callers.
     */
    public com.selverix.d2e.parm.PropertyInfo[] getProperties()
    {
        return m_properties;
    }

}
