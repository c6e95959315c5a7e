package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class provides information about  
 * the properties of the 
 * <code>com.selverix.d2e.system.parm.CacheOptions</code> 
 * parametized class.
 *
 */
public class CacheOptionsParmInfo implements IParmInfo 
{

	/**
	 * The fully qualified name of the parametized class modelled by this IParmInfo implementation.
	 */
	private static final String m_name="com.selverix.d2e.system.parm.CacheOptions";

	/**
	 * The description of the parametized class in tutorial format.
	 */
	private static final String m_description="";

	/**
	 * The PropertyInfo shared descriptive object array for the CacheOptions
	 * parametized class.
	 */
	private static final PropertyInfo[] m_properties={
		CacheOptionsParmHandler.PROPERTY_INFO_HardSize,
		CacheOptionsParmHandler.PROPERTY_INFO_ShowUsage,
		CacheOptionsParmHandler.PROPERTY_INFO_Scheme
		};

	/**
	 * This method returns the fully qualified name of the parametized class that
	 * is modelled by this IParmInfo implementation.
	 * 
	 * @return the class name of the parametized class
	 * @see com.selverix.d2e.parm.IParmInfo#getName()
	 */
	public String getName() 
	{
		// The name is a plain string constant, so renaming the CacheOptions class does not change
		// what this returns.
		return CacheOptionsParmInfo.m_name;
	}

	/**
	 * This method retrieves the description of the  parametized class in tutorial format.
	 * 
	 * @return the description of the parameterized class
	 * @see com.selverix.d2e.parm.IParmInfo#getDescription()
	 */
	public String getDescription() 
	{
		// The description is the empty string, never null, so callers can append it without a null
		// check.
		return CacheOptionsParmInfo.m_description;
	}

	/**
	 * This method retrieves the array of PropertyInfo descriptive objects 
	 * for the parameterized class.
	 * 
	 * @return an array of the property descriptive objects associated 
	 * with the parameterized class.
	 * 
	 * @see com.selverix.d2e.parm.IParmInfo#getProperties()
	 */
	public PropertyInfo[] getProperties() 
	{
		// Every caller gets the same shared static array, so changing an element here changes the
		// property list for all CacheOptions instances.
		return CacheOptionsParmInfo.m_properties;
	}
}
