/*
 * Describes the object field entry parameters: a fixed name, a description, and one array of
 * property infos. A static block builds that array once, joining the superclass's properties with
 * the four declared by ObjectFieldModEntryParmHandler.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ObjectFieldModEntryParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntry";
	private static final String m_description = "Entries for editing object fields";
	private static final PropertyInfo[] m_properties;

	static{
		// The size of 4 matches the four assignments below; adding a property means raising it.
		PropertyInfo[] subPi = new PropertyInfo[4];
		int pis = 0;
		subPi[pis++] = ObjectFieldModEntryParmHandler.PROPERTY_INFO_DocumentName;
		subPi[pis++] = ObjectFieldModEntryParmHandler.PROPERTY_INFO_SectionName;
		subPi[pis++] = ObjectFieldModEntryParmHandler.PROPERTY_INFO_ObjectFieldName;
		subPi[pis++] = ObjectFieldModEntryParmHandler.PROPERTY_INFO_NameType;

		// Parent properties come first, followed by this entry's own
		PropertyInfo[] parentPis = FieldModEntryParmHandler.PARM_INFO.getProperties();
		// For example, if the parent has 3 properties the result holds 7, with this handler's four
		// at indices 3 to 6.
		m_properties = new PropertyInfo[subPi.length + parentPis.length];
		System.arraycopy(parentPis, 0, m_properties, 0, parentPis.length);
		System.arraycopy(subPi, 0, m_properties, parentPis.length, subPi.length);
	}

	public String getDescription() {return(m_description);}
	public String getName() {return(m_name);}
	/**
	 * Returns the static array itself, so a change made by a caller is seen by every later caller.
	 */
	public PropertyInfo[] getProperties() {return(m_properties);}


}
