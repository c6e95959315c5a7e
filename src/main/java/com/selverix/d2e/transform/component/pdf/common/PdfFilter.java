package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.compress.CompressionType;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.parm.FlateCompressionParm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * A stream filter (ISO 32000-1, 7.4): the compression applied to a stream written by the
 * generator, and the decoding of the general-purpose filters of a stream read from a file
 * (FlateDecode, LZWDecode, ASCII85Decode, ASCIIHexDecode, RunLengthDecode, with the PNG and TIFF
 * predictors). The image filters (DCT, CCITT, JBIG2, JPX) are left to the image decoders.
 */
public class PdfFilter {

    private final CompressionType m_type;
    private final FlateCompressionParm m_parm;

    /**
     * @param type the compression (ImageCompressor.FLATE_COMPRESSION, ASCII85_COMPRESSION, ...)
     * @param parm the compression settings (the level of a Flate filter)
     */
    public PdfFilter(CompressionType type, FlateCompressionParm parm) {
        m_type = type;
        m_parm = parm;
    }

    public CompressionType getType() {
        return m_type;
    }

    public FlateCompressionParm getParm() {
        return m_parm;
    }

    /**
     * @return the filter name written in the stream dictionary
     */
    public PdfName getName() {
        return nameOf(m_type);
    }

    /**
     * @return the filter name of a compression type, or null
     */
    public static PdfName nameOf(CompressionType type) {
        // RL and PackBits both map to RunLengthDecode, and the three CCITT variants share
        // CCITTFaxDecode.
        if (type == ImageCompressor.FLATE_COMPRESSION) {
            return PdfName.FLATEDECODE;
        } else if (type == ImageCompressor.ASCII85_COMPRESSION) {
            return PdfName.ASCII85DECODE;
        } else if (type == ImageCompressor.ASCIIHEX_COMPRESSION) {
            return PdfName.ASCIIHEXDECODE;
        } else if (type == ImageCompressor.LZW_COMPRESSION) {
            return PdfName.LZWDECODE;
        } else if (type == ImageCompressor.RL_COMPRESSION || type == ImageCompressor.PACKBITS_COMPRESSION) {
            return PdfName.RUNLENGTHDECODE;
        } else if (type == ImageCompressor.DCTDECODE_COMPRESSION) {
            return PdfName.DCTDECODEFILTER;
        } else if (type == ImageCompressor.JBIG_COMPRESSION) {
            return PdfName.JBIG2DECODE;
        } else if (type == ImageCompressor.JPEG2000_COMPRESSION) {
            return PdfName.JPXDECODEFILTER;
        } else if (type == ImageCompressor.GROUP4_COMPRESSION || type == ImageCompressor.GROUP31D_COMPRESSION
                || type == ImageCompressor.GROUP32D_COMPRESSION) {
            return PdfName.CCITTFAXDECODE;
        }
        return null;
    }

    /**
     * @return the compression type of a filter name (full or abbreviated), or null
     */
    public static CompressionType typeOf(PdfName name) {
        // Accepts both full names and the abbreviated inline-image names. CCITTFaxDecode always
        // maps to GROUP4_COMPRESSION, whatever its parameters.
        String n = name.getName();
        if (n.equals("FlateDecode") || n.equals("Fl")) {
            return ImageCompressor.FLATE_COMPRESSION;
        } else if (n.equals("LZWDecode") || n.equals("LZW")) {
            return ImageCompressor.LZW_COMPRESSION;
        } else if (n.equals("ASCII85Decode") || n.equals("A85")) {
            return ImageCompressor.ASCII85_COMPRESSION;
        } else if (n.equals("ASCIIHexDecode") || n.equals("AHx")) {
            return ImageCompressor.ASCIIHEX_COMPRESSION;
        } else if (n.equals("RunLengthDecode") || n.equals("RL")) {
            return ImageCompressor.RL_COMPRESSION;
        } else if (n.equals("DCTDecode") || n.equals("DCT")) {
            return ImageCompressor.DCTDECODE_COMPRESSION;
        } else if (n.equals("CCITTFaxDecode") || n.equals("CCF")) {
            return ImageCompressor.GROUP4_COMPRESSION;
        } else if (n.equals("JBIG2Decode")) {
            return ImageCompressor.JBIG_COMPRESSION;
        } else if (n.equals("JPXDecode")) {
            return ImageCompressor.JPEG2000_COMPRESSION;
        }
        return null;
    }

    /**
     * Encodes data with this filter.
     */
    public byte[] encode(byte[] data) throws IOException {
        if (m_type == ImageCompressor.FLATE_COMPRESSION) {
            int level = Deflater.DEFAULT_COMPRESSION;
            if (m_parm != null) {
                level = m_parm.getLevel();
            }
            // Deflater accepts only levels -1 to 9, so any other value falls back to the default.
            if (level < -1 || level > 9) {
                level = Deflater.DEFAULT_COMPRESSION;
            }
            return deflate(data, level);
        } else if (m_type == ImageCompressor.ASCII85_COMPRESSION) {
            return encodeAscii85(data);
        } else if (m_type == ImageCompressor.ASCIIHEX_COMPRESSION) {
            return encodeAsciiHex(data);
        } else if (m_type == ImageCompressor.RL_COMPRESSION || m_type == ImageCompressor.PACKBITS_COMPRESSION) {
            return encodeRunLength(data);
        }
        // encode handles only Flate, ASCII85, ASCIIHex and RunLength; every other type throws.
        throw new IOException("Filter " + m_type + " cannot encode stream data");
    }

    /**
     * @return true when decode() can decode the data of the named filter
     */
    public static boolean canDecode(PdfName filter) {
        CompressionType t = typeOf(filter);
        return t == ImageCompressor.FLATE_COMPRESSION || t == ImageCompressor.LZW_COMPRESSION
                || t == ImageCompressor.ASCII85_COMPRESSION || t == ImageCompressor.ASCIIHEX_COMPRESSION
                || t == ImageCompressor.RL_COMPRESSION;
    }

    /**
     * Decodes data of a general-purpose filter.
     * @param filter the filter name
     * @param parms the decode parameters, or null
     */
    public static byte[] decode(PdfName filter, byte[] data, PdfDictionary parms) throws IOException {
        CompressionType t = typeOf(filter);
        if (t == ImageCompressor.FLATE_COMPRESSION) {
            return applyPredictor(inflate(data), parms);
        } else if (t == ImageCompressor.LZW_COMPRESSION) {
            // EarlyChange defaults to 1, and any nonzero value counts as early change.
            int early = intParm(parms, PdfName.EARLYCHANGE, 1);
            return applyPredictor(decodeLzw(data, early != 0), parms);
        } else if (t == ImageCompressor.ASCII85_COMPRESSION) {
            // Predictors are applied only after Flate and LZW.
            return decodeAscii85(data);
        } else if (t == ImageCompressor.ASCIIHEX_COMPRESSION) {
            return decodeAsciiHex(data);
        } else if (t == ImageCompressor.RL_COMPRESSION) {
            return decodeRunLength(data);
        }
        throw new IOException("Unsupported filter " + filter);
    }

    private static int intParm(PdfDictionary parms, PdfName key, int dflt) {
        // A missing or non-numeric entry gives the default.
        if (parms != null && parms.get(key) instanceof PdfNumber) {
            return ((PdfNumber) parms.get(key)).intValue();
        }
        return dflt;
    }

    public static byte[] deflate(byte[] data, int level) {
        Deflater d = new Deflater(level);
        d.setInput(data);
        d.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 64);
        byte[] buf = new byte[8192];
        // Because finish() was called first, this loop drains all output until the stream is
        // complete.
        while (!d.finished()) {
            int n = d.deflate(buf);
            out.write(buf, 0, n);
        }
        d.end();
        return out.toByteArray();
    }

    /**
     * Inflates zlib data; data cut short or damaged at its end gives what was decoded so far.
     */
    public static byte[] inflate(byte[] data) throws IOException {
        Inflater inf = new Inflater();
        inf.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 3 + 64);
        byte[] buf = new byte[8192];
        try {
            while (!inf.finished()) {
                int n = inf.inflate(buf);
                // A zero return while input or a dictionary is still needed means the data is cut
                // short, so stop and keep what was decoded.
                if (n == 0) {
                    if (inf.needsInput() || inf.needsDictionary()) {
                        break;
                    }
                }
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            // The raw retry happens only when nothing was decoded. An error after some output
            // keeps that output.
            if (out.size() == 0) {
                // retry as raw deflate data without zlib header
                Inflater raw = new Inflater(true);
                raw.setInput(data);
                try {
                    while (!raw.finished()) {
                        int n = raw.inflate(buf);
                        if (n == 0 && (raw.needsInput() || raw.needsDictionary())) {
                            break;
                        }
                        out.write(buf, 0, n);
                    }
                } catch (DataFormatException e2) {
                    // Reports the first error, not the one from the raw retry.
                    throw new IOException("Flate data error: " + e.getMessage());
                } finally {
                    raw.end();
                }
            }
        } finally {
            inf.end();
        }
        return out.toByteArray();
    }

    /**
     * Reverses a PNG (Predictor 10-15) or TIFF (Predictor 2) predictor.
     */
    public static byte[] applyPredictor(byte[] data, PdfDictionary parms) {
        int predictor = intParm(parms, PdfName.PREDICTOR, 1);
        if (predictor <= 1) {
            return data;
        }
        int colors = intParm(parms, PdfName.COLORS, 1);
        int bpc = intParm(parms, PdfName.BITSPERCOMPONENT, 8);
        int columns = intParm(parms, PdfName.COLUMNS, 1);
        // Bytes per pixel, at least 1, e.g. 3 colours at 8 bits give 3, and 1 colour at 1 bit
        // gives 1.
        int bpp = Math.max(1, (colors * bpc + 7) / 8);
        // Row length in bytes, rounded up, e.g. 1 colour at 1 bit over 10 columns gives 2.
        int rowLen = (colors * bpc * columns + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        // TIFF predictor 2: each sample adds the sample to its left. A trailing partial row is
        // dropped.
        if (predictor == 2) {
            byte[] row = new byte[rowLen];
            for (int pos = 0; pos + rowLen <= data.length; pos += rowLen) {
                System.arraycopy(data, pos, row, 0, rowLen);
                if (bpc == 8) {
                    for (int i = bpp; i < rowLen; i++) {
                        row[i] = (byte) (row[i] + row[i - bpp]);
                    }
                } else if (bpc == 16) {
                    // 16-bit samples are big-endian and are added with the carry kept across the
                    // byte pair.
                    for (int i = 2 * colors; i + 1 < rowLen; i += 2) {
                        int v = (((row[i] & 0xff) << 8) | (row[i + 1] & 0xff))
                                + (((row[i - 2 * colors] & 0xff) << 8) | (row[i - 2 * colors + 1] & 0xff));
                        row[i] = (byte) (v >> 8);
                        row[i + 1] = (byte) v;
                    }
                } else {
                    // sub-byte components
                    int mask = (1 << bpc) - 1;
                    int[] prev = new int[colors];
                    int bit = 0;
                    for (int c = 0; c < columns; c++) {
                        for (int k = 0; k < colors; k++) {
                            int byteIdx = bit >> 3;
                            int shift = 8 - bpc - (bit & 7);
                            int v = ((row[byteIdx] & 0xff) >> shift) & mask;
                            v = (v + prev[k]) & mask;
                            prev[k] = v;
                            row[byteIdx] = (byte) ((row[byteIdx] & ~(mask << shift)) | (v << shift));
                            bit += bpc;
                        }
                    }
                }
                out.write(row, 0, rowLen);
            }
            return out.toByteArray();
        }
        // PNG predictors: each row starts with its filter type byte
        byte[] prior = new byte[rowLen];
        byte[] row = new byte[rowLen];
        int pos = 0;
        while (pos < data.length) {
            // Type 0 or an unknown type leaves the row unchanged.
            int type = data[pos++] & 0xff;
            int n = Math.min(rowLen, data.length - pos);
            if (n <= 0) {
                break;
            }
            System.arraycopy(data, pos, row, 0, n);
            // A short last row is zero-filled for the arithmetic, but only its n real bytes are
            // written.
            for (int i = n; i < rowLen; i++) {
                row[i] = 0;
            }
            pos += n;
            for (int i = 0; i < rowLen; i++) {
                // Left and upper-left are 0 for the first bpp bytes, and up is 0 on the first row.
                int left = i >= bpp ? row[i - bpp] & 0xff : 0;
                int up = prior[i] & 0xff;
                int upLeft = i >= bpp ? prior[i - bpp] & 0xff : 0;
                int x = row[i] & 0xff;
                switch (type) {
                case 1:
                    x += left;
                    break;
                case 2:
                    x += up;
                    break;
                case 3:
                    // Average of left and up, rounded down.
                    x += (left + up) >> 1;
                    break;
                case 4: {
                    int p = left + up - upLeft;
                    int pa = Math.abs(p - left);
                    int pb = Math.abs(p - up);
                    int pc = Math.abs(p - upLeft);
                    // Paeth: on a tie, left wins, then up.
                    x += (pa <= pb && pa <= pc) ? left : (pb <= pc ? up : upLeft);
                    break;
                }
                default:
                    break;
                }
                row[i] = (byte) x;
            }
            out.write(row, 0, n);
            // Swaps the buffers so this row becomes the prior row of the next one.
            byte[] t = prior;
            prior = row;
            row = t;
        }
        return out.toByteArray();
    }

    /**
     * LZW decoding (ISO 32000-1, 7.4.4).
     */
    public static byte[] decodeLzw(byte[] data, boolean earlyChange) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        // Codes 0-255 are single bytes, 256 clears the table and 257 ends the data, so new entries
        // start at 258.
        byte[][] table = new byte[4096][];
        for (int i = 0; i < 256; i++) {
            table[i] = new byte[] { (byte) i };
        }
        int next = 258;
        int codeLen = 9;
        byte[] prev = null;
        int bitBuf = 0;
        int bitCount = 0;
        int early = earlyChange ? 1 : 0;
        // Runs while input remains or the buffered bits still hold a whole code.
        for (int pos = 0; pos < data.length || bitCount >= codeLen;) {
            while (bitCount < codeLen && pos < data.length) {
                // Only the low bitCount bits (at most 19) are used, so higher bits can shift out
                // of the int.
                bitBuf = (bitBuf << 8) | (data[pos++] & 0xff);
                bitCount += 8;
            }
            if (bitCount < codeLen) {
                break;
            }
            int code = (bitBuf >> (bitCount - codeLen)) & ((1 << codeLen) - 1);
            bitCount -= codeLen;
            if (code == 256) {
                next = 258;
                codeLen = 9;
                prev = null;
                continue;
            }
            if (code == 257) {
                break;
            }
            byte[] entry;
            // A code just past the table is the previous entry plus its own first byte.
            if (code < next && table[code] != null) {
                entry = table[code];
            } else if (prev != null) {
                entry = new byte[prev.length + 1];
                System.arraycopy(prev, 0, entry, 0, prev.length);
                entry[prev.length] = prev[0];
            } else {
                // An unknown code with no previous entry ends decoding.
                break;
            }
            out.write(entry, 0, entry.length);
            // The table is full at 4096 entries; after that, codes stay 12 bits wide and no
            // entries are added.
            if (prev != null && next < 4096) {
                byte[] ne = new byte[prev.length + 1];
                System.arraycopy(prev, 0, ne, 0, prev.length);
                ne[prev.length] = entry[0];
                table[next++] = ne;
            }
            prev = entry;
            // Early change widens the code one entry sooner, e.g. from 9 to 10 bits at 511 entries
            // instead of 512.
            if (next + early >= (1 << codeLen) && codeLen < 12) {
                codeLen++;
            }
        }
        return out.toByteArray();
    }

    public static byte[] decodeAscii85(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        int[] group = new int[5];
        int n = 0;
        int start = 0;
        // An optional <~ prefix is skipped, and ~ ends the data.
        if (data.length > 1 && data[0] == '<' && data[1] == '~') {
            start = 2;
        }
        for (int i = start; i < data.length; i++) {
            int c = data[i] & 0xff;
            if (c == '~') {
                break;
            }
            if (c <= ' ') {
                continue;
            }
            // z means four zero bytes, but only at a group boundary.
            if (c == 'z' && n == 0) {
                out.write(0);
                out.write(0);
                out.write(0);
                out.write(0);
                continue;
            }
            if (c < '!' || c > 'u') {
                continue;
            }
            group[n++] = c - '!';
            if (n == 5) {
                long v = 0;
                for (int k = 0; k < 5; k++) {
                    v = v * 85 + group[k];
                }
                // Each write keeps only the low 8 bits of its shifted value.
                out.write((int) (v >> 24));
                out.write((int) (v >> 16));
                out.write((int) (v >> 8));
                out.write((int) v);
                n = 0;
            }
        }
        // A final group of 2 to 4 chars is padded with u (84) and gives one byte fewer than its
        // chars. A single leftover char is dropped.
        if (n > 1) {
            for (int k = n; k < 5; k++) {
                group[k] = 84;
            }
            long v = 0;
            for (int k = 0; k < 5; k++) {
                v = v * 85 + group[k];
            }
            for (int k = 0; k < n - 1; k++) {
                out.write((int) (v >> (24 - 8 * k)));
            }
        }
        return out.toByteArray();
    }

    public static byte[] encodeAscii85(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 5 / 4 + 16);
        int line = 0;
        for (int i = 0; i < data.length; i += 4) {
            int n = Math.min(4, data.length - i);
            long v = 0;
            for (int k = 0; k < 4; k++) {
                v = (v << 8) | (k < n ? data[i + k] & 0xff : 0);
            }
            // Only a full group of zeros becomes z; a final partial group is always written in
            // full.
            if (v == 0 && n == 4) {
                out.write('z');
                line++;
            } else {
                char[] c = new char[5];
                for (int k = 4; k >= 0; k--) {
                    c[k] = (char) ('!' + (v % 85));
                    v /= 85;
                }
                // n bytes need n + 1 chars, e.g. 2 bytes give 3 chars.
                for (int k = 0; k < n + 1; k++) {
                    out.write(c[k]);
                }
                line += n + 1;
            }
            // A newline is written once a line reaches 75 chars.
            if (line >= 75) {
                out.write('\n');
                line = 0;
            }
        }
        out.write('~');
        out.write('>');
        return out.toByteArray();
    }

    public static byte[] decodeAsciiHex(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 1);
        // hi is -1 while no high digit is waiting for its pair.
        int hi = -1;
        for (int i = 0; i < data.length; i++) {
            int c = data[i] & 0xff;
            if (c == '>') {
                break;
            }
            // Whitespace and any other non-hex chars are skipped.
            int d = Character.digit(c, 16);
            if (d < 0) {
                continue;
            }
            if (hi < 0) {
                hi = d;
            } else {
                out.write((hi << 4) | d);
                hi = -1;
            }
        }
        // An odd final digit is read as if followed by 0, e.g. "A" gives 0xA0.
        if (hi >= 0) {
            out.write(hi << 4);
        }
        return out.toByteArray();
    }

    public static byte[] encodeAsciiHex(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2 + 2);
        for (int i = 0; i < data.length; i++) {
            int c = data[i] & 0xff;
            out.write(Character.toUpperCase(Character.forDigit(c >> 4, 16)));
            out.write(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            // A newline after every 40 bytes, that is every 80 hex chars.
            if (i % 40 == 39) {
                out.write('\n');
            }
        }
        out.write('>');
        return out.toByteArray();
    }

    public static byte[] decodeRunLength(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        int i = 0;
        while (i < data.length) {
            int len = data[i++] & 0xff;
            // 128 marks the end of data.
            if (len == 128) {
                break;
            }
            // 0-127: copy the next len + 1 bytes, or fewer if the data ends first.
            if (len < 128) {
                int n = Math.min(len + 1, data.length - i);
                out.write(data, i, n);
                i += n;
            } else if (i < data.length) {
                int b = data[i++] & 0xff;
                // 129-255: repeat the next byte 257 - len times, e.g. 254 gives 3 copies.
                for (int k = 0; k < 257 - len; k++) {
                    out.write(b);
                }
            }
        }
        return out.toByteArray();
    }

    public static byte[] encodeRunLength(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + data.length / 64 + 2);
        int i = 0;
        while (i < data.length) {
            int run = 1;
            // A run of 2 to 128 equal bytes becomes a repeat pair, e.g. 5 equal bytes are written
            // as 252 and the byte.
            while (i + run < data.length && run < 128 && data[i + run] == data[i]) {
                run++;
            }
            if (run > 1) {
                out.write(257 - run);
                out.write(data[i]);
                i += run;
            } else {
                int start = i;
                int n = 0;
                // A literal stretch stops before a byte that starts a run, and holds at most 128
                // bytes.
                while (i < data.length && n < 128 && (i + 1 >= data.length || data[i + 1] != data[i])) {
                    i++;
                    n++;
                }
                if (n == 0) {
                    i++;
                    n = 1;
                }
                out.write(n - 1);
                out.write(data, start, n);
            }
        }
        // The output always ends with the 128 end marker.
        out.write(128);
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return String.valueOf(getName());
    }
}
