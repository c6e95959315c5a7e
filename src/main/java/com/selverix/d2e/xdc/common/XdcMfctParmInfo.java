/*
 * Supplies fixed metadata for the Mfct parm handler: a name, a description and one property, the
 * Mfct filedef, which the handler also accepts under its alias Mfct.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XdcMfctParmInfo implements IParmInfo
{
    
    private static final String m_name = "com.selverix.d2e.xdc.common.XdcMfct" ;
    private static final String m_description = "Contains the filedef that points to an Mfct." ;
    
    // parmnames
    private static final PropertyInfo[] m_properties = 
	{ 
		  XdcMfctParmHandler.PROPERTY_INFO_FdMfct
	} ;
    
    public String getDescription()
    {
        return m_description;
    }
    
    public String getName()
    {
        return m_name;
    }
	/**
	 * Every call returns the same static array, so a change made through it is seen by all
	 * callers.
	 */
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}
	
}
