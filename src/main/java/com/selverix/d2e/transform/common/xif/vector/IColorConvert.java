package com.selverix.d2e.transform.common.xif.vector;

import com.selverix.d2e.util.color.ColorValue;

import java.awt.Color;

/**
 * Color conversion routines.
 */
public interface IColorConvert {

	/**
	 * Translate the supplied color (with or without mapping)
	 * @param c the color to translate
	 * @return the translated color
	 */
	public Color translateColor(Color c);
	
	/**
	 * Translate the supplied color value (with or without
	 * mapping) to a java color.
	 * @param value the color value to translate
	 * @return the translated color
	 */
	public Color translateColor(ColorValue value);
	
}
