package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parameter information for transform input/output translation table list.
 */

public class IoTranstabListParmInfo implements IParmInfo
{

	// Parameter Object Name
	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.IoTranstabList";

	// Parameter Object Description
	private static final String m_description = "A table translates input bytes";


	// Parameter Object Parameters Info
	private static final PropertyInfo m_properties[] = {
		IoTranstabListParmHandler.PROPERTY_INFO_IoTranstab
	};


	/**
	 * No state; every instance gives back the same static description.
	 */
	public IoTranstabListParmInfo()
	{
	}


	public String getDescription()
	{
		return(m_description);
	}


	public String getName()
	{
		return(m_name);
	}


	public PropertyInfo [] getProperties()
	{
		// The shared static array is returned directly, so a caller that changes it changes it for
		// everyone.
		return(m_properties);
	}
}
