package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * This class wites out a the font descriptor metadata strucured field
 *
 */
public class FontDescriptor {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.p");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
        /** The font name */
    private String fontName;
    
        /** The pitch type: 7 = fixed pitch and 5 = proportional */
    private int pitchType;
    
        /** The Base Type 5 */
    private int baseType = 0x05;
        /** The Minimum width */
    private int minWidth;
        /** The Average width */
    private int avgWidth;
        /** The Maximum width */
    private int maxWidth;
    
        /** The Maximum height */
    private int maxHeight;
        /** The Minimum height */
    private int minHeight;
        /** The Average height */
    private int avgHeight;
    
        /** Reserved: X'00' */
    private final int reservedA = 0x000;
        /** Reserved: X'00' */
    private final int reservedB = 0x0000;
        /** Reserved: X'00' */
    private final int reservedC = 0x000;
        /** Reserved: X'00' */
    private final int reservedD = 0x000;
        /** Reserved: X'0000' */
    private final int reservedE = 0x0000;
    
        /** The style flags */
    private int styleFlags;
    
    /**
     * Default constructor for the font descriptor metadata
     */
    public FontDescriptor() {
    }
    
    /**
     * Set the stream to write the metadata back to
     *
     * @param output The stream to write the metadata back to
     */
    public void setOutput(AfpRecordOutputStream output) {
        this.output = output;
    }
    
        /**
         * Get the stream to write the metadata back to
         *
         * @return The stream to write the metadata back to
         */
    public AfpRecordOutputStream getOutput() {
        return this.output;
    }
    
        /**
         * Set the name of the font
         *
         * @param fontName The name of the font
         */
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
    
        /**
         * Get the name of the font
         *
         * @return The name of the font
         */
    public String getFontName() {
        return this.fontName;
    }
    
        /**
         * Set whether the font is variable pitch or fixed pitch
         *
         * @param fixed Whether the font is variable pitch or fixed pitch
         */
    public void setPitchType(boolean fixed) {
        // Fixed pitch is 0x07 and proportional pitch is 0x05. If this method is never called the
        // byte is written as 0.
        if (fixed) {
            // Monospaced/fixed font
            pitchType = 0x07;
        } else {
            // Proporionately spaced font
            pitchType = 0x05;
        }
    }
    
        /**
         * Get the pitch type
         *
         * @return The pitch type
         */
    public int getPitchType() {
        return this.pitchType;
    }
    
        /**
         * Set the Minimum Width, Average Width, and Maximum Width
         *
         * @param width The Minimum Width, Average Width, and Maximum Width
         */
    public void setWidths(int width) {
        // Clamped to the range 0 to 720 (0x02D0)
        if (width < 0) {
            // A single width is used for the minimum, average and maximum, so all three are always
            // equal.
            width = 0;
        }
        if (width > 720) {
            width = 720;
        }
        this.maxWidth = width;
        this.avgWidth = width;
        this.minWidth = width;
    }
    
        /**
         * Get the Maximum Width
         *
         * @return The Maximum Width
         */
    public int getMaxWidth() {
        return this.maxWidth;
    }
    
        /**
         * Get the Mean Width
         *
         * @return The Mean Width
         */
    public int getAvgWidth() {
        return this.avgWidth;
    }
    
        /**
         * Get the Minimum Width
         *
         * @return The Minimum Width
         */
    public int getMinWidth() {
        return this.minWidth;
    }
    
        /**
         * Set the Minimum height, average height, and Maximum height
         *
         * @param height The Minimum height, average height, and Maximum height
         */
    public void setHeights(int height) {
        // The height is stored as a 16 bit value
        // Maximum height is 0x7FFE (32766)
        // Minimum height is 0x0000
        if (height < 0) {
            // A single height is used for the maximum, minimum and average, so all three are
            // always equal.
            height = 0;
        }
        if (height > 32766) {
            height = 32766;
        }
        this.maxHeight = height;
        this.minHeight = height;
        this.avgHeight = height;
    }
    
        /**
         * Get the Mean Height
         *
         * @return The Mean Height
         */
    public int getAvgHeight() {
        return this.avgHeight;
    }
    
        /**
         * Get the Minimum Height
         *
         * @return The Minimum Height
         */
    public int getMinHeight() {
        return this.minHeight;
    }
    
        /**
         * Get the Maximum Height
         *
         * @return The Maximum Height
         */
    public int getMaxHeight() {
        return this.maxHeight;
    }
    
        /**
         * Set the style flags for this font descriptor
         *
         * @param bit15 The value of bit 15
         * @param bit14 The value of bit 14
         * @param bit12 The value of bit 12
         * @param bit11 The value of bit 11
         */
    public void setStyleFlags(boolean bit15, boolean bit14, boolean bit12, boolean bit11) {
        // Only bits 15, 14, 12 and 11 can be set; for example bit15 and bit11 together give
        // 0x8800.
        int value15 = 0x0000;
        int value14 = 0x0000;
        int value12 = 0x0000;
        int value11 = 0x0000;
        if (bit15) {
            value15 = 0x8000;
        }
        if (bit14) {
            value14 = 0x4000;
        }
        if (bit12) {
            value12 = 0x1000;
        }
        if (bit11) {
            value11 = 0x0800;
        }
        // The style flags are rebuilt from the arguments on every call, so bits set by an earlier
        // call are cleared.
        styleFlags = value15 | value14 | value12 | value11;
    }
    
        /**
         * Write out the font descriptor to the resoruce metadata
         *
         */
    public void write() {
        output.startRecord(Sfid.FND);
        // The Font Name is a 32 character String
        if (fontName == null) {
            // A null name is written as an empty name padded to 32 bytes, and the stored field is
            // set to the empty string.
            fontName = "";
        }
        if (fontName.length() > 32) {
            // Names longer than 32 characters are truncated, and the truncated value replaces the
            // stored name.
            fontName = fontName.substring(0, 32);
        }
        output.writeEbcdicString(fontName, 32);
        
        // Pitch type
        output.writeByte(pitchType);
        
        // Base type
        output.writeByte(baseType);
        
        // Minimum width stored as 2 bytes
        output.writeMvsInt2(minWidth);
        
        // Mean (average) width
        output.writeMvsInt2(avgWidth);
        
        // Maximum width
        output.writeMvsInt2(maxWidth);
        
        // Maximum height
        output.writeMvsInt2(maxHeight);
        
        // Minimum height
        output.writeMvsInt2(minHeight);
        
        // Mean height
        output.writeMvsInt2(avgHeight);
        
        // One byte of reserved data
        output.writeByte(reservedA);

        // One byte reserved
        output.writeByte(reservedB);
        
        // One byte reserved
        output.writeByte(reservedC);
        
        // Fifteen reserved bytes
        for (int i = 0; i < 15; i++) {
            // The fixed number of reserved bytes keeps the style flags at a constant offset in the
            // record.
            output.writeByte(reservedD);
        }
        
        // Style flags
        // The first byte is bits 0-7
        output.writeByte(styleFlags >> 8);
        // The second byte is bits 8-15
        output.writeByte(styleFlags & 0x00FF);
        
        // Ten reserved bytes
        for (int i = 0; i < 10; i++) {
            // After the flags come ten reserved bytes and then two 2-byte reserved values, 14
            // bytes in all.
            output.writeByte(reservedD);
        }
        // Reserved 0x0000
        output.writeMvsInt2(reservedE);
        // Reserved 0x0000
        output.writeMvsInt2(reservedE);
        
        // Mark end of data
        output.recordComplete();
    }
}
