package com.selverix.d2e.transform.component.web.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the WebGenerator parm: its name, its description and its property
 * descriptors in the order they are written.
 */
public class WebGeneratorParmInfo implements IParmInfo
{
	/**
	 * The parm set is known by this fully qualified name.
	 */
	private static final String m_name = "com.selverix.d2e.transform.component.web.generator.parm.WebGenerator";
	private static final String m_description = "Web generator parameters";
	/**
	 * This order is the order in which the properties are described and written. A property left
	 * out of this list is not described.
	 */
	private static final PropertyInfo[] m_properties =
	{
		WebGeneratorParmHandler.PROPERTY_INFO_FdOutput,
		WebGeneratorParmHandler.PROPERTY_INFO_FdImageOutput,
		WebGeneratorParmHandler.PROPERTY_INFO_FdVectorOutput,
		WebGeneratorParmHandler.PROPERTY_INFO_ImageDpi,
		WebGeneratorParmHandler.PROPERTY_INFO_NoTranslate,
		WebGeneratorParmHandler.PROPERTY_INFO_OutputDpi,
		WebGeneratorParmHandler.PROPERTY_INFO_OutputType,
		WebGeneratorParmHandler.PROPERTY_INFO_GenerateNavigationInfo,
		WebGeneratorParmHandler.PROPERTY_INFO_PageWidth,
		WebGeneratorParmHandler.PROPERTY_INFO_PageHeight,
		WebGeneratorParmHandler.PROPERTY_INFO_ScaleBy,
		WebGeneratorParmHandler.PROPERTY_INFO_ImageReplace,
		WebGeneratorParmHandler.PROPERTY_INFO_ShadeMap,
		WebGeneratorParmHandler.PROPERTY_INFO_ShadeMode,
		WebGeneratorParmHandler.PROPERTY_INFO_ShiftBy,
		WebGeneratorParmHandler.PROPERTY_INFO_Title,
		WebGeneratorParmHandler.PROPERTY_INFO_Tuning,
		WebGeneratorParmHandler.PROPERTY_INFO_SuppressImages,
		WebGeneratorParmHandler.PROPERTY_INFO_ImagePrefix
	};

	public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	/**
	 * This returns the shared static array itself, so any change a caller makes to it affects
	 * every user.
	 */
	public PropertyInfo[] getProperties() { return m_properties; }
}
