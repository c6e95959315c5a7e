package com.selverix.d2e.fonts.type1;

import com.selverix.d2e.fonts.resource.FontResource;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;

public class Type1FontResource extends FontResource implements FontProgram {
    protected boolean hasLetterNames;


    protected boolean debugMode;

    //encrypt variables
    private static final int encryptMultiplier = 52845;
    private static final int encryptOffset = 22719;

    //raw font data
    byte[] fontData;

    //decrypted charstrings and subroutines
    protected CharStringStore charStrings;
    //segment lengths
    protected int clearTextLength;
    protected int binaryLength;
    protected int trailerLength;

    //font identification and metrics
    protected int[] xuid;
    protected int uniqueId;
    protected int uniqueIdSpace;
    private String fontName;
    private String fullName;
    private String[] glyphNames;
    protected String[] encodingNames;
    protected int[] encoding;
    protected long timestamp;
    protected int italicAngle;
    protected boolean fixedPitch;
    protected double[] fontMatrix;


    protected int[] fontBBox;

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

    public float getFontMatrixScale() {
        return (float) this.fontMatrix[0];
    }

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

    public void parseHeader(byte[] fontData) throws Exception {
        this.charStrings.setMode(2);
        BufferedReader startPoint = new BufferedReader(new StringReader(new String(fontData)));

        String line;
        while (true) {
            line = startPoint.readLine();
            if (line == null) {
                break;
            }

            if (line.startsWith("/Encoding")) {
                if (line.indexOf("array") != -1) {
                    this.parseEncodingArray(startPoint);
                }
            } else {
                int ptr;
                int start;
                int end;
                String values;
                StringTokenizer values1;
                if (line.indexOf("/FontMatrix") != -1) {
                    values = "";

                    // values are enclosed in [ ] or { }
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

                    values1 = new StringTokenizer(values);

                    for (ptr = 0; ptr < 6; ++ptr) {
                        this.fontMatrix[ptr] = Double.parseDouble(values1.nextToken());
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

                    values1 = new StringTokenizer(values);

                    for (ptr = 0; ptr < 4; ++ptr) {
                        this.fontBBox[ptr] = Integer.parseInt(values1.nextToken());
                    }
                } else if (line.indexOf("eexec") != -1) {
                    break;
                }
            }
        }
        this.parseEexec(fontData);
    }

    public void loadSegments(byte[] fontData, int clearTextLength, int binaryLength, int cypherTextLength, boolean isPFB) throws Exception {
        if (!isPFB) {
            if (fontData.length == clearTextLength + binaryLength + cypherTextLength && binaryLength == 0 && cypherTextLength != 0) {
                binaryLength = cypherTextLength;
                cypherTextLength = 0;
            }

            this.fontData = new byte[fontData.length];
            System.arraycopy(fontData, 0, this.fontData, 0, fontData.length);
            this.clearTextLength = clearTextLength;
            this.binaryLength = binaryLength;
            this.trailerLength = cypherTextLength;
        } else {
            // each PFB segment has a 2 byte header followed by a little endian 4 byte length
            int startPoint1;
            int startPoint2;
            int startPoint3;
            int glyphs2 = 2;
            this.clearTextLength = readSegmentLength(fontData, glyphs2);
            glyphs2 += 4;
            startPoint1 = glyphs2;
            glyphs2 += this.clearTextLength;
            // the encrypted portion may be split across several consecutive binary segments
            ByteArrayOutputStream binary = new ByteArrayOutputStream();
            do {
                glyphs2 += 2;
                int segmentLength = readSegmentLength(fontData, glyphs2);
                glyphs2 += 4;
                startPoint2 = glyphs2;
                binary.write(fontData, startPoint2, segmentLength);
                glyphs2 += segmentLength;
            } while (glyphs2 + 1 < fontData.length && fontData[glyphs2 + 1] == 2);
            this.binaryLength = binary.size();
            glyphs2 += 2;
            this.trailerLength = readSegmentLength(fontData, glyphs2);
            glyphs2 += 4;
            startPoint3 = glyphs2;
            this.fontData = new byte[this.clearTextLength + this.binaryLength + this.trailerLength];
            System.arraycopy(fontData, startPoint1, this.fontData, 0, this.clearTextLength);
            System.arraycopy(binary.toByteArray(), 0, this.fontData, this.clearTextLength, this.binaryLength);
            System.arraycopy(fontData, startPoint3, this.fontData, this.clearTextLength + this.binaryLength, this.trailerLength);
        }
        if (this.clearTextLength > 0) {
            BufferedReader startPoint4 = new BufferedReader(new StringReader(new String(this.fontData, 0, this.clearTextLength)));
            String line;
            while (true) {
                line = startPoint4.readLine();
                if (line == null) {
                    break;
                }

                if (line.startsWith("/Encoding")) {
                    if (line.indexOf("array") != -1) {
                        this.parseEncodingArray(startPoint4);
                    }
                } else {
                    int start;
                    int end1;
                    String values;
                    if (line.indexOf("/FontMatrix") != -1) {
                        values = "";
                        start = line.indexOf(91);
                        if (start != -1) {
                            end1 = line.indexOf(93);
                            values = line.substring(start + 1, end1);
                        } else {
                            start = line.indexOf(123);
                            if (start != -1) {
                                end1 = line.indexOf(125);
                                values = line.substring(start + 1, end1);
                            }
                        }

                        StringTokenizer tables = new StringTokenizer(values);

                        for (int i = 0; i < 6; ++i) {
                            this.fontMatrix[i] = Double.parseDouble(tables.nextToken());
                        }
                    } else if (line.indexOf("/FontBBox") != -1) {
                        values = "";
                        start = line.indexOf(91);
                        if (start != -1) {
                            end1 = line.indexOf(93);
                            values = line.substring(start + 1, end1);
                        } else {
                            start = line.indexOf(123);
                            if (start != -1) {
                                end1 = line.indexOf(125);
                                values = line.substring(start + 1, end1);
                            }
                        }

                        StringTokenizer i1 = new StringTokenizer(values);

                        for (int i = 0; i < 4; ++i) {
                            this.fontBBox[i] = Integer.parseInt(i1.nextToken());
                        }
                    } else if (line.indexOf("/ItalicAngle") != -1) {
                        StringTokenizer start1 = new StringTokenizer(line);
                        start1.nextToken();
                        this.italicAngle = (int) Double.parseDouble(start1.nextToken());
                    } else if (line.indexOf("/isFixedPitch") != -1) {
                        StringTokenizer i1 = new StringTokenizer(line);
                        i1.nextToken();
                        if (i1.nextToken().equals("true")) {
                            this.fixedPitch = true;
                        }
                    } else if (line.indexOf("eexec") != -1) {
                        break;
                    }
                }
            }
        }

        try {
            this.decryptEexec();
        } catch (Exception ex) {
            throw ex;
        }
    }

    private static int readSegmentLength(byte[] fontData, int pos) throws IOException {
        if (pos < 0 || pos > fontData.length - 4) {
            throw new IOException("Truncated PFB segment header");
        }
        int length = (fontData[pos] & 255) + ((fontData[pos + 1] & 255) << 8) + ((fontData[pos + 2] & 255) << 16) + ((fontData[pos + 3] & 255) << 24);
        if (length < 0 || length > fontData.length - pos - 4) {
            throw new IOException("Invalid PFB segment length");
        }
        return length;
    }

    private final int findEexecStart() {
        int testLength = 20;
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

    private final void decryptEexec() throws Exception {
        if (this.binaryLength > 0) {
            String rd = "rd";
            String nd = "nd";
            int server = this.findEexecStart();
            int algorithmName = this.clearTextLength + this.binaryLength;

            boolean ignore = true;
            int server1 = 55665;
            int lenIV1 = 4;
            ByteArrayOutputStream bt = new ByteArrayOutputStream(algorithmName - server);

            // the encrypted section is hex encoded only if its first bytes are all hex digits
            for (int lenIV = server; lenIV < server + (lenIV1 << 1); ++lenIV) {
                char name = (char) this.fontData[lenIV];
                if (!(name >= '0' & name <= '9' | name >= 'A' & name <= 'F' | name >= 'a' & name <= 'f')) {
                    ignore = false;
                    break;
                }
            }

            for (int lenIV = server; lenIV < algorithmName; ++lenIV) {
                int cipher;
                if (!ignore) {
                    cipher = 255 & this.fontData[lenIV];
                } else {
                    int digits = 0;
                    StringBuffer hex = new StringBuffer();
                    while (digits < 2) {
                        int hexString1 = 255 & this.fontData[lenIV];
                        ++lenIV;
                        if (hexString1 != 10 & hexString1 != 13 & hexString1 != 9 & hexString1 != 32) {
                            hex.append((char) hexString1);
                            ++digits;
                        }
                    }

                    cipher = Integer.parseInt(hex.toString(), 16); --lenIV;
                }

                int plain = cipher ^ server1 >> 8;
                server1 = (cipher + server1) * encryptMultiplier + encryptOffset & 0xffff;
                // the first decrypted bytes are random and skipped
                if (ignore ? lenIV >= server + (lenIV1 << 1) + 1 : lenIV >= server + lenIV1) {
                    bt.write(plain);
                }
            }

            bt.close();
            byte[] var16 = bt.toByteArray();
            int lenIV2 = 4;
            BufferedReader startPoint = new BufferedReader(
                    new StringReader(new String(var16)));

            while (true) {
                String line = startPoint.readLine();
                if (line == null) {
                    startPoint.close();
                    algorithmName = var16.length;

                    int subrsPos = -1;
                    int charStringsPos = -1;

                    // locate "/CharStrings" and "/Subrs"
                    for (int i = 0; i < algorithmName; ++i) {
                        if (var16[i] == 47 &&
                                var16[i + 1] == 67 && var16[i + 2] == 104 &&
                                var16[i + 3] == 97 && var16[i + 4] == 114 &&
                                var16[i + 5] == 83 && var16[i + 6] == 116 &&
                                var16[i + 7] == 114 && var16[i + 8] == 105 &&
                                var16[i + 9] == 110 && var16[i + 10] == 103 &&
                                var16[i + 11] == 115) {
                            charStringsPos = i + 12;
                        } else if (var16[i] == 47 && var16[i + 1] == 83 && var16[i + 2] == 117 &&
                                var16[i + 3] == 98 && var16[i + 4] == 114 &&
                                var16[i + 5] == 115) {
                            subrsPos = i + 6;
                        }

                        if (subrsPos > -1 && charStringsPos > -1) {
                            break;
                        }
                    }

                    if (charStringsPos != -1) {
                        this.parseCharStrings(lenIV2, var16, charStringsPos, rd, algorithmName, nd);
                        if (subrsPos > -1) {
                            this.parseSubrs(lenIV2, var16, subrsPos, charStringsPos, rd, algorithmName, nd);
                            return;
                        }
                    }
                    return;
                }
                if (line.startsWith("/lenIV")) {
                    StringTokenizer lenIVTokens = new StringTokenizer(line);
                    lenIVTokens.nextToken();
                    lenIV2 = Integer.parseInt(lenIVTokens.nextToken());
                }
            }
        }
    }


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

    public void setGlyphNames(String[] glyphNames) {
        this.glyphNames = new String[glyphNames.length];
        System.arraycopy(glyphNames, 0, this.glyphNames, 0, glyphNames.length);
    }

    public String[] getGlyphNames() {
        return this.glyphNames;
    }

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

    private final void parseEncodingArray(BufferedReader startPoint) throws Exception {
        String server;
        while ((server = startPoint.readLine()) != null) {
            String var10 = server.trim();
            if (var10.startsWith("readonly") || var10.startsWith("def")) {
                break;
            }

            // entries have the form "dup <code> /<name> put"
            if (var10.startsWith("dup")) {
                StringTokenizer var12 = new StringTokenizer(var10, " /");
                if (var12.countTokens() >= 3) {
                    var12.nextToken();
                    int i1 = Integer.parseInt(var12.nextToken());
                    String name = var12.nextToken();
                    this.setEncodingName(i1, name);
                    char endChar = name.charAt(0);

                    // detect names starting with B, C, c or G that go on with letters
                    if (endChar == 'B' | endChar == 'C' | endChar == 'c' | endChar == 'G') {
                        int lastChar = 1;
                        int noofChars = name.length();
                        while (!this.hasLetterNames && lastChar < noofChars) {
                            this.hasLetterNames = Character.isLetter(name.charAt(lastChar++));
                        }
                    }
                }
            }
        }
    }


    protected final void setEncodingName(int glyphNumber, String charName) {
        if (this.encodingNames == null) {
            this.encodingNames = new String[256];
        }
        this.encodingNames[glyphNumber] = charName;
    }

    public String getEncodingName(int glyphNumber) {
        return this.encodingNames == null ? null : this.encodingNames[glyphNumber];
    }

    private final void parseEexec(byte[] data) throws Exception {
        String rd = "rd";
        String nd = "nd";
        int var14 = data.length;

        int var13 = -1;
        int var5 = -1;

        // encrypted section starts after "eexec" and its line breaks
        for (int i = 4; i < var14; ++i) {
            if (data[i - 3] == 101 &&
                    data[i - 2] == 120 &&
                    data[i - 1] == 101 && data[i] == 99) {
                for (var13 = i + 1; data[var13] == 10 | data[var13] == 13; ++var13) {
                }

                i = var14;
            }
        }

        // and ends before the line breaks preceding "cleartomark"
        if (var13 != -1) {
            for (int i1 = var13; i1 < var14 - 10; ++i1) {
                if (data[i1] == 99 && data[i1 + 1] == 108 &&
                        data[i1 + 2] == 101 && data[i1 + 3] == 97 &&
                        data[i1 + 4] == 114 && data[i1 + 5] == 116 &&
                        data[i1 + 6] == 111 && data[i1 + 7] == 109 &&
                        data[i1 + 8] == 97 && data[i1 + 9] == 114 &&
                        data[i1 + 10] == 107) {
                    for (var5 = i1 - 1; data[var5] == 10 | data[var5] == 13; --var5) {
                    }
                    i1 = var14;
                }
            }
        }

        if (var5 == -1) {
            var5 = var14;
        }

        int server1 = 55665;
        int var17 = 4;
        int count = 1;

        // the encrypted section is hex encoded only if its first bytes are all hex digits
        for (int i1 = var13; var13 != -1 && i1 < var13 + (var17 << 1); ++i1) {
            char bt = (char) data[i1];
            if (!(bt >= '0' & bt <= '9' | bt >= 'A' & bt <= 'F' | bt >= 'a' & bt <= 'f')) {
                count = 0;
                break;
            }
        }

        if (var13 != -1) {
            ByteArrayOutputStream var20 = new ByteArrayOutputStream(var5 - var13);

            for (int var10 = var13; var10 < var5; ++var10) {
                int var9;
                if (count == 0) {
                    var9 = 255 & data[var10];
                } else {
                    int var8 = 0;
                    StringBuffer var22 = new StringBuffer();

                    while (var8 < 2) {
                        int var7 = 255 & data[var10];
                        ++var10;
                        if (var7 != 10 & var7 != 13 & var7 != 9 & var7 != 32) {
                            var22.append((char) var7);
                            ++var8;
                        }
                    }

                    var9 = Integer.parseInt(var22.toString(), 16); --var10;
                }

                int plain = var9 ^ server1 >> 8;
                server1 = (var9 + server1) * encryptMultiplier + encryptOffset & 0xffff;
                // the first decrypted bytes are random and skipped
                if (count != 0 ? var10 >= var13 + (var17 << 1) + 1 : var10 >= var13 + var17) {
                    var20.write(plain);
                }
            }

            var20.close();
            data = var20.toByteArray();
        }

        int var12 = 4;
        BufferedReader var23 = new BufferedReader(
                new StringReader(new String(data)));

        while (true) {
            String line = var23.readLine();
            if (line == null) {
                var23.close();
                int var10 = data.length;

                int subrsPos = -1;
                int charStringsPos = -1;

                // locate "/CharStrings" and "/Subrs"
                for (int var8 = 0; var8 < var10; ++var8) {
                    if (data[var8] == 47 &&
                            data[var8 + 1] == 67 && data[var8 + 2] == 104 &&
                            data[var8 + 3] == 97 && data[var8 + 4] == 114 &&
                            data[var8 + 5] == 83 && data[var8 + 6] == 116 &&
                            data[var8 + 7] == 114 && data[var8 + 8] == 105 &&
                            data[var8 + 9] == 110 && data[var8 + 10] == 103 &&
                            data[var8 + 11] == 115) {
                        charStringsPos = var8 + 12;
                    } else if (data[var8] == 47 && data[var8 + 1] == 83 &&
                            data[var8 + 2] == 117 && data[var8 + 3] == 98 &&
                            data[var8 + 4] == 114 && data[var8 + 5] == 115) {
                        subrsPos = var8 + 6;
                    }

                    if (subrsPos > -1 && charStringsPos > -1) {
                        break;
                    }
                }

                if (charStringsPos != -1) {
                    this.parseCharStrings(var12, data, charStringsPos, rd, var10, nd);
                    if (subrsPos > -1) {
                        this.parseSubrs(var12, data, subrsPos, charStringsPos, rd, var10, nd);
                    }
                }
                return;
            }
            if (line.startsWith("/lenIV")) {
                StringTokenizer var26 = new StringTokenizer(line);
                var26.nextToken();
                var12 = Integer.parseInt(var26.nextToken());
            }
        }
    }

    private final void parseSubrs(int lenIV, byte[] data, int subrsPos, int endPos, String rd, int length, String nd) throws IOException {
        int i1 = subrsPos;
        while (data[i1] == 32 | data[i1] == 10 | data[i1] == 13) {
            ++i1;
        }

        // number of subroutines
        StringBuffer bt = new StringBuffer();
        while (true) {
            char glyphs = (char) data[i1];
            if (glyphs == ' ') {
                int number = Integer.parseInt(bt.toString());
                for (int name = 0; name < number; ++name) {
                    // entries have the form "dup <index> <length> RD <binary> NP"
                    while (i1 < length && !((data[i1 - 2] == 100 && data[i1 - 1] == 117 && data[i1] == 112) | i1 == endPos)) {
                        ++i1;
                    }

                    if (i1 != endPos) {
                        while (data[i1 + 1] == 32) {
                            ++i1;
                        }

                        StringBuffer subrName = new StringBuffer("subrs");
                        while (true) {
                            ++i1;
                            char str1 = (char) data[i1];
                            if (str1 == ' ') {
                                StringBuffer glyph = new StringBuffer();
                                while (true) {
                                    ++i1;
                                    char digit = (char) data[i1];
                                    if (digit == ' ') {
                                        int str = Integer.parseInt(glyph.toString());

                                        for (; data[i1] == 32; ++i1) {
                                        }

                                        int startCharText = i1 + rd.length() + 1;
                                        byte[] var17 = this.decryptCharString(lenIV, startCharText, str, data);
                                        this.charStrings.put(subrName.toString(), var17);
                                        i1 = startCharText + str + nd.length();
                                        break;
                                    }
                                    glyph.append(digit);
                                }
                                break;
                            }
                            subrName.append(str1);
                        }
                    } else {
                        name = number;
                    }
                }
                return;
            }
            bt.append(glyphs);
            ++i1;
        }
    }

    private final void parseCharStrings(int lenIV, byte[] data, int charStringsPos, String rd, int var13, String nd) throws IOException {
        int i1 = charStringsPos;

        while (data[i1] != 47) {
            ++i1;
        }

        int endPos = i1;
        int number = data.length;

        // find the start of the closing "end" after the last entry
        while (i1 < var13) {
            if (data[endPos] == 47) {
                for (endPos += 2; endPos < number
                        && (data[endPos - 1] != 124 || data[endPos] != 45 && data[endPos] != 48 || data[endPos + 1] != 10)
                        && (data[endPos - 1] != 78 || data[endPos] != 68); ++endPos) {
                }
            }

            if (number - endPos < 3 || data[endPos - 1] != 47 && data[endPos] == 101 &&
                    data[endPos + 1] == 110 && data[endPos + 2] == 100) {
                break;
            }
            ++endPos;
        }

        // entries have the form "/<name> <length> RD <binary> ND"
        entries:
        while (i1 <= endPos) {
            StringBuffer var14 = new StringBuffer(20);

            while (true) {
                ++i1;
                char glyphs = (char) data[i1];
                if (glyphs == ' ') {
                    ++i1;
                    StringBuffer start2 = new StringBuffer();

                    while (true) {
                        char digit = (char) data[i1];
                        if (digit == ' ') {
                            int str2;
                            try {
                                str2 = Integer.parseInt(start2.toString());
                            } catch (Exception ex) {
                                return;
                            }

                            for (; data[i1] == 32; ++i1) {
                            }

                            int startCharText = i1 + rd.length() + 1;
                            byte[] var17 = this.decryptCharString(lenIV, startCharText, str2, data);
                            this.charStrings.put(var14.toString(), var17);

                            for (i1 = startCharText + str2 + nd.length(); i1 <= endPos && data[i1] != 47; ++i1) {
                            }
                            continue entries;
                        }
                        start2.append(digit);
                        ++i1;
                    }
                }
                var14.append(glyphs);
            }
        }
    }


    private final byte[] decryptCharString(int lenIV, int startCharText, int charTextLength, byte[] data) throws IOException {
        ByteArrayOutputStream bt = new ByteArrayOutputStream();
        int algorithmName = 4330;

        for (int i = 0; i < charTextLength; ++i) {
            int byteNumber = 255 & data[startCharText + i];
            int cypher = byteNumber ^ algorithmName >> 8;
            algorithmName = (byteNumber + algorithmName) * encryptMultiplier + encryptOffset & 0xffff;
            if (i >= lenIV) {
                bt.write(cypher);
            }
        }

        bt.close();
        return bt.toByteArray();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        if (this.charStrings != null) {
            this.charStrings.setDebugMode(debugMode);
        }

    }

    public boolean hasCharString(String glyphName) {
        boolean hasCharString = false;
        if (this.charStrings != null) {
            hasCharString = this.charStrings.hasCharString(glyphName);
        }

        return hasCharString;
    }
}
