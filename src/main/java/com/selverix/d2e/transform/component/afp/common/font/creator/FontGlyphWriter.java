package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Builds 1 to 4 glyph entries and writes them all into a single FNP record.
 */
public class FontGlyphWriter {

    // Fields -----------------------------------------------------------------

    private static final DebugContext _debugCtx =
    	Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.u");
    
    private AfpRecordOutputStream _afpOutputStream;
    private GlyphEntry[] _glyphEntryArray;
    private int _numberOfGlyphEntries;

    // Public methods ---------------------------------------------------------

    /**
     * The class which defines the public methods
     * used to write 1 or more glyph entries to FNP.
     */
    public class GlyphEntry {

	/* public methods */

	/** 
	 * Sets the ascender height (integer) for ascender value.
	 * @param ascender
	 */
	public void setAscender(int ascender) {
	    _ascender = ascender;
	}
	
	/**
	 * Obtains the ascender value for the character box.
	 * @return ascender unit
	 */
	public int getAscender() {
	    return _ascender;
	}

	/** 
	 * Defines the descender in FNP
	 * @param descender
	 */
	public void setDescender(int descender) {
	    _descender = descender;
	}
	
	/**
	 * Obtains the Descender value for the character box.
	 * @return descender unit
	 */
	public int getDescender() {
	    return _descender;
	}

	/** 
	 * Defines the left-side bearing for the character base.
	 * @param leftBearing unit
	 */
	public void setLeftBearing(int leftBearing) {
	    _leftBearing = leftBearing;
	}
	
	/**
	 * Obtains the left side bearing for the character.
	 * @return leftBearing unit
	 */
	public int getLeftBearing() {
	    return _leftBearing;
	}

	/** 
	 * Defines the character advance.
	 * @param advance
	 */
	public void setAdvance(int advance) {
	    _advance = advance;
	}
	
	/**
	 * Obtains the advance value for the character.
	 * @return advance
	 */
	public int getAdvance() {
	    return _advance;
	}

	/** 
	 * Defines the spacing value.
	 * @param shiftInfo
	 */
	public void setSpacing(int shiftInfo) {
	    _spacing = shiftInfo;
	}
	
	/**
	 * Obtains the spacing value.
	 * @return spacing
	 */
	public int getSpacing() {
	    return _spacing;
	}

	/**
	 *  Obtains the maximum width.
	 * @return 75 (always)
	 */
	public int getMaxWidth() {
	    // Always 75, since no setter exists for it.
	    return 0x4B;
	}

	/* private fields */
	private int _ascender; // bytes 3-4
	private int _descender; // bytes 5-6
	private int _leftBearing; // 7-8
	private int _advance; // 9-10
	private int _spacing; // 18-19
	private final int _maxWidth = 75; // 21-22
	
    } /* end inner class glyph entry */
    
    /**
     * Associates an AFP Record output stream with this FontGlyphWriter instance.
     * @param afpOutputStream the AfpRecordOutputStream
     */
    public void setStream(AfpRecordOutputStream afpOutputStream) {
	_afpOutputStream = afpOutputStream;
    }

    /**
     * Returns the AFP Record output stream associated with this FontGlyphWriter.
     * @return the AfpRecordOutputStream.
     */
    public AfpRecordOutputStream getStream() {
	return _afpOutputStream;
    }

    /**
     * Allocates and creates the specified number of glyph entries.
     * Values below 1 are raised to 1, values above 4 are lowered to 4.
     *
     * @param numberOfGlyphEntries
     */
    public void allocateGlyphs(int numberOfGlyphEntries) {
	// The count is always clamped to 1-4, so a request for 10 gives only four entries.
	if (numberOfGlyphEntries < 1) {
	    numberOfGlyphEntries = 1;
	} else if (numberOfGlyphEntries > 4) {
	    numberOfGlyphEntries = 4;
	}
	_glyphEntryArray = 
	    new GlyphEntry[ numberOfGlyphEntries ];
	_numberOfGlyphEntries = numberOfGlyphEntries;
	for(int i=0; i < _numberOfGlyphEntries; i++) {
	    _glyphEntryArray[i] = new GlyphEntry();
	}
    }

    /**
     * Obtains the specified FNP glyph entry.
     * @return GlyphEntry entry
     */
    public GlyphEntry getGlyph( int entryIndex) {
	// Indexes past the clamped count throw.
	return _glyphEntryArray[entryIndex];
    }
    /**
     * Writes one FNP record containing all glyph entries
     * allocated using the allocateGlyphs method of this class.
     *
     * @see #setStream
     * @see #allocateGlyphs
     */
    public void writeGlyphs() {
	_afpOutputStream.startRecord(Sfid.FNP);
	for(int i=0; i < _numberOfGlyphEntries; i++) {
	    _afpOutputStream.writeMvsInt2( 0x0000 ); // reserved1
	    _afpOutputStream.writeMvsInt2( _glyphEntryArray[i].getAscender() );
	    _afpOutputStream.writeMvsInt2( _glyphEntryArray[i].getDescender() );
	    _afpOutputStream.writeMvsInt2( _glyphEntryArray[i].getLeftBearing() );
	    _afpOutputStream.writeMvsInt2( _glyphEntryArray[i].getAdvance() );
	    // Five reserved zero bytes follow the four metrics, so the method byte lands right after
	    // them.
	    for(int j=0; j < 5; j++) {
		_afpOutputStream.writeByte( 0x00 ); // reserved bytes
	    }
	    _afpOutputStream.writeByte( 0x01 ); // functionMethod
	    _afpOutputStream.writeByte( 0x00 ); // reserved3
	    // Spacing sits between two single reserved bytes; each entry is 22 bytes in all.
	    _afpOutputStream.writeMvsInt2( _glyphEntryArray[i].getSpacing() );
	    _afpOutputStream.writeByte( 0x00 ); // reserved3
	    _afpOutputStream.writeMvsInt2( _glyphEntryArray[i].getMaxWidth() );
	} // end loop through glyph array
	_afpOutputStream.recordComplete();
    } // end writeGlyphs method

}
