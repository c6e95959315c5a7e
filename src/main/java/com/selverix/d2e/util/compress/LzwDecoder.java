package com.selverix.d2e.util.compress;

import com.selverix.d2e.util.compress.parm.DataCompressionParm;
import com.selverix.d2e.util.compress.parm.DataFilterParm;
import com.selverix.d2e.util.compress.parm.LzwCompressionParm;

import java.io.ByteArrayOutputStream;

/**
 * Decodes LZW data (TIFF, PDF LZWDecode), with the PDF/TIFF predictors applied afterwards.
 */
public class LzwDecoder implements CompressedImageData, CompressionFilter
{
    private int m_columns = 1;
    private int m_predictor = 1;
    private int m_colors = 1;
    private int m_bitsPerComponent = 8;
    private boolean m_earlyChange = true;
    private Object m_parm;

    public LzwDecoder()
    {
    }

    public LzwDecoder(int columns, int predictor, int colors, boolean earlyChange)
    {
        m_columns = columns;
        m_predictor = predictor;
        m_colors = colors;
        m_earlyChange = earlyChange;
        LzwCompressionParm parm = new LzwCompressionParm();
        PredictorParms.fill(parm, columns, predictor, colors, earlyChange ? 1 : 0);
        m_parm = parm;
    }

    public LzwDecoder(int columns, int predictor, int colors, int earlyChange)
    {
        this(columns, predictor, colors, earlyChange != 0);
    }

    public void setBitsPerComponent(int bits)
    {
        m_bitsPerComponent = bits;
    }

    /** Decodes LZW codes into bytes. */
    public static byte[] decodeBytes(byte[] data, boolean earlyChange)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 3);
        BitReader r = new BitReader(data, 0, data.length);
        byte[][] table = new byte[4096][];
        for (int i = 0; i < 256; i++)
            table[i] = new byte[] { (byte) i };
        int next = 258, bits = 9;
        byte[] prev = null;
        int early = earlyChange ? 1 : 0;
        while (r.available() > 0 || !r.isEof()) {
            if (r.getBitPos() + bits > (long) (r.getOffset() + r.getLength()) * 8)
                break;
            int code = r.readAndInc(bits);
            if (code == LzwCompressor.CLEAR) {
                next = 258;
                bits = 9;
                prev = null;
                continue;
            }
            if (code == LzwCompressor.EOD)
                break;
            byte[] entry;
            if (code < next && table[code] != null)
                entry = table[code];
            else if (code == next && prev != null) {
                entry = new byte[prev.length + 1];
                System.arraycopy(prev, 0, entry, 0, prev.length);
                entry[prev.length] = prev[0];
            }
            else
                break;
            out.write(entry, 0, entry.length);
            if (prev != null && next < 4096) {
                byte[] n = new byte[prev.length + 1];
                System.arraycopy(prev, 0, n, 0, prev.length);
                n[prev.length] = entry[0];
                table[next++] = n;
            }
            prev = entry;
            if (next + early >= (1 << bits) && bits < 12)
                bits++;
        }
        return out.toByteArray();
    }

    /** Undoes a TIFF (2) or PNG (10 and up) predictor. */
    static byte[] unpredict(byte[] data, int predictor, int columns, int colors, int bpc)
    {
        if (predictor < 2)
            return data;
        int bpp = Math.max(1, colors * bpc / 8);
        int rowLen = (columns * colors * bpc + 7) / 8;
        if (predictor == 2) {
            if (bpc == 8)
                for (int row = 0; row + rowLen <= data.length; row += rowLen)
                    for (int i = bpp; i < rowLen; i++)
                        data[row + i] += data[row + i - bpp];
            return data;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] prior = new byte[rowLen];
        byte[] cur = new byte[rowLen];
        for (int pos = 0; pos + 1 <= data.length; pos += rowLen + 1) {
            int type = data[pos] & 0xff;
            int n = Math.min(rowLen, data.length - pos - 1);
            System.arraycopy(data, pos + 1, cur, 0, n);
            for (int i = 0; i < n; i++) {
                int a = i >= bpp ? cur[i - bpp] & 0xff : 0;
                int b = prior[i] & 0xff;
                int c = i >= bpp ? prior[i - bpp] & 0xff : 0;
                int x = cur[i] & 0xff;
                switch (type) {
                case 1: x += a; break;
                case 2: x += b; break;
                case 3: x += (a + b) >> 1; break;
                case 4: {
                    int p = a + b - c, pa = Math.abs(p - a), pb = Math.abs(p - b), pc = Math.abs(p - c);
                    x += (pa <= pb && pa <= pc) ? a : (pb <= pc ? b : c);
                    break;
                }
                default: break;
                }
                cur[i] = (byte) x;
            }
            out.write(cur, 0, n);
            byte[] t = prior;
            prior = cur;
            cur = t;
        }
        return out.toByteArray();
    }

    public byte[] decompress(byte[] data)
    {
        int bpc = m_parm != null && m_bitsPerComponent == 8 ? PredictorParms.bitsPerComponent(m_parm) : m_bitsPerComponent;
        return unpredict(decodeBytes(data, m_earlyChange), m_predictor, m_columns, m_colors, bpc);
    }

    public byte[] decode(byte[] data)
    {
        return decompress(data);
    }

    public CompressionType getCompressionType()
    {
        return ImageCompressor.LZW_COMPRESSION;
    }

    public Object getCompressionParm()
    {
        return m_parm;
    }

    /** Takes the parm; the predictor values of its filter, if it has one, are used when decoding. */
    public void setCompressionParm(Object parm)
    {
        m_parm = parm;
        DataFilterParm f = parm instanceof DataCompressionParm ? ((DataCompressionParm) parm).getFilter() : null;
        if (f != null) {
            // predictor enum ids: 1 and 2 are the TIFF numbers, 3 to 8 the PNG ones (10 to 15)
            int id = f.getPredictor().getId();
            m_predictor = !f.getPredictorPresent() ? 1 : id <= 2 ? id : id + 7;
            m_columns = Math.max(1, f.getColumns());
            m_colors = f.getColors();
            m_earlyChange = !"0".equals(f.getParmByName("EarlyChange"));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getParm()
    {
        return (T) m_parm;
    }

    public CompressionType getType()
    {
        return ImageCompressor.LZW_COMPRESSION;
    }
}
