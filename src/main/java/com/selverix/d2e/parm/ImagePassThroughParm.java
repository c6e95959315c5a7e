package com.selverix.d2e.parm;

/**
 *	ImagePassThroughParm wraps ImagePassThroughParmHandler.  All the functionality
 *  defining an image pass through parameter is in the handler class.
 */
public class ImagePassThroughParm extends ImagePassThroughParmHandler
{

}
