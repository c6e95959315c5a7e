package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class provides information about  
 * the properties of the 
 * <code>com.selverix.d2e.system.parm.CheckHeapUsage</code> 
 * parametized class.
 *
 */
public class CheckHeapUsageParmInfo implements IParmInfo 
{

	/**
	 * The fully qualified name of the parametized class modelled by this IParmInfo implementation.
	 */
	private static final String m_name="com.selverix.d2e.system.parm.CheckHeapUsage";

	/**
	 * The description of the parametized class in tutorial format.
	 */
	private static final String m_description="";

	/**
	 * The PropertyInfo shared descriptive object array for the CheckHeapUsage
	 * parametized class.
	 */
	private static final PropertyInfo[] m_properties={
		CheckHeapUsageParmHandler.PROPERTY_INFO_Enabled,
		CheckHeapUsageParmHandler.PROPERTY_INFO_MaxHeapPercent,
		CheckHeapUsageParmHandler.PROPERTY_INFO_HeapSize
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
		// The name is a plain string constant, so renaming the CheckHeapUsage class does not
		// change what this returns.
		return CheckHeapUsageParmInfo.m_name;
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
		return CheckHeapUsageParmInfo.m_description;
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
		// The same shared static array is returned to every caller, and its order Enabled,
		// MaxHeapPercent, HeapSize matches the handler's write order.
		return CheckHeapUsageParmInfo.m_properties;
	}
}
