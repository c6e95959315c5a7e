package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Defines the ParmInfo which provides information as ImageOptions.
 */

public class ImageOptionsParmInfo implements IParmInfo { 
	
	/**
	 * This logical name is ImageOptions, not the handler class name.
	 */
	private static final String m_name = "com.selverix.d2e.transform.component.pcl.generator.parm.ImageOptions";
	private static final String m_description = "Defines various image related parameters for the PclGenerator.";
	/**
	 * The order here sets the order in which the properties are listed, and each entry must be a
	 * static of ImageOptionsParmHandler.
	 */
	private static final PropertyInfo[] m_properties = {
		// define the ImageOptions properties.
		ImageOptionsParmHandler.PROPERTY_INFO_ImageCompression,
		ImageOptionsParmHandler.PROPERTY_INFO_ImageDPI
	};
	
	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getDescription()
	 */
	public String getDescription() {
		return m_description;
	}
	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getName()
	 */
	public String getName() {
		return m_name;
	}
	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getProperties()
	 */
	public PropertyInfo[] getProperties() {
		return m_properties;
	}
}
