package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.component.ps.common.PsOperator;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Container for byte array stream that provides convenience methods
 * for writing operators, names, and strings to the file.
 */
public class PsWriter {

    private static final DebugContext debug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.h");

    /* byte array stream to buffer PS coordinates */
    protected D2eByteArrayOutputStream buffer;

    /* Number of digits of precision to include in floating point
       decimal numbers */
    private static final int precision = 3;

    /* useful constants */
    public static final byte NEWLINE = (byte)'\n';
    public static final byte SPACE   = (byte)' ';
    public static final byte SLASH   = (byte)'/';
    public static final byte LEFT_BRACKET = (byte)'[';
    public static final byte RIGHT_BRACKET= (byte)']';
    public static final byte LEFT_ANGLE   = (byte)'<';
    public static final byte RIGHT_ANGLE  = (byte)'>';

    public static final byte[] ASCII85_START  = new byte[] {LEFT_ANGLE, (byte)'~'};
    public static final byte[] ASCII85_END    = new byte[] {(byte)'~', RIGHT_ANGLE};

    /**
     * All hex writers emit upper-case digits from this table.
     */
    private static final byte[] HEX_DIGITS = new byte[] {
        (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4', (byte)'5', (byte)'6', (byte)'7',
        (byte)'8', (byte)'9', (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F',
    };

    /* string to buffer characters for escaping parentheses */
    private StringBuffer escapeBuffer = new StringBuffer();

    /**
     * Create a byte stream writer.
     */
    public PsWriter(String name) {
        DebugContext dc = debug;
        dc.entry();
        buffer = new D2eByteArrayOutputStream(name);
        dc.exit();
    }

    /**
     * Create a byte stream writer and set initial size.
     */
    public PsWriter(String name, int size) {
        DebugContext dc = debug;
        dc.entry();
        buffer = new D2eByteArrayOutputStream(name, size);
        dc.exit();
    }

    /**
     * Writes a single byte to this output stream.
     * @param b the byte.
     */
    public void writeByte(byte b) {
        buffer.write(b);
    }

    /**
     * Writes an array of bytes unchanged to this output stream.
     * @param b the array of bytes.
     */
    public void writeBytes(byte[] b) {
        buffer.write(b, 0, b.length);
    }

    /**
     * Add to this byte stream a contiguous sequence of bytes of some
     * length from a byte array, beginning at a specific position.
     * @param b the data.
     * @param start the start offset in the data.
     * @param length the number of bytes to write.
     */
    public void writeBytesRange(byte[] b, int start, int length) {
        buffer.write(b, start, length);
    }

    /**
     * Add the sequence of bytes in a byte array that begins
     * at start, and is length long, as ASCII base-85 data.
     */
    public void writeAscii85Block(byte[] b, int start, int length) {
        // The bytes are copied unchanged between <~ and ~>, so the caller must pass data that is
        // already ASCII base-85 encoded.
        buffer.write(ASCII85_START, 0, ASCII85_START.length);
        buffer.write(b, start, length);
        buffer.write(ASCII85_END, 0, ASCII85_END.length);
        buffer.write(NEWLINE);
    }

    /* Write array of ints and close the instruction with operator */
    public void writeIntArray(int[] a, PsOperator op) {
        for (int i = 0; i < a.length; i++) {
            // Scale 0 writes each value as a whole number with no decimal places.
            buffer.writeAsciiReal(a[i], 0); buffer.write(SPACE);
        }
        writeOperator(op);
        buffer.write(NEWLINE);
    }

    /* write an array of reals and end instruction with the operator op */
    public void writeRealArray(double[] a, PsOperator op) {
        for (int i = 0; i < a.length; i++) {
            buffer.writeAsciiReal(a[i], precision); buffer.write(SPACE);
        }
        writeOperator(op);
        buffer.write(NEWLINE);
    }

    /* write an array of int reals to byte stream buffer */
    public void writeIntValues(int[] a) {
        for (int i = 0; i < a.length; i++) {
            buffer.writeAsciiReal(a[i], 0); buffer.write(SPACE);
        }
    }

    /* write an array of inexact reals to buffer */
    public void writeRealValues(double[] a) {
        for (int i = 0; i < a.length; i++) {
            buffer.writeAsciiReal(a[i], precision); buffer.write(SPACE);
        }
    }

    /**
     * Write out a sequence of binary bytes out as hexadecimal digits.
     */
    public void writeHex(byte[] data) {
        writeHexRange(data, 0, data.length);
    }

    /**
     * Write out a sequence of binary bytes out as hexadecimal digits.
     */
    public void writeHexRange(byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; ++i) {
            // Two digits are written per byte, high nibble first: 0x3C becomes "3C".
            buffer.write(HEX_DIGITS[(data[i] >>> 4) & 0x0F]);
            buffer.write(HEX_DIGITS[data[i] & 0x0F]);
        }
    }

    /**
     * Write out Unicode characters as hexadecimal digits.
     */
    public void writeUnicodeHex(CharSequence chars) {
        writeUnicodeHexRange(chars, 0, chars.length());
    }

    /**
     * Write out Unicode characters as hexadecimal digits.
     */
    public void writeUnicodeHexRange(CharSequence chars, int offset,
      int  length) {
        for (int i = offset; i < offset + length; ++i) {
            char  ch = chars.charAt(i);
            // Four digits are written per UTF-16 char. A character outside the BMP produces two
            // groups, one for each surrogate.
            buffer.write(HEX_DIGITS[(ch >>> 12) & 0x0F]);
            buffer.write(HEX_DIGITS[(ch >>> 8) & 0x0F]);
            buffer.write(HEX_DIGITS[(ch >>> 4) & 0x0F]);
            buffer.write(HEX_DIGITS[ch & 0x0F]);
        }
    }

    /**
     * Write out a sequence of binary bytes enclosed within angle brackets
     * out as hexadecimal digits.
     */
    public void writeHexString(byte[] data) {
        writeHexStringRange(data, 0, data.length);
    }

    /**
     * Write out a sequence of binary bytes enclosed within angle brackets
     * out as hexadecimal digits.
     */
    public void writeHexStringRange(byte[] data, int offset, int length) {
        buffer.write(LEFT_ANGLE);
        writeHexRange(data, offset, length);
        buffer.write(RIGHT_ANGLE);
        // The closing > is always followed by a newline.
        buffer.write(NEWLINE);
    }

    /**
     * Write string to byte stream and end with newline.
     */
    public void writeLine(String line) {
        buffer.writeAsciiString(line);
        buffer.write(NEWLINE);
    }

    /**
     * Write string to byte stream buffer.
     */
    public void writeString(String line) {
        writeStringOptNewline(line, false);
    }

    /**
     * Write string to byte stream buffer.
     * @param string String to write
     * @param newline Whether to terminate string with newline char
     */
    public void writeStringOptNewline(String string, boolean newline) {
        buffer.writeAsciiString(string);
        if (newline) buffer.write(NEWLINE);
    }

    /**
     * Write a decimal number to byte stream buffer
     */
    public void writeReal(int unscaledValue, int scale) {
        buffer.writeAsciiReal(unscaledValue, scale);
    }

    /**
     * Write an integer to byte stream buffer
     */
    public void writeInt(int intVal) {
        buffer.writeAsciiReal(intVal);
    }

    /**
     * Write float to byte stream buffer
     */
    public void writeFloat(float floatVal, int scale) {
        buffer.writeAsciiReal(floatVal, scale);
    }

    /**
     * Write double to byte stream buffer
     */
    public void writeDouble(double doubleVal, int scale) {
        buffer.writeAsciiReal(doubleVal, scale);
    }

    /**
     * Write array grouped by square brackets, followed
     * by newline - used for writing PS paths
     */
    public void writeArray(double[] a) {
        writeArrayOptNewline(a, null, true);
    }

    /**
     * Write array grouped by square brackets, followed by
     * the operator and a newline.
     */
    public void writeArrayOperator(double[] a, PsOperator op) {
        // Array operands are written with 3 decimal places unless writeArrayPrecision is used.
        writeOperandArray(a, op, true, 3);
    }

    /* Wrapper to write an array with required precision */
    public void writeArrayPrecision(double[] a, PsOperator op, int round) {
        writeOperandArray(a, op, true, round);
    }

    /**
     * Write array grouped by square brackets, followed
     * by newline - used for writing PS paths.
     * The newline is optional.
     * @param op operator to write after the array, or null.
     * @param suffix terminating newline (or not)
     */
    public void writeArrayOptNewline(double[] a, PsOperator op, boolean suffix) {
        writeOperandArray(a, op, suffix, 3);
    }

    /* Write array of reals as Postscript array, optionally
       followed by op operator */
    public void writeOperandArray(double[] sa, PsOperator op, boolean suffix,
                                  int round) {
        buffer.write(LEFT_BRACKET);
        for (int i = 0; i < sa.length; i++) {
            // Elements are separated by single spaces with no space before ]. A space always
            // follows ].
            if (i > 0) buffer.write(SPACE);
            buffer.writeAsciiReal(sa[i], round);
        }
        buffer.write(RIGHT_BRACKET); buffer.write(SPACE);
        if (op != null) writeOperator(op);
        if (suffix) buffer.write(NEWLINE);
    }

    /**
     * Write 'name' (typically font or pattern name) to byte stream buffer
     */
    public void writeName(String name) {
        try {
            // Non-ASCII characters in the name are replaced by '?' during US-ASCII encoding. A
            // leading slash and a trailing space are always added.
            byte[] bytes = name.getBytes("US-ASCII");
            buffer.write(SLASH);
            buffer.write(bytes, 0, bytes.length);
            buffer.write(SPACE);
        } catch (UnsupportedEncodingException ex) {
            // should never happen
            throw new RuntimeException(ex);
        }
    }

    /**
     * Write an operator followed by a space to byte stream buffer.
     */
    public void writeOperator(PsOperator op) {
        op.writeTo(this);
        buffer.write(SPACE);
    }

    /**
     * Write a Unicode string as a text-show operator to the passed-in
     * byte array stream.
     * This does not escape non-printable characters.
     * @param x number to use in writing X-horizontal scaled offset
     * @param y number to use in writing y-vertical scaled offset
     * @param s String to render
     * @param round Decimal precision to which x and y are rounded.
     */
    public void writeShowText(double x, double y, CharSequence s, int round) {

        // Each (, ) and \ gets a backslash, e.g. a(b becomes a\(b. The ++i skips the character
        // just shifted right by the insert.
        escapeBuffer.setLength(0);
        escapeBuffer.append(s);
        // escape PS string special characters, pushing us further ahead
        // of iterator
        for (int i = 0; i < escapeBuffer.length(); ++i) {
            char  ch = escapeBuffer.charAt(i);
            switch (ch) {
                case '(' :
                case ')' :
                case '\\' :
                    escapeBuffer.insert(i,  '\\');
                    ++i;
                    break;
                default :
                    break;
            }
        }

        // X-scaled horizontal offset
        buffer.writeAsciiReal(x, round); buffer.write(SPACE);
        buffer.writeAsciiReal(y, round); // vertical scaled offset
        // The text is shown with the M and S names rather than PsOperator values, so those
        // procedures must be defined in the output.
        buffer.writeAsciiString(" M (");
        buffer.writeAsciiString(escapeBuffer.toString());
        buffer.writeAsciiString(") S");
        buffer.write(NEWLINE);
    }

    /**
     * Write a Hex-show operator to the passed-in
     * byte array stream.
     */
    public void writeShowHex(double x, double y, CharSequence s, int round) {

        // X-scaled horizontal offset
        buffer.writeAsciiReal(x, round); buffer.write(SPACE);
        buffer.writeAsciiReal(y, round); // vertical scaled offset
        buffer.writeAsciiString(" M ");

        buffer.write(LEFT_ANGLE);
        // write the string of Hexadecimal (Unicode) characters
        writeUnicodeHex(s);
        buffer.write(RIGHT_ANGLE);
        buffer.writeAsciiString(" S");
        buffer.write(NEWLINE);
    }

    /**
     * Write a space to the buffer.
     */
    public void writeSpace() {
        buffer.write(SPACE);
    }

    /**
     * Write a newline to the buffer.
     */
    public void writeNewline() {
        buffer.write(NEWLINE);
    }

    /**
     * Write data in byte array stream to provided output stream
     * @param out Output stream to write to
     */
    public void writeTo(OutputStream out) throws IOException {
        buffer.writeTo(out);
    }

    /**
     * Append content from this writer to the given one.
     */
    public void writeContentTo(PsWriter pw) {
        // This copies the whole buffer, and this writer's content is left as it is.
        byte[] contentBuf = buffer.toByteArray();
        pw.writeBytes(contentBuf);
    }
}
