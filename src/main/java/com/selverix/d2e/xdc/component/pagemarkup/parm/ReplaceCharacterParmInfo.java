/*
 * Describes the ReplaceCharacter parameter with a fixed name and description, plus one property
 * list that merges the descriptors inherited from BaseFormatterParmHandler with CharacterToReplace
 * and ReplacementCharacter, assembled once in a static initializer.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ReplaceCharacterParmInfo implements IParmInfo
{
	// $ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
	// $                       CONSTANTS/STATICS                             !!!
	// $ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
    private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.ReplaceCharacter";
    private static final String m_description = "Replaces a specified character with another character.  If there is no replacement character specified the input character is simple removed";
	private static final PropertyInfo[] m_properties;
	static
	{
		PropertyInfo[] inyPropertyInfo = {
			ReplaceCharacterParmHandler.PROPERTY_INFO_CharacterToReplace, 
			ReplaceCharacterParmHandler.PROPERTY_INFO_ReplacementCharacter, 
		};

		// The super class's properties come first, followed by this parm's own
		PropertyInfo[] superPropertyInfo = BaseFormatterParmHandler.PARM_INFO.getProperties();
		// Sized to hold both lists; for example, if the super list has 3 entries, the array has 5,
		// with the super entries at indexes 0 to 2 and this parm's two at 3 and 4.
		m_properties = new PropertyInfo[inyPropertyInfo.length+superPropertyInfo.length];
		System.arraycopy(superPropertyInfo, 0, m_properties, 0, superPropertyInfo.length);
		System.arraycopy(inyPropertyInfo, 0, m_properties, superPropertyInfo.length, inyPropertyInfo.length);
	}
	// $ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
	// $                       PUBLIC METHODS                                !!!
	// $ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
    public String getDescription()
	{
		return m_description;
	}
    public String getName()
	{
		return m_name;
	}
	
	public PropertyInfo[] getProperties()
	{
		// Returns the shared array built at class load, not a copy, so every caller sees the same
		// ordering.
		return m_properties;
	}

}
