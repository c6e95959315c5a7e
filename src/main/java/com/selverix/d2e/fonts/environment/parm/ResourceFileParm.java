package com.selverix.d2e.fonts.environment.parm;

/**
 * This class is the public parm class for parm objects of type ResourceFile.
 * The actual parm class is implemented in the abstract parent class ResourceFileParmHandler.
 * 
 * @see ResourceFileParmHandler
 */
public class ResourceFileParm extends ResourceFileParmHandler
{
	// -----------------------------------------------------------------------------------
	/**
	 * Constructor - only creates an object.  No initialization is performed at this point.
	 */
	public ResourceFileParm(){super();}	
}
