package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.transform.common.mfct.CharMap;
import com.selverix.d2e.transform.component.afp.parser.parm.EncodingTypeEnum;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.EncodingTable;
import com.selverix.d2e.util.translate.Translate;

/**
 * Utility class holding the conversion tables (translation table, ICU table, default ASCII and
 * EBCDIC mappings) used to decode binary data to UNICODE.
 */
public class EncodingDecoder {
    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.common.misc.Nop");

    private static final int BYTE_RANGE = 256;

    // the encoding type used during decoding
    private EncodingTypeEnum encodingType = null;;

    // these maps convert from the byte to a character
    private EncodingTable asciiMap = null;
    private EncodingTable ebcdicMap = null;

    /**
     * Used to hold external character map table data (ICU table).
     */
    protected CharMap charMap = null;

    /**
     * The translation table specified by the operator, if any.
     */
    protected EncodingTable translationMap = null;

    /**
     * Set to TRUE when the operator-specified translation table is to be used; if FALSE the
     * default mappings are used.
     */
    protected boolean translationEnabled = false;

    // Custom maps delining printable chars - to help auto-detect ASCII vs EBCDIC
    private boolean[] printableAscii = new boolean[BYTE_RANGE];
    private boolean[] printableEbcdic = new boolean[BYTE_RANGE];


    /**
     * Constructor
     * 
     * @param encodingType
     *            the {@link EncodingTypeEnum} to decode with.
     */
    public EncodingDecoder(EncodingTypeEnum encodingType) {
        this.encodingType = encodingType;
    }


    /**
     * Builds the ASCII and EBCDIC maps, applying the translation table if enabled, and the tables of
     * printable characters used for auto-detection.
     */
    protected void initMaps() {
        this.asciiMap = new EncodingTable();
        this.ebcdicMap = new EncodingTable();

        // Each of the 256 byte values gets a mapping; translated values override both ASCII and
        // EBCDIC, and the ICU table too.
        for (int i = 0; i < BYTE_RANGE; i++) {
            int ch = i;

            // process the char using translation map if needed,
            // otherwise use default
            if (this.translationEnabled && this.translationMap.isMapped(ch)) {
                ch = this.translationMap.getChar((char) ch);
                this.asciiMap.setChar((char) i, ch);
                this.ebcdicMap.setChar((char) i, ch);

                // process the ICU table if needed
                if (this.charMap != null) {
                    this.charMap.setChar((char) i, ch);
                }
            }
            else {
                this.asciiMap.setChar((char) i, ch);
                // Without translation, ASCII is the byte value itself and EBCDIC goes through
                // DataRecord.EbcdicByte2Char.
                ch = DataRecord.EbcdicByte2Char[ch];
                this.ebcdicMap.setChar((char) i, ch);
            }

            this.printableAscii[i] = false;
            this.printableEbcdic[i] = false;
        }

        // The byte casts are safe because these characters are below 128. The EBCDIC flags come
        // from the A2E translation of the same characters.
        for (int i = (byte) 'a'; i <= (byte) 'z'; i++) {
            this.printableAscii[i] = true;
            this.printableEbcdic[Translate.A2E.getCharAt(i)] = true;
        }

        for (int i = (byte) 'A'; i <= (byte) 'Z'; i++) {
            this.printableAscii[i] = true;
            this.printableEbcdic[Translate.A2E.getCharAt(i)] = true;
        }

        for (int i = (byte) '0'; i <= (byte) '9'; i++) {
            this.printableAscii[i] = true;
            this.printableEbcdic[Translate.A2E.getCharAt(i)] = true;
        }

        // Only letters, digits and space count as printable for auto-detection.
        int i = (byte) ' ';
        this.printableAscii[i] = true;
        this.printableEbcdic[Translate.A2E.getCharAt(i)] = true;
    }


    /**
     * Counts bytes that are printable in each encoding. A tie, including an empty array, is
     * treated as EBCDIC; for example, 3 ASCII hits against 3 EBCDIC hits returns true.
     */
    public boolean looksEbcdic(byte[] bytes) {
        int aCnt = 0;
        int eCnt = 0;

        for (int i = 0; i < bytes.length; i++) {
            if (this.printableAscii[bytes[i] & 0xff]) {
                aCnt++;
            }
            if (this.printableEbcdic[bytes[i] & 0xff]) {
                eCnt++;
            }
        }

        return (aCnt <= eCnt);
    }


    /**
     * Returns the encoding type used to decode data.
     * 
     * @return the {@link EncodingTypeEnum}.
     */
    public EncodingTypeEnum getEncodingType() {
        return this.encodingType;
    }


    /**
     * Decodes byte arrays based on the specified encoding type and returns the decoded
     * string as UTF-16.
     * 
     * @param bytes
     *            the set of bytes to decode.
     * @return the decoded string in UTF-16.
     */
    public String decodeBytes(byte[] bytes) {
        char[] charBuffer = null;

        if (this.encodingType == EncodingTypeEnum.EBCDIC) {
            charBuffer = this.decodeEbcdic(bytes);
        }
        else if (this.encodingType == EncodingTypeEnum.ASCII) {
            charBuffer = this.decodeAscii(bytes);
        }
        else if (this.encodingType == EncodingTypeEnum.AUTODETECT //
                || (this.charMap == null //
                && this.encodingType == EncodingTypeEnum.ICUTABLE)) {
            if (looksEbcdic(bytes)) {
                charBuffer = this.decodeEbcdic(bytes);
            }
            else {
                charBuffer = this.decodeAscii(bytes);
            }
        }
        else if (this.encodingType == EncodingTypeEnum.ICUTABLE) {
            charBuffer = this.decodeCharMap(bytes);
        }
        else {
            // An unknown encoding type decodes to an empty string.
            charBuffer = new char[0];
        }

        return new String(charBuffer, 0, charBuffer.length);
    }


    /**
     * Decodes the bytes using the classes ascii table.
     * 
     * @param bytes
     * @return char[] of the decoded string
     */
    private final char[] decodeAscii(byte[] bytes) {
        char[] output = new char[bytes.length];

        for (int i = 0; i < bytes.length; ++i) {
            // Output has one char per byte, and the 0xFF mask keeps negative bytes inside the
            // 0..255 index range.
            output[i] = (char) this.asciiMap.getChar((char) (bytes[i] & 0xFF)); // 0xFF makes this value
            // unsigned
        }

        return output;
    }


    /**
     * Decodes the bytes using the classes ebcdic table.
     * 
     * @param bytes
     * @return char[] of the decoded string
     */
    private final char[] decodeEbcdic(byte[] bytes) {
        char[] output = new char[bytes.length];

        for (int i = 0; i < bytes.length; ++i) {
            output[i] = (char) this.ebcdicMap.getChar((char) (bytes[i] & 0xFF)); // 0xFF makes this value
            // unsigned
        }

        return output;
    }


    /**
     * Decodes the bytes using the charmap object that was loaded.
     * 
     * @param bytes
     * @return char[] of the decoded string
     */
    private final char[] decodeCharMap(byte[] bytes) {
        char[] output = new char[bytes.length];

        for (int i = 0; i < bytes.length; ++i) {
            output[i] = (char) this.charMap.getChar((char) (bytes[i] & 0xFF)); // 0xFF makes this value unsigned
        }

        return output;
    }
}
