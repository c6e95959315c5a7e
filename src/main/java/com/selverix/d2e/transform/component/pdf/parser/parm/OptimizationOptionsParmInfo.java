/*
 * Describes the optimization-options parameter set: a fixed name, its description and one
 * property, the handler's ImageManagement definition.
 */
package com.selverix.d2e.transform.component.pdf.parser.parm;

import com.selverix.d2e.parm.PropertyInfo;

public class OptimizationOptionsParmInfo implements com.selverix.d2e.parm.IParmInfo {
	private static final String m_name = "com.selverix.d2e.transform.component.pdf.parser.parm.OptimizationOptions";
	private static final String m_description = "";

	/**
	 * Relies on the handler declaring its ImageManagement info before PARM_INFO, or this slot
	 * reads null.
	 */
	static final private PropertyInfo[] m_properties = new PropertyInfo[] {
		OptimizationOptionsParmHandler.PROPERTY_INFO_ImageManagement 
	};
		
	public String getDescription(){
		return m_description;
	}
	public String getName(){
		return m_name;
	}
	public PropertyInfo[] getProperties(){
		return m_properties;
	}
}
