package com.selverix.d2e.transform.component.pcl.common.pxl;

public abstract class PxlOrientationFlags
{
	public static final int ZERO = 0;
	/**
	 * ONE has the same value as ZERO, so the two names cannot be told apart when comparing.
	 */
	public static final int ONE = 0; 
}
