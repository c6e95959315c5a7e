/*
 * Describes a ShadeMap entry to the parameter framework with a name, a description and a property
 * list. The list is built from the handler's own PropertyInfo objects, so both classes describe
 * each property the same way.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

public class ShadeMapParmInfo implements com.selverix.d2e.parm.IParmInfo
{

    private static final String m_name = "com.selverix.d2e.transform.component.pcl.generator.parm.ShadeMap";

    private static final String m_description = "This parameter structure defines a single " +
                                                  "\"ShadeMap\" entry in the ShadeMap list.";

    /**
     * Lists only XifShadeName, PclShadePattern and Color, leaving out ShadeName. getProperties
     * returns this array itself.
     */
    private static final com.selverix.d2e.parm.PropertyInfo[] m_properties =
    new com.selverix.d2e.parm.PropertyInfo[]
    {
        ShadeMapParmHandler.PROPERTY_INFO_XifShadeName,
        ShadeMapParmHandler.PROPERTY_INFO_PclShadePattern,
        ShadeMapParmHandler.PROPERTY_INFO_Color,
    };


    public String
    getDescription() {

        return m_description;
    }

    public String
    getName() {

        return m_name;
    }

    public com.selverix.d2e.parm.PropertyInfo[]
    getProperties() {

        return m_properties;
    }

}
