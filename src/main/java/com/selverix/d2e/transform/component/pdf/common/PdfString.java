package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;
import java.util.Arrays;

/**
 * A PDF string object (ISO 32000-1, 7.3.4), written as a literal string with the special
 * characters escaped, or as a hexadecimal string.
 * Text given as a Java string is stored as PDFDocEncoding bytes when every character fits in a
 * byte, otherwise as UTF-16BE with a byte order mark.
 */
public class PdfString extends PdfObject {

    /** Longest string written as one PDF string; longer ones are split (implementation limit) */
    public static final int MAX_STRING_LENGTH = 32767;

    /**
     * Only the first m_length bytes belong to the string; append leaves spare capacity after them.
     */
    protected byte[] m_bytes;
    protected int m_length;
    protected boolean m_hex;
    /** set for a PostScript procedure { ... } read by the object parser */
    protected boolean m_procedure = false;
    /** set once the string has been written; the next append starts new content */
    protected boolean m_written = false;

    public PdfString(String text) {
        super(STRING);
        setBytes(encodeText(text));
    }

    public PdfString(byte[] bytes) {
        this(bytes, false);
    }

    public PdfString(byte[] bytes, boolean hex) {
        super(STRING);
        setBytes(bytes == null ? new byte[0] : bytes);
        m_hex = hex;
    }

    /**
     * Encodes text as a PDF text string.
     */
    public static byte[] encodeText(String text) {
        if (text == null) {
            return new byte[0];
        }
        // The scan stops at the first character above 0xFF. One such character switches the whole
        // string to UTF-16BE.
        boolean wide = false;
        for (int i = 0; i < text.length() && !wide; i++) {
            wide = text.charAt(i) > 0xff;
        }
        if (!wide) {
            return toBytes(text);
        }
        // The array holds two bytes per char plus the byte order mark. For example, "Ω" (0x03A9)
        // becomes FE FF 03 A9. A supplementary character is written as its two UTF-16 units.
        byte[] b = new byte[2 + 2 * text.length()];
        b[0] = (byte) 0xfe;
        b[1] = (byte) 0xff;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            b[2 + 2 * i] = (byte) (c >> 8);
            b[3 + 2 * i] = (byte) c;
        }
        return b;
    }

    protected final void setBytes(byte[] bytes) {
        m_bytes = bytes;
        m_length = bytes.length;
    }

    /**
     * Appends characters; a character above 0xFF is appended as two bytes, high byte first.
     * After the string has been written, appending starts a new content.
     */
    public void append(String text) {
        // Clearing here makes the first append after writeTo or writeAndEncrypt replace the
        // content instead of extending it.
        if (m_written) {
            m_bytes = new byte[0];
            m_length = 0;
            m_written = false;
        }
        if (text == null) {
            return;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // No byte order mark is added, so toUnicodeString reads these bytes as one-byte text
            // unless they already start with FE FF.
            if (c > 0xff) {
                appendByte((byte) (c >> 8));
            }
            appendByte((byte) c);
        }
    }

    private void appendByte(byte b) {
        if (m_length == m_bytes.length) {
            // Capacity grows to at least 16, otherwise it doubles, because doubling an empty array
            // would stay at 0. For example, the sizes go 0 to 16 to 32.
            m_bytes = Arrays.copyOf(m_bytes, Math.max(16, m_bytes.length * 2));
        }
        m_bytes[m_length++] = b;
    }

    /**
     * @return the bytes of the string
     */
    public byte[] getBytes() {
        // A copy is made only when there is spare capacity. Otherwise the internal array itself is
        // returned, so changes a caller makes to it change this string.
        if (m_length != m_bytes.length) {
            return Arrays.copyOf(m_bytes, m_length);
        }
        return m_bytes;
    }

    public int length() {
        return m_length;
    }

    /**
     * @return true when the string holds the inner code of a { } procedure
     */
    public boolean isProcedure() {
        return m_procedure;
    }

    public void setProcedure(boolean procedure) {
        m_procedure = procedure;
    }

    public boolean isHex() {
        return m_hex;
    }

    /**
     * @return true when the string is too long for one PDF string and must be written as the
     *         parts of an array (TJ)
     */
    public boolean needsArray() {
        return m_length > MAX_STRING_LENGTH;
    }

    /**
     * Decodes the bytes as a text string (UTF-16BE with byte order mark, else PDFDocEncoding).
     */
    public String toUnicodeString() {
        byte[] b = getBytes();
        if (b.length >= 2 && (b[0] & 0xff) == 0xfe && (b[1] & 0xff) == 0xff) {
            StringBuilder sb = new StringBuilder();
            // A trailing odd byte after the mark is dropped.
            for (int i = 2; i + 1 < b.length; i += 2) {
                sb.append((char) (((b[i] & 0xff) << 8) | (b[i + 1] & 0xff)));
            }
            return sb.toString();
        }
        StringBuilder sb = new StringBuilder(b.length);
        for (int i = 0; i < b.length; i++) {
            sb.append((char) (b[i] & 0xff));
        }
        return sb.toString();
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        // The flag is set first, so a later append starts new content.
        m_written = true;
        return writeBytes(stream, getBytes());
    }

    @Override
    public int writeAndEncrypt(D2eByteArrayOutputStream stream, byte[] encryptionKey) throws IOException {
        m_written = true;
        if (encryptionKey == null) {
            return writeBytes(stream, getBytes());
        }
        // Encrypted bytes are written as a hex string whatever m_hex says.
        byte[] enc = PdfEncryption.rc4(encryptionKey, getBytes());
        return writeHex(stream, enc, 0, enc.length);
    }

    /**
     * Writes the given bytes in string syntax; strings over the length limit are written in
     * parts separated by a space.
     */
    protected int writeBytes(D2eByteArrayOutputStream stream, byte[] b) throws IOException {
        int count = 0;
        int pos = 0;
        // This is a do-while, so an empty string still writes one "()" or "<>".
        do {
            // For example, 70000 bytes are written as parts of 32767, 32767 and 2466 bytes.
            int len = Math.min(MAX_STRING_LENGTH, b.length - pos);
            if (pos > 0) {
                count += write(stream, SPACE);
            }
            count += m_hex ? writeHex(stream, b, pos, len) : writeLiteral(stream, b, pos, len);
            pos += len;
        } while (pos < b.length);
        return count;
    }

    /**
     * Writes bytes as a literal string with backslash escapes.
     */
    public static int writeLiteral(D2eByteArrayOutputStream stream, byte[] b, int off, int len) throws IOException {
        // len + 8 is only the initial capacity; escapes make the buffer grow.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(len + 8);
        out.write('(');
        for (int i = off; i < off + len; i++) {
            int c = b[i] & 0xff;
            switch (c) {
            case '(':
            case ')':
            case '\\':
                out.write('\\');
                out.write(c);
                break;
            case '\r':
                out.write('\\');
                out.write('r');
                break;
            case '\n':
                out.write('\\');
                out.write('n');
                break;
            // All other bytes, including bytes above 0x7F, go out unescaped.
            default:
                out.write(c);
            }
        }
        out.write(')');
        byte[] r = out.toByteArray();
        stream.write(r);
        return r.length;
    }

    /**
     * Writes bytes as a hexadecimal string.
     */
    public static int writeHex(D2eByteArrayOutputStream stream, byte[] b, int off, int len) throws IOException {
        // The result holds two hex digits per byte plus the delimiters. For example, bytes 0A FF
        // become "<0AFF>", which is 6 bytes.
        byte[] r = new byte[2 * len + 2];
        r[0] = '<';
        for (int i = 0; i < len; i++) {
            int c = b[off + i] & 0xff;
            r[1 + 2 * i] = (byte) Character.toUpperCase(Character.forDigit(c >> 4, 16));
            r[2 + 2 * i] = (byte) Character.toUpperCase(Character.forDigit(c & 15, 16));
        }
        r[r.length - 1] = '>';
        stream.write(r);
        return r.length;
    }

    @Override
    public PdfObject duplicate() {
        PdfString s = (PdfString) super.duplicate();
        // The bytes are cloned because getBytes may return this string's own array, and the
        // duplicate must not share it.
        s.m_bytes = getBytes().clone();
        s.m_length = s.m_bytes.length;
        return s;
    }

    @Override
    public boolean equals(Object o) {
        // Only the content is compared; the hex and procedure flags are ignored, which matches
        // hashCode.
        return (o instanceof PdfString) && Arrays.equals(((PdfString) o).getBytes(), getBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBytes());
    }

    /**
     * @return the string decoded as text
     */
    @Override
    public String toString() {
        return toUnicodeString();
    }
}
