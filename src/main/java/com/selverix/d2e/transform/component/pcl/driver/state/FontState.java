package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.font.FontGlyphMap;

/**
 * The characteristics of one PCL font (the primary or the secondary one): symbol set, spacing,
 * pitch, height, style, stroke weight and typeface, as the font selection commands ESC( / ESC)
 * set them, or the soft font selected by its id.
 */
public class FontState implements Cloneable {

    /**
     * Compared with characteristicTypeface, which starts at the same value and takes over the
     * typeface when a soft font id selection ends.
     */
    private int typeface = 4099;            // Courier
    private float pointSize = 12F;
    private float pitch = 10F;
    private boolean fixedSpacing = true;
    private int style = 0;
    private int strokeWeight = 0;
    private FontGlyphMap symbolSet = FontGlyphMap.DEFAULT;
    /**
     * -1 means no soft font is selected by id; usesSoftFont treats every id of 0 or more as
     * selected.
     */
    private int softFontId = -1;
    private boolean rawMode = false;
    /**
     * The typeface to return to when clearSoftFont ends a selection by soft font id; it is read
     * only while softFontId is 0 or more.
     */
    private int characteristicTypeface = 4099;

    public FontState() {
    }

    /** The default font: 10 pitch, 12 point Courier, Roman-8. */
    public void reset() {
        typeface = 4099;
        pointSize = 12F;
        pitch = 10F;
        fixedSpacing = true;
        style = 0;
        strokeWeight = 0;
        symbolSet = FontGlyphMap.DEFAULT;
        softFontId = -1;
        rawMode = false;
    }

    public int getTypeface() {
        return typeface;
    }

    public void setTypeface(int typeface) {
        this.typeface = typeface;
        // Selecting by characteristics ends any soft font selection by id without going back to
        // characteristicTypeface.
        this.softFontId = -1;
    }

    public float getPointSize() {
        return pointSize;
    }

    public void setPointSize(float pointSize) {
        this.pointSize = pointSize;
    }

    /** The height is the point size. */
    public float getHeight() {
        return pointSize;
    }

    public void setHeight(float height) {
        this.pointSize = height;
    }

    /** The pitch in characters per inch. */
    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public boolean isFixedSpacing() {
        return fixedSpacing;
    }

    public void setFixedSpacing(boolean fixed) {
        this.fixedSpacing = fixed;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStrokeWeight() {
        return strokeWeight;
    }

    public void setStrokeWeight(int weight) {
        this.strokeWeight = weight;
    }

    /** The symbol set, the font source of the font caches. */
    public FontGlyphMap getFontSource() {
        return symbolSet;
    }

    /** The symbol set that maps the codes of the text to Unicode. */
    public FontGlyphMap getGlyphMap() {
        return symbolSet;
    }

    public void setSymbolSet(int symbolSet) {
        this.symbolSet = FontGlyphMap.forCode(symbolSet);
        // Changing the symbol set also ends selection by soft font id, as setTypeface does.
        this.softFontId = -1;
    }

    public int getSymbolSet() {
        return symbolSet.id;
    }

    /**
     * Selects a soft font by its id: the font is then looked up by the id as its typeface.
     */
    public void selectSoftFont(int id) {
        // Only the first of several soft font selections in a row saves the typeface; later ones
        // would otherwise save a soft font id here.
        if (softFontId < 0) {
            characteristicTypeface = typeface;
        }
        this.typeface = id;
        this.softFontId = id;
    }

    /** Back to selection by characteristics after a soft font was selected by id. */
    public void clearSoftFont() {
        // Without a soft font selected by id, the typeface is left as it is.
        if (softFontId >= 0) {
            typeface = characteristicTypeface;
            softFontId = -1;
        }
    }

    public boolean usesSoftFont() {
        return softFontId >= 0;
    }

    /** In raw mode the codes of the text are printed as they are, without the symbol set. */
    public boolean isRawMode() {
        return rawMode;
    }

    @Override
    public FontState clone() {
        try {
            // A shallow copy: the copy shares the same FontGlyphMap object, and every other field
            // is a primitive.
            return (FontState) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
