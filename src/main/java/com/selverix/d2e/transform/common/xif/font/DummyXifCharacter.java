/*
 * Stands in for a missing glyph: the id is "<error>", width and advance are 0, every raster getter
 * returns null, and the offsets are 0. Bearings and ascender/descender keep the inherited 0 unless
 * set.
 */
package com.selverix.d2e.transform.common.xif.font;

import com.selverix.d2e.util.raster.Raster2;

/**
 * Dummy Xif character, used e.g. when a font-character is missing.
 */
public class DummyXifCharacter extends AbstractXifCharacter {
    
    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifCharacter#getId()
     */
    public String getId() {
        return "<error>";
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifCharacter#getCharWidth()
     */
    public int getCharWidth() {
        return 0;
    }

    public int getCharAdvance() {
        return getCharWidth();
    }

    
    public boolean hasRaster(){
        return false;
    }
    
    /**
     * @see com.selverix.d2e.transform.common.xif.font.XifCharacter#getRaster()
     */
    public Raster2 getRaster() {
        return null;
    }
    
    /**
     * Returns null directly for any DPI instead of delegating.
     */
    public Raster2 getRaster(int wantedDPI){
        return null;
    }
    
    public Raster2 getBestViewedRaster(){
        return getRaster();
    }

    public double getRasterOffsetX(){
        return 0;
    }

    public double getRasterOffsetY(){
        return 0;
    }

}
