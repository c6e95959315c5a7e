/*
 * Supplies the static description of the Position parameter: a fixed name, a description and the
 * horizontal and vertical property descriptors taken from PositionParmHandler.
 * PositionParmHandler.getParmInfo returns one shared instance of this class.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/** Describes the Position parm with its horizontal and vertical properties. */
public class PositionParmInfo implements IParmInfo {
    private static final String m_name =
    "com.selverix.d2e.transform.component.tif.generator.parm.Position";
    private static final String m_description =
    "Specifies position of image on the resized output page.";
    /**
     * Horizontal comes before vertical, and getProperties returns this array itself, not a copy.
     */
    private static final PropertyInfo[] m_properties = new PropertyInfo[] {
        PositionParmHandler.PROPERTY_INFO_Horizontal,
        PositionParmHandler.PROPERTY_INFO_Vertical
    };
    public String getDescription() {
        return m_description;
    }
    public String getName() {
        return m_name;
    }
    public PropertyInfo[] getProperties() {
        return m_properties;
    }
}
