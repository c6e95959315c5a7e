package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.ParmException;

/**
 * parmhandler ShadeMappingEntryParm. This extends the base ParmHandlerClass
 * so that we can capture an old syntax, allowing xifShadeHashKey as an
 * attribute, and make it a new xifShadeName attribute, with some special
 * text, to indicate that the key needs fixing.
 */
public class ShadeMappingEntryParm extends ShadeMappingEntryParmHandler {

	// our special flag that goes in the ShadeNames, to indicate the
	// key needs fixing
	public static String OLD_KEY_FLAG = "[OLD KEY]";

	//
	//******************    FUNCTIONS
	//
	/**
	 * Sets the XifShadeHashKey (now deprecated).
	 * Last ditch mechanism to capture missing name key.
	 */
	@Override
	public void setXifShadeHashKey(String name)
		throws ParmException
	{
		// set it, but make note that this is an old key
		setXifShadeName(name+OLD_KEY_FLAG);
	}

} // ShadeMappingEntryParm
