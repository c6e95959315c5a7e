/*
 * Groups three int constants: ZERO = 0, ONE = 1 and TWO = 2.
 */
package com.selverix.d2e.transform.component.pcl.common.pxl;

public abstract class PxlPixelDepthFlags
{
	public static final int ZERO = 0;
	public static final int ONE = 1;
	public static final int TWO = 2;
}
