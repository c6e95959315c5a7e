/*
 * Adds nothing to PassThroughModeParmHandler; it only gives that handler this name.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

public class PassThroughModeParm extends
		PassThroughModeParmHandler
{
}
