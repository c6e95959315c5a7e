package com.selverix.d2e.transform.common.xif;

import java.awt.Color;

/**
 * This class implements a RGB color of XIF. All data are in RGB color model
 * with ranges from 0 to 255.
 */
public class XifColor extends Color {

	/**
	 * Create a XIF color with the specified exact values of red, green and blue.
	 * 
	 * @param redVal
	 *            amount of red in color
	 * @param greenVal
	 *            amount of green in color
     * @param blueVal
     *            amount of blue in color
     */
    public XifColor(int redVal, int greenVal, int blueVal) {
        // java.awt.Color rejects components outside 0..255 with IllegalArgumentException.
        super(redVal, greenVal, blueVal);
    }
}
