package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class contains the data for xft field properties parm.
 */
public class XftFieldPropertiesParmInfo
        implements IParmInfo {
    private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftFieldProperties";
    private static final String m_description = "";
    /**
     * The order of these properties is the order returned by getProperties. Each entry is a static
     * field of XftFieldPropertiesParmHandler, so that class must have been initialized before
     * these can be read.
     */
    private static final PropertyInfo [] m_properties =
    {
XftFieldPropertiesParmHandler.PROPERTY_INFO_FixedPosition,
XftFieldPropertiesParmHandler.PROPERTY_INFO_TextPrintDirection,
XftFieldPropertiesParmHandler.PROPERTY_INFO_BoundingBox,
XftFieldPropertiesParmHandler.PROPERTY_INFO_IncludeFormText,
XftFieldPropertiesParmHandler.PROPERTY_INFO_IncludeConstantFormText,
XftFieldPropertiesParmHandler.PROPERTY_INFO_IncludeFormObjects,
XftFieldPropertiesParmHandler.PROPERTY_INFO_IncludeConstantFormObjects,
XftFieldPropertiesParmHandler.PROPERTY_INFO_FieldPositioner,
XftFieldPropertiesParmHandler.PROPERTY_INFO_FontFilter,
XftFieldPropertiesParmHandler.PROPERTY_INFO_FontFilterInclusive,
XftFieldPropertiesParmHandler.PROPERTY_INFO_InvalidAction,
XftFieldPropertiesParmHandler.PROPERTY_INFO_SuppressDuplicateFields,
XftFieldPropertiesParmHandler.PROPERTY_INFO_FieldDuplicateSuppressionBoundingBoxThreshold
    };
    /**
     * Returns the description for this parm.
     * 
     * @return The description for this parm.
     */
    public String getDescription() {
        return (m_description);
    }
    /**
     * Returns the name of the parm.
     * 
     * @return The name of the parm.
     */
    public String getName() {
        return (m_name);
    }
    /**
     * Returns information about the possible properties (properties) that
     * can be set for this parm.
     * 
     * @return information about the properties that can be set.
     */
    public PropertyInfo[] getProperties() {
        return (m_properties);
    }
}
