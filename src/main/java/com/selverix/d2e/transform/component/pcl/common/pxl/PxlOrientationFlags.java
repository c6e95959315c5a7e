package com.selverix.d2e.transform.component.pcl.common.pxl;

public abstract class PxlOrientationFlags
{
	public static final int ZERO = 0;
	/**
	 * ONE is the second orientation, distinct from ZERO.
	 */
	public static final int ONE = 1; 
}
