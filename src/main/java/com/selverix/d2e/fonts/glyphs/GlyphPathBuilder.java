/*
 * Declares a builder that takes a transform, a flatness and path segment calls, then produces a
 * Glyph from build, hinted or not.
 */
package com.selverix.d2e.fonts.glyphs;

public interface GlyphPathBuilder {
	void setTransform (double [] transform);
	Glyph build (boolean hinted);
	void cubicTo (float x0, float y0, float x1, float y1, float x2, float y2);
	void close ();
	void moveTo (float x0, float y0);
	void lineTo (float x0, float y0);
	void quadTo (float x0, float y0);
	int getPointCount ();
	void setFlatness (float flatness);
}
