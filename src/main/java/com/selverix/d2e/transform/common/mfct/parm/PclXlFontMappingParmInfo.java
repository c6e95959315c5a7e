/*
 * Describes the PCL XL font mapping parameter through a fixed name, description and property list,
 * which the static initializer builds once and every instance shares.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PclXlFontMappingParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.PclXlFontMapping";
	private static final String m_description = "Defines a font mapping scheme for mapping PCL input fonts.";
	private static final PropertyInfo[] m_properties;
	
	
	static {
		PropertyInfo[] properties = new PropertyInfo[] {
			PclXlFontMappingParmHandler.PROPERTY_INFO_Typeface,
			PclXlFontMappingParmHandler.PROPERTY_INFO_CharAngle,
			PclXlFontMappingParmHandler.PROPERTY_INFO_BoldValueMin,
			PclXlFontMappingParmHandler.PROPERTY_INFO_BoldValueMax,
			PclXlFontMappingParmHandler.PROPERTY_INFO_CharShearX,
			PclXlFontMappingParmHandler.PROPERTY_INFO_CharShearY,
			PclXlFontMappingParmHandler.PROPERTY_INFO_ModelFontName,
			PclXlFontMappingParmHandler.PROPERTY_INFO_Transtab,
			PclXlFontMappingParmHandler.PROPERTY_INFO_OutputFont,
			PclXlFontMappingParmHandler.PROPERTY_INFO_OutputColor,
			PclXlFontMappingParmHandler.PROPERTY_INFO_Ratio
		};
		// The inherited font mapping properties are copied first and the eleven PCL XL properties
		// after them, so the combined array keeps the base entries at the front.
		PropertyInfo[] baseProperties = FontMappingParmHandler.PARM_INFO.getProperties();
		m_properties = new PropertyInfo[properties.length + baseProperties.length];
		System.arraycopy(baseProperties, 0, m_properties, 0, baseProperties.length);
		System.arraycopy(properties, 0, m_properties, baseProperties.length, properties.length);
	}

	public String getDescription() {
		return m_description;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * Returns the shared static array itself, so a caller that changes an element changes it for
	 * all callers.
	 */
	public PropertyInfo[] getProperties() {
		return m_properties;
	}
}
