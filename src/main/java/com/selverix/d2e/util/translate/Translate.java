package com.selverix.d2e.util.translate;

import java.nio.charset.Charset;

/**
 * Byte translation between code pages through 256-entry tables (Trantab), and hex conversions.
 * <p>
 * E2A turns EBCDIC (code page 500, as in AFP data) into ASCII/ISO-8859-1, A2E the reverse;
 * META_E2A does the same for the EBCDIC of Xerox Metacode data (code page 037); NOTRAN leaves
 * every byte as it is. A null table in the methods below also means no translation.
 */
public class Translate {

    /**
     * A named byte translation table: the byte b translates to table[b].
     */
    public static class Trantab {
        private String m_name;
        private boolean m_userDefined;
        private char[] m_table;

        /**
         * @param name the name of the table
         * @param userDefined true for a table defined in the configuration
         * @param table 256 entries, each the translation of its index (only its low byte is used)
         */
        public Trantab(String name, boolean userDefined, char[] table) {
            m_name = name;
            m_userDefined = userDefined;
            m_table = table;
        }

        /**
         * A table that starts as a copy of another one; a null base gives the identity table (no
         * translation).
         */
        public Trantab(String name, boolean userDefined, Trantab base) {
            m_name = name;
            m_userDefined = userDefined;
            m_table = (base == null) ? identity() : base.m_table.clone();
        }

        public String getName() {
            return m_name;
        }

        /** The translation of the byte value (only its low 8 bits count). */
        public char getCharAt(int index) {
            // Masking makes a signed byte work as an index, for example (byte) 0x81, which is
            // -127, reads entry 0x81.
            return m_table[index & 0xFF];
        }

        /** Sets the translation of the byte value (only its low 8 bits count). */
        public void setCharAt(int index, char c) {
            m_table[index & 0xFF] = c;
        }

        public char[] getTable() {
            return m_table;
        }

        public int translate(int b) {
            // Only the low byte of the entry is returned, so a table entry above 0xFF is cut to 8
            // bits.
            return m_table[b & 0xFF] & 0xFF;
        }

        public String toString() {
            return "Trantab(" + m_name + ")";
        }
    }

    /**
     * How bytesToHexString writes the bytes: characters before and after the whole string,
     * between the bytes, upper or lower case digits, and whether a byte below 0x10 keeps its
     * leading zero.
     * <p>
     * With a group size (setGroupBy) above 0, every group of that many bytes is written as one
     * hex number, wrapped in the starting and ending characters, with the separator characters
     * between the groups; without leading zeros the group's number drops them as a whole (the
     * UTF-16BE bytes 00 41 grouped by 2 become &amp;#x41; with starting chars "&amp;#x" and
     * ending char ';').
     */
    public static class HexFormatProperties {
        private char[] m_startingChars = new char[0];
        private char[] m_endingChars = new char[0];
        private char[] m_separatorChars = new char[0];
        private boolean m_showLeadingZeros = true;
        private boolean m_isUpper = true;
        private int m_groupBy = 0;

        public void setStartingChars(char[] c) { m_startingChars = c == null ? new char[0] : c; }
        public void setEndingChars(char[] c) { m_endingChars = c == null ? new char[0] : c; }
        public void setSeparatorChars(char[] c) { m_separatorChars = c == null ? new char[0] : c; }
        public void setShowLeadingZeros(boolean b) { m_showLeadingZeros = b; }
        public void setIsUpper(boolean b) { m_isUpper = b; }
        /** Bytes per group; 0 or less writes the whole string as one group with per-byte digits. */
        public void setGroupBy(int n) { m_groupBy = n; }
        public int getGroupBy() { return m_groupBy; }
        public char[] getStartingChars() { return m_startingChars; }
        public char[] getEndingChars() { return m_endingChars; }
        public char[] getSeparatorChars() { return m_separatorChars; }
        public boolean getShowLeadingZeros() { return m_showLeadingZeros; }
        public boolean getIsUpper() { return m_isUpper; }
    }

    /** Upper case, leading zeros, no separators. */
    public static final HexFormatProperties HFP_DEFAULT = new HexFormatProperties();

    public static final Trantab NOTRAN = new Trantab("NOTRAN", false, identity());
    public static final Trantab E2A = new Trantab("E2A", false, decodeTable("Cp500"));
    public static final Trantab A2E = new Trantab("A2E", false, encodeTable("Cp500"));
    public static final Trantab META_E2A = new Trantab("META_E2A", false, decodeTable("Cp500"));

    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();
    private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();

    private static char[] identity() {
        char[] t = new char[256];
        for (int i = 0; i < 256; i++) t[i] = (char) i;
        return t;
    }

    /** code page byte to ISO-8859-1 byte; characters outside ISO-8859-1 become '?' */
    private static char[] decodeTable(String codePage) {
        char[] t = new char[256];
        byte[] b = new byte[256];
        for (int i = 0; i < 256; i++) b[i] = (byte) i;
        // All 256 byte values are decoded in one pass, and the single-byte code page gives one
        // character per byte, so s.charAt(i) is the decoding of byte i.
        String s = new String(b, Charset.forName(codePage));
        for (int i = 0; i < 256; i++) {
            char c = s.charAt(i);
            // Only values below 256 fit the one-byte table, and anything above becomes '?'.
            t[i] = c < 256 ? c : '?';
        }
        return t;
    }

    /** ISO-8859-1 byte to code page byte; the inverse of decodeTable, unmapped bytes become blank */
    private static char[] encodeTable(String codePage) {
        char[] d = decodeTable(codePage);
        char[] t = new char[256];
        byte blank = " ".getBytes(Charset.forName(codePage))[0];
        // Every entry starts as the code page's blank, so characters that no code page byte
        // decodes to encode as blank.
        for (int i = 0; i < 256; i++) t[i] = (char) (blank & 0xFF);
        // The loop runs downward so that when several code page bytes decode to the same
        // character, the lowest of them wins.
        for (int i = 255; i >= 0; i--) {
            t[d[i]] = (char) i;
        }
        return t;
    }

    public static int singleByte(Trantab table, int b) {
        return table == null ? (b & 0xFF) : table.translate(b);
    }

    /** Translates the bytes in place. */
    public static void bytes(Trantab table, byte[] data, int offset, int length) {
        // A null table leaves the data untouched.
        if (table == null) return;
        for (int i = offset; i < offset + length; i++) {
            data[i] = (byte) table.translate(data[i]);
        }
    }

    /** A translated copy of the bytes. */
    public static byte[] bytesToBytes(Trantab table, byte[] data) {
        return bytesToBytes(table, data, 0, data.length);
    }

    public static byte[] bytesToBytes(Trantab table, byte[] data, int offset, int length) {
        byte[] out = new byte[length];
        // The copy is translated, never the caller's array.
        System.arraycopy(data, offset, out, 0, length);
        bytes(table, out, 0, length);
        return out;
    }

    /** The translated bytes as ISO-8859-1 characters. */
    public static char[] bytesToChars(Trantab table, byte[] data) {
        char[] c = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            c[i] = (char) singleByte(table, data[i]);
        }
        return c;
    }

    public static String bytesToString(Trantab table, byte[] data) {
        return bytesToString(table, data, 0, data.length);
    }

    public static String bytesToString(Trantab table, byte[] data, int offset, int length) {
        char[] c = new char[length];
        for (int i = 0; i < length; i++) {
            c[i] = (char) singleByte(table, data[offset + i]);
        }
        return new String(c);
    }

    /** The string in EBCDIC (code page 500). */
    public static byte[] stringToEbcdicBytes(String s) {
        byte[] b = new byte[s.length()];
        for (int i = 0; i < b.length; i++) {
            char c = s.charAt(i);
            b[i] = (byte) (c < 256 ? A2E.translate(c) : 0x6F);
        }
        return b;
    }

    public static String intToHexString(int i) {
        return Integer.toHexString(i).toUpperCase();
    }

    public static String intToHexString(char c) {
        return Integer.toHexString(c).toUpperCase();
    }

    /** Two hex digits of the byte. */
    public static String intToHexString(byte b) {
        // The high nibble is masked after the shift, because the shift keeps the sign; for example
        // (byte) 0xF0 gives "F0", not a negative index.
        return "" + HEX_UPPER[(b >> 4) & 0x0F] + HEX_UPPER[b & 0x0F];
    }

    public static String bytesToHexString(HexFormatProperties format, byte[] data) {
        return bytesToHexString(format, data, 0, data == null ? 0 : data.length);
    }

    public static String bytesToHexString(HexFormatProperties format, byte[] data, int offset, int length) {
        // A null format falls back to upper case digits with leading zeros and no separators.
        if (format == null) format = HFP_DEFAULT;
        // Null data gives the text "null" and not an exception.
        if (data == null) return "null";
        char[] digits = format.getIsUpper() ? HEX_UPPER : HEX_LOWER;
        StringBuffer sb = new StringBuffer(length * 3);
        int groupBy = format.getGroupBy();
        if (groupBy > 0) {
            // The last group may be shorter, for example 5 bytes grouped by 2 are written as
            // groups of 2, 2 and 1 bytes.
            for (int g = 0; g < length; g += groupBy) {
                // The separator goes between groups only, never before the first one.
                if (g > 0) sb.append(format.getSeparatorChars());
                sb.append(format.getStartingChars());
                int end = Math.min(length, g + groupBy);
                // Leading zeros are dropped across the whole group, so the bytes 00 41 become
                // "41", and 00 00 becomes "0".
                boolean leading = !format.getShowLeadingZeros();
                for (int i = g; i < end; i++) {
                    int b = data[offset + i] & 0xFF;
                    int hi = b >> 4;
                    int lo = b & 0x0F;
                    if (!leading || hi != 0) {
                        sb.append(digits[hi]);
                        leading = false;
                    }
                    // the group's last digit is written even when the whole group is zero
                    if (!leading || lo != 0 || i == end - 1) {
                        sb.append(digits[lo]);
                        leading = false;
                    }
                }
                sb.append(format.getEndingChars());
            }
            return sb.toString();
        }
        sb.append(format.getStartingChars());
        for (int i = 0; i < length; i++) {
            if (i > 0) sb.append(format.getSeparatorChars());
            int b = data[offset + i] & 0xFF;
            // Without leading zeros each byte drops its own, so 0x0A is written as "A".
            if (b >= 0x10 || format.getShowLeadingZeros()) sb.append(digits[b >> 4]);
            sb.append(digits[b & 0x0F]);
        }
        sb.append(format.getEndingChars());
        return sb.toString();
    }

    /** Value of a hex digit, or -1 for any other character. */
    public static byte hexDigitToByte(char c) {
        // Character.digit gives -1 for a character that is not a hex digit, and the cast keeps
        // that -1.
        return (byte) Character.digit(c, 16);
    }

    /**
     * Bytes of a string of hex digit pairs; blanks between the digits are ignored. A character
     * that is not a hex digit counts as 0.
     */
    public static byte[] hexStringToBytes(String s) {
        StringBuffer digits = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) digits.append(s.charAt(i));
        }
        // An odd count is padded at the front, so "ABC" reads as 0A BC.
        if (digits.length() % 2 != 0) digits.insert(0, '0');
        byte[] b = new byte[digits.length() / 2];
        for (int i = 0; i < b.length; i++) {
            // Math.max turns the -1 of a character that is not a hex digit into 0.
            int hi = Math.max(0, Character.digit(digits.charAt(2 * i), 16));
            int lo = Math.max(0, Character.digit(digits.charAt(2 * i + 1), 16));
            b[i] = (byte) ((hi << 4) | lo);
        }
        return b;
    }

    /**
     * Like hexStringToBytes, but every character other than whitespace must be a hex digit and
     * their number must be even.
     */
    public static byte[] validHexStringToBytes(String s) throws TranslationException {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) continue;
            if (Character.digit(c, 16) < 0) {
                // The position counts every character of s, including whitespace.
                throw new TranslationException("Invalid hex character '" + c + "' at position " + i);
            }
            count++;
        }
        if (count % 2 != 0) {
            throw new TranslationException("Odd number of hex digits: " + count);
        }
        return hexStringToBytes(s);
    }
}
