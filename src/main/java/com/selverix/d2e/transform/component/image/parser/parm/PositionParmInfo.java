package com.selverix.d2e.transform.component.image.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Contains information about ImagePositions.
 */
public class PositionParmInfo implements IParmInfo
{
    /** The name of the parm handler class. */
    private static final String m_name = 
        "com.selverix.d2e.transform.component.image.parser.parm.Position"; 

    /** The description of the parm handler class. */
    private static final String m_description = 
        "Contains settings related to the position of images on the resized output page."; 

    /** The PropertyInfo for each property in the class.*/
    private static final PropertyInfo[] m_properties = 
        {
                PositionParmHandler.PROPERTY_INFO_Horizontal, 
                PositionParmHandler.PROPERTY_INFO_Vertical 
        };

    /**
     * Public constructor.
     */
    public PositionParmInfo()
    {
    }

    /**
     * Get the description of the class.
     */
    public String getDescription()
    {   return m_description;
    }

    /**
     * Get the name of the class.
     */
    public String getName()
    {   return m_name;
    }

    /**
     * Get an Array containing PropertyInfo for the properties
     * in the class.
     */
    public PropertyInfo[] getProperties()
    {   return m_properties;
    }
}
