package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static metadata for the TIFF output parm; the property list is built from the handler's
 * PropertyInfo constants.
 */
public class TiffOutputFormatParmInfo implements IParmInfo
{
	/**
	* The parm name.
	*/
	private static final String m_name = "com.selverix.d2e.transform.component.tif.generator.parm.TiffOutputFormat";
	/**
	* The parm description
	*/
	private static final String m_description = "Specifies options for generating TIFF images.";
	/**
	* The parm properties 
	*/
	private static final PropertyInfo[] m_properties = new PropertyInfo[] {
		TiffOutputFormatParmHandler.PROPERTY_INFO_ColorDepth,
		TiffOutputFormatParmHandler.PROPERTY_INFO_CompressionType};
	/**
	* returns parm property info.
	*/
	public PropertyInfo[] getProperties()
	{
		// The shared array itself is returned, so a caller that changes it changes it for every
		// user.
		return m_properties;
	}
	/**
	* Get descriptive info about this type of parameter.
	*/
	public String getDescription()
	{
		return m_description;
	}
	/**
	* Get the parameter name type.
	*/
	public String getName()
	{
		return m_name;
	}
}
