package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes a Character Package Control structured field to the metadata
 *
 */
public class CharacterPackageControl {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.i");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
        /** The name of this Character Package Control */
    private String name;
    
        /** Reserved field */
    private final int reserved1 = 0x00;
    
        /** Spacing used between characters */
    private int spacing;
    
        /** Nominal horizontal PELs (picture elements or pixels) or maximum for condensed font */
    private int horizontalSize;
    
        /** Nominal vertical PELs or maximum for condensed font */
    private int verticalSize;
    
        /** Length of name (08) */
    private final int nameLength = 0x08;
     
    /**
     * Default constructor for a character package control
     */
    public CharacterPackageControl() {
    }
    
    /**
     * Sets the stream to write the metadata to
     *
     * @param output The stream to write the metadata to
     */
    public void setOutput(AfpRecordOutputStream output) {
        this.output = output;
    }
    
        /**
         * Gets the stream to write the metadata to
         *
         * @return The stream to write the metadata to
         */
    public AfpRecordOutputStream getOutput() {
        return this.output;
    }
    
    /**
     * Sets the name of this Character Package Control
     * @param name The name of this Character Package Control
     */
    public void setName(String name) {
        this.name = name;
    }
    
        /**
         * Gets the name of this Character Package Control
         *
         * @return The name of this Character Package Control
         */
    public String getName() {
        return this.name;
    }
    
        /**
         * Sets the spacing used between characters
         *
         * @param fixed Whether or not to use fixed sized font
         */
    public void setSpacing(boolean fixed) {
        if (fixed) {
            // Fixed spacing is 0x0b and proportional spacing is 0x0a. Until this method is called
            // the value stays 0.
            spacing = 0x0b;
        } else {
            spacing = 0x0a;
        }
    }
    
        /**
         * Gets the spacing used between characters
         *
         * @return The spacing used between characters
         */
    public int getSpacing() {
        return this.spacing;
    }
    
        /**
         * Set default values for the bitmap size
         *
         * @param condensed Whether of not the bitmap size is condensed
         */
    public void setDefaultSize(boolean condensed) {
        if (!condensed) {
            horizontalSize = 32;
            verticalSize = 32;
        } else {
            // In a condensed font the horizontal size is 0, so only the vertical maximum of 32
            // applies.
            horizontalSize = 0;
            verticalSize = 32;
        }
    }
    
        /**
         * Gets the combined nominal horizontal PELs (picture elements or pixels) and the maximum for a condensed font and the nominal vertical PELs or maximum for condensed font
         *
         * @return The combined nominal horizontal PELs (picture elements or pixels) and the maximum for a condensed font and the nominal vertical PELs or maximum for condensed font
         */
    public int getCombinedSize() {
        // Equal sizes give the single value, for example 32 for 32 by 32. Otherwise the horizontal
        // size sits in the high byte, so condensed gives (0 << 8) + 32 = 32.
        if (horizontalSize == verticalSize) {
            return verticalSize;
        } else {
            return (horizontalSize << 8) + verticalSize;
        }
    }
    
        /**
         * Writes out the constructed character package control to the metadata
         *
         */
    public void write() {
        output.startRecord(Sfid.CPC);
        // The name is written as 8 bytes, and the fixed name length byte at the end of the record
        // also gives 8.
        output.writeEbcdicString(name, 8);
        output.writeByte(reserved1);
        output.writeByte(spacing);
        // Each size is written as a single byte.
        output.writeByte(horizontalSize);
        output.writeByte(verticalSize);
        output.writeByte(nameLength);
        output.recordComplete();
    }
}
