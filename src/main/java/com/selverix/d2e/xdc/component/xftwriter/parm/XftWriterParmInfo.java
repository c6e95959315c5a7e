/*
 * Supplies the XftWriter parm's metadata: a fixed name, an empty description and four property
 * descriptors read from XftWriterParmHandler's static fields, all held as static constants shared
 * by every instance.
 */
package com.selverix.d2e.xdc.component.xftwriter.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftWriterParmInfo implements IParmInfo {

    /**
     * Name of the parms.
     */
    private static final String m_name = "com.selverix.d2e.xdc.component.xftwriter.parm.XftWriter";

    /**
     * Description of this parm.
     */
    private static final String m_description = "";

    /**
     * PropertyInfo for the parm.
     */
    private static final PropertyInfo[] m_properties = new PropertyInfo[] {
        XftWriterParmHandler.PROPERTY_INFO_OutputFile,
        XftWriterParmHandler.PROPERTY_INFO_FdODIndex,
        XftWriterParmHandler.PROPERTY_INFO_IncludeLocations,
        XftWriterParmHandler.PROPERTY_INFO_OutputStyle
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
        // Returns the shared static array itself, so a caller that replaces an element changes the
        // properties every instance reports.
        return m_properties;
    }
}
