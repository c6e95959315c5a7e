/*
 * Describes the DjdeRecords parameter group through IParmInfo: a fixed name, an empty description,
 * and the two property descriptors defined on DjdeRecordsParmHandler.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class DjdeRecordsParmInfo implements IParmInfo{
	private static final String m_name = "com.selverix.d2e.transform.component.meta.parser.parm.DjdeRecords";
	private static final String m_description = "";

	/**
	 * These are the same objects DjdeRecordsParmHandler.getParmInfoByName returns. The array
	 * itself is handed out by getProperties.
	 */
	private static final PropertyInfo[] m_properties = {
		DjdeRecordsParmHandler.PROPERTY_INFO_IgnorePrintAndSpaceCcs,
		DjdeRecordsParmHandler.PROPERTY_INFO_AlwaysUseFontIndex,
	};

	public DjdeRecordsParmInfo() {
	}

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
