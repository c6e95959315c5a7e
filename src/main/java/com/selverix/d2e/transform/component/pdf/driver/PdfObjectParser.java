package com.selverix.d2e.transform.component.pdf.driver;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNull;
import com.selverix.d2e.transform.component.pdf.common.PdfNumberArray;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Parses PDF objects from bytes (ISO 32000-1, 7.2 and 7.3) and decodes stream data.
 * In file mode (flags 0) a number followed by "g R" is an indirect reference. With
 * GROUP_OPERANDS set (content streams, PostScript calculator functions) the operands read
 * before an operator are returned together with it as a PdfNumberArray, and a { } procedure is
 * returned as a PdfString of its inner bytes.
 */
public class PdfObjectParser {

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.driver.PdfObjectParser");

    /** Collect operands up to the next operator */
    public static final int GROUP_OPERANDS = 1;
    /** Content stream mode: no indirect references */
    public static final int CONTENT = 2;

    /**
     * At most 64 operands may come before an operator; procedures do not count toward this limit.
     */
    private static final int MAX_OPERANDS = 64;

    private PdfObjectParser() {
    }

    static boolean isWhite(int c) {
        // NUL counts as white space here, along with the usual space and line-end bytes.
        return c == ' ' || c == '\n' || c == '\r' || c == '\t' || c == '\f' || c == 0;
    }

    static boolean isDelimiter(int c) {
        return c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']' || c == '{' || c == '}'
                || c == '/' || c == '%';
    }

    /**
     * Skips white space and comments.
     */
    static int skipWhite(byte[] data, int length, int pos) {
        while (pos < length) {
            // Java bytes are signed, so masking gives 0..255 for the comparisons.
            int c = data[pos] & 0xff;
            if (isWhite(c)) {
                pos++;
            } else if (c == '%') {
                // A comment runs up to the end of the line; the end-of-line byte itself is then
                // skipped as white space.
                while (pos < length && data[pos] != '\n' && data[pos] != '\r') {
                    pos++;
                }
            } else {
                break;
            }
        }
        return pos;
    }

    /**
     * Parses the next object.
     * @param data the bytes
     * @param length the number of valid bytes
     * @param pos in: the start position, out: the position after the object
     * @param flags GROUP_OPERANDS and CONTENT
     * @return the object, or null at the end of the data
     */
    public static PdfObject parseObject(byte[] data, int length, int[] pos, int flags)
            throws IOException, PdfParseException {
        if ((flags & GROUP_OPERANDS) == 0) {
            return parseSingle(data, length, pos, flags);
        }
        ArrayList operands = new ArrayList();
        while (true) {
            // CONTENT is forced, so "n g R" is never read as a reference while grouping operands.
            PdfObject o = parseSingle(data, length, pos, flags | CONTENT);
            if (o == null) {
                if (operands.isEmpty()) {
                    return null;
                }
                // At the end of the data with no operator, a single leftover operand comes back
                // alone and several come back as a plain PdfArray.
                if (operands.size() == 1) {
                    return (PdfObject) operands.get(0);
                }
                return new PdfArray((PdfObject[]) operands.toArray(new PdfObject[operands.size()]));
            }
            if (o instanceof PdfOperator) {
                PdfObject[] items = (PdfObject[]) operands.toArray(new PdfObject[operands.size()]);
                // An operator with no operands before it gets an empty item array.
                return new PdfNumberArray(items, items.length, (PdfOperator) o);
            }
            if (o instanceof PdfString && ((PdfString) o).isProcedure()) {
                // A procedure with nothing pending is returned alone; after other operands it
                // joins them for the next operator.
                if (operands.isEmpty()) {
                    return o;
                }
                operands.add(o);
                continue;
            }
            operands.add(o);
            if (operands.size() > MAX_OPERANDS) {
                throw new PdfParseException("Too many operands at " + pos[0]);
            }
        }
    }

    private static PdfObject parseSingle(byte[] data, int length, int[] pos, int flags)
            throws IOException, PdfParseException {
        int p = skipWhite(data, length, pos[0]);
        if (p >= length) {
            pos[0] = p;
            return null;
        }
        int c = data[p] & 0xff;
        switch (c) {
        case '/': {
            int start = ++p;
            // A name ends at white space or a delimiter, so "/" followed directly by one gives an
            // empty name.
            while (p < length && !isWhite(data[p] & 0xff) && !isDelimiter(data[p] & 0xff)) {
                p++;
            }
            pos[0] = p;
            return PdfName.newSharedInstance(decodeName(data, start, p));
        }
        case '(':
            return parseLiteral(data, length, pos, p);
        case '<':
            // "<<" opens a dictionary and a single "<" opens a hex string.
            if (p + 1 < length && data[p + 1] == '<') {
                return parseDictionary(data, length, pos, p + 2, flags);
            }
            return parseHex(data, length, pos, p);
        case '[': {
            PdfArray array = new PdfArray();
            pos[0] = p + 1;
            while (true) {
                int q = skipWhite(data, length, pos[0]);
                if (q >= length) {
                    throw new PdfParseException("Unterminated array");
                }
                if (data[q] == ']') {
                    pos[0] = q + 1;
                    return array;
                }
                pos[0] = q;
                PdfObject o = parseSingle(data, length, pos, flags);
                if (o == null) {
                    throw new PdfParseException("Unterminated array");
                }
                array.add(o);
            }
        }
        case '{': {
            // Nested braces are counted, so "{1 {2} if}" gives the inner bytes "1 {2} if".
            int depth = 1;
            int start = ++p;
            while (p < length && depth > 0) {
                if (data[p] == '{') {
                    depth++;
                } else if (data[p] == '}') {
                    depth--;
                }
                p++;
            }
            // The outer closing brace is dropped; max(0, ...) keeps a lone "{" at the very end
            // from giving a negative size.
            byte[] inner = new byte[Math.max(0, p - 1 - start)];
            System.arraycopy(data, start, inner, 0, inner.length);
            pos[0] = p;
            PdfString proc = new PdfString(inner);
            proc.setProcedure(true);
            return proc;
        }
        case ']':
        case '>':
        case ')':
        case '}':
            // The position moves past the bad byte, so a caller that catches the exception and
            // goes on does not stop at the same place again.
            pos[0] = p + 1;
            throw new PdfParseException("Unexpected '" + (char) c + "' at " + p);
        default:
            break;
        }
        if ((c >= '0' && c <= '9') || c == '+' || c == '-' || c == '.') {
            int start = p;
            p++;
            // After the first byte, only digits, '.' and '-' continue a number; "1.5-2" is read as
            // one token and trimmed later.
            while (p < length && ((data[p] >= '0' && data[p] <= '9') || data[p] == '.' || data[p] == '-')) {
                p++;
            }
            String s = new String(data, start, p - start, "ISO-8859-1");
            PdfObject number = parseNumber(s);
            // The position is already past the number, so reading goes on from here when no "g R"
            // follows.
            pos[0] = p;
            if ((flags & CONTENT) == 0 && number instanceof PdfInteger) {
                // n g R ?
                int q = skipWhite(data, length, p);
                int gStart = q;
                while (q < length && data[q] >= '0' && data[q] <= '9') {
                    q++;
                }
                if (q > gStart) {
                    int r = skipWhite(data, length, q);
                    // R must be followed by white space, a delimiter or the end of the data, so an
                    // operator such as "RG" is not taken as a reference.
                    if (r < length && data[r] == 'R' && (r + 1 >= length || isWhite(data[r + 1] & 0xff)
                            || isDelimiter(data[r + 1] & 0xff))) {
                        int gen = Integer.parseInt(new String(data, gStart, q - gStart, "ISO-8859-1"));
                        pos[0] = r + 1;
                        return new PdfIndirectReference(((PdfInteger) number).intValue(), gen);
                    }
                }
            }
            return number;
        }
        // keyword
        int start = p;
        while (p < length && !isWhite(data[p] & 0xff) && !isDelimiter(data[p] & 0xff)) {
            p++;
        }
        if (p == start) {
            pos[0] = p + 1;
            throw new PdfParseException("Unexpected byte " + c + " at " + p);
        }
        String word = new String(data, start, p - start, "ISO-8859-1");
        pos[0] = p;
        if (word.equals("true")) {
            return PdfBoolean.TRUE;
        } else if (word.equals("false")) {
            return PdfBoolean.FALSE;
        } else if (word.equals("null")) {
            return PdfNull.INSTANCE;
        }
        // Any other word is an operator.
        return PdfOperator.getInstance(word);
    }

    static PdfObject parseNumber(String s) {
        try {
            if (s.indexOf('.') < 0) {
                long v = Long.parseLong(s);
                // Integers outside the int range become reals, for example 3000000000 becomes
                // 3.0E9.
                if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
                    return PdfInteger.of((int) v);
                }
                return new PdfReal((double) v);
            }
            // tolerate doubled signs and trailing garbage as readers do
            int second = s.indexOf('-', 1);
            // The token is cut at a second '-', so "1.5-2" reads as 1.5.
            if (second > 0) {
                s = s.substring(0, second);
            }
            if (s.startsWith("--")) {
                s = s.substring(1);
            }
            return new PdfReal(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            // Any token that still fails to parse, such as "-", "." or "5-3", reads as the integer
            // 0.
            return PdfInteger.ZERO;
        }
    }

    private static String decodeName(byte[] data, int start, int end) {
        StringBuilder sb = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            int c = data[i] & 0xff;
            // "#" followed by two hex digits is one byte, for example "/A#20B" gives "A B". A '#'
            // without two hex digits is kept as it is.
            if (c == '#' && i + 2 < end + 1 && i + 2 < data.length) {
                int h = Character.digit(data[i + 1], 16);
                int l = Character.digit(data[i + 2], 16);
                if (h >= 0 && l >= 0) {
                    sb.append((char) ((h << 4) | l));
                    i += 2;
                    continue;
                }
            }
            sb.append((char) c);
        }
        return sb.toString();
    }

    private static PdfObject parseLiteral(byte[] data, int length, int[] pos, int p) throws PdfParseException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int depth = 1;
        p++;
        while (p < length) {
            int c = data[p++] & 0xff;
            if (c == '\\') {
                if (p >= length) {
                    break;
                }
                int e = data[p++] & 0xff;
                // An unknown escape drops the backslash and keeps the byte, so "\(" adds "("
                // without changing the depth.
                switch (e) {
                case 'n':
                    out.write('\n');
                    break;
                case 'r':
                    out.write('\r');
                    break;
                case 't':
                    out.write('\t');
                    break;
                case 'b':
                    out.write('\b');
                    break;
                case 'f':
                    out.write('\f');
                    break;
                // A backslash before an end-of-line continues the string on the next line and adds
                // nothing; this covers CR, LF and CRLF.
                case '\r':
                    if (p < length && data[p] == '\n') {
                        p++;
                    }
                    break;
                case '\n':
                    break;
                default:
                    if (e >= '0' && e <= '7') {
                        int v = e - '0';
                        // Up to three octal digits are read, so "\0053" gives byte 5 and then '3'.
                        // The result is kept to 8 bits, so "\777" gives 0xFF.
                        for (int k = 0; k < 2 && p < length && data[p] >= '0' && data[p] <= '7'; k++) {
                            v = v * 8 + (data[p++] - '0');
                        }
                        out.write(v & 0xff);
                    } else {
                        out.write(e);
                    }
                }
            } else if (c == '(') {
                depth++;
                out.write(c);
            } else if (c == ')') {
                // Only the ')' that balances the opening '(' ends the string; inner pairs stay in
                // the text.
                if (--depth == 0) {
                    break;
                }
                out.write(c);
            } else if (c == '\r') {
                // end-of-line in a string is a line feed
                if (p < length && data[p] == '\n') {
                    p++;
                }
                // An unescaped CR or CRLF in the string becomes a single LF.
                out.write('\n');
            } else {
                out.write(c);
            }
        }
        // A string with no closing ')' runs to the end of the data without an error.
        pos[0] = p;
        return new PdfString(out.toByteArray());
    }

    private static PdfObject parseHex(byte[] data, int length, int[] pos, int p) {
        int end = p + 1;
        while (end < length && data[end] != '>') {
            end++;
        }
        byte[] hex = new byte[end - p - 1];
        System.arraycopy(data, p + 1, hex, 0, hex.length);
        // A hex string with no closing '>' runs to the end of the data; the position never goes
        // past the length.
        pos[0] = Math.min(length, end + 1);
        return new PdfString(PdfFilter.decodeAsciiHex(hex), true);
    }

    private static PdfObject parseDictionary(byte[] data, int length, int[] pos, int p, int flags)
            throws IOException, PdfParseException {
        PdfDictionary dict = new PdfDictionary();
        pos[0] = p;
        while (true) {
            int q = skipWhite(data, length, pos[0]);
            if (q >= length) {
                throw new PdfParseException("Unterminated dictionary");
            }
            if (data[q] == '>' && q + 1 < length && data[q + 1] == '>') {
                pos[0] = q + 2;
                return dict;
            }
            pos[0] = q;
            PdfObject key = parseSingle(data, length, pos, flags);
            if (!(key instanceof PdfName)) {
                throw new PdfParseException("Dictionary key expected at " + q);
            }
            int v = skipWhite(data, length, pos[0]);
            // A key directly followed by ">>" is kept with a null value.
            if (v < length && data[v] == '>' && v + 1 < length && data[v + 1] == '>') {
                // key without value
                dict.add((PdfName) key, PdfNull.INSTANCE);
                continue;
            }
            PdfObject value = parseSingle(data, length, pos, flags);
            if (value == null) {
                throw new PdfParseException("Unterminated dictionary");
            }
            // An explicit null value leaves the key out, as if it were absent.
            if (value != PdfNull.INSTANCE) {
                dict.add((PdfName) key, value);
            }
        }
    }

    /**
     * Decodes the data of a stream read from a file through its general-purpose filters; an
     * image filter (DCT, CCITT, JBIG2, JPX) and the filters after it are left to the image
     * decoders. Decoding twice has no effect.
     */
    public static void decodeStream(PdfStream stream) throws IOException, PdfParseException {
        // A stream that is already decoded returns at once, which makes repeated calls harmless.
        if (stream == null || stream.isDecoded()) {
            return;
        }
        PdfDictionary dict = stream.getDictionary();
        PdfObject filter = dict.get(PdfName.FILTER);
        PdfObject parms = dict.get(PdfName.DECODEPARMS);
        if (parms == null) {
            // /DP is the abbreviated name for /DecodeParms.
            parms = dict.get(PdfName.DP);
        }
        byte[] data = stream.getByteArray();
        if (filter == null) {
            stream.setDecodedData(data);
            return;
        }
        // A single filter is wrapped in an array, so one loop handles both forms.
        PdfArray filters = (filter instanceof PdfArray) ? (PdfArray) filter : new PdfArray(filter);
        for (int i = 0; i < filters.getSize(); i++) {
            PdfObject f = filters.get(i);
            if (!(f instanceof PdfName) || !PdfFilter.canDecode((PdfName) f)) {
                // Decoding stops at the first filter that cannot be decoded here; the data up to
                // that point is stored, and the remaining filters are left for the image decoders.
                break;
            }
            // A parameters array is matched to the filters by index, and a missing entry gives
            // null. A single dictionary is applied to every filter.
            PdfObject parm = (parms instanceof PdfArray) ? (i < ((PdfArray) parms).getSize() ? ((PdfArray) parms).get(i)
                    : null) : parms;
            try {
                data = PdfFilter.decode((PdfName) f, data,
                        (parm instanceof PdfDictionary) ? (PdfDictionary) parm : null);
            } catch (IOException e) {
                debugContext.exception(e);
                // A decoding failure throws before setDecodedData, so the stream stays not
                // decoded.
                throw new PdfParseException("Cannot decode stream (" + f + "): " + e.getMessage());
            }
        }
        stream.setDecodedData(data);
    }

    /**
     * Makes the decoded data of a stream available in its content buffer.
     */
    public static void loadStream(PdfStream stream) throws IOException, PdfParseException {
        decodeStream(stream);
    }
}
