/*
 * Describes the SpaceNumbers formatter parm with a fixed name, a description and a property list.
 * The list is built once, when the class loads, from the base formatter's properties plus this
 * formatter's own, of which there are none.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class SpaceNumbersParmInfo implements IParmInfo 
{

	private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.SpaceNumbers";
	private static final String m_description = "Inserts spaces in between numbers.  Text like account numbers are read more clearly by screen readers in this format.  Locale has no effect for this formatter";
	
	private static final PropertyInfo[] m_properties;
	/**
	 * The base entries are copied first and the local ones after them. With thesePi empty, allPi
	 * holds only the base entries in the same order: three base entries give an array of length
	 * three.
	 */
	static
	{
		PropertyInfo[] thesePi = {};
		PropertyInfo[] basePi = BaseFormatterParmHandler.PARM_INFO.getProperties();
		PropertyInfo[] allPi = new PropertyInfo[thesePi.length + basePi.length];
		
		System.arraycopy(basePi, 0, allPi, 0, basePi.length);
		System.arraycopy(thesePi, 0, allPi, basePi.length, thesePi.length);
		
		m_properties = allPi;
		
	}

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
		return m_properties;
	}

}
