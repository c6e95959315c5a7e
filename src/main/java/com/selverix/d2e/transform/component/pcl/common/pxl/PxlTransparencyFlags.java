/*
 * Holds a single int constant, ZERO = 0.
 */
package com.selverix.d2e.transform.component.pcl.common.pxl;

public abstract class PxlTransparencyFlags 
{
	public static final int ZERO = 0;  
}
