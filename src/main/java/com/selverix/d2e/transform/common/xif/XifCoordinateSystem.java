package com.selverix.d2e.transform.common.xif;

/**
 * This class defines the coordinate system for a printer.
 */
public class XifCoordinateSystem {
	
}
