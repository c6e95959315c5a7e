/*
 * Describes the Component record type by a fixed name, the description "Component Record" and an
 * ordered list of fourteen properties, each taken from the static PropertyInfo constants of
 * ComponentParmHandler. getProperties hands back the same static array on every call.
 */
package com.selverix.d2e.parm;

public class ComponentParmInfo implements IParmInfo {

    private static final String m_name = "com.selverix.d2e.parm.Component";
    private static final String m_description = "Component Record";
    private static final PropertyInfo[] m_properties = { ComponentParmHandler.PROPERTY_INFO_Name,
            ComponentParmHandler.PROPERTY_INFO_Part, ComponentParmHandler.PROPERTY_INFO_Description,
            ComponentParmHandler.PROPERTY_INFO_Type, ComponentParmHandler.PROPERTY_INFO_Icon,
            ComponentParmHandler.PROPERTY_INFO_ClassMain, ComponentParmHandler.PROPERTY_INFO_ClassParm,
            ComponentParmHandler.PROPERTY_INFO_Package, ComponentParmHandler.PROPERTY_INFO_Wizard,
            ComponentParmHandler.PROPERTY_INFO_CommonPackage, ComponentParmHandler.PROPERTY_INFO_TabName,
            ComponentParmHandler.PROPERTY_INFO_XftRequired, ComponentParmHandler.PROPERTY_INFO_ShowParameters,
            ComponentParmHandler.PROPERTY_INFO_Flags, };

    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    /**
     * The array itself is returned, so a change a caller makes to one of its slots is seen by
     * every later caller.
     */
    public PropertyInfo[] getProperties() {
        return m_properties;
    }

}
