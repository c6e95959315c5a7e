/*
 * Supplies the XftXmlGenerator parm's metadata: a fixed name, an empty description and the
 * OutputFile and IncludeLocations descriptors, which XftXmlGeneratorParmHandler exposes through
 * its static PARM_INFO instance.
 */
package com.selverix.d2e.xdc.component.xftxmlgenerator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftXmlGeneratorParmInfo implements IParmInfo {

    /**
     * Name of the parms.
     */
    private static final String m_name = "com.selverix.d2e.xdc.component.xftxmlgenerator.parm.XftXmlGenerator";

    /**
     * Description of this parm.
     */
    private static final String m_description = "";

    /**
     * PropertyInfo for the parm.
     */
    private static final PropertyInfo[] m_properties = new PropertyInfo[] {
        XftXmlGeneratorParmHandler.PROPERTY_INFO_OutputFile,
        XftXmlGeneratorParmHandler.PROPERTY_INFO_IncludeLocations
    };

    /** {@inheritDoc} */
    @Override
    public String getDescription() {
        return m_description;
    }

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return m_name;
    }

    /** {@inheritDoc} */
    @Override
    public PropertyInfo[] getProperties() {
        // Returns the shared static array itself rather than a copy, so changes to its elements
        // reach every caller.
        return m_properties;
    }
}
