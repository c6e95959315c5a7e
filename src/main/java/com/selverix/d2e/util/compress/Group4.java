package com.selverix.d2e.util.compress;

import java.util.HashMap;
import java.util.Map;

/**
 * CCITT T.4 / T.6 bilevel codec: Group 3 one-dimensional (Modified Huffman), Group 3
 * two-dimensional (Modified READ) and Group 4 (Modified Modified READ, MMR). Rows are byte
 * aligned, most significant bit first, a set bit is black.
 */
public class Group4 extends ImageCompressor
{
    // ---------------------------------------------------------------- code tables (T.4)
    static final String[] WHITE_TERM = { "00110101", "000111", "0111", "1000", "1011", "1100", "1110", "1111",
            "10011", "10100", "00111", "01000", "001000", "000011", "110100", "110101", "101010", "101011",
            "0100111", "0001100", "0001000", "0010111", "0000011", "0000100", "0101000", "0101011", "0010011",
            "0100100", "0011000", "00000010", "00000011", "00011010", "00011011", "00010010", "00010011",
            "00010100", "00010101", "00010110", "00010111", "00101000", "00101001", "00101010", "00101011",
            "00101100", "00101101", "00000100", "00000101", "00001010", "00001011", "01010010", "01010011",
            "01010100", "01010101", "00100100", "00100101", "01011000", "01011001", "01011010", "01011011",
            "01001010", "01001011", "00110010", "00110011", "00110100" };
    /**
     * Makeup codes for runs of 64 to 1728; index i codes (i + 1) * 64.
     */
    static final String[] WHITE_MAKEUP = { "11011", "10010", "010111", "0110111", "00110110", "00110111",
            "01100100", "01100101", "01101000", "01100111", "011001100", "011001101", "011010010", "011010011",
            "011010100", "011010101", "011010110", "011010111", "011011000", "011011001", "011011010",
            "011011011", "010011000", "010011001", "010011010", "011000", "010011011" };
    static final String[] BLACK_TERM = { "0000110111", "010", "11", "10", "011", "0011", "0010", "00011",
            "000101", "000100", "0000100", "0000101", "0000111", "00000100", "00000111", "000011000",
            "0000010111", "0000011000", "0000001000", "00001100111", "00001101000", "00001101100",
            "00000110111", "00000101000", "00000010111", "00000011000", "000011001010", "000011001011",
            "000011001100", "000011001101", "000001101000", "000001101001", "000001101010", "000001101011",
            "000011010010", "000011010011", "000011010100", "000011010101", "000011010110", "000011010111",
            "000001101100", "000001101101", "000011011010", "000011011011", "000001010100", "000001010101",
            "000001010110", "000001010111", "000001100100", "000001100101", "000001010010", "000001010011",
            "000000100100", "000000110111", "000000111000", "000000100111", "000000101000", "000001011000",
            "000001011001", "000000101011", "000000101100", "000001011010", "000001100110", "000001100111" };
    static final String[] BLACK_MAKEUP = { "0000001111", "000011001000", "000011001001", "000001011011",
            "000000110011", "000000110100", "000000110101", "0000001101100", "0000001101101", "0000001001010",
            "0000001001011", "0000001001100", "0000001001101", "0000001110010", "0000001110011",
            "0000001110100", "0000001110101", "0000001110110", "0000001110111", "0000001010010",
            "0000001010011", "0000001010100", "0000001010101", "0000001011010", "0000001011011",
            "0000001100100", "0000001100101" };
    /**
     * Makeup codes shared by white and black, for 1792 to 2560 in steps of 64.
     */
    static final String[] EXT_MAKEUP = { "00000001000", "00000001100", "00000001101", "000000010010",
            "000000010011", "000000010100", "000000010101", "000000010110", "000000010111", "000000011100",
            "000000011101", "000000011110", "000000011111" };

    static final String EOL = "000000000001";
    private static final String MODE_P = "0001", MODE_H = "001";
    /**
     * Indexed by a1 - b1 + 3, so index 3 means a1 lies directly under b1.
     */
    private static final String[] MODE_V = { "0000010", "000010", "010", "1", "011", "000011", "0000011" }; // VL3..VR3

    /** key = (length << 24) | code, value = run length. */
    private static final Map<Integer, Integer> WHITE_DEC = new HashMap<>();
    private static final Map<Integer, Integer> BLACK_DEC = new HashMap<>();
    /** value = mode: 0..6 vertical VL3..VR3, 7 pass, 8 horizontal, 9 EOL / extension. */
    private static final Map<Integer, Integer> MODE_DEC = new HashMap<>();

    static {
        for (int i = 0; i < 64; i++) {
            WHITE_DEC.put(key(WHITE_TERM[i]), i);
            BLACK_DEC.put(key(BLACK_TERM[i]), i);
        }
        for (int i = 0; i < 27; i++) {
            WHITE_DEC.put(key(WHITE_MAKEUP[i]), (i + 1) * 64);
            BLACK_DEC.put(key(BLACK_MAKEUP[i]), (i + 1) * 64);
        }
        for (int i = 0; i < EXT_MAKEUP.length; i++) {
            WHITE_DEC.put(key(EXT_MAKEUP[i]), 1792 + i * 64);
            BLACK_DEC.put(key(EXT_MAKEUP[i]), 1792 + i * 64);
        }
        for (int i = 0; i < 7; i++)
            MODE_DEC.put(key(MODE_V[i]), i);
        MODE_DEC.put(key(MODE_P), 7);
        MODE_DEC.put(key(MODE_H), 8);
        // Runs of 6 to 11 zeros followed by a 1 all decode as 9, so an EOL, EOFB or extension code
        // ends two-dimensional decoding.
        MODE_DEC.put(key("0000001"), 9);
        MODE_DEC.put(key("00000001"), 9);
        MODE_DEC.put(key("000000001"), 9);
        MODE_DEC.put(key("0000000001"), 9);
        MODE_DEC.put(key("00000000001"), 9);
        MODE_DEC.put(key(EOL), 9);
    }

    private static int key(String bits)
    {
        // The length in the high byte keeps codes with leading zeros apart; for example, "011" and
        // "0011" both have value 3. Codes of up to 13 bits fit below it.
        return (bits.length() << 24) | Integer.parseInt(bits, 2);
    }

    /** K as in the PDF CCITTFax filter: -1 Group 4, 0 Group 3 1D, above 0 Group 3 2D. */
    private int m_k;
    private boolean m_byteAlign;

    /** A Group 4 (MMR) codec. */
    public Group4()
    {
        this(GROUP4_COMPRESSION, -1);
    }

    protected Group4(CompressionType type, int k)
    {
        super(type);
        m_k = k;
    }

    /** A codec for Group 3 1D (k 0), Group 3 2D (k above 0) or Group 4 (k below 0). */
    public static Group4 forK(int k)
    {
        return new Group4(k < 0 ? GROUP4_COMPRESSION : k == 0 ? GROUP31D_COMPRESSION : GROUP32D_COMPRESSION, k);
    }

    public void setEncodedByteAlign(boolean align)
    {
        m_byteAlign = align;
    }

    // ---------------------------------------------------------------- encoding

    private static void put(BitWriter w, String code)
    {
        w.write(Integer.parseInt(code, 2), code.length());
    }

    private static void putRun(BitWriter w, int run, boolean black)
    {
        String[] term = black ? BLACK_TERM : WHITE_TERM;
        String[] make = black ? BLACK_MAKEUP : WHITE_MAKEUP;
        // Runs of 2624 or more take the 2560 code until less is left; for example, 3000 codes as
        // 2560, then makeup 384, then terminating 56.
        while (run >= 2560 + 64) {
            put(w, EXT_MAKEUP[EXT_MAKEUP.length - 1]);
            run -= 2560;
        }
        // Runs of 1792 to 2623 take an extended makeup code; for example, 2600 codes as 2560 and
        // then terminating 40.
        if (run >= 1792) {
            int m = run / 64 * 64;
            put(w, EXT_MAKEUP[(m - 1792) / 64]);
            run -= m;
        }
        else if (run >= 64) {
            int m = run / 64 * 64;
            put(w, make[m / 64 - 1]);
            run -= m;
        }
        // Every run ends with a terminating code, which is 0 when the run is a multiple of 64.
        put(w, term[run]);
    }

    /** The pixel of a row (positions outside are white). */
    private static int pixel(byte[] rows, int off, int x, int width)
    {
        // Pixels outside the row read as white, which gives the imaginary white pixel before the
        // first.
        if (x < 0 || x >= width)
            return 0;
        return (rows[off + (x >> 3)] >> (7 - (x & 7))) & 1;
    }

    /** The next changing element after a0 with the color opposite to 'color'... per T.4: first element right of a0 whose color differs from its left neighbour. */
    private static int nextChange(byte[] rows, int off, int from, int width, int color)
    {
        // Returns the first position at or after 'from' whose pixel is 'color', or width if there
        // is none.
        int x = from;
        while (x < width && pixel(rows, off, x, width) != color)
            x++;
        return x;
    }

    private static void encodeRow1D(BitWriter w, byte[] rows, int off, int width)
    {
        // A row always starts with a white run, so a row starting black begins with a white run of
        // 0.
        int x = 0, color = 0;
        while (x < width) {
            int end = nextChange(rows, off, x, width, 1 - color);
            putRun(w, end - x, color == 1);
            x = end;
            color = 1 - color;
        }
        // An empty row still codes one white run of 0.
        if (width == 0)
            putRun(w, 0, false);
    }

    private static void encodeRow2D(BitWriter w, byte[] rows, int off, int refOff, int width)
    {
        // a0 starts at -1, the imaginary position before the row, and runs are then measured from
        // 0.
        int a0 = -1, color = 0;
        while (a0 < width) {
            int start = a0 < 0 ? 0 : a0;
            int a1 = changeFrom(rows, off, a0, width, color);
            int b1 = refChange(rows, refOff, a0, width, color);
            int b2 = b1 < width ? changeFrom(rows, refOff, b1, width, 1 - color) : width;
            // Pass mode: b2 lies left of a1, so a0 moves under b2 and keeps its color.
            if (b2 < a1) {
                put(w, MODE_P);
                a0 = b2;
            }
            else if (Math.abs(a1 - b1) <= 3) {
                put(w, MODE_V[a1 - b1 + 3]);
                a0 = a1;
                color = 1 - color;
            }
            else {
                // Horizontal mode codes two runs: a0 to a1 in the current color, then a1 to a2 in
                // the other. The color afterwards is the same as before.
                int a2 = a1 < width ? changeFrom(rows, off, a1, width, 1 - color) : width;
                put(w, MODE_H);
                putRun(w, a1 - start, color == 1);
                putRun(w, a2 - a1, color == 0);
                a0 = a2;
            }
        }
    }

    /** First position right of a0 (0 if a0 is -1) whose pixel is not 'color' (a change from color). */
    private static int changeFrom(byte[] rows, int off, int a0, int width, int color)
    {
        // With a0 at -1 this finds the first pixel not of 'color'. Otherwise it finds the first
        // pixel right of a0 that differs from its left neighbour, whatever its color.
        int x = a0 < 0 ? 0 : a0 + 1;
        if (a0 < 0) {
            while (x < width && pixel(rows, off, x, width) == color)
                x++;
            return x;
        }
        while (x < width && pixel(rows, off, x, width) == pixel(rows, off, x - 1, width))
            x++;
        // x is a changing element; it must be of the opposite color of 'color'
        return x;
    }

    /** b1: first changing element on the reference row right of a0 with the color opposite to a0's color. */
    private static int refChange(byte[] ref, int refOff, int a0, int width, int color)
    {
        int x = a0 < 0 ? 0 : a0 + 1;
        for (; x < width; x++) {
            int p = pixel(ref, refOff, x, width);
            // The pixel left of position 0 counts as white.
            int l = x == 0 ? 0 : pixel(ref, refOff, x - 1, width);
            if (p != l && p != color)
                return x;
        }
        return width;
    }

    /** Encodes byte aligned rows in the codec's mode. */
    public void encodeRows(byte[] rows, int rowOff, int bytesPerRow, int width, int height, BitWriter w)
    {
        // The imaginary white row above the first row of Group 4 data.
        byte[] white = new byte[Math.max(1, bytesPerRow)];
        byte[] all = rows;
        for (int y = 0; y < height; y++) {
            int off = rowOff + y * bytesPerRow;
            // Group 4: every row is coded two-dimensionally against the row before it, and the
            // first row against a white row.
            if (m_k < 0) {
                if (y == 0)
                    encodeRow2DWithRef(w, all, off, white, 0, width);
                else
                    encodeRow2D(w, all, off, off - bytesPerRow, width);
                if (m_byteAlign)
                    w.alignToByte();
            }
            else {
                if (m_k == 0) {
                    encodeRow1D(w, all, off, width);
                }
                else {
                    // Every k-th row, starting with the first, is coded one-dimensionally, so k 4
                    // gives rows 0, 4 and 8. A tag bit of 1 comes before such a row, and 0 before
                    // a two-dimensional row.
                    boolean oneD = y % m_k == 0;
                    w.write(oneD ? 1 : 0, 1);
                    if (oneD)
                        encodeRow1D(w, all, off, width);
                    else
                        encodeRow2D(w, all, off, off - bytesPerRow, width);
                }
                if (m_byteAlign)
                    w.alignToByte();
            }
        }
        // Group 4 data ends with two EOL codes; Group 3 rows get no EOL codes here.
        if (m_k < 0) {
            put(w, EOL);
            put(w, EOL);
        }
        // The last byte is padded with zero bits.
        w.alignToByte();
    }

    private static void encodeRow2DWithRef(BitWriter w, byte[] rows, int off, byte[] ref, int refOff, int width)
    {
        // the imaginary white row above the first
        byte[] tmp = new byte[ref.length + rows.length];
        // Puts the white row ahead of all rows in one array, so the reference at offset 0 and the
        // row at off + ref.length are read through the same array.
        System.arraycopy(ref, 0, tmp, 0, ref.length);
        System.arraycopy(rows, 0, tmp, ref.length, rows.length);
        encodeRow2D(w, tmp, off + ref.length, refOff, width);
    }

    @Override
    public void compress(BitReader in, BitWriter out, int width, int height, int bytesPerRow, Object parm)
    {
        // Coding starts at the reader's offset; its bit position is not used.
        byte[] buf = in.getBuffer();
        int off = in.getOffset();
        if (bytesPerRow <= 0)
            bytesPerRow = (width + 7) / 8;
        // A height of 0 or less takes every whole row the reader holds; for example, 100 bytes of
        // 13-byte rows give 7 rows.
        if (height <= 0 && bytesPerRow > 0)
            height = in.getLength() / bytesPerRow;
        encodeRows(buf, off, bytesPerRow, width, height, out);
    }

    /** CCITT Group 4 data of byte aligned rows. */
    public static byte[] encodeG4(byte[] rows, int width, int height)
    {
        BitWriter w = new BitWriter(Math.max(64, rows.length / 4));
        new Group4().encodeRows(rows, 0, (width + 7) / 8, width, height, w);
        return w.getBufferClone();
    }

    /** CCITT modified Huffman (TIFF compression 2) data of byte aligned rows: each row byte aligned. */
    public static byte[] encodeRle(byte[] rows, int width, int height)
    {
        // With k 0 and byte alignment, each row starts on a byte boundary, as TIFF compression 2
        // needs.
        Group4 g = forK(0);
        g.setEncodedByteAlign(true);
        BitWriter w = new BitWriter(Math.max(64, rows.length / 4));
        g.encodeRows(rows, 0, (width + 7) / 8, width, height, w);
        return w.getBufferClone();
    }

    // ---------------------------------------------------------------- decoding

    private static int readCode(BitReader r, Map<Integer, Integer> table, int maxLen)
    {
        int code = 0;
        // Codes are prefix free, so the first length whose code matches is the code. After maxLen
        // bits without a match, -1 is returned and the bits stay read.
        for (int len = 1; len <= maxLen; len++) {
            code = (code << 1) | r.readBit();
            Integer v = table.get((len << 24) | code);
            if (v != null)
                return v;
        }
        return -1;
    }

    /** A run: makeup codes followed by a terminating code; -1 on a bad code. */
    private static int readRun(BitReader r, boolean black)
    {
        int total = 0;
        while (true) {
            // 13 bits is the longest run code.
            int v = readCode(r, black ? BLACK_DEC : WHITE_DEC, 13);
            if (v < 0)
                return -1;
            total += v;
            // Values below 64 are terminating codes; makeup values, which are multiples of 64, add
            // up until one comes.
            if (v < 64)
                return total;
        }
    }

    /** Skips fill bits and EOL codes; returns true if an EOL was found. */
    private static boolean skipEol(BitReader r)
    {
        boolean found = false;
        while (!r.isEof()) {
            long save = r.getBitPos();
            int zeros = 0;
            // Counts zeros, fill bits included, without taking the first 1; at most 64 are
            // counted.
            while (!r.isEof() && r.read(1) == 0 && zeros < 64) {
                r.readBit();
                zeros++;
            }
            // 11 or more zeros followed by a 1 make an EOL.
            if (zeros >= 11 && !r.isEof()) {
                r.readBit(); // the 1 of the EOL
                found = true;
                continue;
            }
            // With no EOL, the zeros are put back to be read as data.
            r.setBitPos(save);
            break;
        }
        return found;
    }

    private static void fill(byte[] out, int off, int from, int to)
    {
        // Only sets bits; rows start all white (zero).
        for (int x = from; x < to; x++)
            out[off + (x >> 3)] |= (byte) (0x80 >> (x & 7));
    }

    /** Changing elements of a decoded row, ended by width, width. */
    private static int[] changes(byte[] rows, int off, int width, int[] buf)
    {
        // prev starts white, so a row starting black has a change at 0.
        int n = 0, prev = 0;
        for (int x = 0; x < width; x++) {
            int p = (rows[off + (x >> 3)] >> (7 - (x & 7))) & 1;
            if (p != prev) {
                buf[n++] = x;
                prev = p;
            }
        }
        // Three width entries end the list, so b1 and b2 lookups past the last change stay inside
        // the array. A row has at most width changes, so width + 3 entries are needed.
        buf[n++] = width;
        buf[n++] = width;
        buf[n] = width;
        return buf;
    }

    /**
     * Decodes data into byte aligned rows (1 is black).
     */
    @Override
    public byte[] decode(byte[] data, int width, int height)
    {
        return decode(data, width, height, m_k, m_byteAlign);
    }

    public static byte[] decode(byte[] data, int width, int height, int k, boolean byteAlign)
    {
        int bpr = (width + 7) / 8;
        java.io.ByteArrayOutputStream grow = null;
        // A height of 0 or less decodes until the data ends: room for 64 rows, doubled as needed,
        // then cut to the rows decoded.
        boolean open = height <= 0;
        int rowsMax = open ? Integer.MAX_VALUE : height;
        byte[] out = new byte[open ? bpr * 64 : bpr * height];
        BitReader r = new BitReader(data, 0, data.length);
        int[] ref = new int[width + 4];
        int[] cur = new int[width + 4];
        // The reference before the first row is a white row with no changes.
        ref[0] = width;
        ref[1] = width;
        ref[2] = width;
        int y = 0;
        try {
            for (; y < rowsMax && !r.isEof(); y++) {
                if (out.length < (y + 1) * bpr)
                    out = java.util.Arrays.copyOf(out, out.length * 2);
                int off = y * bpr;
                boolean twoD = k < 0;
                // Group 3: fill bits and EOLs before each row are skipped. With k above 0, the bit
                // after them picks 1D (1) or 2D (0).
                if (k >= 0) {
                    if (byteAlign)
                        r.alignToByte();
                    skipEol(r);
                    // Data that ends after EOL codes ends decoding.
                    if (r.isEof())
                        break;
                    if (k > 0)
                        twoD = r.readBit() == 0;
                }
                else if (byteAlign)
                    r.alignToByte();
                if (!twoD) {
                    int x = 0, color = 0;
                    while (x < width) {
                        int run = readRun(r, color == 1);
                        if (run < 0)
                            throw new IllegalStateException("bad run code at row " + y);
                        // Only black runs are written, so white stays zero. A run past the width
                        // is cut at the width.
                        if (color == 1)
                            fill(out, off, x, Math.min(width, x + run));
                        x += run;
                        color = 1 - color;
                    }
                }
                else {
                    int a0 = -1, color = 0;
                    while (a0 < width) {
                        int start = a0 < 0 ? 0 : a0;
                        // b1: the first change on the reference row right of a0 to the opposite color
                        int refIdx = 0;
                        // Changes alternate, even entries to black and odd entries to white, so an
                        // entry whose parity equals 'color' is a change to the opposite color; b2
                        // is the entry after it.
                        while (ref[refIdx] < width && (ref[refIdx] <= a0 || (refIdx & 1) != color))
                            refIdx++;
                        int b1 = Math.min(ref[refIdx], width);
                        int b2 = b1 >= width ? width : Math.min(ref[refIdx + 1], width);
                        int mode = readCode(r, MODE_DEC, 12);
                        if (mode < 0)
                            throw new IllegalStateException("bad mode code at row " + y);
                        // Mode 9 ends decoding. With an open height the rows before this one are
                        // kept; with a fixed height the whole buffer is kept.
                        if (mode == 9) {
                            // EOL / EOFB
                            return trim(out, y, bpr, open, height);
                        }
                        if (mode == 7) {
                            // Pass mode: the color stays and a0 moves to b2.
                            if (color == 1)
                                fill(out, off, start, b2);
                            a0 = b2;
                        }
                        else if (mode == 8) {
                            int r1 = readRun(r, color == 1);
                            int r2 = readRun(r, color == 0);
                            if (r1 < 0 || r2 < 0)
                                throw new IllegalStateException("bad run code at row " + y);
                            // Horizontal mode: two runs from a0, with the color unchanged
                            // afterwards.
                            int a1 = start + r1, a2 = a1 + r2;
                            if (color == 1)
                                fill(out, off, start, Math.min(width, a1));
                            else
                                fill(out, off, Math.min(width, a1), Math.min(width, a2));
                            a0 = a2;
                        }
                        else {
                            // Modes 0 to 6 place a1 from b1 - 3 to b1 + 3, and a1 is never left of
                            // a0.
                            int a1 = b1 + mode - 3;
                            if (a1 < start)
                                a1 = start;
                            if (color == 1)
                                fill(out, off, start, Math.min(width, a1));
                            a0 = a1;
                            color = 1 - color;
                        }
                        // The row ends at the width even if a0 passes it.
                        if (a0 >= width)
                            break;
                    }
                }
                // This row's changes become the reference, and the old reference array is reused
                // for the next row.
                int[] t = changes(out, off, width, cur);
                cur = ref;
                ref = t;
            }
        }
        catch (RuntimeException e) {
            // A failure on the first row is thrown; later failures keep what was decoded,
            // including the failing row when the height is fixed.
            if (y == 0)
                throw e;
        }
        return trim(out, y, bpr, open, height);
    }

    private static byte[] trim(byte[] out, int rows, int bpr, boolean open, int height)
    {
        // A fixed height returns the whole buffer, with rows not reached left white; an open
        // height is cut to the rows decoded.
        if (!open && out.length == bpr * height)
            return out;
        return java.util.Arrays.copyOf(out, (open ? rows : height) * bpr);
    }
}
