/*
 * Describes the ImageReplace parm class to code that works through IParmInfo: a fixed qualified
 * name, a description, and its two property descriptors, taken from the static fields of
 * ImageReplaceParmHandler.
 */
package com.selverix.d2e.transform.component.web.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Info on parm Clazz: ImageReplace
 */
public class ImageReplaceParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.web.generator.parm.ImageReplace";
	private static final String m_description = "Turns on Image Replacement.  Optionally replace generated images with different versions of the image.  If turned on, the FdReplacementImages location will be scanned for the image name.  If present it will be replaced.  If not present the original will be used";

	/**
	 * Order is the enable flag first, then the replacement-images file definition; getProperties
	 * hands back this same array instance.
	 */
	private static final PropertyInfo m_properties[] =
	{
		ImageReplaceParmHandler.PROPERTY_INFO_EnableImageReplacement,
		ImageReplaceParmHandler.PROPERTY_INFO_FdReplacementImages
		};

	public String getDescription()
	{
		return(m_description);
	}

	public String getName()
	{ 
		return(m_name); 
	}
		
	public PropertyInfo[] getProperties()
	{
		return(m_properties);
	}
}
