package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Builds 1 to 4 character descriptors and writes them all into a single FNO record.
 */
public class FontDescriptorWriter {

    // Fields -----------------------------------------------------------------

    private static final DebugContext _debugCtx =
    	Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.t");
    
    private AfpRecordOutputStream _afpOutputStream;
    private CharacterDescriptor[] _charDescriptorArray;
    private int _numberOfCharDescriptorEntries;

    // Public methods ---------------------------------------------------------

    /**
     * The class which defines the public methods
     * used to write 1 or more character descriptor elements to FNO.
     */
    public class CharacterDescriptor {

	/* public methods */
	public int getReserved0() {
	    return 0;
	}

	/**
	 * Obtains the reserved data area.
	 * @return 0x0000 (always)
	 */
	public int getReserved1() {
	    return 0;
	}
	
	/** 
	 * Sets the character rotation.
	 * @param rotation (0, 90, 180, 270)
	 */
	public void setRotation(int rotation) {
	    // The stored value counts 128 units per degree, so 90 degrees gives 11520; any angle other
	    // than 0, 90, 180 or 270 falls back to 0.
	    switch (rotation) {
	    case 0:
		_chrot = 0;
		break;
	    case 90:
		_chrot = 11520;
		break;
	    case 180:
		_chrot = 23040;
		break;
	    case 270:
		_chrot = 34560;
		break;
	    default:
		_chrot = 0;
		break;
	    }
	}
	
	/**
	 * Obtains the character rotation.
	 * @return rotation
	 */
	public int getRotation() {
	    return _chrot;
	}
	
	/** 
	 * Sets the left margin.
	 * @param leftMargin
	 */
	public void setLeftMargin(int leftMargin) {
	    _lm = leftMargin;
	}
	
	/**
	 * Obtains the left margin.
	 * @return leftMargin
	 */
	public int getLeftMargin() {
	    return _lm;
	}
	
	/** 
	 * Sets the top margin.
	 * @param topMargin
	 */
	public void setTopMargin(int topMargin) {
	    _tm = topMargin;
	}
	
	/**
	 * Obtains the top margin.
	 * @return topMargin
	 */
	public int getTopMargin() {
	    return _tm;
	}

	/** 
	 * Sets the X size (integer) for character box.
	 * @param width
	 */
	public void setWidth(int width) {
	    _wb = width;
	}
	
	/**
	 * Obtains the X size for the character box.
	 * @return xsize
	 */
	public int getWidth() {
	    return _wb;
	}

	/** 
	 * Sets the Y size (integer) for character box.
	 * @param height
	 */
	public void setHeight(int height) {
	    _hb = height;
	}
	
	/**
	 * Obtains the Y size for the character box.
	 * @return ysize
	 */
	public int getHeight() {
	    return _hb;
	}
	
	/** 
	 * Sets flag bits 5-7 from the low three bits of the given value.
	 * @param individualFlags (part of 1 byte)
	 */
	public void setFlags(int individualFlags) {
	    // Flags are OR'ed in and never cleared, so repeated calls only add bits; a value of 5 sets
	    // bits 0xA0.
	    _flbyte |= (individualFlags & 7) << 5; // only allow bit field values
	}
	
	/**
	 * Sets the low three flag bits if the flag is given
	 * or the code is in the range 0x45 to 0xFE.
	 * @param individualBooleanFlag
	 * @param codePage
	 */
	public void applyFlagBit(boolean individualBooleanFlag,
				 int codePage) {
	    boolean isChar1 = individualBooleanFlag;
	    // The three low bits are set for codes 0x45 through 0xFE whatever the boolean is, and
	    // nothing here ever clears them.
	    if (codePage >= 0x0045 && codePage <= 0x00FE) {
		isChar1 = true;
	    }
	    if (isChar1) {
		_flbyte |= 7; // 0bxxxxx111
	    }
	}

	/**
	 * Obtains the AFP character flag bitfield.
	 * @return individualFlags (part of 1 byte)
	 */
	public int getFlags() {
	    return _flbyte;
	}
	
	/** 
	 * Obtains the fixed width.
	 * @return 1000 (always)
	 */
	public int getFixedWidth() {
	    // Always the constant 1000, since no setter exists for it.
	    return _fixsp;
	}

	/** 
	 * Sets the offset for this index.
	 * @param charOffset
	 */
	public void setCharOffset(int charOffset) {
	    _idescpt = charOffset;
	}
	
	/**
	 * Obtains the character offset.
	 * @return charOffset
	 */
	public int getCharOffset() {
	    return _idescpt;
	}
	
	/**
	 * Obtains the reserved data area.
	 * @return 0x0000 (always)
	 */
	public int getReserved2() {
	    return 0x0000;
	}

	/**
	 * Obtains the fixed height.
	 * @return 1100 (always)
	 */
	public int getFixedHeight() {
	    // Always the constant 1100, since no setter exists for it.
	    return _isize;
	}

	/** 
	 * Sets the ascent  for this index.
	 * @param ascent
	 */
	public void setAscent(int ascent) {
	    _aile = ascent;
	}
	
	/**
	 * Obtains the ascent
	 * @return ascent
	 */
	public int getAscent() {
	    return _aile;
	}

	/* private fields */
	private final int _reserved0 = 0x0; // bytes 1-2
	private int _chrot; // bytes 3-4
	private int _lm; // bytes 5-6
	private int _tm; // bytes 7-8
	private int _wb; // bytes 9-10
	private int _hb; // bytes 11-12
	private int _flbyte = 0; // byte 13
	private final int _fixsp = 1000; // bytes 15-16
	private final int _reserved1 = 0x0; // bytes 17-18
	private int _idescpt; // bytes 19-20
	private final int _reserved2 = 0x0; // bytes 21-22
	private final int _isize = 1100; // bytes 23-24
	private int _aile; // bytes 25-26
	
    } /* end inner class character descriptor */
    
    /**
     * Associates an AFP Record output stream with this FontDescriptorWriter instance.
     * @param afpOutputStream the AfpRecordOutputStream
     */
    public void setStream(AfpRecordOutputStream afpOutputStream) {
	_afpOutputStream = afpOutputStream;
    }

    /**
     * Returns the AFP Record output stream associated with this FontDescriptorWriter.
     * @return the AfpRecordOutputStream.
     */
    public AfpRecordOutputStream getStream() {
	return _afpOutputStream;
    }

    /**
     * Allocates and creates the specified number of character descriptors.
     * Values below 1 are raised to 1, values above 4 are lowered to 4.
     *
     * @param numberOfIndexEntries
     */
    public void allocateDescriptors(int numberOfIndexEntries) {
	// The count is always clamped to 1-4, so 0 gives one descriptor and 9 gives four.
	if (numberOfIndexEntries < 1) {
	    numberOfIndexEntries = 1;
	} else if (numberOfIndexEntries > 4) {
	    numberOfIndexEntries = 4;
	}
	_charDescriptorArray = 
	    new CharacterDescriptor[ numberOfIndexEntries ];
	_numberOfCharDescriptorEntries = numberOfIndexEntries;
	for(int i=0; i < _numberOfCharDescriptorEntries; i++) {
	    _charDescriptorArray[i] = new CharacterDescriptor();
	}
    }

    /**
     * Obtains the specified FNO character descriptor entry.
     * @return CharacterDescriptor entry
     */
    public CharacterDescriptor getDescriptor( int descriptorIndex) {
	// Indexes past the clamped count throw, even if the caller asked for more descriptors.
	return _charDescriptorArray[descriptorIndex];
    }
    /**
     * Writes one FNO record containing all character descriptors
     * allocated using the allocateDescriptors method of this class.
     *
     * @see #setStream
     * @see #allocateDescriptors
     */
    public void writeDescriptors() {
	_afpOutputStream.startRecord(Sfid.FNO);
	for(int i=0; i < _numberOfCharDescriptorEntries; i++) {
	    _afpOutputStream.writeMvsInt2( _charDescriptorArray[i].getReserved0() );
	    _afpOutputStream.writeMvsInt2( _charDescriptorArray[i].getRotation() );
	    _afpOutputStream.writeMvsInt2( _charDescriptorArray[i].getLeftMargin() );
	    _afpOutputStream.writeMvsInt2( _charDescriptorArray[i].getTopMargin() );
	    _afpOutputStream.writeMvsInt2( _charDescriptorArray[i].getWidth() );
	    _afpOutputStream.writeMvsInt2( _charDescriptorArray[i].getHeight() );
	    // The flag byte and a reserved zero byte sit between the 2 byte fields, so each descriptor
	    // is 26 bytes.
	    _afpOutputStream.writeByte( _charDescriptorArray[i].getFlags() );
	    _afpOutputStream.writeByte( 0 ); // reserved byte
	    _afpOutputStream.writeMvsInt2( _charDescriptorArray[i].getFixedWidth() );
	    _afpOutputStream.writeMvsInt2( _charDescriptorArray[i].getReserved1() );
	    _afpOutputStream.writeMvsInt2( _charDescriptorArray[i].getCharOffset() );
	    _afpOutputStream.writeMvsInt2( _charDescriptorArray[i].getReserved2() );
	    _afpOutputStream.writeMvsInt2( _charDescriptorArray[i].getFixedHeight() );
	    _afpOutputStream.writeMvsInt2( _charDescriptorArray[i].getAscent() );
	} // end loop through descriptor array
	_afpOutputStream.recordComplete();
    } // end writeDescriptors method

}
