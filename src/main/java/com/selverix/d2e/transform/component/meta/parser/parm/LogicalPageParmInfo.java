/*
 * Describes the LogicalPage parameter set: a fixed name, a description and the two property
 * descriptors owned by LogicalPageParmHandler.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class LogicalPageParmInfo implements IParmInfo {
	private static final String m_name = "com.selverix.d2e.transform.component.meta.parser.parm.LogicalPage";
	private static final String m_description = "These parameters inform the parser how it should calculate the position for line data elements on each \"physical page\".";
	/**
	 * Filled when this class initializes from the handler's PARM_INFO, which is declared after
	 * both descriptors, so neither element is null.
	 */
	private static final PropertyInfo[] m_properties =
		new PropertyInfo[] {
			LogicalPageParmHandler.PROPERTY_INFO_LineSpacingFont,
			LogicalPageParmHandler.PROPERTY_INFO_BaselinePositionFont,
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
