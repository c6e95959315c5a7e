package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the form element's properties, listing the inherited ones before Form and Rotation.
 */
public class XifFormElementParmInfo implements IParmInfo
{
    /**
     * The qualified name of this Parm.
     */
    private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifFormElement";

    /**
     * The description of this Parm.
     */
    private static final String m_description = "";

    /**
     * The properties of objects of this Parm class.
     */
    private static final PropertyInfo[] m_properties;
    static
    {
        // Get the properties infos for this object
        PropertyInfo[] declaredProperties = new PropertyInfo[] { XifFormElementParmHandler.PROPERTY_INFO_Form,
                XifFormElementParmHandler.PROPERTY_INFO_Rotation };

        // Parent properties come first, followed by this object's own properties.
        PropertyInfo[] superProperties = XifGraphicElementParmHandler.PARM_INFO.getProperties();
        // Built once when the class loads; the superclass info must already be initialized, or its
        // properties array would be unavailable here.
        m_properties = new PropertyInfo[superProperties.length + declaredProperties.length];
        System.arraycopy(superProperties, 0, m_properties, 0, superProperties.length);
        System.arraycopy(declaredProperties, 0, m_properties, superProperties.length, declaredProperties.length);
    }

    /**
     * Returns the description of the defining class.
     * 
     * @return The description of the objects defined by this instance.
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * Returns the qualified defining Parm class name.
     * 
     * @return The qualified defining Parm class name.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Returns all the <code>PropertyInfo</code> objects for this class.
     * 
     * @return An array containing the info objects for each property.
     */
    public PropertyInfo[] getProperties()
    {
        // The shared array is returned directly, so callers must not modify it.
        return m_properties;
    }
}
