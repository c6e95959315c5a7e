/*
 * Measures one character of an AWT font and renders it into a one-bit raster image. The
 * constructor stores the parent font and code point and then calls init. init builds a GlyphVector
 * through one static graphics context that every instance shares, and falls back to the parent
 * font's cmap when AWT reports no usable glyph. It then sizes a raster from the advance, the
 * bearings and the bounds, draws the glyph with its baseline on a whole row, and converts the
 * image to a RasterImage. The getters return these results. getRasterLSB and getRasterRSB restate
 * the bearings relative to the raster's own edges. When the system property pjaEnabled is "yes",
 * both the shared context and each glyph image are built through PJABufferedImageUtil.
 */
package com.selverix.d2e.transform.common.mfct.awtfont;

import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.util.PJABufferedImageUtil;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.RasterImage;
import com.selverix.d2e.util.raster.RasterImageUtil;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class BufferedAwtGlyph {

    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtGlyph");
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtGlyph.init");
    /**
     * Created once when the class loads. It is used only to supply font metrics and the
     * FontRenderContext for glyph vectors; glyphs are drawn into their own images.
     */
    private static final Graphics2D m_bufferedContext = getGraphicsContext();

    /**
     * Builds a 1x1 binary image and keeps only its Graphics2D. The image comes from
     * PJABufferedImageUtil when pjaEnabled equals "yes" (any case), and from a plain BufferedImage
     * otherwise.
     */
    private static final Graphics2D getGraphicsContext() {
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

    /**
     * Every glyph whose image cannot be created is given this same instance, so it must be treated
     * as read-only.
     */
    private static final RasterImage m_emptyGlyphRaster = new RasterImage(1, 1, new byte[1], RasterImage.EMPTY_TYPE, "Empty", 0);

    private BufferedAwtFont m_parentFont;
    private char m_codePoint;

    private GlyphMetrics m_glyphMetrics;
    private Rectangle2D m_glyphBounds;

    private float m_glyphWidth; // in points
    private float m_glyphHeight; // in points
    private float m_advance;
    private float m_leftSideBearing; // in points
    private float m_rightSideBearing; // in points
    private float m_glyphAscender; // in points
    private float m_glyphDescender; // in points

    private RasterImage m_glyphRaster;
    private int m_rasterWidth;
    private int m_rasterHeight;
    private int m_xPosition;
    private int m_yPosition;

    /**
     * All measuring and rendering happen here, so every getter is valid as soon as the constructor
     * returns.
     */
    public BufferedAwtGlyph(BufferedAwtFont parentFont, char codePoint) {
        DebugContext dc = m_dc;

        m_parentFont = parentFont;
        m_codePoint = codePoint;

        init();
        dc.exit();

    }

    private final void init() {
        DebugContext dc = m_dcInit;

        Font awtFont = m_parentFont.getAwtFont();

        char[] oneChar = new char[1];
        oneChar[0] = m_codePoint;

        m_bufferedContext.getFontMetrics(awtFont);
        GlyphVector gv = null;

        // In CID mode the char value is passed as a glyph index. For example, code point 0x41
        // draws glyph 65, not the letter A.
        if (m_parentFont.getUseCidEncoding()) {
            // when using CID encoding we will treat the letter value as a glyph index
            gv = m_parentFont.getAwtFont().createGlyphVector(m_bufferedContext.getFontRenderContext(), new int[]{m_codePoint});
        } else {
            gv = m_parentFont.getAwtFont().createGlyphVector(m_bufferedContext.getFontRenderContext(), oneChar);
        }

        int glyphCode = gv.getGlyphCode(0);
        // A glyph code of -1 or of 0xFFFF and above counts as not found. If the font has no cmap,
        // the original vector is kept as it is. The cmap lookup uses the char value even in CID
        // mode.
        if (glyphCode == -1 || glyphCode >= 0xFFFF) {
            // See whether there is a cmap table. If there is, get the glyph
            // index for the character codepoint, use that to get the correct
            // GlyphVector
            CmapTable cMap = m_parentFont.getCMapTable();
            if (cMap != null) {
                int[] glyphCodes = new int[1];
                glyphCodes[0] = cMap.getGlyphIndex(oneChar[0]);
                gv = awtFont.createGlyphVector(m_bufferedContext.getFontRenderContext(), glyphCodes);
            }
        }

        // Only glyph 0 exists, because the vector holds exactly one glyph.
        m_glyphMetrics = gv.getGlyphMetrics(0);
        m_advance = m_glyphMetrics.getAdvance();
        m_leftSideBearing = m_glyphMetrics.getLSB();
        m_rightSideBearing = m_glyphMetrics.getRSB();

        // Use the logical bounds of the glyph vector for the width and height.
        m_glyphBounds = gv.getLogicalBounds();
        m_glyphWidth = (float) m_glyphBounds.getWidth();
        m_glyphHeight = (float) m_glyphBounds.getHeight();

        // if the glyph width/height is "0" then the logical bounds were (most likely) not defined so we'll try using the metrics instead
        if ((m_glyphWidth == 0.0f) || (m_glyphHeight == 0.0f)) {
            // This falls back to the visual bounds from the metrics when the logical bounds have a
            // zero width or height.
            m_glyphBounds = m_glyphMetrics.getBounds2D();
            m_glyphWidth = (float) m_glyphBounds.getWidth();
            m_glyphHeight = (float) m_glyphBounds.getHeight();
        }

        // AWT y grows downward, so bounds above the baseline have a negative y. For y=-7.2 and
        // height 9.5, the ascender is 7.2 and the descender is 2.3.
        m_glyphAscender = (float) m_glyphBounds.getY() * -1;
        m_glyphDescender = (float) (m_glyphBounds.getY() + m_glyphBounds.getHeight());

        // adjust the glyphWidth to account for any addition left and/or right side bearing that we need to pick up
        float adjRW = m_advance;
        // The width starts at the advance and grows by any overhang. With advance 6.0, LSB -1.3
        // and RSB -0.4, it becomes 6.0+2 (the LSB is rounded up)+0.4 = 8.4, and the raster width
        // is 9.
        if (m_leftSideBearing < 0) {
            adjRW += Math.ceil(Math.abs(m_leftSideBearing));
        }
        if (m_rightSideBearing < 0) {
            adjRW += Math.abs(m_rightSideBearing);
        }

        // This adds the fraction needed to round the ascender up, so the baseline falls on a whole
        // row. Height 9.5 with ascender 7.2 gives 9.5+0.8 = 10.3, which becomes 11 rows.
        double adjRH = m_glyphBounds.getHeight() + (Math.ceil(m_glyphAscender) - m_glyphAscender);
        m_rasterWidth = (int) Math.ceil(adjRW);
        m_rasterHeight = (int) Math.ceil(adjRH);

        if (awtFont.isItalic()) {
            // Italic fonts get one extra row.
            m_rasterHeight += 1;
        }

        // to prevent allocation of an IR of size less than one x one
        if (m_rasterHeight <= 0) {
            m_rasterHeight = 1;
        }

        // Now that we have all the characteristics of the current char/font, get the corresponding bitmap.
        BufferedImage img = createBufferedImage(m_rasterWidth, m_rasterHeight);

        // In this case m_xPosition and m_yPosition stay 0, so getRasterLSB returns 0.
        if (img == null) {
            // no image could be created (zero width), so use a simple 1x1 empty raster and carry on
            m_glyphRaster = m_emptyGlyphRaster;
        } else {
            // Shift the glyph so that a negative left side bearing still lies inside the raster
            if (m_leftSideBearing >= 0) {
                // A positive LSB shifts the drawing left by its truncated value so the ink starts
                // near column 0. For example, an LSB of 1.7 gives x=-1.
                m_xPosition = ((int) m_leftSideBearing) * -1;
            } else {
                // A negative LSB shifts the drawing right by its rounded-up size. An LSB of -1.3
                // gives x=2, which matches the two columns added to the width.
                m_xPosition = (int) Math.ceil(Math.abs(m_leftSideBearing));
            }
            // The baseline row is the rounded-up ascender, so 7.2 becomes row 8, and row 0 is the
            // raster's top.
            m_yPosition = (int) Math.ceil(m_glyphAscender);

            // Render this 'image' into the graphics context
            Graphics2D graphics = img.createGraphics();

            // drawGlyphVector places the glyph origin at (x, baseline).
            graphics.drawGlyphVector(gv, m_xPosition, m_yPosition);

            // Convert the rendered image into a raster
            m_glyphRaster = RasterImageUtil.fromImage(img, "Character(" + m_codePoint + ")");

            graphics.dispose();
            // At debug level 20 the raster is dumped under a name built from the hex code point
            // and the font resource name.
            if (dc.isEnabled(20)) {
                // map up the filename to something readable
                String dumpFileName = "Char-" + Translate.intToHexString(m_codePoint) + "-" + m_parentFont.getResourceName();
                m_glyphRaster.logTo(dc, dumpFileName);
            }
        }

        dc.exit();
    }

    //////////////////////////////////////////////////////////////////
    public char getCodePoint() {
        return m_codePoint;
    }

    //////////////////////////////////////////////////////////////////
    public GlyphMetrics getGlyphMetrics() {
        return m_glyphMetrics;
    }

    //////////////////////////////////////////////////////////////////
    public float getAdvance() {
        return m_advance;
    }

    //////////////////////////////////////////////////////////////////
    public float getGlyphWidth() {
        return m_glyphWidth;
    }

    //////////////////////////////////////////////////////////////////
    public float getGlyphHeight() {
        return m_glyphHeight;
    }

    //////////////////////////////////////////////////////////////////
    public float getGlyphAscender() {
        return m_glyphAscender;
    }

    //////////////////////////////////////////////////////////////////
    public float getGlyphDescender() {
        return m_glyphDescender;
    }

    //////////////////////////////////////////////////////////////////
    public float getGlyphLSB() {
        return m_leftSideBearing;
    }

    //////////////////////////////////////////////////////////////////
    public float getGlyphRSB() {
        return m_rightSideBearing;
    }

    //////////////////////////////////////////////////////////////////
    public RasterImage getGlyphRaster() {
        return m_glyphRaster;
    }

    //////////////////////////////////////////////////////////////////
    public float getRasterLSB() {
        float lsb = 0;
        // This is the negated draw offset: x=2 gives -2, and x=-1 gives 1.
        lsb = m_xPosition * -1;
        return lsb;
    }

    //////////////////////////////////////////////////////////////////
    public float getRasterRSB() {
        float rsb = 0;
        // This is the space left between the raster's right edge and the advance. With advance
        // 6.0, width 9 and raster LSB -2, the result is 6-9+2 = -1.
        rsb = m_advance - m_rasterWidth - getRasterLSB();
        return rsb;
    }

    //////////////////////////////////////////////////////////////////
    public int getRasterWidth() {
        return m_rasterWidth;
    }

    //////////////////////////////////////////////////////////////////
    public int getRasterHeight() {
        return m_rasterHeight;
    }

    //////////////////////////////////////////////////////////////////
    public int getGlyphPositionX() {
        return m_xPosition;
    }

    //////////////////////////////////////////////////////////////////
    public int getGlyphPositionY() {
        return m_yPosition;
    }

    //////////////////////////////////////////////////////////////////
    private final BufferedImage createBufferedImage(int width, int height) {
        BufferedImage bufferedImage = null;
        if (StringUtil.notNull(System.getProperty("pjaEnabled")).equalsIgnoreCase("yes")) {
            PJABufferedImageUtil pjaUtil = new PJABufferedImageUtil();
            bufferedImage = (BufferedImage) pjaUtil.getPJABufferedImageObject(width, height, BufferedImage.TYPE_BYTE_BINARY);

        } else {
            if (width > 0) {
                bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
            }
        }
        return bufferedImage;
    }

    //////////////////////////////////////////////////////////////////
    public void issueDebugLogs(DebugContext dc) {
        if (dc.isEnabled(9)) {
            dc.log(9, "Codepoint '" + m_codePoint + "', fontName=" + m_parentFont.getResourceName());
            // This drops the first 31 characters of the bounds' toString text.
            dc.log(9, "    GlyphBounds2D     = " + m_glyphBounds.toString().substring(31));
            dc.log(9, "    GlyphWidth        = " + m_glyphWidth);
            dc.log(9, "    GlyphHeight       = " + m_glyphHeight);
            dc.log(9, "    LeftSideBearing   = " + m_leftSideBearing);
            dc.log(9, "    RightSideBearing  = " + m_rightSideBearing);
            // The value in parentheses is the float glyph width, logged next to the integer raster
            // size for comparison.
            dc.log(9, "    RasterWidth       = " + m_rasterWidth + " (was " + m_glyphWidth + ")");
            dc.log(9, "    RasterHeight      = " + m_rasterHeight + " (was " + m_glyphHeight + ")");
            dc.log(9, "    GlyphAscender     = " + m_glyphAscender);
            dc.log(9, "    GlyphDescender    = " + m_glyphDescender);
            dc.log(9, "    DrawGlyph-Xpos    = " + m_xPosition);
            dc.log(9, "    DrawGlyph-Ypos    = " + m_yPosition);
        }
    }

}
