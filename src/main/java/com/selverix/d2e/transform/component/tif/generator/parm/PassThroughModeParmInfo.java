/*
 * Supplies fixed metadata for the pass-through mode parameters through IParmInfo: a name, a
 * description and the five property descriptors declared as statics on PassThroughModeParmHandler,
 * which returns a shared instance of this class from getParmInfo.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PassThroughModeParmInfo implements IParmInfo 
{
	private static final String m_name = "com.selverix.d2e.transform.component.tif.generator.parm.PassThroughMode";
	private static final String m_description = "Allows pages that contain a single image that fills the entire page to be used as is.  Useful in TIFF to TIFF conversions to avoid some compression/decompression of data.";

	/**
	 * Holds the same descriptor objects the handler uses, in its declaration order, so metadata
	 * read here matches what the handler validates and writes.
	 */
	private static final PropertyInfo[] m_properties =
	{
		PassThroughModeParmHandler.PROPERTY_INFO_ActivateForGray,
		PassThroughModeParmHandler.PROPERTY_INFO_ActivateForBlackWhite,
		PassThroughModeParmHandler.PROPERTY_INFO_ReuseG4Bytes,
		PassThroughModeParmHandler.PROPERTY_INFO_ConvertGrayToBlackWhite,
		PassThroughModeParmHandler.PROPERTY_INFO_GrayToBlackWhiteThreshold
	};


	public String getDescription() 
	{
		return m_description;
	}

	public String getName() 
	{
		return m_name;
	}

	/**
	 * Returns the shared static array itself, so every caller sees the same entries.
	 */
	public PropertyInfo[] getProperties() 
	{
		return m_properties;
	}


	
}
