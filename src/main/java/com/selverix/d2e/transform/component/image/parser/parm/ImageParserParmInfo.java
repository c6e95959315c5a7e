package com.selverix.d2e.transform.component.image.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the ImageParser parm: its name, its description and its property
 * descriptors in the order they are written.
 */
public class ImageParserParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.image.parser.parm.ImageParser";
	private static final String m_description = "Image parser parameters";
	/**
	 * The order here is the order the properties are written. getProperties hands out this array
	 * itself, not a copy, so a change made through it is seen by every later caller.
	 */
	private static final PropertyInfo[] m_properties =
	{
		ImageParserParmHandler.PROPERTY_INFO_StartPage,
		ImageParserParmHandler.PROPERTY_INFO_StopPage,
		ImageParserParmHandler.PROPERTY_INFO_FdInput,
		ImageParserParmHandler.PROPERTY_INFO_PageWidth,
		ImageParserParmHandler.PROPERTY_INFO_PageHeight,
		ImageParserParmHandler.PROPERTY_INFO_ImagePositionX,
		ImageParserParmHandler.PROPERTY_INFO_ImagePositionY,
		ImageParserParmHandler.PROPERTY_INFO_ForceImageValidation,
		ImageParserParmHandler.PROPERTY_INFO_AsciiDataComments,
		ImageParserParmHandler.PROPERTY_INFO_EntriesAsMetaData,
		ImageParserParmHandler.PROPERTY_INFO_MergeOutputDocuments,
		ImageParserParmHandler.PROPERTY_INFO_SizingOptions,
		ImageParserParmHandler.PROPERTY_INFO_Tuning
	};

	public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	public PropertyInfo[] getProperties() { return m_properties; }
}
