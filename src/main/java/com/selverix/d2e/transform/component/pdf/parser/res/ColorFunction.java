/*
 * Contract for color conversions: transform maps an array of component values to a result array,
 * and getType reports one of the CODE constants below.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.util.image.ColorConverter;

public interface ColorFunction extends ColorConverter {
	
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;
	public static final int CODE_4 = 4;
	public static final int CODE_5 = 5;
	public static final int CODE_6 = 6;
	public static final int CODE_7 = 7;
	public static final int CODE_8 = 8;
	
	public double[] transform(double[] values);
	public int getType();

}
