/*
 * Describes the threshold-option parm type through IParmInfo: a fixed type name, an empty
 * description and the ordered property descriptors from XftThresholdOptionParmHandler. Each getter
 * returns the same static value on every call.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftThresholdOptionParmInfo implements IParmInfo{
// <editor-fold defaultstate="collapsed" desc="Members">
	private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftThresholdOption";
	private static final String m_description = "";
	/**
	 * Descriptors cover the threshold type, the enabled flag, the font and size options, the
	 * one-space option and the relative distance settings, in this order; getProperties returns
	 * this shared array.
	 */
	private static final PropertyInfo[] m_properties =
	{
		XftThresholdOptionParmHandler.PROPERTY_INFO_ThresholdType,
		XftThresholdOptionParmHandler.PROPERTY_INFO_Enabled,
		XftThresholdOptionParmHandler.PROPERTY_INFO_FontGrowth,
		XftThresholdOptionParmHandler.PROPERTY_INFO_FontChange,
		XftThresholdOptionParmHandler.PROPERTY_INFO_SizeChange,
		XftThresholdOptionParmHandler.PROPERTY_INFO_OneSpace,
		XftThresholdOptionParmHandler.PROPERTY_INFO_RelativeDistanceOption,
		XftThresholdOptionParmHandler.PROPERTY_INFO_RelativePoints,
		XftThresholdOptionParmHandler.PROPERTY_INFO_RelativePercent,
	};
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc="Methods">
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
// </editor-fold>
}
