package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.fonts.glyphs.Glyph;
import com.selverix.d2e.fonts.type1.Type1FontResource;
import com.selverix.d2e.fonts.type1.Type1GlyphContext;
import com.selverix.d2e.fonts.type1.Type1GlyphLoader;
import com.selverix.d2e.transform.common.xif.font.AbstractXifCharacter;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterConverter;
import com.selverix.framework.util.ocr.IGlyphInfo;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.Serializable;

/**
 * <P>
 * Represents a character of an AFP font, with its metrics and raster.
 * </P>
 */
public class AfpFontCharacter extends AbstractXifCharacter implements Serializable, Cloneable {

    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.c");
    /**
     * Set and read only through the package-private accessors at the end of the class; never
     * touched by the raster or metric code.
     */
    private IGlyphInfo glyphInfo = null;
    private String id;
    private int charIncrement;
    private int baselineOffset;
    private Raster2 raster;
    /**
     * Raw a, b and c space values; the getters scale them by horizontalScaling but logRasterInfo,
     * toString and getRasterOffsetX use them unscaled.
     */
    private int aSpace, bSpace, cSpace;
    private int resolution;
    private boolean visible;
    private int codepoint;
    // name of the glyph in the outline font
    private String glyphName = null;
    // font used to build the raster from outline data
    private AfpXifFont font = null;
    // horizontal scaling factor applied to the widths
    private float horizontalScaling;

    /**
     * Constructs a character.
     *
     * @param idString String character reference
     */
    public AfpFontCharacter(String idString) {
        LOG.entry();
        this.visible = true;
        this.codepoint = 0;
        this.glyphName = null;
        this.font = null;
        // 1.0 leaves widths and spaces unscaled until setHorizontalScaling is called.
        this.horizontalScaling = 1.0f;

        if (LOG.isEnabled(5)) {
            LOG.log(5, "id=" + idString);
        }

        this.id = idString;
        LOG.exit();
    }

    /**
     * Sets the horizontal scaling factor applied to the character's widths.
     *
     * @see #getCharAdvance()
     */
    public void setHorizontalScaling(float char_hSize) {
        // Affects every later width, space and raster built after this call; a raster already
        // built is cached and is not rebuilt.
        this.horizontalScaling = char_hSize;
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifCharacter#getId()
     */
    @Override
    public String getId() {
        return this.id;
    }

    public void setGlyphName(String name) {
        this.glyphName = name;
    }

    public String getGlyphName() {
        return this.glyphName;
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifCharacter#getCharWidth()
     * @see #getCharAdvance()
     */
    @Override
    public int getCharWidth() {
        // Truncates toward zero, so an increment of 1000 with scaling 0.85 gives 850, and 999 *
        // 0.85 = 849.15 gives 849.
        return (int) (this.charIncrement * horizontalScaling);
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifCharacter#getCharAdvance()
     */
    @Override
    public int getCharAdvance() {
        // The advance is always the scaled width; no a or c space is added here.
        return getCharWidth();
    }

    /**
     * Used by subclasses to set the character's increment value.
     *
     * @param charIncrement int
     */
    protected void setCharIncrement(int charIncrement) {
        this.charIncrement = charIncrement;
    }

    /**
     * @return the baseline offset for the character
     */
    public int getBaselineOffset() {
        return this.baselineOffset;
    }

    /**
     * Used by subclasses to set the baseline offset.
     *
     * @param baselineOffset int
     */
    protected void setBaselineOffset(int baselineOffset) {
        this.baselineOffset = baselineOffset;
    }

    /**
     * @return the 'a' space value for the character
     */
    public int getASpace() {
        // Truncated like getCharWidth, so a negative aSpace of -15 at 0.5 gives -7, not -8.
        return (int) (aSpace * horizontalScaling);
    }

    /**
     * Used by subclasses to set the character's 'a' space value.
     *
     * @param aSpace int
     */
    protected void setASpace(int aSpace) {
        this.aSpace = aSpace;
    }

    /**
     * @return the 'b' space value for the character
     */
    public int getBSpace() {
        return (int) (bSpace * horizontalScaling);
    }

    /**
     * Used by subclasses to set the character's 'b' space value.
     *
     * @param bSpace int
     */
    protected void setBSpace(int bSpace) {
        this.bSpace = bSpace;
    }

    /**
     * @return the character's 'c' space value.
     */
    public int getCSpace() {
        return (int) (cSpace * horizontalScaling);
    }

    protected void setCSpace(int i) {
        cSpace = i;
    }

    /**
     * Sets the font this character belongs to; getRaster() uses its outline
     * data to build the raster.
     */
    public void setFont(AfpXifFont f) {
        font = f;
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifCharacter#getRaster()
     */
    @Override
    public Raster2 getRaster() {
        final DebugContext debugContext = LOG;
        final boolean doLog = debugContext.isEnabled(9);

        // The raster is built lazily once and cached; a null result is retried on each call
        // because nothing is stored.
        if (raster == null) {
            // not all AfpFonts have outline data
            if (font != null && font.m_isOutlineMetrics) {
                try {
                    if (font.getOutlineFontResource() instanceof Type1FontResource) {
                        final Type1FontResource type1 = (Type1FontResource) font.getOutlineFontResource();
                        if (type1 != null) {
                            // Point size and resolution must be set before the first call,
                            // otherwise the scale below is zero and no raster is produced.
                            final float fontSize = font.getPointSize();
                            final String glyphName = getGlyphName();

                            // try to load the glyph using its name.
                            final Type1GlyphContext context = new Type1GlyphContext();
                            final float[][] transform = null;

                            Glyph glyph = null;
                            int[] bbox = null;
                            Type1GlyphLoader loader = type1.getGlyphLoader();

                            // relative glyph size; not applied
                            float glyphSize = 1.0f;

                            // defaults values
                            int x1 = 0, y1 = 0, w = 0, h = 0;

                            // The glyph name is passed in three roles; a null name reaches the
                            // loader unchanged.
                            glyph = loader.loadGlyph(context, glyphName, transform, 0, glyphName, 0f, glyphName);

                            // convert the font size in points into pixels at the character's resolution
                            float pointsizeToActualPixels = (fontSize * resolution / 72f) * type1.getFontMatrixScale();

                            if (glyph != null) {
                                bbox = glyph.getBounds();
                                x1 = bbox[0];
                                y1 = bbox[1];

                                // Only the width carries the horizontal scaling; the height uses
                                // the unscaled factor.
                                w = Math.round(pointsizeToActualPixels * (bbox[2] - bbox[0]) * horizontalScaling);
                                h = Math.round(pointsizeToActualPixels * (bbox[3] - bbox[1]));

                            }
                            if (doLog) {
                                debugContext.log(9, "  Glyth Name = " + glyphName);
                            }

                            // A glyph that rasterizes to less than one pixel in either direction
                            // is treated like a missing one.
                            if (glyph == null || bbox != null && (w < 1 || h < 1)) {
                                // a found glyph with an empty bbox is not rendered for the space character
                                if (glyph != null && glyphName.equals("space")) {
                                    // Returning here leaves raster null, so space keeps no raster
                                    // and later calls repeat the load.
                                    return raster;
                                }

                                // not renderable, load .notdef instead
                                final String notdefGlyphName = ".notdef";
                                glyph = loader.loadGlyph(context, notdefGlyphName, transform, 0, notdefGlyphName, 0f, notdefGlyphName);

                                if (glyph != null) {
                                    bbox = glyph.getBounds();
                                    x1 = bbox[0];
                                    y1 = bbox[1];

                                    w = Math.round(pointsizeToActualPixels * (bbox[2] - bbox[0]) * horizontalScaling);
                                    h = Math.round(pointsizeToActualPixels * (bbox[3] - bbox[1]));
                                }
                            }

                            if (glyph == null) {
                                if (doLog) {
                                    debugContext.log(9, "  Not found!");
                                }

                            } else {
                                AffineTransform tx = new AffineTransform();
                                // Scales x by the scaled factor and flips y, moving the bbox left
                                // edge to column 0 and its top to row 0 so the glyph fills the
                                // image.
                                tx.setTransform(pointsizeToActualPixels * horizontalScaling, 0, 0, -pointsizeToActualPixels, -x1 * pointsizeToActualPixels * horizontalScaling, pointsizeToActualPixels * bbox[3]);

                                if (doLog) {
                                    debugContext.log(9, "  Bbox = " + bbox);
                                    debugContext.log(9, "  Tx   = " + tx);
                                }

                                // width and/or height must be greater than zero
                                if (w < 1 || h < 1) {
                                    debugContext.log(1, "Bbox too small! Not rendering glyph!");
                                    return raster;
                                }

                                BufferedImage bufferedImage;
                                // One bit per pixel, so the raster is black and white with no
                                // anti-aliasing depth.
                                bufferedImage = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_BINARY);
                                Graphics2D g2d = bufferedImage.createGraphics();
                                g2d.setTransform(tx);
                                glyph.draw(0, g2d, 1f);

                                Raster2 raster2 = RasterConverter.convert(bufferedImage);
                                setRaster(raster2);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while loading or drawing is only logged; the caller gets a null
                    // raster.
                    debugContext.exception(e);
                }
            }
        }
        return raster;
    }

    /**
     * @param raster Raster2
     */
    protected void setRaster(Raster2 raster) {
        this.raster = raster;
    }

    /**
     * Replaces the current raster with the given one.
     */
    protected void resetRaster(Raster2 newRaster) {
        // Replaces the cached raster even with null, which makes getRaster build it again on next
        // use.
        if (raster != null) {
            raster = null;
        }
        raster = newRaster;
    }

    /**
     * Log information about the raster.
     */
    public void logRasterInfo() {
        final DebugContext debugContext = LOG;
        if (debugContext.isEnabled(9)) {
            final String lineSeparator = "\n";
            // Calling getRaster here may build and cache the raster as a side effect of logging.
            Raster2 raster = getRaster();
            if (raster != null) {
                StringBuffer rasterBuffer = raster.getDump();

                StringBuffer debugBuffer = new StringBuffer(150);
                debugBuffer.append(lineSeparator);
                debugBuffer.append("resolution = ").append(resolution).append(" dpi, ").append("horizontal scaling = ").append(horizontalScaling).append(lineSeparator);
                debugBuffer.append("columns = ").append(raster.getColumns()).append(", rows = ").append(raster.getRows()).append(lineSeparator);
                debugBuffer.append("aSpace = ").append(aSpace).append(", bSpace = ").append(bSpace).append(", cSpace = ").append(cSpace).append(", increment = ").append(charIncrement).append(lineSeparator);
                debugBuffer.append("baseline offset = ").append(baselineOffset);

                debugContext.log(9, "" + rasterBuffer + debugBuffer);
            }
        }
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifCharacter#
     *      clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        XifCharacter clonedCharacter = null;
        // shallow copy of all fields
        clonedCharacter = (XifCharacter) super.clone();

        return clonedCharacter;
    }

    /**
     * @see java.lang.Object#
     *      toString()
     */
    @Override
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("id=").append(this.id);
        b.append("codepoint=").append(codepoint);
        b.append(" : hsf=").append(horizontalScaling);
        b.append(" : charWidth=").append(this.charIncrement);
        b.append(" : ascender=").append(m_ascender);
        b.append(" : descender");
        b.append(m_descender);
        b.append(" : baselineOffset=").append(this.baselineOffset);
        b.append(" : aspace=").append(this.aSpace);
        b.append(" : bspace=").append(this.bSpace);
        b.append(" : cspace=").append(this.cSpace);
        if (this.raster == null) {
            b.append(" : raster=no");
        } else {
            b.append(" : raster=yes");
        }

        return b.toString();
    }

    @Override
    public boolean hasRaster() {
        return this.raster != null;
    }

    public void setVisible(boolean flag) {
        visible = flag;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public Raster2 getBestViewedRaster() {
        return getRaster();
    }

    @Override
    public double getRasterOffsetX() {
        // cspace is not used here
        return aSpace * resolution / 72000.0;
    }

    @Override
    public double getRasterOffsetY() {
        // offset y uses the descender
        return -m_descender * resolution / 72000.0;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setCodepoint(int code) {
        this.codepoint = code;
    }

    @Override
    public char getCodepoint() {
        // Narrowed to char, so codepoints above 0xFFFF lose their upper bits.
        return (char) this.codepoint;
    }

    /**
     * Package visiblity only, GlyphInfo accessors on characters is not public
     *
     * @param glyphInfo
     */
    final void setGlyphInfo(IGlyphInfo glyphInfo) {
        this.glyphInfo = glyphInfo;
    }

    /**
     * package visiblity only, GlyphInfo accessors on characters is not public
     */
    final IGlyphInfo getGlyphInfo() {
        return this.glyphInfo;
    }
}
