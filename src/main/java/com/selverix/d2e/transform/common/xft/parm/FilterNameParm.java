package com.selverix.d2e.transform.common.xft.parm;

/**
 * Concrete parm class for the FilterName node; all behaviour is inherited.
 */
public class FilterNameParm extends com.selverix.d2e.transform.common.xft.parm.FilterNameParmHandler {
	// Defined in superclass: FilterNameParmHandler

} // FilterNameParm
