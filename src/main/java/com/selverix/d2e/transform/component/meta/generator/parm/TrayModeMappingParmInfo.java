package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the TrayModeMapping parm: its name plus the property infos that the
 * handler defines.
 */
public class TrayModeMappingParmInfo implements IParmInfo
{
    /**
     * The name ends in TrayModeMapping, not in the class name.
     */
    private static final String m_name = "com.selverix.d2e.transform.component.meta.generator.parm.TrayModeMapping";
    /**
     * The description is empty; only the property infos carry definition text.
     */
    private static final String m_description = "";
    /**
     * The array order is the order in which callers of getProperties() see the properties. The
     * same array is returned each time, so a caller that changes it changes it for everyone.
     */
    private static final PropertyInfo[] m_properties = new PropertyInfo[]
    {
          TrayModeMappingParmHandler.PROPERTY_INFO_XifTrayMode,
          TrayModeMappingParmHandler.PROPERTY_INFO_MetaFeedName
    };

    /** Return the description of the parameter. */
    public String getDescription() { return m_description; }
    
    /** Return the name of the specific parameter. */
    public String getName() { return m_name; }
    
    /** Return the property information this parm contains. */
    public PropertyInfo[] getProperties() { return m_properties; }
}
