/*
 * Static metadata for the line-data recording parameters, returning a fixed name, an empty
 * description and the handler's two property descriptors.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class LineDataRecordingParmInfo
	implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.LineDataRecording";

	private static final String m_description = "";

	/**
	 * These are read from the handler's static fields, which it declares ahead of its PARM_INFO,
	 * so they are already set when this class is initialised from there.
	 */
	private static final PropertyInfo[] m_properties = { LineDataRecordingParmHandler.PROPERTY_INFO_Enabled, LineDataRecordingParmHandler.PROPERTY_INFO_MaxLinesPerPage };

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
		return m_properties;
	}
}
