/*
 * Describes the ComponentId parameter type by a fixed name, an empty description and a single
 * property, the Component list defined on ComponentIdParmHandler.
 */
package com.selverix.d2e.parm;

public class ComponentIdParmInfo implements IParmInfo {

    private static final String m_name = "com.selverix.d2e.parm.ComponentId";
    private static final String m_description = "";
    /**
     * PROPERTY_INFO_Component is declared above PARM_INFO in ComponentIdParmHandler, so it is
     * already set whichever of the two classes is initialized first.
     */
    private static final PropertyInfo[] m_properties = { ComponentIdParmHandler.PROPERTY_INFO_Component, };

    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    public PropertyInfo[] getProperties() {
        return m_properties;
    }

}
