package com.selverix.d2e.transform.common.mfct.awtfont;

import com.selverix.d2e.util.PJABufferedImageUtil;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.RasterImage;
import com.selverix.d2e.util.raster.RasterImageUtil;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Renders one character of an AWT font at 300 dpi for AFP output, scaling 72-dpi point metrics by
 * 300/72.
 */
public class BufferedAwtGlyph4AfpFnt {

    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtGlyph4AfpFnt");
    private static final int DEFAULT_DPI = 72;
    private static final int AFP_DPI = 300;
    private static final Graphics2D m_bufferedContext = getGraphicsContext();
    private static final RasterImage m_emptyGlyphRaster = new RasterImage(1, 1, new byte[1], RasterImage.EMPTY_TYPE, "Empty", 0);

    Font m_awtFont = null; // the awt font used within this glyph
    RasterImage m_glyphRaster = null;
    GlyphMetrics m_glyphMetrics = null;
    Rectangle2D m_glyphBounds;

    float m_leftSideBearing;    // in points
    float m_rightSideBearing;   // in points

    double m_width = 0;         // width of this char (72 dpi scale points)
    double m_height = 0;        // height of this char (72 dpi scale points)
    double m_descent = 0;       // descent of char (n points beneath baseline)

    double m_rasterWidth = 0;   // width of this Bitmap in our rasterized coordinate space
    double m_rasterHeight = 0;  // height of this Bitmap in our rasterized coordinate space

    int m_rasterAscender = 0;   // ascent above baseline for this BIT-bitmap
    int m_rasterDescender = 0;  // descent (+) beneath the baseline for this BIT-bitmap
    int m_rasterWidthInt = 0;   // width of this Bitmap in our rasterized coordinate space
    int m_rasterHeightInt = 0;  // height of this Bitmap in our rasterized coordinate space
    int m_rasterDpi;
    float m_rasterScaleRatio;

    char m_codePoint = 0;
    float m_xPosition = 0;
    float m_yPosition = 0;

    public BufferedAwtGlyph4AfpFnt(Font awtFont, char codePoint) {

        DebugContext dc = m_dc;

        m_awtFont = awtFont;
        m_codePoint = codePoint;
        // 300/72 is about 4.1667, so one point becomes roughly 4.17 raster pixels.
        m_rasterScaleRatio = (float) AFP_DPI / (float) DEFAULT_DPI; // 4.166f ratio

        // Compute the glyph/widths for the specified character (codepoint)
        char[] oneChar = new char[1];
        oneChar[0] = codePoint;

        FontMetrics fm = m_bufferedContext.getFontMetrics(awtFont);

        // Compare the widths of 'M' and 'I' to tell whether the font is fixed pitch (result is not used)
        int mWidth = fm.charWidth('M');
        int iWidth = fm.charWidth('I');
        boolean isFixedPitch = false;
        if (mWidth == iWidth) {
            isFixedPitch = true;
        }

        // Create a GlyphVector object for this character (this contains font render info)
        GlyphVector gv = m_awtFont.createGlyphVector(m_bufferedContext.getFontRenderContext(), oneChar);

        // Get the model's glyph metrics and bounds
        m_glyphMetrics = gv.getGlyphMetrics(0);
        // Only the glyph's visual bounds are used here, not the logical bounds.
        m_glyphBounds = m_glyphMetrics.getBounds2D();

        m_width = m_glyphBounds.getWidth(); // frac-dimension
        m_leftSideBearing = m_glyphMetrics.getLSB();    // frac-dimension
        m_rightSideBearing = m_glyphMetrics.getRSB();   // frac-dimension
        m_height = m_glyphBounds.getHeight();   // frac-dimension
        // Y plus height is the extent below the baseline, negative when the ink lies wholly above
        // it.
        m_descent = m_glyphBounds.getY() + m_glyphBounds.getHeight();   // frac-dimension

        // Scale the glyph size up to the raster resolution.
        // Round to nearest nplus.5 before trunc
        m_rasterWidth = (int) (m_width + 0.5) * m_rasterScaleRatio;
        m_rasterHeight = m_height * m_rasterScaleRatio;
        // Rounded to the nearest pixel plus two spare columns: 25.0 gives 27.
        m_rasterWidthInt = (int) (m_rasterWidth + 0.5) + 2;
        // Adding 0.5 before ceil always adds one row at least: 41.0 gives 42, 41.2 gives 42.
        m_rasterHeightInt = (int) Math.ceil(m_rasterHeight + 0.5);

        // add one column for a negative LeftSideBearing
        if (m_leftSideBearing < 0) {
            m_rasterWidthInt += 1;
        }

        if (m_awtFont.isItalic()) {
            m_rasterHeightInt += 1;
        }
        // Now create raster-based ascender for this glyph (m_width, m_height are "black" bounds only)
        m_rasterDescender = (int) Math.ceil(m_descent * m_rasterScaleRatio);
        // With a positive descender the ascender is the rows left above the baseline: 42 rows and
        // descender 10 give 32.
        if (m_rasterDescender >= 0) {
            m_rasterAscender = m_rasterHeightInt - m_rasterDescender;
        } else {
            // With negative descent the ink lies above the baseline, so the ascender is height
            // plus that gap: -3 and 42 give 45.
            m_rasterAscender = Math.abs(Math.abs(m_rasterDescender) + m_rasterHeightInt);
        }

        // Done getting font render info for this character, get bitmap
        BufferedImage img = createBufferedImage(m_rasterWidthInt, m_rasterHeightInt);

        if (img == null) {
            // no image could be created (zero width), so use a simple 1x1 empty raster and carry on
            m_glyphRaster = m_emptyGlyphRaster;
        } else {
            // Render this 'image' into the graphics context
            Graphics2D graphics = img.createGraphics();
            // After scaling, drawing coordinates are in points and the draw position below is
            // given in unscaled units.
            graphics.scale(m_rasterScaleRatio, m_rasterScaleRatio);

            // Position the glyph (in unscaled units) so that a positive left side bearing is removed
            // and the baseline lies m_rasterDescender raster rows above the bottom of the raster
            m_xPosition = 0;
            // Only a positive LSB shifts the glyph; a negative one relies on the extra column
            // added to the width.
            if (m_leftSideBearing > 0) {
                m_xPosition -= m_leftSideBearing;
            }
            // Bottom of the raster in points, raised by the descender: 42 rows and descender 10
            // give 32/4.1667, about 7.68.
            m_yPosition = m_rasterHeightInt / m_rasterScaleRatio;
            if (m_rasterDescender != 0) {
                m_yPosition -= m_rasterDescender / m_rasterScaleRatio;
            }

            graphics.drawGlyphVector(gv, m_xPosition, m_yPosition);

            // Convert the rendered image into a raster
            m_glyphRaster = RasterImageUtil.fromImage(img, "Character(" + m_codePoint + ")");

            graphics.dispose();
            if (dc.isEnabled(20)) {
                // map up the filename to something readable
                String dumpFileName = "Char-" + Translate.intToHexString(m_codePoint) + "-" + m_awtFont.getFontName();
                m_glyphRaster.logTo(dc, dumpFileName);
            }
        }
    }

    //////////////////////////////////////////////////////////////////
    public void issueDebugLogs(DebugContext dc) {
        if (dc.isEnabled(9)) {
            dc.log(9, "Codepoint '" + m_codePoint + "', fontName=" + m_awtFont.getFontName());
            dc.log(9, "    GlyphBounds2D     = " + m_glyphBounds.toString().substring(31));
            dc.log(9, "    GlyphWidth        = " + m_width);
            dc.log(9, "    LeftSideBearing   = " + m_leftSideBearing);
            dc.log(9, "    RightSideBearing  = " + m_rightSideBearing);
            dc.log(9, "    GlyphHeight       = " + m_height);
            dc.log(9, "    GlyphDescent      = " + m_descent);
            dc.log(9, "    RasterHeight      = " + m_rasterHeightInt + " (was " + m_rasterHeight + ")");
            dc.log(9, "    RasterWidth       = " + m_rasterWidthInt + " (was " + m_rasterWidth + ")");
            dc.log(9, "    RasterAscender    = " + m_rasterAscender);
            dc.log(9, "    RasterDescender   = " + m_rasterDescender);
            dc.log(9, "    DrawGlyph-Xpos    = " + m_xPosition);
            dc.log(9, "    DrawGlyph-Ypos    = " + m_yPosition);
        }
    }

    //////////////////////////////////////////////////////////////////
    public GlyphMetrics getGlyphMetrics() {
        return m_glyphMetrics;
    }

    //////////////////////////////////////////////////////////////////
    public RasterImage getGlyphRaster() {
        return m_glyphRaster;
    }

    //////////////////////////////////////////////////////////////////
    public int getRasterLeftSideBearing() {
        int lsb = 0;
        boolean lsbIsNeg = (m_leftSideBearing < 0);
        // Rounded up on magnitude, then the sign is restored, so -0.5 pt gives -3 pixels, not -2.
        lsb = (int) Math.ceil(Math.abs(m_leftSideBearing * m_rasterScaleRatio));
        if (lsbIsNeg) {
            lsb = lsb * -1;
        }
        return lsb;
    }

    //////////////////////////////////////////////////////////////////
    public int getRasterRightSideBearing() {
        int rsb = 0;
        boolean rsbIsNeg = (m_rightSideBearing < 0);
        // Same magnitude-then-sign rounding as the left side bearing.
        rsb = (int) Math.ceil(Math.abs(m_rightSideBearing * m_rasterScaleRatio));
        if (rsbIsNeg) {
            rsb = rsb * -1;
        }
        return rsb;
    }

    //////////////////////////////////////////////////////////////////
    public int getRasterWidth() {
        return m_rasterWidthInt;
    }

    //////////////////////////////////////////////////////////////////
    public int getRasterHeight() {
        return m_rasterHeightInt;
    }

    //////////////////////////////////////////////////////////////////
    public int getRasterAscender() {
        return m_rasterAscender;
    }

    //////////////////////////////////////////////////////////////////
    public int getRasterDescender() {
        return m_rasterDescender;
    }

    //////////////////////////////////////////////////////////////////
    public char getCodePoint() {
        return m_codePoint;
    }

    //////////////////////////////////////////////////////////////////
    private final BufferedImage createBufferedImage(int width, int height) {
        BufferedImage bufferedImage = null;
        if (StringUtil.notNull(System.getProperty("pjaEnabled")).equalsIgnoreCase("yes")) {
            PJABufferedImageUtil pjaUtil = new PJABufferedImageUtil();
            bufferedImage = (BufferedImage) pjaUtil.getPJABufferedImageObject(width, height, BufferedImage.TYPE_BYTE_BINARY);

        } else {
            // Under PJA the width is passed through unchecked; otherwise null is returned for a
            // width of zero or less.
            if (width > 0) {
                bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
            }
        }
        return bufferedImage;
    }

    //////////////////////////////////////////////////////////////////
    private final static Graphics2D getGraphicsContext() {
        BufferedImage tempBufferedImageObj = null;
        Graphics2D bufferedContext;
        if (StringUtil.notNull(System.getProperty("pjaEnabled")).equalsIgnoreCase("yes")) {
            PJABufferedImageUtil pjaUtil = new PJABufferedImageUtil();
            tempBufferedImageObj = (BufferedImage) pjaUtil.getPJABufferedImageObject(1, 1, BufferedImage.TYPE_BYTE_BINARY);

            bufferedContext = tempBufferedImageObj.createGraphics();
        } else {
            tempBufferedImageObj = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_BINARY);
            bufferedContext = tempBufferedImageObj.createGraphics();
        }
        return bufferedContext;
    }

    //////////////////////////////////////////////////////////////////
    private class AwtFontMetrics extends FontMetrics {
        public AwtFontMetrics(Font afont) {
            super(afont);
        }
    }

}
