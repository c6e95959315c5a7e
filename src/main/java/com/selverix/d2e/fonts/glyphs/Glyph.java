package com.selverix.d2e.fonts.glyphs;

import java.awt.Graphics2D;
import java.awt.geom.Area;

public interface Glyph {
	/**
	 * Draw this glyph in the specified mode.
	 * @param mode  The drawing mode.
	 * @param outBuffer  The graphics to draw into.
	 * @param scale  The scale factor.
	 */
	void draw (int mode, Graphics2D outBuffer, float scale);
	float getWidth ();
	int getGlyphIndex ();
	boolean isVisible ();	
	Area getOutline ();
	String getName ();
	void setWidth (float width);
	/**
	 * The array's layout and length are fixed by each implementation.
	 */
	int [] getBounds ();
	float getAscent ();
}
