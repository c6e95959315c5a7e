/*
 * Describes the Xif options parameter set through IParmInfo. It gives a fixed name, a one-line
 * description and seven property descriptors taken from XifOptionsParmHandler.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifOptionsParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.transform.common.xif.parm.XifOptions";
	private static final String m_description = "Options relating to Xif element creation.";
	/**
	 * getProperties reports the descriptors in this order. Besides the three joining settings, the
	 * list covers the vector, drawing, raster and text options.
	 */
	private static final PropertyInfo[] m_properties = {

	XifOptionsParmHandler.PROPERTY_INFO_XifFragmentJoining,
			XifOptionsParmHandler.PROPERTY_INFO_XifLineJoining,
			XifOptionsParmHandler.PROPERTY_INFO_XifShadeJoining,
			XifOptionsParmHandler.PROPERTY_INFO_XifVectorOptions,
			XifOptionsParmHandler.PROPERTY_INFO_XifDrawingOptions,
			XifOptionsParmHandler.PROPERTY_INFO_XifRasterOptions,
			XifOptionsParmHandler.PROPERTY_INFO_XifTextOptions

	};

	public String getDescription() {
		return (m_description);
	}

	public String getName() {
		return (m_name);
	}

	public PropertyInfo[] getProperties() {
		return (m_properties);
	}

}
