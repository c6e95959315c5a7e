package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Descriptive information for the ExcludeOriginalFormdef parm.
 */
public class ExcludeOriginalFormdefParmInfo implements IParmInfo
{
    /**
     * Name of class that is described.
     */
    static final private String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.ExcludeOriginalFormdef";

    /**
     * Description of class
     */
    static final private String m_description = "";

    /**
     * Property descriptors.
     */

    static final private PropertyInfo[] m_properties =
    {
        ExcludeOriginalFormdefParmHandler.PROPERTY_INFO_ExcludePagePosition,
        ExcludeOriginalFormdefParmHandler.PROPERTY_INFO_ExcludeOverlays,
    };

    public ExcludeOriginalFormdefParmInfo()
    {
    }

    /**
     * Returns the name of class described.
     * @return name
     */
    public String getName()
    {
        // The name carries the full package path of the parm, so tools can match it against the
        // handler's parm name exactly.
        return m_name;
    }

    /**
     * Returns description of described class.
     * @return description
     */
    public String getDescription()
    {
        // This parm has an empty description, so callers get a zero-length string here, not null.
        return m_description;
    }

    /**
     * Returns array of PropertyInfos that describe
     * the properties of the parm described by this class.
     */
    public PropertyInfo[] getProperties()
    {
        // Returns the shared static array itself, so a caller that writes into it changes the
        // property list for every caller.
        return m_properties;
    }

}
