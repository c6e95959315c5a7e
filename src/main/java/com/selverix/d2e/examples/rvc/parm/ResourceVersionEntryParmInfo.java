/*
 * Supplies fixed metadata for the resource version entry type: its name, its description, and the
 * property descriptors for hash value, version number, job ID and timestamp, in that order, taken
 * from the handler's static PropertyInfo constants.
 */
package com.selverix.d2e.examples.rvc.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/** IParmInfo for ResourceVersionEntry type. */

public class ResourceVersionEntryParmInfo implements IParmInfo
{
	/** Name. */

	private static final String m_name = "com.selverix.d2e.examples.rvc.parm.ResourceVersionEntry";

	/** Description. */

	private static final String m_description = "Defines resource versioning for a single resource";

	/** Properties. */

	private static final PropertyInfo[] m_properties =
	{
		ResourceVersionEntryParmHandler.PROPERTY_INFO_HashValue,
		ResourceVersionEntryParmHandler.PROPERTY_INFO_VersionNumber,
		ResourceVersionEntryParmHandler.PROPERTY_INFO_JobId,
		ResourceVersionEntryParmHandler.PROPERTY_INFO_Timestamp,
	};

	public String							getDescription()
	{
		return m_description;
	}

	public String							getName()
	{
		return m_name;
	}

	public PropertyInfo[]						getProperties()
	{
		// Returns the shared static array itself, not a copy, so every caller sees the same four
		// entries.
		return m_properties;
	}
}
