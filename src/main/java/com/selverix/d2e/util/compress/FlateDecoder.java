package com.selverix.d2e.util.compress;

import com.selverix.d2e.util.compress.parm.FlateCompressionParm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Decodes zlib/deflate data (PDF FlateDecode) with java.util.zip, then undoes a TIFF or PNG
 * predictor. Damaged data yields what could be decoded before the damage.
 */
public class FlateDecoder extends DataDecoder
{
    protected int m_columns = 1;
    protected int m_predictor = 1;
    protected int m_colors = 1;
    protected int m_bitsPerComponent = 8;

    public FlateDecoder()
    {
        super(ImageCompressor.FLATE_COMPRESSION);
    }

    /**
     * A decoder with a predictor; its parm (a FlateCompressionParm) names the predictor, and the
     * bits per component set in the parm's filter are used when decoding.
     */
    public FlateDecoder(int columns, int predictor, int colors)
    {
        this();
        m_columns = columns;
        m_predictor = predictor;
        m_colors = colors;
        FlateCompressionParm parm = new FlateCompressionParm();
        PredictorParms.fill(parm, columns, predictor, colors, 1);
        m_parm = parm;
    }

    public void setColumns(int columns)
    {
        m_columns = columns;
    }

    public void setBitsPerComponent(int bits)
    {
        m_bitsPerComponent = bits;
        // Clearing the parm makes decompress use these bits rather than the parm's.
        m_parm = null;
    }

    public int getColumns()
    {
        return m_columns;
    }

    public int getPredictor()
    {
        return m_predictor;
    }

    public int getColors()
    {
        return m_colors;
    }

    /** Inflates zlib data (raw deflate data if it has no zlib header). */
    public static byte[] inflate(byte[] data) throws IOException
    {
        // A zlib header has method 8 in the low four bits and forms a 16-bit value divisible by
        // 31; for example, 0x78 0x9C is 30876 = 31 * 996. Otherwise the data is read as raw
        // deflate.
        boolean zlib = data.length >= 2 && (data[0] & 0x0f) == 8 && (((data[0] & 0xff) << 8) | (data[1] & 0xff)) % 31 == 0;
        Inflater inf = new Inflater(!zlib);
        inf.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 3);
        byte[] buf = new byte[16384];
        try {
            while (!inf.finished()) {
                int n = inf.inflate(buf);
                // No output while more input or a dictionary is needed means the data ran out
                // before its end; what was decoded is kept instead of looping.
                if (n == 0) {
                    if (inf.needsInput() || inf.needsDictionary())
                        break;
                }
                out.write(buf, 0, n);
            }
        }
        catch (DataFormatException e) {
            // Damage after some output keeps that output.
            if (out.size() == 0)
                throw new IOException("Flate data damaged: " + e.getMessage());
        }
        finally {
            // end frees the Inflater's native memory, on error as well.
            inf.end();
        }
        return out.toByteArray();
    }

    public byte[] decompress(byte[] data) throws IOException
    {
        // A parm's bits per component take precedence; setBitsPerComponent clears the parm so its
        // own value is used.
        int bpc = m_parm != null ? PredictorParms.bitsPerComponent(m_parm) : m_bitsPerComponent;
        return LzwDecoder.unpredict(inflate(data), m_predictor, m_columns, m_colors, bpc);
    }
}
