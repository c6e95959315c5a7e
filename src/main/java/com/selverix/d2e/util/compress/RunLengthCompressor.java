package com.selverix.d2e.util.compress;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;

import java.awt.Rectangle;

/**
 * The run-length coding of Xerox Metacode (IMG) images. The data is read in nibbles: it
 * starts with X'70' and ends with X'71'; every scan line (a column of the image, bottom to
 * top) starts with a mode byte:
 * <ul>
 * <li>0 pass: the scan line follows as raw nibbles;</li>
 * <li>1 vertical: run commands give the changes to the previous scan line (xor);</li>
 * <li>2 horizontal: run commands give the scan line itself;</li>
 * <li>3 run: run commands give the changes from bit to bit along the line;</li>
 * </ul>
 * X'72' skips two bytes of filler. A run command has its kind in its top two bits: short runs
 * (0 and 1), bit runs (2) and long runs (3, with a nibble of color). With secondary ink each
 * scan line holds two bits per pixel, the primary ink in the high and the secondary ink in the
 * low bit of each pair. The decoded scan lines are scaled to 300 dpi (or to the ratio of the
 * raster encoding) and turned into rows of the image.
 */
public class RunLengthCompressor extends ImageCompressor
{
    private static final DebugContext m_dc = Debug.getDC(RunLengthCompressor.class.getName());

    private static final int DEFAULT_DPI = 300;
    private static final int MODE_PASS = 0;
    private static final int MODE_VERTICAL = 1;
    private static final int MODE_HORIZONTAL = 2;
    private static final int MODE_RUN = 3;
    private static final int START_OF_IMAGE = 0x70;
    private static final int END_OF_IMAGE = 0x71;
    private static final int FILLER = 0x72;

    private final boolean m_secondary;
    private final int m_rowCount;
    private final int m_columnCount;
    private final boolean m_secondaryInk;
    private final int m_numerator;
    private final int m_denominator;
    private final boolean m_rasterEncoding;

    /**
     * @param secondary      true to decode the secondary ink's raster, false for the primary one
     * @param rowCount       the pixels of a scan line
     * @param columnCount    the number of scan lines
     * @param secondaryInk   true if the image has a secondary ink (two bits per pixel)
     * @param numerator      the resolution numerator of the image header
     * @param denominator    the resolution denominator of the image header
     * @param rasterEncoding true for an Interpress raster encoding header
     */
    public RunLengthCompressor(boolean secondary, int rowCount, int columnCount, boolean secondaryInk, int numerator,
            int denominator, boolean rasterEncoding)
    {
        super(RL_COMPRESSION);
        m_secondary = secondary;
        m_rowCount = rowCount;
        m_columnCount = columnCount;
        m_secondaryInk = secondaryInk;
        m_numerator = numerator;
        m_denominator = denominator;
        m_rasterEncoding = rasterEncoding;
    }

    // ------------------------------------------------------------------ nibble access

    private static int readNibble(byte[] d, int[] pos, boolean adv)
    {
        // pos counts nibbles: an even position is the high half of byte pos / 2, an odd one its
        // low half.
        int index = pos[0] / 2;
        int ret = (pos[0] % 2 == 0) ? (d[index] & 0xf0) >> 4 : d[index] & 0x0f;
        if (adv)
            pos[0]++;
        return ret;
    }

    private static int readByte(byte[] d, int[] pos, boolean adv)
    {
        int index = pos[0] / 2;
        int ret;
        if (pos[0] % 2 == 0)
            ret = d[index] & 0xff;
        else
            ret = ((d[index] & 0x0f) << 4) | ((index + 1 < d.length ? d[index + 1] : 0) & 0xf0) >> 4;
        if (adv)
            pos[0] += 2;
        return ret;
    }

    private static void writeBits(byte[] line, int[] out, int bits)
    {
        int i = out[0] / 2;
        // Nibbles past the line are dropped but still counted, so out can pass the line length.
        if (i < line.length) {
            if (out[0] % 2 == 0)
                line[i] |= (bits << 4);
            else
                line[i] |= bits;
        }
        out[0]++;
    }

    private static void writeSmallRun(byte[] line, int[] out, int count)
    {
        // One set pel in the nibble: count 0 gives 1000, 3 gives 0001.
        writeBits(line, out, 8 >> count);
    }

    private static boolean isModeCode(int b)
    {
        return b == MODE_PASS || b == MODE_VERTICAL || b == MODE_HORIZONTAL || b == MODE_RUN;
    }

    /** Decodes one run command; true at the end of the image. */
    private static boolean decodeCommand(byte[] d, int[] pos, int[] out, byte[] line, int lineLength) throws Exception
    {
        // Peeked, not consumed, so a mode or end byte is left for the scan line loop to read.
        int cmd = readByte(d, pos, false);
        if (isModeCode(cmd) || cmd == END_OF_IMAGE) {
            // A mode or end byte ends the current scan line; its unwritten rest stays 0.
            out[0] = lineLength;
            return cmd == END_OF_IMAGE;
        }
        // The top two bits choose the command kind.
        switch (cmd >> 6) {
        case 0:
        case 1: {
            // cmd >> 2 below 26 skips that many nibbles, then one set pel is placed by the low two
            // bits; e.g. X'09' skips 2 and writes 0100.
            int pels = cmd >> 2;
            if (pels < 26) {
                out[0] += pels;
                writeSmallRun(line, out, cmd & 0x03);
            }
            else {
                // From 26 up the low bit skips one more nibble and cmd >> 1 (52 to 63) gives the
                // nibble: 52 gives 0011, the others their low four bits, e.g. X'6D' writes 0110.
                out[0] += cmd & 0x01;
                pels = cmd >> 1;
                writeBits(line, out, pels == 52 ? 0x03 : pels & 0x0f);
            }
            // These commands take the whole byte, two nibbles.
            pos[0] += 2;
            break;
        }
        case 2:
            // A bit run is the single nibble 10xx; xx places the set pel in the next output
            // nibble.
            writeSmallRun(line, out, (cmd >> 4) & 0x03);
            pos[0] += 1;
            break;
        default: {
            // The low six bits are the count; the nibble after the command byte is the color.
            int count = cmd & 0x3f;
            pos[0] += 2;
            int color = readNibble(d, pos, true);
            // With a color, or a count above 25, the count skips nibbles before the color nibble
            // is written; otherwise it skips count * 64 nibbles, e.g. 3 skips 192.
            if (color > 0 || count > 25) {
                out[0] += count;
                writeBits(line, out, color);
            }
            else
                out[0] += count << 6;
            break;
        }
        }
        return false;
    }

    /**
     * Gathers the high bit of each pair (bits 7, 5, 3, 1) of two bytes into one byte of eight
     * pels, v1 first.
     */
    private static byte interleaveHigh(byte v1, byte v2)
    {
        int r = (v1 & 0x80) | ((v1 & 0x20) << 1) | ((v1 & 0x08) << 2) | ((v1 & 0x02) << 3) | ((v2 & 0x80) >> 4)
                | ((v2 & 0x20) >> 3) | ((v2 & 0x08) >> 2) | ((v2 & 0x02) >> 1);
        return (byte) r;
    }

    /**
     * The same with the low bit of each pair (bits 6, 4, 2, 0).
     */
    private static byte interleaveLow(byte v1, byte v2)
    {
        int r = ((v1 & 0x40) << 1) | ((v1 & 0x10) << 2) | ((v1 & 0x04) << 3) | ((v1 & 0x01) << 4) | ((v2 & 0x40) >> 3)
                | ((v2 & 0x10) >> 2) | ((v2 & 0x04) >> 1) | (v2 & 0x01);
        return (byte) r;
    }

    // ------------------------------------------------------------------ decoding

    /** The scan lines decoded: one raster row per scan line (rowCount pixels each). */
    private Raster2 decodeScanLines(byte[] d) throws Exception
    {
        int lines = m_columnCount;
        int pels = m_rowCount;
        // Nibbles per scan line, e.g. 2400 pels give 600; doubled with secondary ink, as each pel
        // then has two bits.
        int lineLength = pels / 4;
        int lineBytes = (pels + 7) / 8;
        if (m_secondaryInk) {
            lineLength <<= 1;
            lineBytes <<= 1;
        }
        // Output rows always hold one bit per pel, also when the input has two.
        int outBytes = (pels + 7) / 8;
        byte[] rows = new byte[outBytes * lines];
        byte[] line = new byte[lineBytes];
        // Keeps the last decoded scan line, which vertical mode changes; all zero before the
        // first.
        byte[] decoded = new byte[lineBytes];
        int[] pos = { 0 };
        int[] out = { 0 };
        int b = readByte(d, pos, true);
        if (b != START_OF_IMAGE)
            throw new Exception("Not the start of the image: expected X'70', found X'" + Integer.toHexString(b) + "'");
        boolean done = false;
        // Stops after columnCount scan lines or at X'71'; lines not reached stay 0.
        for (int index = 0; index < lines && !done; index++) {
            java.util.Arrays.fill(line, (byte) 0);
            out[0] = 0;
            int mode = readByte(d, pos, true);
            if (mode == FILLER) {
                // The filler byte is followed by two bytes (4 nibbles) and does not count as a
                // scan line.
                pos[0] += 4;
                index--;
                continue;
            }
            while (out[0] < lineLength && !done) {
                switch (mode) {
                case MODE_PASS: {
                    if (pos[0] % 2 == 0) {
                        // At a byte boundary the raw line is copied; at an odd nibble it is read
                        // byte by byte across the boundary.
                        System.arraycopy(d, pos[0] / 2, line, 0, Math.min(lineLength / 2, d.length - pos[0] / 2));
                        pos[0] += lineLength;
                    }
                    else
                        for (int i = 0, k = 0; i < lineLength; i += 2)
                            line[k++] = (byte) readByte(d, pos, true);
                    out[0] += lineLength;
                    break;
                }
                case MODE_VERTICAL:
                case MODE_HORIZONTAL:
                case MODE_RUN:
                    done = decodeCommand(d, pos, out, line, lineLength);
                    break;
                // X'71' in place of a mode ends the image; the cleared scan line is still stored
                // as a row of zeros.
                case END_OF_IMAGE:
                    done = true;
                    break;
                default:
                    throw new Exception("Invalid mode X'" + Integer.toHexString(mode) + "' in scan line " + index);
                }
            }
            byte[] data;
            if (mode == MODE_VERTICAL) {
                // The commands gave the bits that differ from the previous scan line.
                for (int i = 0; i < line.length; i++)
                    decoded[i] ^= line[i];
                data = decoded;
            }
            else if (mode == MODE_RUN) {
                // Each set bit toggles the color, which carries from byte to byte and starts at 0
                // on each line.
                int bit = 0;
                for (int i = 0; i < line.length; i++) {
                    int v = 0;
                    for (int k = 7; k >= 0; k--) {
                        bit ^= (line[i] >> k) & 1;
                        v |= bit << k;
                    }
                    decoded[i] = (byte) v;
                }
                data = decoded;
            }
            else {
                // The swap keeps this line in decoded for a following vertical line and hands the
                // old buffer back for clearing.
                data = line;
                byte[] t = decoded;
                decoded = line;
                line = t;
            }
            if (!m_secondaryInk)
                System.arraycopy(data, 0, rows, index * outBytes, Math.min(outBytes, data.length));
            else
                for (int i = 0; i + 1 < data.length && i / 2 < outBytes; i += 2)
                    rows[index * outBytes + i / 2] = m_secondary ? interleaveLow(data[i], data[i + 1]) : interleaveHigh(data[i], data[i + 1]);
        }
        return new Raster2(pels, lines, rows, Raster2.DEFAULT_FORMAT, "MetacodeImg", 0);
    }

    /**
     * Decodes the image data into the rows of the image: the scan lines, scaled to the
     * resolution of the header, turned into display form (by 270 degrees) and fitted to the
     * size asked for.
     */
    @Override
    public byte[] decode(byte[] data, int width, int height) throws Exception
    {
        Raster2 r = decodeScanLines(data);
        boolean scaled = false;
        // A zero denominator leaves the image unscaled.
        if (m_denominator != 0) {
            // Integer ratio, e.g. 600 / 1 gives 600, so the image is scaled; 300 / 1 is left as
            // is.
            int ratio = m_numerator / m_denominator;
            scaled = m_rasterEncoding ? ratio != 1 : ratio != DEFAULT_DPI;
        }
        // The non-zero numerator keeps the divisions below defined.
        if (scaled && m_numerator != 0) {
            int w, h;
            if (!m_rasterEncoding) {
                // e.g. a 2400-pel scan line at 600 / 1 becomes 2400 * 300 / 600 = 1200 pels.
                w = (r.getWidth() * (m_denominator * DEFAULT_DPI)) / m_numerator;
                h = (r.getHeight() * (m_denominator * DEFAULT_DPI)) / m_numerator;
            }
            else {
                w = (r.getWidth() * m_denominator) / m_numerator;
                h = (r.getHeight() * m_denominator) / m_numerator;
            }
            // Above 10200 in either direction no scaling is done at all.
            if (w <= 10200 && h <= 10200)
                r = new RasterScaler().scale(r, new Rectangle(0, 0, w, h), "", 1);
        }
        // Scan lines are columns from bottom to top, so turning by 270 gives the rows of the
        // image.
        r = r.rotate(270);
        // At the size asked for the bytes are returned as they are.
        if (r.getWidth() == width && r.getHeight() == height)
            return r.getBytes((Raster2.Options) null);
        if (m_dc.isEnabled(5))
            m_dc.log(5, "decoded " + r.getWidth() + "x" + r.getHeight() + " fitted to " + width + "x" + height);
        // Otherwise only the overlap at the top left is copied, each non-zero sample as 1.
        Raster2 fit = new Raster2(width, height, "MetacodeImg");
        for (int y = 0; y < Math.min(height, r.getHeight()); y++)
            for (int x = 0; x < Math.min(width, r.getWidth()); x++)
                if (r.getSample(x, y) != 0)
                    fit.setSample(x, y, 1);
        return fit.getBytes((Raster2.Options) null);
    }

    // ------------------------------------------------------------------ encoding

    /**
     * Codes the rows (one-bit, bytesPerRow each) as a Metacode image of pass mode scan lines:
     * the image is turned back (by 90 degrees) so that its columns become scan lines.
     */
    @Override
    public void compress(BitReader in, BitWriter out, int width, int height, int bytesPerRow, Object parm)
    {
        // If the input ends early, the remaining row bytes stay 0.
        byte[] rows = new byte[bytesPerRow * height];
        for (int i = 0; i < rows.length && !in.isEof(); i++)
            rows[i] = (byte) in.readByte();
        // Turning by 90 undoes the 270 of decode, so the image columns become scan lines.
        Raster2 r = new Raster2(width, height, rows, Raster2.DEFAULT_FORMAT, "MetacodeImg", 0).rotate(90);
        int pels = r.getWidth();
        // Nibbles per scan line as in decoding, e.g. 10 pels give 2 nibbles, so the last 2 pels
        // are not written.
        int lineLength = pels / 4;
        byte[] scan = r.getBytes((Raster2.Options) null);
        int srcRow = (pels + 7) / 8;
        // Only pass mode scan lines are written, each a mode byte and then the raw nibbles,
        // between X'70' and X'71'.
        out.write(START_OF_IMAGE, 8);
        for (int y = 0; y < r.getHeight(); y++) {
            out.write(MODE_PASS, 8);
            for (int n = 0; n < lineLength; n++) {
                int v = n / 2 < srcRow ? scan[y * srcRow + n / 2] & 0xff : 0;
                out.write(n % 2 == 0 ? v >> 4 : v & 0x0f, 4);
            }
        }
        out.write(END_OF_IMAGE, 8);
        out.alignToByte();
    }
}
