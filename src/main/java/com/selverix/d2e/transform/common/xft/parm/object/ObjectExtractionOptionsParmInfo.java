package com.selverix.d2e.transform.common.xft.parm.object;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the ObjectExtractionOptions parm: its name, its description and its property
 * descriptors in the order they are written.
 */
public class ObjectExtractionOptionsParmInfo implements IParmInfo
{
	/**
	 * The name is this package plus the element name, with neither the Parm nor the ParmInfo
	 * suffix.
	 */
	private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptions";
	private static final String m_description = "Options for extracting objects of an Xft object field";
	/**
	 * These are the handler's own static descriptors, in alphabetical order. The same array is
	 * returned on every call, so a caller that writes into it changes it for every caller.
	 */
	private static final PropertyInfo[] m_properties =
	{
		ObjectExtractionOptionsParmHandler.PROPERTY_INFO_BarcodeOptions,
		ObjectExtractionOptionsParmHandler.PROPERTY_INFO_ImageOptions,
		ObjectExtractionOptionsParmHandler.PROPERTY_INFO_LineOptions,
		ObjectExtractionOptionsParmHandler.PROPERTY_INFO_ShadeOptions,
		ObjectExtractionOptionsParmHandler.PROPERTY_INFO_VectorOptions
	};

	public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	public PropertyInfo[] getProperties() { return m_properties; }
}
