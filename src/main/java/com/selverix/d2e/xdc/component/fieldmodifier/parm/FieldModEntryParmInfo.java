/*
 * Describes the field modification entry parameters by a fixed name, a description and the three
 * property descriptors of FieldModEntryParmHandler, which hands out a shared instance of this
 * class from getParmInfo.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FieldModEntryParmInfo
	implements IParmInfo
{
	private static final String m_name =
		"com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModEntry";

	private static final String m_description =
		"Parent class for the various modification entries.";

	private static final PropertyInfo[] m_properties = {
        FieldModEntryParmHandler.PROPERTY_INFO_EntryKey,
        FieldModEntryParmHandler.PROPERTY_INFO_ActionType,
        FieldModEntryParmHandler.PROPERTY_INFO_ActionParms
	};


	public String getDescription() {
		return m_description;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * Returns the same static array on every call, ordered entry key, action type, action
	 * parameters.
	 */
	public PropertyInfo[] getProperties() {
		return m_properties;
	}
}
