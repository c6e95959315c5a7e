package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class SizeParmInfo implements IParmInfo
{
	/**
	 * This name is the package plus "Size", not the handler's class name.
	 */
	private static final String m_name = "com.selverix.d2e.transform.component.tif.generator.parm.Size";
	
	private static final String m_description = "Contains settings related to configuring output page sizes for non-TIFF images.";
	/**
	 * Keeps the same order as the handler declares them: units, width, height.
	 */
	private static final PropertyInfo[] m_properties = new PropertyInfo[]
		{
			SizeParmHandler.PROPERTY_INFO_Units,
			SizeParmHandler.PROPERTY_INFO_Width,
			SizeParmHandler.PROPERTY_INFO_Height,
		};
	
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
		// Returns the shared array itself, so changing it affects every caller.
		return m_properties;
	}
	
	
}
