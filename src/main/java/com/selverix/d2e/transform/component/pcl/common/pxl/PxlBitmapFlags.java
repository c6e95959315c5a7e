/*
 * Two int constants, ZERO = 0 and ONE = 1, in an abstract holder.
 */
package com.selverix.d2e.transform.component.pcl.common.pxl;

public abstract class PxlBitmapFlags
{
	public static final int ZERO = 0;                                   
	public static final int ONE = 1;                                   
}
