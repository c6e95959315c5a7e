/*
 * Describes the job statistics parameter set through IParmInfo: a fixed name, an empty
 * description, and ten property descriptors taken from D2eJobStatsParmHandler.
 */
package com.selverix.d2e.stats.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class D2eJobStatsParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.stats.parm.D2eJobStats";

	private static final String m_description = "";

	/**
	 * Every getProperties call returns this same array, so its order is the order callers see.
	 */
	private static final PropertyInfo[] m_properties = { D2eJobStatsParmHandler.PROPERTY_INFO_Enabled,

	D2eJobStatsParmHandler.PROPERTY_INFO_CreateStatsFile,

	D2eJobStatsParmHandler.PROPERTY_INFO_FdStatsFile,

	D2eJobStatsParmHandler.PROPERTY_INFO_EnableFileHeader,

	D2eJobStatsParmHandler.PROPERTY_INFO_EnableColumnHeader,

	D2eJobStatsParmHandler.PROPERTY_INFO_DecimalFormat,

	D2eJobStatsParmHandler.PROPERTY_INFO_DateTimeFormat,

	D2eJobStatsParmHandler.PROPERTY_INFO_MillisecondFormat,

	D2eJobStatsParmHandler.PROPERTY_INFO_MegabyteFormat,

	D2eJobStatsParmHandler.PROPERTY_INFO_EnabledStats

	};

	public String getDescription() {

		return m_description;

	}

	public String getName() {

		return m_name;

	}

	public PropertyInfo[] getProperties() {

		return m_properties;

	}

}
