/*
 * Defines a fixed set of four shade directions, each with a number from 1 to 4 and a name, and
 * maps a direction to a RasterCanvas fill mode.
 */
package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.util.raster.RasterCanvas;

public class XifShadeDirection {
	private int m_no=0;
	private String m_name;
	
	private XifShadeDirection(int no, String name) {
		super();
		m_no = no;
		m_name = name;
	}

	public int getDirectionNo() {
		return m_no;
	}
	
	/**
	 * Only bottom-left and top-left have a fill mode; both right-hand directions give null. equals
	 * is not overridden, so the check is by identity, which works because the private constructor
	 * allows only the four constants.
	 */
	public RasterCanvas.FillMode getRasterFillMode() {
		RasterCanvas.FillMode fillmode = null;
		if (this.equals(BOTTOMLEFT))
			fillmode = RasterCanvas.FILL_BOTTOM_LEFT;
		else if (this.equals(TOPLEFT))
			fillmode = RasterCanvas.FILL_TOP_LEFT;
		return fillmode;
	}
	
	/**
	 * For TOPLEFT this gives "Top-left#1".
	 */
	public String toString() {
		return m_name+"#"+m_no;
	}
	
	public static final XifShadeDirection TOPLEFT=new XifShadeDirection(1, "Top-left");
	public static final XifShadeDirection BOTTOMLEFT=new XifShadeDirection(2, "Bottom-left");
	public static final XifShadeDirection TOPRIGHT=new XifShadeDirection(3, "Top-right");
	public static final XifShadeDirection BOTTOMRIGHT=new XifShadeDirection(4, "Bottom-right");

}
