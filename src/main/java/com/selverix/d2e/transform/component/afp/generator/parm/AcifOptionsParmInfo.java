/*
 * Describes the ACIF options parameter group by a fixed qualified name, an empty description and
 * the property descriptors declared as static fields on its handler class.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * ******************************* <br>
 * Module: AcifOptionsParmInfo <br>
 * Description: Metadata class containing information about the
 * AcifOptionsParm parameter group.
 */
public class AcifOptionsParmInfo implements IParmInfo {
    private static final String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.AcifOptions";
    private static final String m_description = "";
    /**
     * Six descriptors, listed in the order that getProperties reports them.
     */
    private static final PropertyInfo[] m_properties = { AcifOptionsParmHandler.PROPERTY_INFO_BuildAcif,
            AcifOptionsParmHandler.PROPERTY_INFO_BuildInlineResgroup, AcifOptionsParmHandler.PROPERTY_INFO_IncludeFonts,
            AcifOptionsParmHandler.PROPERTY_INFO_ReblockResources, AcifOptionsParmHandler.PROPERTY_INFO_FdAcifOutput,
            AcifOptionsParmHandler.PROPERTY_INFO_FormdefName };

    /**
     * @return Description
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * @return Name
     */
    public String getName() {
        return m_name;
    }

    /**
     * @return Properties in class
     */
    public PropertyInfo[] getProperties() {
        // Returns the static array itself rather than a copy, so a write by one caller would be
        // seen by every later caller.
        return m_properties;
    }
}
