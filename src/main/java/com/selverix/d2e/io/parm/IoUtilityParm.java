package com.selverix.d2e.io.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ParmHandler;

/**
 * The IoUtility element of the system configuration: the settings of the I/O utility
 * (IoUtility.setIoUtilityParm). It holds no property of its own; it is read, written,
 * compared and reported through the ParmHandler chain, and a configured subtype
 * (ParmHandler.resolveSubTypes) can add settings.
 */
public class IoUtilityParm extends ParmHandler implements IHasPreferredDefaults
{
	public IoUtilityParm()
	{
	}

	/**
	 * @return "IoUtility", the element name of these settings.
	 **/
	@Override
	public String getParmDefaultNode()
	{
		// The name under which these settings are read and written. Changing it stops existing
		// configurations from matching.
		return "IoUtility";
	}
}
