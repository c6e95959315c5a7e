package com.selverix.d2e.util.compress.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the DataFilter parameters and each of their properties.
 */
public class DataFilterParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.compress.parm.DataFilter";
	private static final String m_description = "Predictor filter settings of Flate and LZW compressed data: the predictor and the sample layout it works on.";

	/**
	 * The handler's own PropertyInfo objects, in the order they are listed. The static array
	 * itself is returned by getProperties, so a caller that writes into it changes it for every
	 * caller.
	 */
	private static final PropertyInfo[] m_properties =
	{
		DataFilterParmHandler.PROPERTY_INFO_PredictorPresent,
		DataFilterParmHandler.PROPERTY_INFO_Predictor,
		DataFilterParmHandler.PROPERTY_INFO_Columns,
		DataFilterParmHandler.PROPERTY_INFO_Colors,
		DataFilterParmHandler.PROPERTY_INFO_BitsPerComponent,
		DataFilterParmHandler.PROPERTY_INFO_EarlyChange,
	};

	public String getName()
	{
		return m_name;
	}

	public String getDescription()
	{
		return m_description;
	}

	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}
}
