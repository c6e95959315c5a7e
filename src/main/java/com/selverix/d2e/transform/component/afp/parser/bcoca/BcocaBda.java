/*
 * Parses one barcode data attribute record into its flags, its position, an optional block of
 * type-specific attributes and the decoded barcode text. The barcode type is taken from the image
 * descriptor's rotation value and selects which attribute block is read and how far the record
 * position skips before the data. An output stream is attached to the record while it is parsed,
 * and the bytes it collects are kept as raw bytes. Decoding picks a code page by type. When flag
 * bit 0x02 is set, trailing blanks are removed, and for some linear types the trimmed length
 * rewrites the type and the descriptor's layout and rotation. The HRI getters read the same flags
 * byte.
 */
package com.selverix.d2e.transform.component.afp.parser.bcoca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;

/*
Barcode Data Attribute with its barcode data.
    */
public class BcocaBda{
	//Statics
	private static final DebugContext debug=Debug.getDC("com.selverix.d2e.transform.component.afp.parser.bcoca.Bda");

    //Statics
	private static final byte FLAG_BIT7=(byte) 0x80;
	private static final byte FLAG_BIT5=(byte) 0x20;
	private static final byte FLAG_BIT6=(byte) 0x40;
	private static final byte FLAG_BIT4=(byte) 0x10;
	private static final byte FLAG_BIT2=(byte) 0x04;
	private static final byte FLAG_BIT1=(byte) 0x02;

    /**
     * Byte at offset 0 of the record. Bit 0x02 turns on trailing-blank trimming, bit 0x04 is what
     * hasHriFlag reports, and bits 0x80 and 0x60 drive getHriMode.
     */
    private int flags;

    /**
     * Unsigned two-byte value at offsets 1 and 2. BcocaObject divides it by the image descriptor's
     * X resolution to get millipoints.
     */
    private int horizontalPosition;

    /**
     * Unsigned two-byte value at offsets 3 and 4, scaled with the image descriptor's Y resolution.
     */
    private int verticalPosition;

    /**
     * Decoded barcode data, shortened when trailing blanks are trimmed.
     */
    private char[] text;

    /**
     * Number of bytes left in the record after the attribute fields are skipped; all of them are
     * decoded as barcode data.
     */
    private int dataLength;

    /**
     * Type-specific attributes. Null for every type except 28, 29, 30 and 32.
     */
    private BdaBase extension;

    /**
     * Shared base of the attribute blocks. It reads the flags byte at offset 5, and subclasses
     * read their fields from offset 6 onward.
     */
    public class BdaBase {
        public static final int FLAG_BIT7 = 0x80;

        public static final int FLAG_BIT6 = 0x40;

        private final int flags;

        public BdaBase(AfpRecord rec) throws UserNotifiableException {
            this.flags = rec.getUByte(5);
        }

        public int getFlags() {
            return this.flags;
        }

        /**
         * Used by decodeText for types 28 to 30 to choose code page 500 instead of a byte-for-byte
         * copy.
         */
        public boolean isHighBitSet() {
            return (this.flags & FLAG_BIT7) != 0;
        }

        public boolean isBit6Clear() {
            return (this.flags & FLAG_BIT6) == 0;
        }

    }

    /**
     * QR attributes read from offsets 5 through 13, which is why the constructor skips 14 bytes
     * for type 32.
     */
    public class QrAttributes extends BdaBase {

        private boolean flagBit1;

        private boolean flagBit2;

        private int modelNumber;

        private int maskPattern;

        private int moduleSize;

        private int option1;

        private int option2;

        private int option3;

        private boolean bit0Clear;

        private boolean bit1Clear;

        private int extraByte;

        public QrAttributes(AfpRecord rec) throws UserNotifiableException {
            super(rec);

            this.maskPattern = 0;

            // flagBit1 holds bit 0x01 and flagBit2 holds bit 0x02 of the offset-5 flags.
            // decodeText uses flagBit1 to choose between a raw copy and a code page picked by
            // model number.
            if((getFlags() & 0x01) == 0) {
                this.flagBit1 = false;
            } else {
                this.flagBit1 = true;
            }
            if((getFlags() & 0x02) == 0) {
                this.flagBit2 = false;
            } else {
                this.flagBit2 = true;
            }
            this.modelNumber = rec.getUByte(6);
            this.maskPattern = rec.getUByte(7);
            this.moduleSize  = rec.getUByte(8);
            this.option1     = rec.getUByte(9);
            this.option2     = rec.getUByte(10);
            this.option3     = rec.getUByte(11);
            // The offset-12 byte stays in extraByte only long enough to derive bit0Clear and
            // bit1Clear. The last statement then replaces it with the byte at offset 13.
            extraByte        = rec.getUByte(12);
            if((extraByte & 0x01) == 0) {
                this.bit0Clear = true;
            } else {
                this.bit0Clear = false;
            }
            if((extraByte & 0x02) == 0) {
                this.bit1Clear = true;
            } else {
                this.bit1Clear = false;
            }
            this.extraByte = rec.getUByte(13);
        }

        public int getModelNumber() {
            return this.modelNumber;
        }

        public int getModuleSize() {
            return this.moduleSize;
        }

        public int getMaskPattern() {
            return this.maskPattern;
        }


    }


    /**
     * Data Matrix attributes: two two-byte sizes at offsets 6 and 8, then single bytes at offsets
     * 10 to 14. They end just before offset 15, the skip used for type 28.
     */
    public class DataMatrixAttributes extends BdaBase {

        private final int sizeX;
        private final int sizeY;
        private final int format;
        private final int mode;
        private final int scanMode;
        private final int option;
        private final int reserved;

        public DataMatrixAttributes(AfpRecord rec) throws UserNotifiableException {
            super(rec);
            this.sizeX = rec.getMvsUInt2(6);
            this.sizeY = rec.getMvsUInt2(8);
            this.format = rec.getUByte(10);
            this.mode   = rec.getUByte(11);
            this.scanMode = rec.getUByte(12);
            this.option   = rec.getUByte(13);
            this.reserved = rec.getUByte(14);
        }

        public int getSizeX() {
            return this.sizeX;
        }

        public int getSizeY() {
            return this.sizeY;
        }

        public int getFormat() {
            return this.format;
        }

        public int getMode() {
            return this.mode;
        }

        public int getScanMode() {
            return this.scanMode;
        }

        public	int getOption() {
            return this.option;
        }

        public	int getReserved() {
            return this.reserved;
        }
    }

    public class MaxiCodeAttributes extends BdaBase {

        private int mode;

        private int option;

        private int countryCode;

        private final int optionMask;

        /**
         * MaxiCode fields occupy offsets 6 to 9, matching the skip of 10 for type 29.
         */
        public MaxiCodeAttributes(AfpRecord rec) throws UserNotifiableException {
            super(rec);

            this.mode = rec.getUByte(6);
            this.option = rec.getUByte(7);
            this.countryCode = rec.getUByte(8);
            this.optionMask = rec.getUByte(9);
        }

        public int getMode() {
            return this.mode;
        }

        public int getOption() {
            return this.option;
        }

        public int getCountryCode() {
            return this.countryCode;
        }

        /**
         * Only bit 0x80 of the offset-9 byte is returned, so the result is 0 or 128. For example,
         * 0xC5 gives 0x80.
         */
        public int getOptionMask() {
            return this.optionMask & 0x80;
        }
    }

    /**
     * PDF417 fields: columns at offset 6, rows at 7, error level at 8, data length at 9 and 10,
     * and macro data from 11. The constructor therefore skips 11 plus the data length.
     */
    public class Pdf417Attributes extends BdaBase {

	private int columns;
        private int rows;
        private int errorLevel;
        private int dataLength;
        private byte[] data;

	public Pdf417Attributes(AfpRecord rec) throws UserNotifiableException {
		super(rec);

        columns    = rec.getUByte(6);
        if (columns >= 1) {
            if (columns > 30){
            }
        }
        rows       = rec.getUByte(7);
        // A rows byte of 0xFF is stored as 0.
        if (rows == 0xFF) {
            rows = 0;
        }
        if (rows >= 3) {
            if (rows <=90 || rows == 0xFF) {
                if ((rows * columns) > 928) {
                }
            }
        }

        errorLevel = rec.getUByte(8);
        if (errorLevel >= 0) {
            if (rows > 8){
            }
        }

        // The data length is a two-byte unsigned value at offsets 9 and 10. The data starts at
        // offset 11.
        dataLength = rec.getMvsUInt2(9);
        if (dataLength >= 0) {
            if (dataLength > 32749){
            }
        }
        // The macro data is dataLength bytes read from offset 11. getData returns this array
        // itself.
        data    = rec.getByteArray(11, dataLength);
	}
        public int getColumns() {return columns;}
        public int getRows(){return rows;}
        public int getErrorLevel(){return errorLevel;}
        public int getDataLength(){return dataLength;}
        public byte[] getData(){return data;}

    }


    /**
     * Bytes collected by the output stream while this record was parsed. BcocaObject attaches them
     * to each element as "BcocaBdaData".
     */
    byte[] rawBytes = null;
    /*Construct a BarcodeDataAttribute for a Barcode Data Attribute.*/
	public BcocaBda(AfpRecord rec, ImageDescriptor imgDescr) throws UserNotifiableException{
        // The default offset of 5 covers only the shared fields. PDF417 sets an offset past its
        // fields and macro data.
        int offset = 5;

        // The stream is attached before the first field is read and cleared only after the data
        // has been read, so it covers the whole parse.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        rec.setOutput(bos, Sfid.EBC, true);
        this.flags=rec.getUByte(0);
		this.horizontalPosition=rec.getMvsUInt2(1);
		this.verticalPosition=rec.getMvsUInt2(3);
        // Must be set before decodeAndTrim, because decodeText switches on barcodeType and the
        // length adjustment may overwrite it.
        this.barcodeType = imgDescr.getRotation();
        switch(this.barcodeType) {
            case 28: // Data Matrix
                this.extension = new DataMatrixAttributes(rec);
                offset = 15;
                break;
            case 29: // MaxiCode
                this.extension = new MaxiCodeAttributes(rec);
                offset = 10;
                break;
            case 30: // PDF417
                this.extension = new Pdf417Attributes(rec);
                // Example: a data length of 20 gives an offset of 31, so the PDF417 macro data is
                // not counted as barcode data.
                offset = 11 + ((Pdf417Attributes)this.extension).getDataLength();
                break;
            case 32: // QR code
                this.extension = new QrAttributes(rec);
                offset = 14;
                break;
            default:
                this.extension = null;
        }

        //Points beyond the specified fields
        rec.incrementPosition(offset);

        //The Barcode Data Attribute field is followed by the barcode data.
        this.dataLength = rec.getBytesLeft();
        // This call can change barcodeType and the shared descriptor's layout and rotation, which
        // later BDA records and the converter then read.
        this.text=decodeAndTrim(rec.getByteArray(0, this.dataLength),imgDescr);
        // The output is cleared before toByteArray, so rawBytes holds only what was read for this
        // attribute.
        rec.clearOutput();
        rawBytes = bos.toByteArray();

	}
    public byte[] getRawBytes() { return rawBytes; }
	public char[] getText() {
		return text;
	}
    /**
     * Starts as the descriptor's rotation value and may be replaced by adjustBarcodeType after the
     * text is decoded.
     */
    private int barcodeType;
	/**
	 * Chooses the decoding by barcodeType: one group uses code page 500, another 893 and type 17
	 * uses 1303. Types 28 to 30 and 32 depend on flags in the extension. Any type not listed falls
	 * through to code page 500.
	 */
	private final char[] decodeText(byte[] raw) {
        char[] chr;
        CodePageTranslator translator = new CodePageTranslator();
        switch(barcodeType) {
                case 1 :
                case 2 :
                case 10 :
                case 11 :
                case 12 :
                case 13 :
                case 24 :
                case 26 :
                case 27 :

                    return translator.toChars(500, raw);
                case 3 :
                case 5 :
                case 6 :
                case 7 :
                case 8 :
                case 9 :
                case 22 :
                case 23 :

                    return translator.toChars(893, raw);
                case 17 :
                    return translator.toChars(1303, raw);
                case 28 :  // Data Matrix
                case 29 :  // MaxiCode
                case 30 :  // PDF417
                    // For types 28 to 30 a null extension would throw here. Without the high bit
                    // set, each byte is copied as an unsigned value from 0x00 to 0xFF.
                    if (this.extension.isHighBitSet()) {
                        chr = translator.toChars(500, raw);
                    } else{
                        chr = new char[raw.length];
                        for (int i = 0; i < raw.length; i++) {
                            chr[i] = (char)(raw[i] & 0xFF);
                        }
                    }
                    return chr;
                case 32 : // QR code
                    QrAttributes qbda = (QrAttributes)this.extension;

                    // The raw copy or the model-based code page result is returned directly. An
                    // unknown model number is decoded with code page 500.
                    if(qbda.flagBit1 == Boolean.FALSE) {
                        chr = new char[raw.length];
                        for (int i = 0; i < raw.length; i++) {
                            chr[i] = (char)(raw[i] & 0xFF);
                        }
                    } else {
                        switch(qbda.getModelNumber()) {
                            case 1:
                                        chr = translator.toChars(500, raw);
                                        break;
                            case 2:
                                        chr = translator.toChars(290, raw);
                                        break;
                            case 3:
                                        chr = translator.toChars(1027, raw);
                                        break;
                            default:
                                        chr = translator.toChars(500, raw);
                                        break;

                        }
                    }
                    return chr;
                default:
                    break;
            }
        // All remaining types are returned decoded with code page 500
        chr = translator.toChars(500, raw);
        return chr;
	}


	public int getHorizontalPosition() {
		return horizontalPosition;
	}

	public int getVerticalPosition() {
		return verticalPosition;
	}

    public Object getExtension() {
        return this.extension;
    }

    /**
     * Decodes the field first. With flag bit 0x02 set, it counts back over trailing spaces: "12345
     * " (8 chars) gives n = 5, and an all-blank field gives n = 0. The other branch copies
     * field.length characters into an array sized to the decoded text, so it relies on decoding
     * giving one character per byte.
     */
    private final char[] decodeAndTrim(byte[] field,ImageDescriptor descr) {
        char[] tmp = decodeText(field);
        char[] out;
        if((flags & FLAG_BIT1) != 0){
            // drop trailing blanks
        	int n = tmp.length;
            int i = tmp.length-1;
            while (i>=0&& tmp[i]==' ') {
                n--;
                i--;
            }
            // The type adjustment runs only on the trimming path and uses the trimmed length, not
            // the original byte count.
            adjustBarcodeType(barcodeType,n,descr);
            out=new char[n];
        	System.arraycopy(tmp,0,out,0,n);

        } else {
        	out=new char[tmp.length];
        	System.arraycopy(tmp,0,out,0,field.length);

        }


        return out;
    }

    /* Picks the barcode type and layout that fit the length of the trimmed data. */
    private final void adjustBarcodeType(int barcodeType, int textLen, ImageDescriptor descr) {
        switch (barcodeType) {
            case 3 :

            case 5 :

            case 6 :

            case 7 :
                    // Example: type 3 with 12 trimmed characters becomes layout 2 and type 6, and
                    // 11 characters gives layout 0 and type 3.
                    switch(textLen) {
					case 2:

							descr.setLayout(0);
							descr.setRotation(6);
                            this.barcodeType = 6;
							break;
					case 5:

							descr.setRotation(7);
							descr.setLayout(0);
                            this.barcodeType = 7;
							break;
					case 10:

							descr.setRotation(5);
							descr.setLayout(0);
                            this.barcodeType = 5;
							break;
					case 11:

							descr.setRotation(3);
							descr.setLayout(0);
                            this.barcodeType = 3;
							break;
					case 12:

							descr.setLayout(2);
                    	descr.setRotation(6);

                            this.barcodeType = 6;
							break;
					case 13:

							descr.setLayout(1);
                    	descr.setRotation(6);

                            this.barcodeType = 6;
							break;
					case 15:

							descr.setLayout(2);
                    	descr.setRotation(7);

                            this.barcodeType = 7;
							break;
					case 16:

							descr.setLayout(1);
                    	descr.setRotation(7);

                            this.barcodeType = 7;
							break;
                        default:break;
					}break;
            case 8 :
            case 9 :
            case 22 :
            case 23 :
					// Example: 14 characters gives layout 1 and type 22, and 7 characters gives
					// layout 0 and type 8.
					switch(textLen) {
					case 2:

							descr.setLayout(0);
							descr.setRotation(22);
                            this.barcodeType = 22;
							break;
					case 5:

							descr.setRotation(23);
							descr.setLayout(0);
                            this.barcodeType = 23;
							break;
					case 7:

							descr.setRotation(8);
                    	    descr.setLayout(0);
                            this.barcodeType = 8;
                            break;
					case 12:

							descr.setLayout(0);
                    	descr.setRotation(9);

                            this.barcodeType = 9;
							break;
					case 14:

							descr.setLayout(1);
                    	descr.setRotation(22);

                            this.barcodeType = 22;
							break;
					case 17:

							descr.setLayout(1);
                    	descr.setRotation(23);

                            this.barcodeType = 23;
							break;
                    	default:break;
					}break;
			case 24:
					    // Lengths 5, 9 and 11 select layouts 0, 1 and 2. Any other length selects
					    // layout 3.
					    switch(textLen){
						case 5:
							descr.setLayout(0);
							break;
						case 9:
							descr.setLayout(1);
							break;
						case 11:
							descr.setLayout(2);
							break;
						default:descr.setLayout(3);
							break;
					}break;
            default:break;
		}
    }

    /**
     * flags comes from an unsigned byte, so the outer test checks bit 0x80. With it clear, the
     * result is bits 0x60, or 0x20 when both are clear; with it set, the result is 0. Examples:
     * 0x40 gives 0x40, 0x05 gives 0x20, and 0x85 gives 0.
     */
    public int getHriMode() {
        if ((this.flags & ~0x7F) == 0) {
            if ((this.flags & 0x60) == 0) {
                return 0x20;
            } else {
                return this.flags & 0x60;
            }
        } else {
            return 0;
        }
    }
    /**
     * Reports bit 0x04 of the offset-0 flags.
     */
    public boolean hasHriFlag() {
        boolean hasHri = false;
        if ((this.flags & 0x04) != 0) {
            hasHri = true;
        }
        return hasHri;
    }


}
