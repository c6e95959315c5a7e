package com.selverix.d2e.transform.common.xif.font;

/**
 * A class that contains font metric information as defined by the XIF font.
 * 
 */
public class XifFontMetrics {

	/**
	 * The maximum ascender and descender of the font.
	 */
	public int MaxAscender, MaxDescender;
	/**
	 * amount the font is slanted to the right +(counterclockwise) measured in
	 * degrees.
	 */
	public float ItalicAngle;
	/**
	 * the ascender for capital letters relative to the origin of the text.
	 */
	public int CapHeight;
	/**
	 * the smallest bounding rectangle required for all glyphs in the font.
	 */
	public int[] Bbox;
	/**
	 * the default character width to use in the font.
	 */
	public int DefaultCharWidth;
	/**
	 * the character width for the space character.
	 */
	public int SpaceCharWidth;
	/**
	 * This one array is shared by every metrics object built by the default constructor, so
	 * changing an element of Bbox on one object changes them all.
	 */
	static int[] m_defaultFontBBox = { 0, 0, 1000, 1000 };

	

	/**
	 * Construct a new FontMetrics object. Derived from Object.
	 * 
	 */
	public XifFontMetrics() {
		super();
		Bbox = m_defaultFontBBox;
		// Defaults to 500, which is half of the default 1000 unit box width.
		DefaultCharWidth = 500;
	}
}
