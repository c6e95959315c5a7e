/*
 * Supplies fixed metadata for a resource file parameter: its qualified name, a description, and
 * the filename and filetype property descriptors defined by ResourceFileParmHandler. Every getter
 * returns the same static value on each call.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes a resource file.
 *
 */
public class ResourceFileParmInfo implements IParmInfo
{
    private final static String m_name = "com.selverix.d2e.fonts.environment.parm.ResourceFile";
    private final static String m_description = "Describes a resource file which either fully or partially composes a font structure";
    /**
     * getProperties reports the properties in this order, filename first and then filetype.
     */
    private final static PropertyInfo[] m_properties = new PropertyInfo[]
    {
        ResourceFileParmHandler.PROPERTY_INFO_Filename,
        ResourceFileParmHandler.PROPERTY_INFO_Filetype,
    };


    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.IParmInfo#getDescription()
     */
    @Override
    public String getDescription()
    {
        return m_description;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.IParmInfo#getName()
     */
    @Override
    public String getName()
    {
        return m_name;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.IParmInfo#getProperties()
     */
    @Override
    public PropertyInfo[] getProperties()
    {
        // Returns the shared static array itself, so every instance hands out the same array
        // object.
        return m_properties;
    }
}
