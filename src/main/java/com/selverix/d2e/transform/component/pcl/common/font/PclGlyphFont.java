package com.selverix.d2e.transform.component.pcl.common.font;

/**
 * Marks a PCL font that prints glyphs chosen by their codes rather than text: in raw mode such a
 * font gets no transcoded text from the text builder.
 */
public interface PclGlyphFont {
}
