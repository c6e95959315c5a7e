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
     * The originalText array runs alongside the characters starting at offset. The owner is an
     * untyped Object that each implementation interprets.
     */
    public void printText(int x, int y,
                          CharSequence text, int textWidth, byte[] originalText,
                          int offset, int length,
                          XifTextPrintDirection printDirection, Object owner,
                          Rectangle clipArea)
        throws IOException;

    /**
     * Draws a prebuilt raster at the given position, in place of text.
     */
    public void printRaster(int x, int y,
                          Raster2 raster, Object owner,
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
