package com.selverix.d2e.transform.common.xif.font;

import com.selverix.d2e.util.raster.Raster2;

/**
 * Interface to access a character of a XifFont
 */

public interface XifCharacter {
    /**
     * Return the system unique character ID. (Aka the glyph ID)
     * 
     * @return unique character ID
     */
    String getId();

    /**
     * A char holds only 16 bits, so codepoints above 0xFFFF cannot be represented.
     */
    char getCodepoint();
    
    /**
     * Get the character width in pixels a.k.a. glyph width
     * 
     * @return character width in pixels
     */
    int getCharWidth();

    /**
     * Get the character advance width in pixels a.k.a. dx/x. 
     * @return Character advance width in pixels
     */
    int getCharAdvance();
    
    /**
     * When false, the raster getters may return null.
     */
    public boolean hasRaster();
    /**
     * Get the character image.
     * 
     * @return the character raster
     */
    Raster2 getRaster();

    /**
     * Get the character image.
     * @param wantedDPI the wanted DPI of the character
     * @return the raster in the given DPI if present, the "closest" one if not,
     * can return null and depends on the source how the raster looks like
     */
    Raster2 getRaster(int wantedDPI);
    
    /**
     * Get the distance between the left side of the character cell and the left-most part of the character image.
     * @return the left side bearing of the character
     */
    int getLeftSideBearing(); 
    
    /**
     * Get the distance between the right side of the character image and the right side of the character cell.
     * @return the right side bearing of the character
     */
    int getRightSideBearing();
    
    /**
     * Should return the best raster for the current view.
     * @return best quality raster for the current resolution
     */
    public Raster2 getBestViewedRaster ();
    
    /**
     * Should return the best raster for the current view for a specified wanted DPI
     * @param wantedDPI the wanted DPI
     * @return best quality raster for the wanted DPI
     */
    public Raster2 getBestViewedRaster (int wantedDPI);
    
    /**
     * Get the top left corner x coordinate of the DPI highest related raster.
     * In case a character does not have any raster, this method may return 0.
     * Note: Raster offset depends on the raster DPI. Be sure to request the coordinates from the
     * same DPI raster when combining x and y coordinates for character placement.
     * 
     * @return top left corner x coordinate if available
     */
    double getRasterOffsetX();

    /**
     * Get the top left corner y coordinate of the DPI highest related raster.
     * In case a character does not have any raster, this method may return 0.
     * Note: Raster offset depends on the raster DPI. Be sure to request the coordinates from the
     * same DPI raster when combining x and y coordinates for character placement.

     * @return top left corner y coordinate if available, 0 otherwise
     */
    double getRasterOffsetY();
    
    /**
     * Default implementations return values set from outside and are 0 until then.
     */
    int getAscender();
    int getDescender();

}
