package com.selverix.d2e.transform.component.web.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ShadeMapParmInfo implements IParmInfo {
	private static final String m_name = "com.selverix.d2e.transform.component.web.generator.parm.ShadeMap";
	private static final String m_description =
		"A table of named shade maps.  When shadeMode = map, shade names are printed to the report file when a project is executed.";
	
	/**
	 * Only xifShadeName and color are exposed; PatternName is handled by name but not listed here.
	 */
	private static final PropertyInfo[] m_properties = {
		ShadeMapParmHandler.PROPERTY_INFO_XifShadeName,
		ShadeMapParmHandler.PROPERTY_INFO_Color
		};
	
	/**
	 * @see com.selverix.d2e.parm.IParmInfo#getDescription()
	 */
	public String getDescription() {
		return m_description;
	}
	
	/**
	 * @see com.selverix.d2e.parm.IParmInfo#getName()
	 */
	public String getName() {
		return m_name;
	}
	
	/**
	 * Provides a list of the property information that this class exposes.
	 *
	 * @return  an array of properties exposed
	 */
	public PropertyInfo[] getProperties() {
		return m_properties;
	}
}
