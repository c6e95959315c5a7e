package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class provides information about the ColorTableParmHandler.
 */
public class ColorTableParmInfo implements IParmInfo {
    /** The object's name */
    private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.ColorTable";
    /** The object's description */
    private static final String m_description = "A table of named colors";
    /** The object's properties */
    private static final PropertyInfo[] m_properties =
        { ColorTableParmHandler.PROPERTY_INFO_Colors };

    /** Return the object's name
     *
     * @return  the name
     */
    public String getName() {
        return m_name;
    }

    /**
     * Return the object's description
     *
     * @return  the description
     */
    public java.lang.String getDescription() {
        return m_description;
    }

    /**
     * Return a list of the object's properties information
     *
     * @return  list of property information
     */
    public com.selverix.d2e.parm.PropertyInfo[] getProperties() {
        // The shared static array is returned itself, so changing its contents affects every
        // caller.
        return m_properties;
    }
}
