package com.selverix.framework.util.ocr;

/**
 * What a glyph recognition service found out about a raster glyph: the character it shows and
 * how sure that is. The state counts from 0 (not recognised) upwards; above 5 the character is
 * reliable enough to be used in place of the raster.
 */
public interface IGlyphInfo {

    /** The recognition state: 0 not recognised, higher values more certain, up to 7 (set by hand). */
    int getState();

    /**
     * Uses the scale of getState: 0 is not recognised, and above 5 the character may replace the
     * raster.
     */
    void setState(int state);

    /** The character the glyph shows (meaningful from state 1 on). */
    char getChar();

    void setChar(char c);
}
