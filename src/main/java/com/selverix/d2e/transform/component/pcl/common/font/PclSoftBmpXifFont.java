/*
 * Adapts a PCL bitmap soft font from the driver layer to the XIF font interface, both for laying
 * out text and for drawing glyph rasters. Glyph lookups go through getXifCharacterAt, which wraps
 * each driver glyph in a PclSoftBmpCharacter once and keeps it in the cache that the space-width
 * average and the character count also read. Layout is measured in units of 1/72000 inch.
 * createXifTextElements alternates skipLeadingSpaces and collectWord over two-byte codes to build
 * word segments, and createElements turns them into positioned text elements for the print
 * direction. Drawing paints glyphs directly at the font's own dpi; for any other dpi, rasterize
 * draws at font dpi onto a fitted canvas and then scales it.
 */
package com.selverix.d2e.transform.component.pcl.common.font;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.AbstractXifCharacter;
import com.selverix.d2e.transform.common.xif.font.ICharacterList;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.component.pcl.driver.font.ManagedFont;
import com.selverix.d2e.transform.component.pcl.driver.font.PclSoftFont;
import com.selverix.d2e.transform.component.pcl.driver.font.PclXifSoftFont;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.raster.RasterScaler;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

public class PclSoftBmpXifFont extends PclSoftXifFont
{
    /**
     * Each debug context is looked up once by name, and the methods below log through it only when
     * the given level is enabled.
     */
    private static final DebugContext drawCharsDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.common.font.PclSoftBmpXifFont.drawCharactersToRaster");
    private static final DebugContext drawToRasterDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.common.font.PclSoftBmpXifFont.drawToRaster");
    private static final DebugContext rasterizeDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.common.font.PclSoftBmpXifFont.rasterize");
    private static final DebugContext extentDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.common.font.PclSoftBmpXifFont.getCharactersExtent");
    private static final DebugContext buildWordDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.common.font.PclSoftBmpXifFont.buildTextWord");

    /**
     * Units per inch for all layout metrics: a pixel count times POINT_SCALE divided by the dpi
     * gives 1/72000-inch units, so 30 pixels at 300 dpi become 7200.
     */
    final static int POINT_SCALE = 72000;

    /**
     * Units per font pixel, POINT_SCALE over the font's X dpi; dividing a 1/72000-inch value by it
     * gives font pixels, for example 12000 / 240 = 50 at 300 dpi.
     */
    private float dpiScale;

    public PclSoftBmpXifFont(PclSoftFont driverFont, Typeface typeface)
    {
        super(driverFont, typeface);

        // dpiScale is fixed here from the driver font's X resolution and is not recomputed later.
        kind = PclSoftXifFont.bitmapKind;
        dpiScale = (float) POINT_SCALE / driverFont.getResolution().getXDpi();
    }

    @Override
    public boolean isFixed()
    {
        // A font description, when present, takes priority over the bitmap header; with one, the
        // font is never reported as fixed-pitch.
        if (fontDescription != null)
            return false;

        return bitmapFontInfo.isFixedSpacing();
    }

    @Override
    public boolean isBold()
    {
        // Bold means a positive bold value from the description, or otherwise a header stroke
        // weight of 3 or more.
        if (fontDescription != null)
            return fontDescription.getBoldValue() > 0.0f;

        return (bitmapFontInfo.getStrokeWeight() >= 3);
    }

    @Override
    public boolean isItalic()
    {
        // Italic means a positive shear on either axis, or otherwise a header style value of 1 or
        // 5.
        if (fontDescription != null)
        {
            return ((fontDescription.getShearX() > 0) || (fontDescription.getShearY() > 0));
        }
        return ((bitmapFontInfo.getStyle() == 1) || (bitmapFontInfo.getStyle() == 5));
    }

    /**
     * Splits the coded text into words separated by space codes and returns one text element per
     * word with a positive width. Positions are tracked in 1/72000-inch units in adjustIndex,
     * which is reset to 0 here and then holds the running position. Example: codes A, B, space, C
     * with advances 600 and 500 and a space of 600 give a segment at 0 with width 1100, then one
     * starting at 1700.
     */
    @Override
    public XifTextElement[] createXifTextElements(String text, byte[] currentFontCodes, int xPos, int yPos, XifTextPrintDirection textPrintDirection, ModifiableInt adjustIndex, MfctXifFont xifFont, MfctColor color, int spacePadding,
            int[] interCharSpacingArray, Rectangle bounds)
    {
        DebugContext dc = debugContext;

        // Codes are always read as two bytes each, high byte first, so currentFontCodes holds
        // twice as many bytes as there are characters.
        boolean doubleByteChars = true;
        int bytesPerChar = (doubleByteChars) ? 2 : 1;
        byte[] charBuffer = null;
        // At level 9 the first 25 characters of text are logged as decimal and hex values.
        if (dc.isEnabled(9))
        {
            StringBuffer cbuf = new StringBuffer(200);
            cbuf.append("Chars:");
            int cchars = Math.min((text != null) ? text.length() : 0, 25);
            for (int i = 0; i < cchars; i++)
            {
                char ch = text.charAt(i);
                cbuf.append(" ");
                cbuf.append((int) ch);
                cbuf.append(" (");
                cbuf.append(Translate.intToHexString(ch));
                cbuf.append(")");
                if (i < cchars)
                    cbuf.append(",");
            }
            dc.log(9, "FontName= " + getName() + " " + cbuf.toString());
        }

        // spaceWidth keeps the last measured space advance, so a later space with an empty spacing
        // entry can reuse it.
        ModifiableInt spaceWidth = new ModifiableInt(0);
        adjustIndex.m_i = 0;
        ModifiableInt xCurrent = new ModifiableInt(0);
        ArrayList segList = new ArrayList();

        // An odd trailing byte is dropped by the integer division.
        int charCount = currentFontCodes.length / bytesPerChar;

        xCurrent.m_i = 0;
        // Each pass first moves the running position past spaces and then collects one word;
        // collectWord always advances the index by at least one code, so the loop ends.
        while (xCurrent.m_i < charCount)
        {
            skipLeadingSpaces(currentFontCodes, xCurrent, charCount, spaceWidth, adjustIndex, bytesPerChar, spacePadding, interCharSpacingArray);

            collectWord(segList, text, currentFontCodes, xCurrent, charCount, adjustIndex, bytesPerChar, spacePadding, interCharSpacingArray);

            if (xCurrent.m_i >= charCount)
                break;
        }

        return createElements(segList, xPos, yPos, textPrintDirection, spaceWidth, color, xifFont, interCharSpacingArray);
    }

    /**
     * Walks over codes that have no raster glyph and are space code points, adding each one's
     * advance to the running position. The caller passes its character index as index and its
     * position accumulator as xCurrent. The advance is spacePadding when nonzero, otherwise the
     * measured space advance; when a spacing array is given, its entry is used instead, and a zero
     * entry is first filled with the last measured space width.
     */
    private final void skipLeadingSpaces(byte[] currentFontCodes, ModifiableInt index, int charCount, ModifiableInt spaceWidth, ModifiableInt xCurrent, int bytesPerChar, int spacePadding, int[] interCharSpacingArray)
    {
        while (index.m_i < charCount)
        {
            // A code is the high byte shifted left by 8 plus the low byte. The byte values are
            // Java signed bytes, so each byte of a two-byte code is masked to 0..255.
            int code = (bytesPerChar == 2) ? ((currentFontCodes[index.m_i * bytesPerChar] & 0xFF) << 8) + (currentFontCodes[index.m_i * bytesPerChar + 1] & 0xFF) : (int) currentFontCodes[index.m_i];

            // Only a single-byte code can be negative here; adding 256 maps the signed byte into
            // 0..255, so -32 becomes 224.
            if (code < 0)
                code += 256;

            // A space code that has its own raster glyph is not skipped; it is drawn as part of a
            // word.
            if (!hasRasterGlyph(code) && isSpaceCodePoint(code))
            {
                if (interCharSpacingArray == null)
                {
                    if (spacePadding != 0)
                    {
                        xCurrent.m_i += spacePadding;
                    }
                    else
                    {
                        spaceWidth.m_i = spaceAdvance(code);
                        xCurrent.m_i += spaceWidth.m_i;
                    }
                }
                else
                {
                    // The spacing array is written back, so the caller's array keeps the width
                    // used for each space.
                    if (interCharSpacingArray[index.m_i] == 0)
                        interCharSpacingArray[index.m_i] = spaceWidth.m_i;

                    xCurrent.m_i += interCharSpacingArray[index.m_i];
                }

                index.m_i++;

            }
            else
            {
                break;
            }
        }
    }

    /**
     * Returns the advance used for a space in 1/72000-inch units, or 0 for a code that is not a
     * space. It takes the advance of the character at code 105 when the font has one; otherwise it
     * takes the integer average of every character cached so far, for example (600 + 500 + 700) /
     * 3 = 600.
     */
    private final int spaceAdvance(int code)
    {
        int value = 0;

        if (isSpaceCodePoint(code))
        {
            // Looking up the reference character also adds it to the cache when the driver font
            // has that glyph.
            PclSoftBmpCharacter spaceCharacter = (PclSoftBmpCharacter) getXifCharacterAt(105);

            if (spaceCharacter != null)
            {
                value = spaceCharacter.getCharAdvance();
            }
            else
            {
                // no reference glyph: use the average advance of the cached characters
                Iterator iterator = cache.keySet().iterator();
                int total = 0;
                PclSoftBmpCharacter xifBmpCharacter;

                synchronized (this)
                {
                    while (iterator.hasNext())
                    {
                        xifBmpCharacter = null;
                        Object id = iterator.next();
                        xifBmpCharacter = (PclSoftBmpCharacter) cache.get(id);
                        if (xifBmpCharacter != null)
                            total += xifBmpCharacter.getCharAdvance();
                    }

                    // An empty cache leaves total at 0 instead of dividing by zero.
                    if (cache.size() > 0)
                        total /= cache.size();

                    value = total;
                }
            }
        }

        return value;
    }

    @Override
    public void initForGlyphInfo()
    {

    }

    /**
     * Counts only characters looked up so far, since getXifCharacterAt adds entries lazily;
     * returns 0 before the cache exists.
     */
    @Override
    public int getXifCharacterCount()
    {
        return (cache != null) ? cache.size() : 0;
    }

    /**
     * Keys the cache by the decimal string of the code and builds the wrapper only on the first
     * lookup of a code the driver font has a glyph for. A code with neither a glyph nor a cached
     * entry gives null.
     */
    @Override
    public XifCharacter getXifCharacterAt(int i)
    {
        String charIndex = Integer.toString(i);
        PclSoftFont.Glyph glyph = (PclSoftFont.Glyph) driverFont.getGlyph(i);

        if (cache.get(charIndex) == null && glyph != null)
            cache.put(charIndex, new PclSoftBmpCharacter(glyph, charIndex, isFixed(), driverFont.getResolution()));

        return (XifCharacter) cache.get(charIndex);
    }

    /**
     * True only when a character exists for the code and can produce a raster; this test decides
     * whether a code belongs to a word.
     */
    public boolean hasRasterGlyph(int code)
    {
        PclSoftBmpCharacter glyph = (PclSoftBmpCharacter) getXifCharacterAt(code);
        if (glyph == null)
            return false;
        if (glyph.hasRaster())
            return true;

        return false;
    }

    public int getAscent()
    {
        return 0;
    }

    public int getDescent()
    {
        return 0;
    }

    @Override
    public int getMaxGlyphRows()
    {
        return 0;
    }

    @Override
    public int getMaxGlyphCols()
    {
        return 0;
    }

    @Override
    public int getSpaceCharWidth()
    {
        return 0;
    }

    @Override
    public int getSpacingHeight()
    {
        return 0;
    }

    /**
     * Both this dpi and dpiScale come from the X resolution, and the draw methods compare the
     * requested dpi with this value.
     */
    @Override
    public int getDpi()
    {
        return driverFont.getResolution().getXDpi();
    }

    @Override
    public float getPointSize()
    {
        return pointSize;
    }

    @Override
    public boolean isRaster()
    {
        return true;
    }

    /**
     * Every code is accepted; no range check is made.
     */
    public boolean acceptsCode(int i)
    {
        return true;
    }

    /**
     * Consumes codes with raster glyphs from the current index and records them as one segment.
     * Here xCurrent is the caller's character index and xStart its running position in
     * 1/72000-inch units. Each glyph adds its advance to xEndChar. If spacePadding is set, a
     * zero-width glyph adds spacePadding instead. If a spacing array is given, the glyph's entry
     * is used, and a zero entry is first filled with the advance. Collection stops at the first
     * code without a raster glyph.
     */
    private final void collectWord(final ArrayList segList, final String text, final byte[] currentFontCodes, final ModifiableInt xCurrent, final int charCount, final ModifiableInt xStart, final int bytesPerChar, final int spacePadding,
            int[] interCharSpacingArray)
    {
        buildWordDebug.entry();

        int wordStart = xCurrent.m_i;
        int xEnd = charCount;
        int xEndChar = xStart.m_i;
        int xStartChar = xStart.m_i;
        int extent = 0;
        int smallAscent = 0;
        int smallDescent = 0;

        while (xCurrent.m_i < charCount)
        {
            int code = (bytesPerChar == 2) ? ((currentFontCodes[xCurrent.m_i * bytesPerChar] & 0xFF) << 8) + (currentFontCodes[xCurrent.m_i * bytesPerChar + 1] & 0xFF) : (int) currentFontCodes[xCurrent.m_i];

            if (code < 0)
                code += 256;

            if (hasRasterGlyph(code))
            {
                extent = 0;
                PclSoftBmpCharacter xifChar = (PclSoftBmpCharacter) getXifCharacterAt(code);

                if (xifChar == null)
                {
                    buildWordDebug.log(5, "Code not defined:" + code);
                }
                else
                {

                    if (interCharSpacingArray == null)
                    {
                        if (spacePadding != 0)
                        {
                            if (xifChar.getCharWidth() != 0)
                            {
                                xEndChar += xifChar.getCharAdvance();
                            }
                            else
                            {
                                xEndChar += spacePadding;
                            }
                        }
                        else
                        {
                            xEndChar += xifChar.getCharAdvance();
                        }
                    }
                    else
                    {
                        if (interCharSpacingArray[xCurrent.m_i] == 0)
                            interCharSpacingArray[xCurrent.m_i] = xifChar.getCharAdvance();

                        xEndChar += interCharSpacingArray[xCurrent.m_i];
                    }

                    // For glyphType 0 the raster height is the top offset and the raster width is
                    // the bitmap height, so the depth is height minus top; for example, 9600 and
                    // 7200 give 2400.
                    int charHeight = xifChar.getRasterHeight();

                    if (charHeight < 0)
                        charHeight *= -1;

                    smallAscent = Math.max(smallAscent, charHeight);
                    smallDescent = Math.max(smallDescent, xifChar.getRasterWidth() - charHeight);
                }

                xCurrent.m_i++;
            }
            else
            {
                // xEnd marks the first code after the word, so wordLength counts only raster-glyph
                // codes.
                xEnd = xCurrent.m_i;

                if (((PclXifSoftFont) driverFont).isSpaceCode(code))
                {
                    xStart.m_i += spacePadding;
                }
                break;
            }
        }

        int internalExtent = smallAscent + smallDescent;
        int wordLength = xEnd - wordStart;

        // The substring uses the same indexes as the codes, so text must have at least as many
        // characters as there are codes, or substring throws.
        if (wordLength > 0)
        {
            byte[] subWord = new byte[wordLength * bytesPerChar];

            System.arraycopy(currentFontCodes, wordStart * bytesPerChar, subWord, 0, wordLength * bytesPerChar);

            String text2Segment = text.substring(wordStart, xEnd);

            // A word whose advances sum to zero or less produces no segment, and then the running
            // position is not moved to its end.
            if (xEndChar - xStartChar > 0)
            {
                segList.add(new Segment(text2Segment, subWord, xStartChar, xEndChar, internalExtent, smallAscent));
                // The next word starts where this one ended, replacing the running position.
                xStart.m_i = xEndChar;
            }
        }
        else
        {
            // With no word here, the current code is neither a raster glyph nor a skipped space;
            // stepping past it keeps the caller's loop moving.
            xCurrent.m_i++;
        }

        buildWordDebug.exit();
    }

    /**
     * One word: its text and code bytes, its start offset and width along the line, its vertical
     * extent (held in advance) and its ascent, all in 1/72000-inch units.
     */
    private class Segment
    {
        String text;
        byte[] bytes;
        int width;
        int start;
        int advance;
        int ascent;

        Segment(String str, byte[] bytes, int start, int end, int adv, int ascent)
        {
            this.text = str;
            this.bytes = bytes;
            this.width = end - start;
            this.start = start;
            this.advance = adv;
            this.ascent = ascent;
        }
    }

    /**
     * Converts each segment into a text element box for the print direction, measured from the
     * baseline origin xPos, yPos. Left-to-right boxes start at xPos + start and sit ascent above
     * the baseline; right-to-left boxes end at xPos - start; the two vertical directions swap the
     * width and height arguments and run along y. Example: left to right with xPos 10000, start
     * 1700 and ascent 7000 gives a box at x 11700, y yPos - 7000.
     */
    private final XifTextElement[] createElements(ArrayList segList, int xPos, int yPos, XifTextPrintDirection textPrintDirection, ModifiableInt spaceWidth, MfctColor color, MfctXifFont xifFont, int[] interCharSpacingArray)
    {
        XifTextElement[] te = new XifTextElement[segList.size()];

        // x1 and y1 are the baseline point handed to each element; the coordinate that stays fixed
        // along the line is set at the first segment and kept for the rest.
        for (int i = 0, j = 0, k = 0, x1 = 0, y1 = 0; i < te.length; i++)
        {
            Segment seg = (Segment) segList.get(i);

            int width = seg.width;
            int adv = seg.advance;
            if (textPrintDirection.equals(XifTextPrintDirection.LEFT_TO_RIGHT))
            {
                if (i == 0)
                    y1 = yPos;

                int newXPos = xPos + seg.start;
                int newYPos = yPos - seg.ascent;
                x1 = xPos + seg.start;
                te[i] = new XifTextElement(newXPos, newYPos, width, adv, x1, y1, color, seg.text, xifFont, width, textPrintDirection);
            }
            else if (textPrintDirection.equals(XifTextPrintDirection.RIGHT_TO_LEFT))
            {
                if (i == 0)
                    y1 = yPos;

                int newXPos = xPos - seg.start - seg.width;
                int newYPos = yPos - seg.advance + seg.ascent;
                x1 = xPos - seg.start;
                te[i] = new XifTextElement(newXPos, newYPos, width, adv, x1, y1, color, seg.text, xifFont, width, textPrintDirection);
            }
            else if (textPrintDirection.equals(XifTextPrintDirection.BOTTOM_TO_TOP))
            {
                // Bottom to top places the box ascent units left of xPos and ending start units
                // above yPos.
                int newXPos = xPos - seg.ascent;
                int newYPos = yPos - seg.start - seg.width;
                if (i == 0)
                    x1 = xPos;

                y1 = yPos - seg.start;
                te[i] = new XifTextElement(newXPos, newYPos, adv, width, x1, y1, color, seg.text, xifFont, width, textPrintDirection);
            }
            else if (textPrintDirection.equals(XifTextPrintDirection.TOP_TO_BOTTOM))
            {
                if (i == 0)
                    x1 = xPos;

                // adv is ascent plus descent, so the box starts the descent's distance to the left
                // of xPos.
                int newXPos = xPos - (adv - seg.ascent);
                int newYPos = yPos + seg.start;

                y1 = yPos + seg.start;
                te[i] = new XifTextElement(newXPos, newYPos, adv, width, x1, y1, color, seg.text, xifFont, width, textPrintDirection);
            }

            // Each element keeps its own code bytes, but all of them share the same spacing array
            // object.
            te[i].setOriginalText(seg.bytes);
            te[i].setInterCharSpacingArray(interCharSpacingArray);
        }

        return te;
    }

    public boolean isCompositeCode(int code)
    {
        return false;
    }

    @Override
    public XifCharacter getCharacterByCodePoint(int i1, int i2)
    {
        // Joins a high and a low byte the same way codes are read from text; for example, 0x01 and
        // 0x41 give 0x141 (321).
        return getXifCharacterAt((i1 << 8) + i2);
    }

    @Override
    public XifCharacter getCharacterByCodePoint(int i1)
    {
        return getXifCharacterAt(i1);
    }

    @Override
    public boolean isSpaceCodePoint(int i)
    {
        // The code is truncated to a char and mapped through the font source's character mapping
        // before the Unicode space test, so the answer depends on that mapping.
        return Character.isSpaceChar(bitmapFontInfo.getFontSource().mapChar((char) i));
    }

    @Override
    public boolean isSpaceCodePoint(int i, int i1)
    {
        // Two-part codes are never treated as spaces.
        return false;
    }

    /**
     * Follows the same two paths as drawToRaster, but passes the session on to rasterize and takes
     * its spacing array as spaceCheckArray.
     */
    public void drawCharacters(RasterCanvas dest, int DPI, ICharacterList texts, int xPos, int yPos, XifTextPrintDirection printDir, int interCharPadding, int spacePadding, int[] spaceCheckArray, int fontProTop, MfctSession session)
    {
        DebugContext dc = drawToRasterDebug;

        if (texts == null)
        {
            dc.log(1, "no bytes");
            return;
        }

        // Any dpi other than the font's own goes through an intermediate raster that is scaled and
        // then placed using destBase as the offset from the requested origin.
        if (DPI != getDpi())
        {
            Point destBase = new Point(0, 0);
            Raster2 result =
                rasterize(destBase, DPI, texts, printDir, interCharPadding, spacePadding, spaceCheckArray, session);

            if (dc.isEnabled(9))
            {
                dc.log(9, "font name=" + getName());
                dc.log(9, result.getNonZeroBounds().toString());
            }

            int xrPos = xPos + destBase.x;
            int yrPos = yPos + destBase.y;

            dest.drawRaster(result, xrPos, yrPos, null, null, RasterCanvas.DRAW_MODE);
        }
        else
        {
            Rectangle extent = measureExtent(texts, printDir, interCharPadding, spacePadding, spaceCheckArray);
            paintCharacters(dest, texts, xPos, yPos, printDir, interCharPadding, spacePadding, spaceCheckArray, extent);
        }
    }

    /**
     * Draws the characters with their baseline origin at xPos, yPos. At the font's dpi, glyphs are
     * painted directly after measuring; at any other dpi, rasterize renders them at font dpi and
     * scales them, and destBase reports how far the scaled raster's corner lies from the origin.
     */
    @Override
    public void drawToRaster(RasterCanvas dest, int DPI, ICharacterList texts, int xPos, int yPos, XifTextPrintDirection printDir, int interCharPadding, int spacePadding, int[] interCharSpacingArray, int fontProTop, MfctColor color)
    {
        DebugContext dc = drawToRasterDebug;

        if (texts == null)
        {
            dc.log(1, "no bytes");
            return;
        }

        if (DPI != getDpi())
        {
            Point destBase = new Point(0, 0);
            Raster2 result = rasterize(destBase, DPI, texts, printDir, interCharPadding, spacePadding, interCharSpacingArray, null);

            if (dc.isEnabled(9))
            {
                dc.log(9, "font name=" + getName());
                dc.log(9, result.getNonZeroBounds().toString());
            }

            // destBase holds the negated origin, so for the default direction adding it moves the
            // raster's top-left corner up from the baseline.
            int xrPos = xPos + destBase.x;
            int yrPos = yPos + destBase.y;

            dest.drawRaster(result, xrPos, yrPos, null, null, RasterCanvas.DRAW_MODE);
        }
        else
        {
            Rectangle extent = measureExtent(texts, printDir, interCharPadding, spacePadding, interCharSpacingArray);
            paintCharacters(dest, texts, xPos, yPos, printDir, interCharPadding, spacePadding, interCharSpacingArray, extent);
        }
    }

    /**
     * Draws each character's raster at a pixel offset that grows along the line, rotating the
     * raster for the print direction. currentOffset is in font pixels: each step divides a
     * 1/72000-inch advance by dpiScale and rounds per character, so at 300 dpi an advance of 12000
     * moves 50 pixels.
     */
    private final void paintCharacters(RasterCanvas dest, ICharacterList texts, int xPos, int yPos, XifTextPrintDirection printDir, int interCharPadding, int spacePadding, int[] interCharArray, Rectangle extentInPoints)
    {
        int currentOffset = 0;
        int biggestY2B = 0;
        Raster2.RasterRotation rotation = getRasterRotationType(printDir);

        for (int i = 0; i < texts.getCharacterCount(); i++)
        {
            PclSoftBmpCharacter cha = (PclSoftBmpCharacter) texts.getCharacter(i);
            if (cha != null)
            {
                Raster2 r = cha.getRaster();
                int charWidth = 0, charXOffset = 0, charYOffset = 0;

                // A space with no raster only advances the offset; nothing is drawn for it.
                if (texts.isSpaceCharacter(i) && r == null)
                {
                    charWidth = interCharPadding;
                    charYOffset = 1;
                }
                else
                {
                    charXOffset = (int) cha.getRasterOffsetX();
                    charWidth = r.getWidth();
                    charYOffset = r.getHeight();
                }

                if (r != null)
                {
                    int xBase = xPos;
                    int yBase = yPos;
                    // top is the glyph's height above the baseline, the raster offset Y plus its
                    // height; for glyphType 0 this equals the glyph's top offset.
                    int top = (int) cha.getRasterOffsetY() + r.getHeight();
                    int xB = xPos;
                    int yB = yPos;

                    // The degrees value selects where the rotated glyph goes. Directions of 180
                    // and 270 place the glyph backwards from the given position.
                    switch (printDir.getDegrees())
                    {
                        // At 0 degrees the raster's top-left is placed currentOffset plus the left
                        // bearing right of xPos and top pixels above yPos; for example, xPos 100,
                        // offset 50, bearing 2 and top 30 give (152, yPos - 30).
                        default:
                            xB += +currentOffset + charXOffset;
                            yB -= +top;
                            break;

                        // At 90 degrees the offset runs down the y axis, and the glyph sits top
                        // minus its height to the right of xPos.
                        case 90:
                            xB += (+top - charYOffset);
                            yB += +currentOffset + charXOffset;
                            break;

                        case 180:
                            xB -= currentOffset + charXOffset + charWidth;
                            yB += (-charYOffset + top);
                            break;

                        case 270:
                            xB -= +top;
                            yB -= currentOffset + charXOffset + charWidth;
                            break;
                    }

                    dest.drawRaster(r, xB, yB, null, rotation, RasterCanvas.DRAW_MODE);

                }

                // A spacing entry replaces the glyph advance and interCharPadding for that
                // character, and the array may be shorter than the text.
                if (interCharArray != null && interCharArray.length > i)
                {
                    currentOffset += Math.round(interCharArray[i] / dpiScale);
                }
                else
                {
                    currentOffset += Math.round((cha.getCharAdvance() + interCharPadding) / dpiScale);
                }
            }
        }
    }

    /**
     * Measures the characters, draws them onto a canvas of that size at the font's dpi, and scales
     * the canvas when targetDPI differs. The draw passes fontDPI, so drawToRaster takes its direct
     * path and does not call back here. destBase receives the negated origin scaled to targetDPI:
     * an origin 40 pixels down at 300 dpi becomes -80 at 600 dpi.
     */
    @Override
    public Raster2 rasterize(Point destBase, int targetDPI, ICharacterList texts, XifTextPrintDirection printDir, int interCharPadding, int spacePadding, int[] interCharSpacingArray, MfctSession session)
    {
        DebugContext dc = rasterizeDebug;
        dc.entry();

        Rectangle extent = measureExtent(texts, printDir, interCharPadding, spacePadding, interCharSpacingArray);
        if (dc.isEnabled(9))
            dc.log(9, "raster rectangle=" + extent);

        RasterCanvas rc = new RasterCanvas(extent.width, extent.height, "PclXifFont.rasterize");
        int fontDPI = getDpi();
        Raster2 result = null;
        drawToRaster(rc, fontDPI, texts, extent.x, extent.y, printDir, interCharPadding, spacePadding, interCharSpacingArray, 0, MfctColor.BLACK);

        // The float quotient is truncated toward zero by the int cast.
        destBase.x = -(int) (((float) (extent.x * targetDPI)) / fontDPI);
        destBase.y = -(int) (((float) (extent.y * targetDPI)) / fontDPI);
        result = rc;

        if (targetDPI != fontDPI)
        {
            if (dc.isEnabled(9))
                dc.log(9, "scaling from Xif dpi to " + targetDPI + " dpi");

            RasterScaler rs = new RasterScaler();
            result = rs.scale(rc, fontDPI, targetDPI, rc.getRasterType(), 1);
        }

        // The dump shows the unscaled canvas, not the scaled result.
        if (dc.isEnabled(15))
        {
            rc.dump(dc, "PclBmpSoftFont-Rasterize-");
        }

        dc.exit();
        return result;
    }

    /**
     * Computes the canvas size in font pixels together with the baseline origin inside it. For the
     * horizontal layout, y is the largest top, height adds the largest depth below the baseline,
     * and width is the sum of rounded advances. Other directions turn that box so that x and y
     * remain the origin: right to left puts it at the right edge, and the vertical directions swap
     * width and height.
     */
    private final Rectangle measureExtent(ICharacterList texts, XifTextPrintDirection printDir, int interCharPadding, int spacePadding, int[] interCharSpacingArray)
    {
        DebugContext dc = extentDebug;
        dc.entry();
        if (dc.isEnabled(5))
            dc.log(5, "printDirection=" + printDir);
        Rectangle result = new Rectangle();
        int biggestY2B = 0;
        for (int i = 0; i < texts.getCharacterCount(); i++)
        {
            PclSoftBmpCharacter cha = (PclSoftBmpCharacter) texts.getCharacter(i);

            if (cha != null)
            {
                Raster2 glyph = cha.getRaster();
                int top = (int) cha.getRasterOffsetY() + glyph.getHeight();
                // Depth below the baseline is height minus top, clamped at 0 for glyphs that sit
                // fully above it.
                int bottom2baseLine = glyph.getHeight() - top;

                if (bottom2baseLine < 0)
                    bottom2baseLine = 0;

                // result.y keeps the largest top seen, which becomes the baseline's distance from
                // the canvas top.
                result.y = (result.y >= top) ? result.y : top;
                biggestY2B = (bottom2baseLine >= biggestY2B) ? bottom2baseLine : biggestY2B;

                if (interCharSpacingArray != null && interCharSpacingArray.length > i)
                {
                    result.width += Math.round(interCharSpacingArray[i] / dpiScale);
                }
                else
                {
                    result.width += Math.round((cha.getCharAdvance() + interCharPadding) / dpiScale);
                }
            }
        }
        // For example, tops of 30 and 25 with depths of 0 and 8 give y 30 and height 38.
        result.height = result.y + biggestY2B;

        if (printDir == XifTextPrintDirection.BOTTOM_TO_TOP)
        {
            result =
                new Rectangle(result.y, result.width, result.height,
                    result.width);
        }
        else if (printDir == XifTextPrintDirection.RIGHT_TO_LEFT)
        {
            result =
                new Rectangle(result.width, result.height - result.y, result.width,
                    result.height);
        }
        else if (printDir == XifTextPrintDirection.TOP_TO_BOTTOM)
        {
            result =
                new Rectangle(result.height - result.y, result.x, result.height,
                    result.width);
        }
        return result;
    }

    @Override
    public boolean isDoubleByte()
    {
        return true;
    }

    @Override
    public String getDescription()
    {
        return "font name: " + m_name;
    }

    /**
     * Wraps one driver glyph and reports its metrics in 1/72000-inch units, computed from pixel
     * counts and the font resolution; glyphType decides whether width and height are swapped.
     */
    public static class PclSoftBmpCharacter extends AbstractXifCharacter
    {
        private PclSoftFont.Glyph glyph = null;
        private String charId = null;
        private boolean fixed = false;
        private Raster2 cachedRaster = null;
        ManagedFont.Resolution metrics = null;
        // glyph orientation in quarter turns
        private int glyphType = 0;

        private PclSoftBmpCharacter(PclSoftFont.Glyph glyph, String charId, boolean isFixed, ManagedFont.Resolution metrics)
        {
            this.glyph = glyph;
            this.charId = charId;
            this.fixed = isFixed;
            this.metrics = metrics;
            // The orientation comes from the glyph's delta Y; only 0 to 3 select distinct cases
            // below, and getRaster rotates by glyphType times 90 degrees.
            this.glyphType = glyph.getDeltaY();
        }

        @Override
        public String getId()
        {
            return charId;
        }

        /**
         * For glyphType 0 or 2 this is the bitmap width scaled by X dpi, otherwise the bitmap
         * height scaled by Y dpi; 30 pixels at 300 dpi give 7200.
         */
        @Override
        public int getCharWidth()
        {
            if (glyphType == 0 || glyphType == 2)
                return Math.round((float) (glyph.getWidth() * POINT_SCALE) / metrics.getXDpi());
            else
                return Math.round((float) (glyph.getHeight() * POINT_SCALE) / metrics.getYDpi());
        }

        /**
         * For glyphType 0 or 2 this is the bitmap height, the glyph's vertical size; collectWord
         * subtracts the top offset from it to get the depth.
         */
        public int getRasterWidth()
        {
            if (glyphType == 0 || glyphType == 2)
                return Math.round((float) (glyph.getHeight() * POINT_SCALE) / metrics.getYDpi());
            else
                return Math.round((float) (glyph.getWidth() * POINT_SCALE) / metrics.getXDpi());
        }

        /**
         * For glyphType 0 or 2 this is the top offset, the distance above the baseline; for the
         * other types it is the left offset, scaled by Y dpi in both cases.
         */
        public int getRasterHeight()
        {
            if (glyphType == 0 || glyphType == 2)
                return Math.round((float) (glyph.getTopOffset() * POINT_SCALE) / metrics.getYDpi());
            else
                return Math.round((float) (glyph.getLeftOffset() * POINT_SCALE) / metrics.getYDpi());
        }

        /**
         * Scales delta X to 1/72000-inch units; delta X 40 at 300 dpi gives 40 * 240 = 9600. A
         * zero delta falls back to left bearing plus width, for example 2 * 240 + 7200 = 7680.
         */
        @Override
        public int getCharAdvance()
        {
            float rxres = 0f, ryres = 0f;
            float scale = 0f;

            if (glyphType == 0 || glyphType == 2)
                scale = (float) POINT_SCALE / metrics.getXDpi();
            else
                scale = (float) POINT_SCALE / metrics.getYDpi();

            float advance = glyph.getDeltaX() * scale;

            if (advance == 0)
                advance = Math.round((getRasterOffsetX() * scale + getCharWidth()));

            return Math.round(advance);
        }

        @Override
        public boolean hasRaster()
        {
            return getRaster() != null;
        }

        /**
         * Built once from the glyph bitmap and rotated, then the same object is returned on every
         * later call; hasRaster builds it on first use.
         */
        @Override
        public Raster2 getRaster()
        {
            if (cachedRaster == null && glyph != null)
            {
                cachedRaster =
                    new Raster2(glyph.getWidth(), glyph.getHeight(), glyph.getRasterData(),
                        Raster2.BITMAP_TYPE, "PclBmpChar-" + charId, 0);

                cachedRaster = cachedRaster.rotate(glyphType * 90);
            }

            return cachedRaster;
        }

        /**
         * A new scaler is made on each call, and the scaled result is not cached.
         */
        @Override
        public Raster2 getRaster(int desiredResolution)
        {
            Raster2 retRaster = getRaster();
            if (retRaster != null)
            {
                RasterScaler rs = new RasterScaler();
                // The cached raster is treated as being at the font's dpi when it is scaled.
                retRaster = rs.scale(retRaster, metrics.getXDpi(), desiredResolution, retRaster.getRasterType(), 1);
            }
            return retRaster;
        }

        @Override
        public Raster2 getBestViewedRaster()
        {
            return getRaster();
        }

        /**
         * Left bearing in font pixels: the left offset when upright, top offset minus height for
         * one quarter turn, and 0 for the other two turns.
         */
        @Override
        public double getRasterOffsetX()
        {
            if (glyphType == 0)
                return glyph.getLeftOffset();
            else if (glyphType == 1)
                return glyph.getTopOffset() - glyph.getHeight();
            else if (glyphType == 2)
                return 0;
            else if (glyphType == 3)
                return 0;

            return 0;
        }

        /**
         * Position of the raster's lower edge relative to the baseline, counted upward in font
         * pixels, so offset plus raster height gives the top used in measuring; types 2 and 3
         * report 0.
         */
        @Override
        public double getRasterOffsetY()
        {
            if (glyphType == 0)
                return glyph.getTopOffset() - glyph.getHeight();
            else if (glyphType == 1)
                return -glyph.getLeftOffset() - glyph.getWidth();
            else if (glyphType == 2)
                return 0;
            else if (glyphType == 3)
                return 0;

            return 0;
        }

        @Override
        public String toString()
        {
            StringBuffer buf = new StringBuffer();
            buf.append("CharID=" + charId);
            try
            {
                // An id that does not parse leaves the code point out of the string.
                buf.append(" (" + getCodepoint() + ")");
            }
            catch (Exception e)
            {
                // do nothing -- it just won't be appended to the string
            }
            buf.append(", ");
            buf.append(glyph.toString());

            return buf.toString();
        }

        /**
         * Parses the decimal id and truncates it to a char, so "321" gives char 321 and ids above
         * 65535 wrap.
         */
        @Override
        public char getCodepoint()
        {
            return (char) Integer.parseInt(charId);
        }
    }
}
