/*
 * Describes the element-placement precision parm to callers through a fixed name, a description,
 * and its three property descriptors in text, line, image order.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ElementPlacementPrecisionParmInfo implements IParmInfo {

    private static final String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecision";
    private static final String m_description = "Sets the precision of the placement for "
            + "types of elements on the page. By increasing the precision of "
            + "elements, you will be increasing the size of the PDF file generated.";
    /**
     * Read from the handler's static fields when this class initializes. getProperties returns
     * this same array, so a change one caller makes to it is seen by every caller.
     */
    private static final PropertyInfo[] m_properties = new PropertyInfo[] {
            ElementPlacementPrecisionParmHandler.PROPERTY_INFO_TextPrecision,
            ElementPlacementPrecisionParmHandler.PROPERTY_INFO_LinePrecision,
            ElementPlacementPrecisionParmHandler.PROPERTY_INFO_ImagePrecision };

    /**
     * Get a description of this parm.
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * Get the name of this parm.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Return the list of properties.
     */
    public PropertyInfo[] getProperties() {
        return m_properties;
    }
}
