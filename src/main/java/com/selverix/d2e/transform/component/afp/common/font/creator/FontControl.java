package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * This class writes the font control metadata structured field to the the
 * font metadata resource.
 *
 */
public class FontControl {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.o");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
    /** The control type, always set to 5 */
    private final int typeCode = 5;
        /** Flag defining if the font contains extended resolutions */
    private int flags;
        /** The unit base, always set to 2 */
    private final int unitBase = 2;
        /** The unit scale is always set to 2 */
    private final int unitScale = 2;
        /** The horizontal units of the font's grid, always set to 1000 */
    private final int horizontalUnits = 1000;
        /** The vertical units of the font's grid, always set to 1000 */
    private final int verticalUnits = 1000;
        /** The horizontal resolution of the font */
    private int xResolution;
        /** The vertical resolution of the font */
    private int yResolution;
        /** Always set to 26 */
    private final int metricRatio = 26;
        /** Always set to 28 */
    private final int charMetric = 28;
        /** A reserved value, always zero */
    private final int reservedZero = 0;
        /** The maximum width of a character */
    private int maxSize;
        /** The tag offset */
    private final int tagOffset = 22;
        /** The tag length length */
    private final int tagLength = 8;
        /** Reserved value */
    private final int reservedA = 0;
        /** Reserved value */
    private final int reservedB = 0;
        /** The maximum width of characters */
    private final int maxWidth = 3000;
        /** The maximum height of characters */ 
    private final int maxHeight = 3000;
    
    /**
     * Creates an empty font control
     */
    public FontControl() {
    }
    
    /**
     * Set the stream to write the metadata to
     * 
     * @param output The stream to write the metadata to
     */
    public void setOutput(AfpRecordOutputStream output) {
        this.output = output;
    }
    
        /**
         * Get the stream to write the metadata to
         *
         * @return The stream to write the metadata to
         */
    public AfpRecordOutputStream getOutput() {
        return this.output;
    }
    
        /**
         * Set the flags for the font control. The flags parameter indicates whether
         * the font should be exteneded or not.
         *
         * @param extended Whether of not the font control metadata is extended
         * @param resolution The resolution of the font
         */
    public void setFlags(boolean extended, int resolution) {
        boolean hires = extended;
        int flagValue = 0; // Normal type of font
        // A resolution from 69 to 254 inclusive forces the extended flag even when extended is
        // false; for example 240 gives 2. Any other resolution keeps the extended argument.
        if ((resolution >= 69) && (resolution <= 254)) {
            hires = true;
        }
        if (hires) {
            flagValue = 2; // Extended font
        }
        this.flags = flagValue;
    }
    
        /**
         * Gets the flags for the font control
         *
         * @return The flags for the font control
         */
    public int getFlags() {
        return this.flags;
    }
    
        /**
         * Sets the horizontal resolution of the font
         *
         * @param resolution The horizontal resolution of the font
         */
    public void setXResolution(int resolution) {
        // Stored as one less than the given resolution, clamped to 0..32767
        --resolution;
        // For example 240 is stored as 239, and an input of 0 or less is stored as 0.
        if (resolution < 0) {
            resolution = 0;
        }
        if (resolution > 32767) {
            resolution = 32767;
        }
        this.xResolution = resolution;
    }
    
        /**
         * Gets the horizontal resolution of the font
         *
         * @return The horizontal resolution of the font
         */
    public int getXResolution() {
        return this.xResolution;
    }
    
        /**
         * Sets the vertical resolution of the font
         *
         * @param resolution The vertical resolution of the font
         */
    public void setYResolution(int resolution) {
        // Stored as one less than the given resolution, clamped to 0..32767
        --resolution;
        // The same rule as the horizontal resolution applies: the value minus one, clamped to the
        // range 0 to 32767.
        if (resolution < 0) {
            resolution = 0;
        }
        if (resolution > 32767) {
            resolution = 32767;
        }
        this.yResolution = resolution;
    }
    
        /**
         * Gets the vertical resolution of the font
         *
         * @return The vertical resolution of the font
         */
    public int getYResolution() {
        return this.yResolution;
    }
    
        /**
         * Sets the maximum width of a charater
         *
         * @param size The maximum width of a charater
         */
    public void setMaxSize(int size) {
        // Set minimum size to zero
        if (size < 0) {
            size = 0;
        }
        // Maximum size must be 2^23 - 1 (8388607)
        if (size > 8388607) {
            // The value is written as a 3-byte integer, so it is held within the range that field
            // can carry.
            size = 8388607;
        }
        this.maxSize = size;
    }
    
        /**
         * Gets the maximum width of a charater
         *
         * @return The maximum width of a charater
         */
    public int getMaxSize() {
        return this.maxSize;
    }
    
        /**
         * Writes the font control information back to the metadata resource
         * 
         */
    public void write() {
        // The fields are written in a fixed byte order. Adding, removing or reordering a write
        // shifts every later field and breaks the tag offset of 22 written below.
        output.startRecord(Sfid.FNC);
        // Data block ID 0x01
        output.writeByte(0x01);
        // Control type code always 0x05
        output.writeByte(typeCode);
        // Reserved 0x00
        output.writeByte(reservedZero);
        // Flag for the font type (normal or extended)
        output.writeByte(flags);

        // Unit base always 0x02
        output.writeByte(unitBase);
        // Unit scale always 0x02
        output.writeByte(unitScale);
        
        // Subunits along the x axis
        output.writeMvsInt2(horizontalUnits);
        // Subunits along the y axis
        output.writeMvsInt2(verticalUnits);
        // Horizontal resolution
        output.writeMvsInt2(xResolution);
        // Vertical resolution
        output.writeMvsInt2(yResolution);
        
        // Always 26
        output.writeByte(metricRatio);
        // Always 28
        output.writeByte(charMetric);
        
        // Reserved
        output.writeByte(reservedZero);
        // The maximum size goes into three bytes, which is why setMaxSize clamps it.
        output.writeMvsInt3(maxSize);
        // Tag offset and length
        output.writeByte(tagOffset);
        output.writeByte(tagLength);
        // Reserved 0x00
        output.writeByte(reservedA);
        
        // The second reserved byte is followed by the fixed maximum width and height of 3000 each.
        output.writeByte(reservedB);
        output.writeMvsInt2(maxWidth);
        output.writeMvsInt2(maxHeight);
        
        output.recordComplete();
    }
}
