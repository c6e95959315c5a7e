/*
 * Base class for font characters: subclasses supply the id, glyph width, whether a raster exists
 * and the raster itself, while DPI-specific and best-view requests fall back to those. Advance
 * equals width by default, offsets and codepoint are zero, and bearings, ascender and descender
 * are plain stored values set through setters.
 */
package com.selverix.d2e.transform.common.xif.font;

import com.selverix.d2e.util.raster.Raster2;

public abstract class AbstractXifCharacter implements XifCharacter{       

    public abstract String getId();
     
    public abstract int getCharWidth();
    
    public abstract boolean hasRaster();
    
    public abstract Raster2 getRaster();
    
    /**
     * Ignores wantedDPI and returns the single raster from getRaster(), so a subclass holding
     * several resolutions must override this to pick one.
     */
    public Raster2 getRaster(int wantedDPI){
        return getRaster();
    }

    /**
     * Returns 0 unless a subclass overrides it.
     */
    public int getRasterDpi(){
        return 0;
    }
    
    public abstract Raster2 getBestViewedRaster();
    
    /**
     * Goes through getRaster(int), not getBestViewedRaster(), so by default the DPI is again
     * ignored and getRaster() decides the result.
     */
    public Raster2 getBestViewedRaster(int wantedDPI){
        return getRaster(wantedDPI);
    }
    
    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifCharacter#getCharAdvance()
     */
    public int getCharAdvance(){
        // With no override, the pen advances exactly by the glyph width, so there is no extra
        // spacing after the glyph.
        return getCharWidth();
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifCharacter#getRasterOffsetX()
     */
    public double getRasterOffsetX(){
        return 0;
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifCharacter#getRasterOffsetY()
     */
    public double getRasterOffsetY(){
        return 0;
    }
    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifCharacter#getCodepoint()
     */
    public char getCodepoint() {
        // '\0' stands for "no codepoint" unless a subclass supplies one.
        return '\0';
    }
    /**
     * These four metrics stay 0 until a setter runs; subclasses can also assign them directly
     * because they are protected.
     */
    protected int m_leftSideBearing;
    protected int m_rightSideBearing;
    protected int m_descender;
    protected int m_ascender;
    /**
     * @param leftSideBearing the leftSideBearing to set
     */
    public void setLeftSideBearing(int leftSideBearing) {
        m_leftSideBearing = leftSideBearing;
    }
    /**
     * @return the leftSideBearing
     */
    public int getLeftSideBearing() {
        return m_leftSideBearing;
    }
    /**
     * @param rightSideBearing the rightSideBearing to set
     */
    public void setRightSideBearing(int rightSideBearing) {
        m_rightSideBearing = rightSideBearing;
    }
    
    /**
     * @return the rightSideBearing
     */
    public int getRightSideBearing() {
        return m_rightSideBearing;
    }

    /**
     * @param ascender the ascender to set
     */
    public void setAscender(int ascender) {
        m_ascender = ascender;
    }
    /**
     * @return the ascender
     */
    public int getAscender() {
        return m_ascender;
    }
    
    /**
     * @param descender the descender to set
     */
    public void setDescender(int descender) {
        m_descender = descender;
    }
    /**
     * @return the descender
     */
    public int getDescender() {
        return m_descender;
    }

}
