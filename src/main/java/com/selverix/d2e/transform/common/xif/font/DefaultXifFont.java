/*
 * Placeholder font that keeps only a point size: every metric is 0, no characters exist, and glyph
 * lookup, rasterizing and text-element creation all return null, while both drawToRaster variants
 * leave the canvas untouched. Only the space test, the scale factor and the description compute
 * anything, so callers must handle these null results.
 */
package com.selverix.d2e.transform.common.xif.font;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Xif dummy font.
 */
public class DefaultXifFont extends XifFont {
    private int m_pointSize;
    /**
     * The size is stored as an int and widened to float by getPointSize().
     */
    public DefaultXifFont(int pointSize){
        m_pointSize = pointSize;
    }
    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifFont#isDoubleByte()
     */
    public boolean isDoubleByte() {
        return false;
    }

    public int getMaxAscender() {
        return 0;
    }

    public int getMaxDescender() {
        return 0;
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifFont#getSpaceCharWidth()
     */
    public int getSpaceCharWidth() {
        return 0;
    }

    public int getSpacingHeight() {
        return 0;
    }
    
    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifFont#getDpi()
     */
    public int getDpi() {
        return 0;
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifFont#getPointSize()
     */
    public float getPointSize() {
        return m_pointSize;
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifFont#isFixed()
     */
    public boolean isFixed() {
        // Reports fixed pitch even though the space width and all character widths are 0.
        return true;
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifFont#isBold()
     */
    public boolean isBold() {
        return false;
    }

    public boolean isItalic() {
        return false;
    }
    
    public boolean isRaster() {
        return false;
    }
    
    /**
     * Returns null for any byte pair, so callers must check for it.
     */
    public XifCharacter getCharacterByCodePoint(int byte_1, int byte_2) {
        return null;
    }
    
    /**
     * Returns null for every codepoint.
     */
    public XifCharacter getCharacterByCodePoint(int codepoint) {
        return null;
    }
    
    public boolean isSpaceCodePoint(int byte_1, int byte_2) {
        // Merges the byte pair as (byte_1 & 0xff) * 255 + byte_2, with byte_2 used unmasked. For
        // example, (0x00, 0x20) gives 32, which counts as a space, and (0x01, 0x20) gives 287,
        // which does not.
        return isSpaceCodePoint((byte_1 & 0xff) * 255 + byte_2);
    }
    
    public boolean isSpaceCodePoint(int codepoint) {
        // Only codepoint 0x20 counts as a space.
        return codepoint == 0x20;
    }
    
    public Raster2 rasterize(Point p_newOffset, int i, ICharacterList charList, XifTextPrintDirection textDirection,
            int Width, int Height, int[] textElementBorders, MfctSession session) {
        // Returns null and leaves p_newOffset unchanged.
        return null;
    }
    
    /**
     * Draws nothing and ignores all arguments.
     */
    public void drawToRaster(RasterCanvas canvas, int resource, ICharacterList text, int color, int sub,
            XifTextPrintDirection dir, int curOffset, int baselineOffset, int[] textElementBorders, int direction) {
        // do nothing
    }

    public void drawToRaster(RasterCanvas canvas, int resource, ICharacterList text, int color, int sub,
            XifTextPrintDirection dir, int curOffset, int baselineOffset, int[] textElementBorders, int direction,
            MfctColor bgColor) {
        // do nothing
    }
    
    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifFont#getTypefaceName()
     */
    public String getTypefaceName() {
        return "";
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifFont#getXifCharacterCount()
     */
    public int getXifCharacterCount() {
        // With a count of 0, no index is valid, and getXifCharacterAt returns null whatever index
        // is passed.
        return 0;
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifFont#getXifCharacterAt(int)
     */
    public XifCharacter getXifCharacterAt(int nIndex) {
        return null;
    }
    
    public int getMaxGlyphCols() {
        return 0;
    }
    
    public int getMaxGlyphRows() {
        return 0;
    }
    /**
     * There is no glyph data to prepare.
     */
    public void initForGlyphInfo() {
        // no Op
    }
    
    public int getOrientation() {
        return 0;
    }
    
    public float getHorizontalScaleFactor() {
        // 1 means no horizontal scaling, unlike the other metrics, which report 0.
        return 1;
    }
    
    public XifTextElement[] createXifTextElements(String text, byte[] textBytes, int color,
            int sub, XifTextPrintDirection direction, ModifiableInt windowsCodepage, MfctXifFont dbcsFont, MfctColor background,
            int rotation, int[] margins, Rectangle textBlockDimensions) {
            // Returns null rather than an empty array.
            return null;
    }

    public String getDescription(){
        // Uses m_name from XifFont; if it is null, string concatenation yields "font name: null".
        return "font name: " + super.m_name;
    }

}
