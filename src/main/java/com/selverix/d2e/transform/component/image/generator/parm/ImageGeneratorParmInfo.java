/*
 * Fixed metadata for the image generator parm: a name, an empty description, and the property
 * descriptors declared as statics on ImageGeneratorParmHandler, listed in the order that callers
 * of getProperties see them.
 */
package com.selverix.d2e.transform.component.image.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ImageGeneratorParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.image.generator.parm.ImageGenerator";
	private static final String m_description = "";
	private static final PropertyInfo[] m_properties = {
		ImageGeneratorParmHandler.PROPERTY_INFO_FdOutput,
		ImageGeneratorParmHandler.PROPERTY_INFO_OutType,
		ImageGeneratorParmHandler.PROPERTY_INFO_ColorDepth,		
		ImageGeneratorParmHandler.PROPERTY_INFO_FinalDpi,
		ImageGeneratorParmHandler.PROPERTY_INFO_OutputClip,
		ImageGeneratorParmHandler.PROPERTY_INFO_TiffBitFillOrder,
		ImageGeneratorParmHandler.PROPERTY_INFO_TiffCompress,
		ImageGeneratorParmHandler.PROPERTY_INFO_PngCompress,
		ImageGeneratorParmHandler.PROPERTY_INFO_JpegQuality,
		ImageGeneratorParmHandler.PROPERTY_INFO_AdjustWidth,
		ImageGeneratorParmHandler.PROPERTY_INFO_NoTranslate,
		ImageGeneratorParmHandler.PROPERTY_INFO_FixedHeader,
		ImageGeneratorParmHandler.PROPERTY_INFO_CacheForms,
		ImageGeneratorParmHandler.PROPERTY_INFO_Tuning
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
		// Returns the shared static array itself rather than a copy, so every caller gets the same
		// array instance.
		return m_properties;
	}
}
