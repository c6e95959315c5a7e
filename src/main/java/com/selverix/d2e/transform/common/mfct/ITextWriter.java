package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * A helper interface that holds the rules for where, what, and
 * how to draw on a new line by line basis.
 * For example, an AFP outputter might be able to draw text,
 * rasters, shapes, etc, etc ... a pdf outputter might need to
 * only be constructed of 'words' and 'lines' of words.
 */
public interface ITextWriter
{
    /**
     * The widths array runs alongside the characters starting at startOffset. The color is an
     * untyped Object that each implementation interprets.
     */
    public void printText(int startFontStringID, int endFontStringID,
                          CharSequence s, int startOffset, byte[] widths,
                          int pageWidthPels, int pageHeightPels,
                          XifTextPrintDirection printDirection, Object color,
                          Rectangle clipArea)
        throws IOException;

    /**
     * Draws a prebuilt raster for the same range of font-string IDs, in place of text.
     */
    public void printRaster(int startFontStringID, int endFontStringID,
                          Raster2 raster, Object color,
                          Rectangle clipArea)
        throws IOException;

    /**
     * Returns true if this implementation is able to support
     * rotated text.  This goes for both rotation at other than
     * NORTH/SOUTH/EAST/WEST and for rotations between these
     * four directions.
     * @return true if rotated text methods are available
     */
    public boolean supportRotatedText();
}
