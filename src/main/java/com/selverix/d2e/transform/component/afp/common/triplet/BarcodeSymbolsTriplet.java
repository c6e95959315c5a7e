/*
 * Parses a barcode symbols triplet (id 0x7B) from an AfpRecord into one of four inner holder
 * classes, chosen by the symbol type the caller passes in. The outer constructor checks the id and
 * a length from 0x4 to 0xfe, then builds Barcode28Info, Barcode29Info, Barcode30Info or
 * Barcode32Info. Each holder first runs the BarcodeBase constructor, which reads the flag byte at
 * offset 3, and then reads its own fields at fixed offsets from 4 on. The chosen holder is kept as
 * specialFunction, and isSpecial reports whether it is the type 28 holder. A
 * UserNotifiableException raised inside the parsing block is replaced with a BadSfidException that
 * names the symbol type.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 *
 * Triplet 7B, Barcode Symbols.
 */

public class BarcodeSymbolsTriplet extends TripletBase {

    /**
     * Shared by every instance; the constructor marks entry on it before parsing and exit after
     * the holder is built.
     */
    private final static DebugContext debugContext = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.common.triplet.au");

    /**
     *
     * BarcodeBase describes the fields common to all of the barcode symbol types.
     *
     */
    public class BarcodeBase {
        /**
         * Masks for the two top bits of the flag byte: FLAG_BIT7 is 0x80 and FLAG_BIT6 is 0x40.
         */
        public static final int FLAG_BIT7 = 0x1 << 7;
        public static final int FLAG_BIT6 = 0x1 << 6;
        
        /**
         * Unsigned flag byte from offset 3, so it is 0 to 255; the holder subclasses test single
         * bits of it.
         */
        private final int flags;

        public BarcodeBase( AfpRecord d )
            throws UserNotifiableException {

            this.flags = d.getUByte( 3 );
        }

        public int getFlags() {
            return this.flags;
        }

        /**
         * With flags 0xC0 this is true and isBit6Clear is false; with flags 0x80 both are true.
         */
        public boolean isBit7Set() {
            return ( this.flags & FLAG_BIT7 ) != 0;
        }

        public boolean isBit6Clear() {
            return (this.flags & FLAG_BIT6) == 0;
        }
    }

    /**
     *
     * Encapsulates fields for barcode symbol type 28.
     *
     */
    public class Barcode28Info extends BarcodeBase {
        /**
         * Height and width are unsigned two-byte values at offsets 4 and 6; the five one-byte
         * fields after them come from offsets 8 to 12 in the order they are declared.
         */
        private final int dataHeight;
        private final int dataWidth;
        private final int eccLevel;
        private final int symbolRows;
        private final int symbolColumns;
        private final int maskPattern;
        private final int compaction;

        public Barcode28Info(AfpRecord d) throws UserNotifiableException {
            // The base constructor reads the flag byte first; none of the reads below depend on
            // it.
            super(d);
            dataHeight = d.getMvsUInt2(4);
            dataWidth = d.getMvsUInt2(6);
            eccLevel = d.getUByte(8);
            symbolRows = d.getUByte(9);
            symbolColumns = d.getUByte(10);
            maskPattern = d.getUByte(11);
            compaction = d.getUByte(12);
        }

        /**
         * @return the dataHeight
         */
        public int getDataHeight() {
            return this.dataHeight;
        }

        /**
         * @return the dataWidth
         */
        public int getDataWidth() {
            return this.dataWidth;
        }

        /**
         * @return the eccLevel
         */
        public int getEccLevel() {
            return this.eccLevel;
        }

        /**
         * @return the symbolRows
         */
        public int getSymbolRows() {
            return this.symbolRows;
        }

        /**
         * @return the symbolColumns
         */
        public int getSymbolColumns() {
            return this.symbolColumns;
        }

        /**
         * @return the maskPattern
         */
        public int getMaskPattern() {
            return this.maskPattern;
        }

        /**
         * @return the compaction
         */
        public int getCompaction() {
            return this.compaction;
        }

    }

    /**
     *
     * Encapsulates fields for barcode symbol type 29.
     *
     */
    public class Barcode29Info extends BarcodeBase {
        /**
         * One-byte values from offsets 4, 5 and 6.
         */
        private int xDimension;
        private int yDimension;
        private int checkLevel;
        private final int flagBit;

        public Barcode29Info(AfpRecord d) throws UserNotifiableException {
            super(d);

            this.xDimension = d.getUByte( 4 );
            this.yDimension = d.getUByte( 5 );
            this.checkLevel = d.getUByte( 6 );

            // Keeps only the top bit of byte 7, so the value is 0 or 0x80 (128), not 0 or 1; for
            // example a byte of 0xA5 gives 0x80.
            this.flagBit = d.getUByte( 7 ) & 0x80;
        }

        
        /**
         * @return the xDimension
         */
        public int getXDimension() {
            return this.xDimension;
        }

        
        /**
         * @return the yDimension
         */
        public int getYDimension() {
            return this.yDimension;
        }

        
        /**
         * @return the checkLevel
         */
        public int getCheckLevel() {
            return this.checkLevel;
        }

        
        /**
         * @return the flagBit
         */
        public int getFlagBit() {
            return this.flagBit;
        }
    }

    /**
     *
     * Encapsulates fields for barcode symbol type 30.
     *
     */
    public class Barcode30Info extends BarcodeBase {

        private int columns;
        private int rows;
        private int errorLevel;
        private int dataLength;
        private byte [] data;

        // acceptable value ranges
        private final static int MIN_COLUMN_COUNT = 1;
        /**
         * 0x1e is 30 columns.
         */
        private final static int MAX_COLUMN_COUNT = 0x1e;
        
        private final static int MIN_ROW_COUNT = 0x3;
        /**
         * 0x5a is 90 rows; 0xff is named separately as an override value.
         */
        private final static int MAX_ROW_COUNT = 0x5a;
        private final static int MAX_ROW_COUNT_OVERRIDE = 0xff;

        /**
         * 0x3a0 is 928, the largest rows times columns product the range test accepts.
         */
        private final static int MAX_ROW_COLUMN_PRODUCT = 0x3a0;

        private final static int MIN_ERROR_LEVEL = 0x0;
        private final static int MAX_ERROR_LEVEL = 0x8;
        
        /**
         * 0x7FED is 32749 bytes.
         */
        private final static int MAX_DATA_LENGTH = 0x7FED;

        public Barcode30Info(AfpRecord d) throws UserNotifiableException {
            super(d);

            // Layout read here: columns at offset 4, rows at 5, error level at 6, data length at
            // 7, then the data bytes from offset 9 for dataLength bytes, so a length of 0x0010
            // takes offsets 9 to 24.
            this.columns = d.getUByte( 4 );
            if ( this.columns < MIN_COLUMN_COUNT || this.columns > MAX_COLUMN_COUNT ) {
            
                // TODO: error condition
            }

            this.rows = d.getUByte( 5 );
            if ( this.rows == 0xff ) {
                
                // a row count of 0xff is stored as 0
                this.rows = 0;
            }
            if ( this.rows < MIN_ROW_COUNT
                    || ( this.rows > MAX_ROW_COUNT && this.rows != MAX_ROW_COUNT_OVERRIDE ) 
                    || this.rows * this. columns > MAX_ROW_COLUMN_PRODUCT ) {
                
                // TODO: error condition
            }

            this.errorLevel = d.getUByte( 6 );
            if ( this.errorLevel < MIN_ERROR_LEVEL || this.rows > MAX_ERROR_LEVEL ) {

                // TODO: error condition
            }

            // The length is an unsigned 2-byte value at offsets 7 and 8, and the limit constant
            // allows up to 0x7FED.
            this.dataLength = d.getMvsUInt2( 7 );
            if ( this.dataLength < 0 || this.dataLength > MAX_DATA_LENGTH ) {

                // TODO: error condition
            }

            // first data byte at offset 0x9
            this.data = d.getByteArray( 9, this.dataLength );
        }

        /**
         * @return the columns
         */
        public int getColumns() {
            return this.columns;
        }

        /**
         * @return the rows
         */
        public int getRows() {
            return this.rows;
        }

        /**
         * @return the errorLevel
         */
        public int getErrorLevel() {
            return this.errorLevel;
        }

        /**
         * @return the dataLength
         */
        public int getDataLength() {
            return this.dataLength;
        }

        /**
         * @return the data
         */
        public byte [] getData() {
            // Returns the array held by this object itself, so a caller that changes it changes
            // this holder's data.
            return this.data;
        }
    }

    /**
     *
     * Encapsulates fields for barcode symbol type 32.
     *
     */
    public class Barcode32Info extends BarcodeBase {
        /**
         * hasChecksum mirrors bit 0 (0x01) of the base flag byte and hasStartStop mirrors bit 1
         * (0x02); for flags 0x03 both are true, for 0x02 only hasStartStop is.
         */
        private boolean hasChecksum;
        private boolean hasStartStop;
        private int dimensionA;
        private int dimensionB = 0;
        private int compaction;
        private int ratio;
        private int rowHeight;
        private int columnHeight;
        private boolean flagInverted;
        private boolean flagNotMirrored;
        private int extra;

        public Barcode32Info(AfpRecord d) throws UserNotifiableException {
            super(d);

            if ( ( super.getFlags() & 1 )==0 ) {
                this.hasChecksum = false;
            }
            else {
                this.hasChecksum = true;
            }
            if ( (super.getFlags() & 2) == 0 ) {
                this.hasStartStop = false;
            }
            else {
                this.hasStartStop = true;
            }

            // Six one-byte fields follow at offsets 4 to 9, then a bit byte at offset 10 and one
            // more byte at offset 11.
            this.dimensionA = d.getUByte( 4 );
            this.dimensionB = d.getUByte( 5 );
            this.compaction = d.getUByte( 6 );
            this.ratio = d.getUByte( 7 );
            this.rowHeight = d.getUByte( 8 );
            this.columnHeight = d.getUByte( 9 );
            
            int bits = d.getUByte( 10 );
            // Both flags are set when their bit is clear: a bit byte of 0x01 gives flagInverted
            // false and flagNotMirrored true, and 0x00 gives both true.
            if ( (bits & 1) == 0 ) {
                this.flagInverted = true;
            }
            else {
                this.flagInverted = false;
            }
            if ( (bits & 2) == 0 ) {
                this.flagNotMirrored = true;
            }
            else {
                this.flagNotMirrored = false;
            }
            
            this.extra = d.getUByte( 11 );
        }

        /**
         * @return the dimensionA
         */
        public int getDimensionA() {
            return this.dimensionA;
        }

        /**
         * @return the compaction
         */
        public int getCompaction() {
            return this.compaction;
        }

        /**
         * @return the dimensionB
         */
        public int getDimensionB() {
            return this.dimensionB;
        }
    }

    /** special function for the bar code symbol type */
    private BarcodeBase specialFunction;
    
    /** whether the barcode is of symbol type 28 */
    boolean special = false;

    /**
     * @throws UserNotifiableException if fail in further checking.
     */
    public BarcodeSymbolsTriplet(AfpRecord d, int symbolType)
        throws UserNotifiableException {

        // This call runs before the try, so a failure in the base constructor reaches the caller
        // without being replaced.
        super(d);
        
        try {
            DebugContext dc = debugContext;
            dc.entry();
            
            // The returned level is not used in this constructor.
            d.getCurrentLevel();
        
            // accepted length range is 0x4 to 0xfe
            super.verifyIdAndLengthRange( d, 0x7b, 0x4, 0xfe);
        
            // Only symbol types 28, 29, 30 and 32 select a holder; any other value, including 31,
            // is rejected, and only type 28 sets special.
            if (symbolType == 28) {

                specialFunction = new Barcode28Info(d);
                special = true;
            } else if (symbolType == 29) {

                specialFunction = new Barcode29Info(d);
            } else if (symbolType == 30) {

                specialFunction = new Barcode30Info(d);
                
            } else if (symbolType == 32) {
                
                specialFunction = new Barcode32Info(d);
                
            } else {
                throw new BadSfidException(d, "barcode type <"+symbolType+"> is invalid/not supportted for triplet 7b"); 
            }
            
            dc.exit();
        } catch(UserNotifiableException ex) {
            
            // The new exception carries a generic message naming only the symbol type; the caught
            // exception is not passed to it, so the field that failed is not in the message.
            throw new BadSfidException(d, "exception happened druing getting special function for symbol type <"+symbolType+">"); 
        }
    }

    /**
     * @return the specialFunction
     */
    public Object getSpecialFunction() {
        // Declared as Object, so callers cast to the holder matching the symbol type they passed
        // in, for example Barcode30Info for type 30.
        return specialFunction;
    }
    
    
    
    /**
     * @return the special
     */
    public boolean isSpecial() {
        // True only when the constructor was given symbol type 28.
        return special;
    }
}
