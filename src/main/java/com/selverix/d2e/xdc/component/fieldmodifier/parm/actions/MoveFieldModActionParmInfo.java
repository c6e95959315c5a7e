/*
 * Describes the move action's parameters for callers that inspect them, giving a fixed name, a
 * description and a property list. The list is built once when the class loads, from the parent
 * action's properties followed by the four move properties.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm.actions;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class MoveFieldModActionParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.MoveFieldModAction";
	private static final String m_description = "Entries for moving fields";
	private static final PropertyInfo[] m_properties;

	static {
		PropertyInfo[] inPI = new PropertyInfo[] {
			MoveFieldModActionParmHandler.PROPERTY_INFO_MoveType,
			MoveFieldModActionParmHandler.PROPERTY_INFO_ReferencePoint,
			MoveFieldModActionParmHandler.PROPERTY_INFO_PositionX,
			MoveFieldModActionParmHandler.PROPERTY_INFO_PositionY};

		// The parent action's properties go first in the combined array, and the four local ones
		// follow at index delegateInfo.length.
		PropertyInfo[] delegateInfo = FieldModActionParmHandler.PARM_INFO.getProperties();

		m_properties = new PropertyInfo[inPI.length + delegateInfo.length];
		System.arraycopy(delegateInfo, 0, m_properties, 0, delegateInfo.length);
		System.arraycopy(inPI, 0, m_properties, delegateInfo.length, inPI.length);
	}

	public MoveFieldModActionParmInfo() {
		super();
	}
	public String getDescription() {
		return m_description;
	}
	public String getName() {
		return m_name;
	}
	public PropertyInfo[] getProperties() {
		// The shared static array itself is returned, so a change made by one caller is seen by
		// all.
		return m_properties;
	}
}
