/*
 * Parses a Type 1 font program into a CharStringStore plus header values such as the font matrix,
 * bounding box, encoding names, italic angle and fixed pitch. There are two entry paths.
 * parseHeader takes a whole file and finds the encrypted section by its markers (parseEexec).
 * loadSegments takes explicit segment lengths or PFB segment headers, keeps a copy of the bytes,
 * moves the clear/binary boundary with findEexecStart and then calls decryptEexec. Both paths run
 * the same rolling-key cipher, honour a /lenIV line, then call parseCharStrings and, if /Subrs is
 * present, parseSubrs. Each charstring is decrypted again on its own by decryptCharString.
 */
package com.selverix.d2e.fonts.type1;

import com.selverix.d2e.fonts.resource.FontResource;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;

/**
 * Parsing adds to charStrings and writes into the fontMatrix and fontBBox arrays in place, without
 * clearing earlier values, so a second parse on the same instance mixes its results with the
 * first.
 */
public class Type1FontResource extends FontResource implements FontProgram {
    /**
     * Set only by parseEncodingArray, and never reset there once true, because its inner loop
     * stops as soon as the flag is set.
     */
    protected boolean hasLetterNames;


    /**
     * Kept here and passed on to the charstring store by setDebugMode.
     */
    protected boolean debugMode;

    //encrypt variables
    private static final int encryptMultiplier = 52845;
    /**
     * This multiplier and offset drive the key update shared by the section cipher and the
     * per-charstring cipher: key = ((cipher + key) * 52845 + 22719) & 0xffff, so the key always
     * stays within 16 bits.
     */
    private static final int encryptOffset = 22719;

    //raw font data
    byte[] fontData;

    //decrypted charstrings and subroutines
    protected CharStringStore charStrings;
    //segment lengths
    protected int clearTextLength;
    /**
     * findEexecStart may shrink or grow this value by exactly the amount it moves clearTextLength,
     * so the sum of the two never changes.
     */
    protected int binaryLength;
    /**
     * Bytes after the encrypted segment; decryptEexec stops at clearTextLength + binaryLength, so
     * these bytes are never decrypted.
     */
    protected int trailerLength;

    //font identification and metrics
    protected int[] xuid;
    protected int uniqueId;
    protected int uniqueIdSpace;
    private String fontName;
    private String fullName;
    private String[] glyphNames;
    /**
     * Allocated with 256 slots on the first setEncodingName call; it stays null until an encoding
     * array has been parsed.
     */
    protected String[] encodingNames;
    /**
     * Filled only by setUniqueIdData, and only when the caller passes a non-null array.
     */
    protected int[] encoding;
    /**
     * -1 means no timestamp has been set.
     */
    protected long timestamp;
    protected int italicAngle;
    protected boolean fixedPitch;
    /**
     * The default scales both axes by 0.001, so 1000 font units map to 1; the header parsers
     * overwrite all six entries of this same array.
     */
    protected double[] fontMatrix;


    /**
     * Placeholder box until a /FontBBox line or setFontBBox replaces its four entries in place.
     */
    protected int[] fontBBox;

    /**
     * Uses the same defaults as the no-arg constructor, but the given store is kept by reference.
     * Glyphs and subroutines parsed later are therefore added to the caller's store.
     */
    public Type1FontResource(CharStringStore charStrings) {
        this.hasLetterNames = false;
        this.debugMode = false;
        this.fontData = null;
        this.clearTextLength = 0;
        this.binaryLength = 0;
        this.trailerLength = 0;
        this.xuid = null;
        this.uniqueId = 0;
        this.uniqueIdSpace = 0;
        this.fontName = null;
        this.fullName = null;
        this.glyphNames = null;
        this.encoding = null;
        this.timestamp = -1L;
        this.italicAngle = 0;
        this.fixedPitch = false;
        this.fontMatrix = new double[]{0.001D, 0.0D, 0.0D, 0.001D, 0.0D, 0.0D};
        this.fontBBox = new int[]{0, 0, 1, 1};
        this.charStrings = new CharStringStore();
        this.setResourceType(FontResource.TYPE1);
        this.charStrings = charStrings;
    }

    /**
     * Starts with an empty store of its own.
     */
    public Type1FontResource() {
        this.hasLetterNames = false;
        this.debugMode = false;
        this.fontData = null;
        this.clearTextLength = 0;
        this.binaryLength = 0;
        this.trailerLength = 0;
        this.xuid = null;
        this.uniqueId = 0;
        this.uniqueIdSpace = 0;
        this.fontName = null;
        this.fullName = null;
        this.glyphNames = null;
        this.encoding = null;
        this.timestamp = -1L;
        this.italicAngle = 0;
        this.fixedPitch = false;
        this.fontMatrix = new double[]{0.001D, 0.0D, 0.0D, 0.001D, 0.0D, 0.0D};
        this.fontBBox = new int[]{0, 0, 1, 1};
        this.charStrings = new CharStringStore();
        this.setResourceType(FontResource.TYPE1);
    }


    public CharStringStore getCharStrings() {
        return this.charStrings;
    }

    /**
     * Returns only the first matrix entry, the horizontal scale: 0.001 by default.
     */
    public float getFontMatrixScale() {
        return (float) this.fontMatrix[0];
    }

    /**
     * Returns the internal array itself, so a caller's changes alter this resource.
     */
    public double[] getFontMatrix() {
        return this.fontMatrix;
    }

    public int getClearTextLength() {
        return this.clearTextLength;
    }

    public int getBinaryLength() {
        return this.binaryLength;
    }

    public int getTrailerLength() {
        return this.trailerLength;
    }

    public byte[] getFontData() {
        return this.fontData;
    }

    public int[] getXuid() {
        return this.xuid;
    }

    public int getUniqueId() {
        return this.uniqueId;
    }

    public int getUniqueIdSpace() {
        return this.uniqueIdSpace;
    }


    public int[] getEncoding() {
        return this.encoding;
    }

    public int[] getFontBBox() {
        return this.fontBBox;
    }

    public long getTimestamp() {
        return this.timestamp;
    }


    public int getItalicAngle() {
        return this.italicAngle;
    }


    public boolean isFixedPitch() {
        return this.fixedPitch;
    }

    /**
     * Sets the store's mode before any glyph is added. It then scans the clear-text lines up to
     * the eexec line for the encoding, matrix and box. It does not record fontData or segment
     * lengths; parseEexec searches the whole buffer again for the encrypted section.
     */
    public void parseHeader(byte[] fontData) throws Exception {
        this.charStrings.setMode(2);
        // Decoding uses the platform default charset, which matters only for the clear-text lines
        // read before the loop stops at eexec.
        BufferedReader reader = new BufferedReader(new StringReader(new String(fontData)));

        String line;
        while (true) {
            line = reader.readLine();
            if (line == null) {
                break;
            }

            // Only an encoding line containing "array" is parsed. parseEncodingArray consumes the
            // reader through its closing line, so this loop resumes after the encoding block; any
            // other /Encoding line is ignored.
            if (line.startsWith("/Encoding")) {
                if (line.indexOf("array") != -1) {
                    this.parseEncodingArray(reader);
                }
            } else {
                int ptr;
                int start;
                int end;
                String values;
                StringTokenizer tokens;
                if (line.indexOf("/FontMatrix") != -1) {
                    values = "";

                    // values are enclosed in [ ] or { }
                    start = line.indexOf(91);
                    if (start != -1) {
                        // The first closing bracket on the line marks the end, so the matrix must
                        // sit on one line.
                        end = line.indexOf(93);
                        values = line.substring(start + 1, end);
                    } else {
                        start = line.indexOf(123);
                        if (start != -1) {
                            end = line.indexOf(125);
                            values = line.substring(start + 1, end);
                        }
                    }

                    tokens = new StringTokenizer(values);

                    // Exactly six numbers are read: "[0.001 0 0 0.001 0 0]" fills the matrix.
                    // Fewer tokens throw, and extra tokens are ignored.
                    for (ptr = 0; ptr < 6; ++ptr) {
                        this.fontMatrix[ptr] = Double.parseDouble(tokens.nextToken());
                    }
                } else if (line.indexOf("/FontBBox") != -1) {
                    values = "";
                    start = line.indexOf(91);
                    if (start != -1) {
                        end = line.indexOf(93);
                        values = line.substring(start + 1, end);
                    } else {
                        start = line.indexOf(123);
                        if (start != -1) {
                            end = line.indexOf(125);
                            values = line.substring(start + 1, end);
                        }
                    }

                    tokens = new StringTokenizer(values);

                    // Four integers are read with parseInt, so a decimal entry such as "-10.5"
                    // throws NumberFormatException.
                    for (ptr = 0; ptr < 4; ++ptr) {
                        this.fontBBox[ptr] = Integer.parseInt(tokens.nextToken());
                    }
                } else if (line.indexOf("eexec") != -1) {
                    break;
                }
            }
        }
        // The whole original buffer is passed on, not the reader position.
        this.parseEexec(fontData);
    }

    /**
     * The last three length arguments are the clear-text, encrypted and trailer lengths. Both
     * layouts end with this.fontData holding the three sections back to back, without headers, and
     * the three length fields describing them. The clear text is then scanned and the encrypted
     * part decrypted into charStrings.
     */
    public void loadSegments(byte[] fontData, int clearTextLength, int binaryLength, int cypherTextLength, boolean isPFB) throws Exception {
        if (!isPFB) {
            // When the three lengths cover the whole buffer but the binary length is zero, the
            // third length is taken as the encrypted segment. For example, 100, 0 and 500 for a
            // 600-byte buffer become binary 500 and trailer 0.
            if (fontData.length == clearTextLength + binaryLength + cypherTextLength && binaryLength == 0 && cypherTextLength != 0) {
                binaryLength = cypherTextLength;
                cypherTextLength = 0;
            }

            // Keeps a private copy, so later changes to the caller's array do not affect the
            // parsed data.
            this.fontData = new byte[fontData.length];
            System.arraycopy(fontData, 0, this.fontData, 0, fontData.length);
            this.clearTextLength = clearTextLength;
            this.binaryLength = binaryLength;
            this.trailerLength = cypherTextLength;
        } else {
            // each PFB segment has a 2 byte header followed by a little endian 4 byte length
            int clearTextStart;
            int segmentStart;
            int trailerStart;
            // Skips the first segment's 2-byte header. With a clear-text length of 1000, its body
            // spans offsets 6 to 1005, and the next header starts at 1006.
            int pos = 2;
            this.clearTextLength = readSegmentLength(fontData, pos);
            pos += 4;
            clearTextStart = pos;
            pos += this.clearTextLength;
            // the encrypted portion may be split across several consecutive binary segments
            ByteArrayOutputStream binary = new ByteArrayOutputStream();
            // Each pass skips a 2-byte header and reads a 4-byte length. The body is appended: in
            // the example above, the length is at 1008 and the body starts at 1012.
            do {
                pos += 2;
                int segmentLength = readSegmentLength(fontData, pos);
                pos += 4;
                segmentStart = pos;
                binary.write(fontData, segmentStart, segmentLength);
                pos += segmentLength;
            } while (pos + 1 < fontData.length && fontData[pos + 1] == 2);
            this.binaryLength = binary.size();
            // Skips the trailer's header; the trailer length comes from the 4 bytes that follow
            // it.
            pos += 2;
            this.trailerLength = readSegmentLength(fontData, pos);
            pos += 4;
            trailerStart = pos;
            // The new buffer drops every segment header, so offsets in the later parsing are
            // relative to the merged clear, binary and trailer bodies.
            this.fontData = new byte[this.clearTextLength + this.binaryLength + this.trailerLength];
            System.arraycopy(fontData, clearTextStart, this.fontData, 0, this.clearTextLength);
            System.arraycopy(binary.toByteArray(), 0, this.fontData, this.clearTextLength, this.binaryLength);
            System.arraycopy(fontData, trailerStart, this.fontData, this.clearTextLength + this.binaryLength, this.trailerLength);
        }
        // Only the clear-text section is scanned, and nothing is scanned when its length is zero.
        if (this.clearTextLength > 0) {
            BufferedReader reader = new BufferedReader(new StringReader(new String(this.fontData, 0, this.clearTextLength)));
            String line;
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }

                if (line.startsWith("/Encoding")) {
                    if (line.indexOf("array") != -1) {
                        this.parseEncodingArray(reader);
                    }
                } else {
                    int start;
                    int end;
                    String values;
                    if (line.indexOf("/FontMatrix") != -1) {
                        values = "";
                        start = line.indexOf(91);
                        if (start != -1) {
                            end = line.indexOf(93);
                            values = line.substring(start + 1, end);
                        } else {
                            start = line.indexOf(123);
                            if (start != -1) {
                                end = line.indexOf(125);
                                values = line.substring(start + 1, end);
                            }
                        }

                        StringTokenizer tokens = new StringTokenizer(values);

                        for (int i = 0; i < 6; ++i) {
                            this.fontMatrix[i] = Double.parseDouble(tokens.nextToken());
                        }
                    } else if (line.indexOf("/FontBBox") != -1) {
                        values = "";
                        start = line.indexOf(91);
                        if (start != -1) {
                            end = line.indexOf(93);
                            values = line.substring(start + 1, end);
                        } else {
                            start = line.indexOf(123);
                            if (start != -1) {
                                end = line.indexOf(125);
                                values = line.substring(start + 1, end);
                            }
                        }

                        StringTokenizer tokens = new StringTokenizer(values);

                        for (int i = 0; i < 4; ++i) {
                            this.fontBBox[i] = Integer.parseInt(tokens.nextToken());
                        }
                    } else if (line.indexOf("/ItalicAngle") != -1) {
                        StringTokenizer tokens = new StringTokenizer(line);
                        tokens.nextToken();
                        this.italicAngle = (int) Double.parseDouble(tokens.nextToken());
                    } else if (line.indexOf("/isFixedPitch") != -1) {
                        StringTokenizer tokens = new StringTokenizer(line);
                        tokens.nextToken();
                        if (tokens.nextToken().equals("true")) {
                            this.fixedPitch = true;
                        }
                    } else if (line.indexOf("eexec") != -1) {
                        break;
                    }
                }
            }
        }

        try {
            // Decrypts the encrypted segment and fills charStrings. It must run after the lengths
            // are set, because findEexecStart reads them.
            this.decryptEexec();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Reads a little-endian 4-byte length; each byte is masked with 255 so its sign does not
     * spread. The bytes E8 03 00 00 give 232 + 3·256 = 1000.
     */
    private static int readSegmentLength(byte[] fontData, int pos) throws IOException {
        // Rejects a position that leaves fewer than 4 bytes for the length field.
        if (pos < 0 || pos > fontData.length - 4) {
            throw new IOException("Truncated PFB segment header");
        }
        int length = (fontData[pos] & 255) + ((fontData[pos + 1] & 255) << 8) + ((fontData[pos + 2] & 255) << 16) + ((fontData[pos + 3] & 255) << 24);
        // A fourth byte of 128 or more makes the sum negative, and a length running past the end
        // of the buffer is also rejected.
        if (length < 0 || length > fontData.length - pos - 4) {
            throw new IOException("Invalid PFB segment length");
        }
        return length;
    }

    /**
     * Looks at a 40-byte window, 20 bytes on each side of the current clear/binary boundary, and
     * moves the boundary to the first byte after "eexec" and its whitespace. With clearTextLength
     * 1000, the window starts at 980. If "eexec" starts at window index 10, eExec becomes 15, and
     * one newline makes it 16. The boundary becomes 996 and binaryLength grows by 4.
     */
    private final int findEexecStart() {
        int testLength = 20;
        // Fonts whose clear text is 20 bytes or shorter keep the boundary they were given.
        if (this.clearTextLength > testLength) {
            int startPoint = this.clearTextLength - testLength;
            String candidate = new String(this.fontData, startPoint, testLength << 1);
            int eExec = candidate.indexOf("eexec");
            if (eExec != -1) {
                eExec += 5;

                while (Character.isWhitespace(255 & this.fontData[startPoint + eExec])) {
                    ++eExec;
                }

                // move the segment boundary to the first byte after "eexec" and its whitespace
                if (startPoint + eExec != this.clearTextLength) {
                    this.binaryLength -= startPoint + eExec - this.clearTextLength;
                    this.clearTextLength = startPoint + eExec;

                }
            }
        }

        return this.clearTextLength;
    }

    /**
     * Decrypts from the adjusted boundary to the end of the binary segment, leaving the trailer
     * untouched. It then collects the /lenIV value and passes the decrypted text to the charstring
     * and subroutine parsers. Nothing happens when binaryLength is zero.
     */
    private final void decryptEexec() throws Exception {
        if (this.binaryLength > 0) {
            // Only the lengths of these tokens are used: the parsers skip rd.length() + 1 bytes
            // before the binary data and nd.length() bytes after it.
            String rd = "rd";
            String nd = "nd";
            int start = this.findEexecStart();
            int end = this.clearTextLength + this.binaryLength;

            boolean hexEncoded = true;
            int key = 55665;
            int randomBytes = 4;
            ByteArrayOutputStream bt = new ByteArrayOutputStream(end - start);

            // the encrypted section is hex encoded only if its first bytes are all hex digits
            for (int i = start; i < start + (randomBytes << 1); ++i) {
                char c = (char) this.fontData[i];
                if (!(c >= '0' & c <= '9' | c >= 'A' & c <= 'F' | c >= 'a' & c <= 'f')) {
                    hexEncoded = false;
                    break;
                }
            }

            for (int i = start; i < end; ++i) {
                int cipher;
                if (!hexEncoded) {
                    cipher = 255 & this.fontData[i];
                } else {
                    // Gathers two hex digits, skipping line feeds, carriage returns, tabs and
                    // spaces. i advances past each byte read.
                    int digits = 0;
                    StringBuffer hex = new StringBuffer();
                    while (digits < 2) {
                        int ch = 255 & this.fontData[i];
                        ++i;
                        if (ch != 10 & ch != 13 & ch != 9 & ch != 32) {
                            hex.append((char) ch);
                            ++digits;
                        }
                    }

                    // Steps back once because the for loop adds one, so i ends on the last digit
                    // consumed.
                    cipher = Integer.parseInt(hex.toString(), 16); --i;
                }

                // Shift binds tighter than XOR, so the plain byte is cipher ^ (key >> 8), which
                // always fits in 8 bits. The key is updated with the cipher byte, so the random
                // bytes must still pass through here even though they are not kept.
                int plain = cipher ^ key >> 8;
                key = (cipher + key) * encryptMultiplier + encryptOffset & 0xffff;
                // the first decrypted bytes are random and skipped
                if (hexEncoded ? i >= start + (randomBytes << 1) + 1 : i >= start + randomBytes) {
                    bt.write(plain);
                }
            }

            bt.close();
            byte[] decrypted = bt.toByteArray();
            // Defaults to 4 dropped bytes per charstring unless a line starting with "/lenIV"
            // gives another number; the last such line wins.
            int lenIV = 4;
            BufferedReader reader = new BufferedReader(
                    new StringReader(new String(decrypted)));

            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    reader.close();
                    // The byte search runs only after every line has been read, so lenIV is final
                    // before any charstring is decrypted.
                    end = decrypted.length;

                    int subrsPos = -1;
                    int charStringsPos = -1;

                    // locate "/CharStrings" and "/Subrs"
                    for (int i = 0; i < end; ++i) {
                        // Stops once both names have been seen; until then, a later match of the
                        // same name replaces the earlier position.
                        if (decrypted[i] == 47 &&
                                decrypted[i + 1] == 67 && decrypted[i + 2] == 104 &&
                                decrypted[i + 3] == 97 && decrypted[i + 4] == 114 &&
                                decrypted[i + 5] == 83 && decrypted[i + 6] == 116 &&
                                decrypted[i + 7] == 114 && decrypted[i + 8] == 105 &&
                                decrypted[i + 9] == 110 && decrypted[i + 10] == 103 &&
                                decrypted[i + 11] == 115) {
                            charStringsPos = i + 12;
                        } else if (decrypted[i] == 47 && decrypted[i + 1] == 83 && decrypted[i + 2] == 117 &&
                                decrypted[i + 3] == 98 && decrypted[i + 4] == 114 &&
                                decrypted[i + 5] == 115) {
                            subrsPos = i + 6;
                        }

                        if (subrsPos > -1 && charStringsPos > -1) {
                            break;
                        }
                    }

                    // Subroutines are parsed only when /CharStrings exists, because its position
                    // is the limit of the subroutine scan.
                    if (charStringsPos != -1) {
                        this.parseCharStrings(lenIV, decrypted, charStringsPos, rd, end, nd);
                        if (subrsPos > -1) {
                            this.parseSubrs(lenIV, decrypted, subrsPos, charStringsPos, rd, end, nd);
                            return;
                        }
                    }
                    return;
                }
                if (line.startsWith("/lenIV")) {
                    StringTokenizer lenIVTokens = new StringTokenizer(line);
                    lenIVTokens.nextToken();
                    lenIV = Integer.parseInt(lenIVTokens.nextToken());
                }
            }
        }
    }


    /**
     * xuid must not be null, since its length is read. A null encoding leaves the current encoding
     * array unchanged.
     */
    public void setUniqueIdData(int[] xuid, int uniqueId, int uniqueIdSpace, int[] encoding) {
        this.xuid = new int[xuid.length];
        System.arraycopy(xuid, 0, this.xuid, 0, xuid.length);
        this.uniqueId = uniqueId;
        this.uniqueIdSpace = uniqueIdSpace;
        if (encoding != null) {
            this.encoding = new int[encoding.length];
            System.arraycopy(encoding, 0, this.encoding, 0, encoding.length);
        }
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontName() {
        return this.fontName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return this.fullName;
    }

    /**
     * Stores a copy, but getGlyphNames returns that internal copy itself.
     */
    public void setGlyphNames(String[] glyphNames) {
        this.glyphNames = new String[glyphNames.length];
        System.arraycopy(glyphNames, 0, this.glyphNames, 0, glyphNames.length);
    }

    public String[] getGlyphNames() {
        return this.glyphNames;
    }

    /**
     * Writes into the existing array, so arrays returned earlier by getFontBBox see the new
     * values.
     */
    public void setFontBBox(int min_x, int min_y, int max_x, int max_y) {
        this.fontBBox[0] = min_x;
        this.fontBBox[1] = min_y;
        this.fontBBox[2] = max_x;
        this.fontBBox[3] = max_y;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setItalicAngle(int italicAngle) {
        this.italicAngle = italicAngle;
    }

    public void setFixedPitch(boolean fixedPitch) {
        this.fixedPitch = fixedPitch;
    }

    /**
     * Consumes lines from the caller's reader until a trimmed line starts with "readonly" or
     * "def". The caller's loop then continues after the encoding block. Lines not starting with
     * "dup" are passed over.
     */
    private final void parseEncodingArray(BufferedReader reader) throws Exception {
        String line;
        while ((line = reader.readLine()) != null) {
            String trimmed = line.trim();
            if (trimmed.startsWith("readonly") || trimmed.startsWith("def")) {
                break;
            }

            // entries have the form "dup <code> /<name> put"
            if (trimmed.startsWith("dup")) {
                // Space and '/' are both delimiters, so "dup 65 /A put" yields "dup", "65", "A"
                // and "put".
                StringTokenizer tokens = new StringTokenizer(trimmed, " /");
                if (tokens.countTokens() >= 3) {
                    tokens.nextToken();
                    // A code that is not an integer throws NumberFormatException and ends the
                    // parse.
                    int code = Integer.parseInt(tokens.nextToken());
                    String name = tokens.nextToken();
                    this.setEncodingName(code, name);
                    char firstChar = name.charAt(0);

                    // detect names starting with B, C, c or G that go on with letters
                    if (firstChar == 'B' | firstChar == 'C' | firstChar == 'c' | firstChar == 'G') {
                        int i = 1;
                        int noofChars = name.length();
                        while (!this.hasLetterNames && i < noofChars) {
                            this.hasLetterNames = Character.isLetter(name.charAt(i++));
                        }
                    }
                }
            }
        }
    }


    /**
     * Codes outside 0 to 255 throw ArrayIndexOutOfBoundsException. A repeated code keeps the last
     * name written.
     */
    protected final void setEncodingName(int glyphNumber, String charName) {
        if (this.encodingNames == null) {
            this.encodingNames = new String[256];
        }
        this.encodingNames[glyphNumber] = charName;
    }

    /**
     * Returns null for every code until some encoding entry has been stored.
     */
    public String getEncodingName(int glyphNumber) {
        return this.encodingNames == null ? null : this.encodingNames[glyphNumber];
    }

    /**
     * Finds the encrypted section in the whole file, decrypts it with the same rolling key as
     * decryptEexec, and parses the result. Line breaks right after the start marker are skipped:
     * only CR and LF, not spaces or tabs.
     */
    private final void parseEexec(byte[] data) throws Exception {
        String rd = "rd";
        String nd = "nd";
        int length = data.length;

        int start = -1;
        int end = -1;

        // encrypted section starts after "eexec" and its line breaks
        for (int i = 4; i < length; ++i) {
            if (data[i - 3] == 101 &&
                    data[i - 2] == 120 &&
                    data[i - 1] == 101 && data[i] == 99) {
                for (start = i + 1; data[start] == 10 | data[start] == 13; ++start) {
                }

                // Setting i to length ends the search at the first match; the same is done below.
                i = length;
            }
        }

        // and ends before the line breaks preceding "cleartomark"
        if (start != -1) {
            for (int i1 = start; i1 < length - 10; ++i1) {
                if (data[i1] == 99 && data[i1 + 1] == 108 &&
                        data[i1 + 2] == 101 && data[i1 + 3] == 97 &&
                        data[i1 + 4] == 114 && data[i1 + 5] == 116 &&
                        data[i1 + 6] == 111 && data[i1 + 7] == 109 &&
                        data[i1 + 8] == 97 && data[i1 + 9] == 114 &&
                        data[i1 + 10] == 107) {
                    for (end = i1 - 1; data[end] == 10 | data[end] == 13; --end) {
                    }
                    i1 = length;
                }
            }
        }

        // Without an end marker, decryption runs to the end of the buffer.
        if (end == -1) {
            end = length;
        }

        int key = 55665;
        int randomBytes = 4;
        int hexEncoded = 1;

        // the encrypted section is hex encoded only if its first bytes are all hex digits
        for (int i1 = start; start != -1 && i1 < start + (randomBytes << 1); ++i1) {
            char bt = (char) data[i1];
            if (!(bt >= '0' & bt <= '9' | bt >= 'A' & bt <= 'F' | bt >= 'a' & bt <= 'f')) {
                hexEncoded = 0;
                break;
            }
        }

        // When no start marker was found, nothing is decrypted; the lenIV and /CharStrings search
        // below then runs over the original bytes.
        if (start != -1) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - start);

            for (int i = start; i < end; ++i) {
                int cipher;
                if (hexEncoded == 0) {
                    cipher = 255 & data[i];
                } else {
                    int digits = 0;
                    StringBuffer hex = new StringBuffer();

                    while (digits < 2) {
                        int ch = 255 & data[i];
                        ++i;
                        if (ch != 10 & ch != 13 & ch != 9 & ch != 32) {
                            hex.append((char) ch);
                            ++digits;
                        }
                    }

                    cipher = Integer.parseInt(hex.toString(), 16); --i;
                }

                int plain = cipher ^ key >> 8;
                key = (cipher + key) * encryptMultiplier + encryptOffset & 0xffff;
                // the first decrypted bytes are random and skipped
                if (hexEncoded != 0 ? i >= start + (randomBytes << 1) + 1 : i >= start + randomBytes) {
                    out.write(plain);
                }
            }

            out.close();
            // From here on, data holds only the decrypted text, starting after the random bytes.
            data = out.toByteArray();
        }

        int lenIV = 4;
        BufferedReader reader = new BufferedReader(
                new StringReader(new String(data)));

        while (true) {
            String line = reader.readLine();
            if (line == null) {
                reader.close();
                int decryptedLength = data.length;

                int subrsPos = -1;
                int charStringsPos = -1;

                // locate "/CharStrings" and "/Subrs"
                for (int i = 0; i < decryptedLength; ++i) {
                    if (data[i] == 47 &&
                            data[i + 1] == 67 && data[i + 2] == 104 &&
                            data[i + 3] == 97 && data[i + 4] == 114 &&
                            data[i + 5] == 83 && data[i + 6] == 116 &&
                            data[i + 7] == 114 && data[i + 8] == 105 &&
                            data[i + 9] == 110 && data[i + 10] == 103 &&
                            data[i + 11] == 115) {
                        charStringsPos = i + 12;
                    } else if (data[i] == 47 && data[i + 1] == 83 &&
                            data[i + 2] == 117 && data[i + 3] == 98 &&
                            data[i + 4] == 114 && data[i + 5] == 115) {
                        subrsPos = i + 6;
                    }

                    if (subrsPos > -1 && charStringsPos > -1) {
                        break;
                    }
                }

                // As in decryptEexec, charstrings are stored first, and subroutines are stored
                // only if both names were found.
                if (charStringsPos != -1) {
                    this.parseCharStrings(lenIV, data, charStringsPos, rd, decryptedLength, nd);
                    if (subrsPos > -1) {
                        this.parseSubrs(lenIV, data, subrsPos, charStringsPos, rd, decryptedLength, nd);
                    }
                }
                return;
            }
            if (line.startsWith("/lenIV")) {
                StringTokenizer lenIVTokens = new StringTokenizer(line);
                lenIVTokens.nextToken();
                lenIV = Integer.parseInt(lenIVTokens.nextToken());
            }
        }
    }

    /**
     * Reads the subroutine count after "/Subrs". Each entry is stored under "subrs" followed by
     * its index text, in the same store as the glyphs; "dup 5 23 RD" followed by 23 bytes becomes
     * key "subrs5". endPos, the /CharStrings position, stops the scan early.
     */
    private final void parseSubrs(int lenIV, byte[] data, int subrsPos, int endPos, String rd, int length, String nd) throws IOException {
        int pos = subrsPos;
        // Skips spaces and line breaks, but not tabs, before the count digits.
        while (data[pos] == 32 | data[pos] == 10 | data[pos] == 13) {
            ++pos;
        }

        // number of subroutines
        StringBuffer bt = new StringBuffer();
        while (true) {
            char countChar = (char) data[pos];
            if (countChar == ' ') {
                int number = Integer.parseInt(bt.toString());
                for (int i = 0; i < number; ++i) {
                    // entries have the form "dup <index> <length> RD <binary> NP"
                    while (pos < length && !((data[pos - 2] == 100 && data[pos - 1] == 117 && data[pos] == 112) | pos == endPos)) {
                        ++pos;
                    }

                    if (pos != endPos) {
                        // Skips extra spaces so the index loop's pre-increment lands on the first
                        // index digit.
                        while (data[pos + 1] == 32) {
                            ++pos;
                        }

                        StringBuffer subrName = new StringBuffer("subrs");
                        while (true) {
                            ++pos;
                            char indexChar = (char) data[pos];
                            if (indexChar == ' ') {
                                StringBuffer lengthDigits = new StringBuffer();
                                while (true) {
                                    ++pos;
                                    char digit = (char) data[pos];
                                    if (digit == ' ') {
                                        int charTextLength = Integer.parseInt(lengthDigits.toString());

                                        for (; data[pos] == 32; ++pos) {
                                        }

                                        // Skips a two-character token and one space; with pos at
                                        // 100, the encrypted bytes start at 103.
                                        int startCharText = pos + rd.length() + 1;
                                        byte[] charString = this.decryptCharString(lenIV, startCharText, charTextLength, data);
                                        this.charStrings.put(subrName.toString(), charString);
                                        // Jumps past the binary data and the closing token, ready
                                        // for the next dup search.
                                        pos = startCharText + charTextLength + nd.length();
                                        break;
                                    }
                                    lengthDigits.append(digit);
                                }
                                break;
                            }
                            subrName.append(indexChar);
                        }
                    } else {
                        // Reaching endPos before the declared count ends the loop, keeping the
                        // entries already stored.
                        i = number;
                    }
                }
                return;
            }
            bt.append(countChar);
            ++pos;
        }
    }

    /**
     * Stores each entry under its glyph name as decrypted charstring bytes. It first finds where
     * the entries end, then walks them in order. The length argument equals data.length at both
     * call sites.
     */
    private final void parseCharStrings(int lenIV, byte[] data, int charStringsPos, String rd, int length, String nd) throws IOException {
        int pos = charStringsPos;

        // Skips the count and the words before the first glyph name, which starts with '/'.
        while (data[pos] != 47) {
            ++pos;
        }

        int endPos = pos;
        int dataLength = data.length;

        // find the start of the closing "end" after the last entry
        while (pos < length) {
            // From each '/', endPos advances past that entry to one of the closing byte pairs the
            // condition tests. The outer check then looks for the closing "end" not preceded by
            // '/', or stops with fewer than 3 bytes left.
            if (data[endPos] == 47) {
                for (endPos += 2; endPos < dataLength
                        && (data[endPos - 1] != 124 || data[endPos] != 45 && data[endPos] != 48 || data[endPos + 1] != 10)
                        && (data[endPos - 1] != 78 || data[endPos] != 68); ++endPos) {
                }
            }

            if (dataLength - endPos < 3 || data[endPos - 1] != 47 && data[endPos] == 101 &&
                    data[endPos + 1] == 110 && data[endPos + 2] == 100) {
                break;
            }
            ++endPos;
        }

        // entries have the form "/<name> <length> RD <binary> ND"
        entries:
        while (pos <= endPos) {
            // A name holds every byte after '/' up to the first space.
            StringBuffer glyphName = new StringBuffer(20);

            while (true) {
                ++pos;
                char nameChar = (char) data[pos];
                if (nameChar == ' ') {
                    // The length digits are expected right after one space. A second space leaves
                    // the digit buffer empty, so the parse below fails and the method returns.
                    ++pos;
                    StringBuffer lengthDigits = new StringBuffer();

                    while (true) {
                        char digit = (char) data[pos];
                        if (digit == ' ') {
                            int charTextLength;
                            try {
                                charTextLength = Integer.parseInt(lengthDigits.toString());
                            } catch (Exception ex) {
                                // A length that is not a number ends parsing silently; entries
                                // already stored are kept.
                                return;
                            }

                            for (; data[pos] == 32; ++pos) {
                            }

                            // As in parseSubrs, a two-character token and one space come before
                            // the encrypted bytes: "/A 42 RD" followed by 42 bytes stores 42
                            // decrypted bytes under "A", minus lenIV.
                            int startCharText = pos + rd.length() + 1;
                            byte[] charString = this.decryptCharString(lenIV, startCharText, charTextLength, data);
                            this.charStrings.put(glyphName.toString(), charString);

                            // Skips the data and the closing token, then moves to the next '/', or
                            // past endPos, which ends the outer loop.
                            for (pos = startCharText + charTextLength + nd.length(); pos <= endPos && data[pos] != 47; ++pos) {
                            }
                            continue entries;
                        }
                        lengthDigits.append(digit);
                        ++pos;
                    }
                }
                glyphName.append(nameChar);
            }
        }
    }


    /**
     * Runs the same cipher as the section decryption, but starts from its own fixed key for every
     * charstring. The first lenIV plain bytes are dropped, so 42 bytes with lenIV 4 give 38. A
     * negative lenIV drops nothing.
     */
    private final byte[] decryptCharString(int lenIV, int startCharText, int charTextLength, byte[] data) throws IOException {
        ByteArrayOutputStream bt = new ByteArrayOutputStream();
        int key = 4330;

        for (int i = 0; i < charTextLength; ++i) {
            int cipher = 255 & data[startCharText + i];
            int plain = cipher ^ key >> 8;
            key = (cipher + key) * encryptMultiplier + encryptOffset & 0xffff;
            if (i >= lenIV) {
                bt.write(plain);
            }
        }

        bt.close();
        return bt.toByteArray();
    }

    /**
     * The store is updated only when present, so this is safe to call whatever the store's state.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        if (this.charStrings != null) {
            this.charStrings.setDebugMode(debugMode);
        }

    }

    /**
     * Subroutines share the store under "subrs"-prefixed keys, so a name such as "subrs5" also
     * matches. This returns false when there is no store.
     */
    public boolean hasCharString(String glyphName) {
        boolean hasCharString = false;
        if (this.charStrings != null) {
            hasCharString = this.charStrings.hasCharString(glyphName);
        }

        return hasCharString;
    }
}
