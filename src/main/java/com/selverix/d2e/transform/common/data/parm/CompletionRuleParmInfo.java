/*
 * Supplies fixed metadata for one parameter kind through IParmInfo: a name string, a description
 * and a property list whose only entry is the When property taken from CompletionRuleParmHandler.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class CompletionRuleParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.transform.common.data.parm.CompletionRule";

	private static final String m_description = "Parameters specific to describing a Data Structure.";

	private static final PropertyInfo[] m_properties = { CompletionRuleParmHandler.PROPERTY_INFO_When };

	@Override
	public String getDescription() {
		return m_description;
	}

	@Override
	public String getName() {
		return m_name;
	}

	@Override
	public PropertyInfo[] getProperties() {
		return m_properties;
	}

}
