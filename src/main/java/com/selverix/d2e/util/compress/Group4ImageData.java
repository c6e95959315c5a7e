package com.selverix.d2e.util.compress;

import com.selverix.d2e.util.compress.parm.BitmapCompressionParm;
import com.selverix.d2e.util.compress.parm.CcittCompressionParm;
import com.selverix.d2e.util.compress.parm.CcittDecompressOptionsParm;

/**
 * Decodes bilevel image data of a given size: CCITT Group 3 1D and 2D, Group 4 and MMR,
 * PackBits and the PCL run-length coding (pairs of repeat count and byte). The result is byte
 * aligned rows, 1 is black.
 */
public class Group4ImageData implements CompressedImageData, CcittFilter
{
    private final CompressionType m_type;
    private int m_width;
    private int m_height;
    private Object m_parm;
    private boolean m_decoded;
    private boolean m_reversedBits;
    private boolean m_byteAlign;

    public Group4ImageData(CompressionType type, int width, int height, Object parm)
    {
        m_type = type;
        m_width = width;
        m_height = height;
        m_parm = parm;
        // Only Group 3 1D without parameters starts out byte aligned. With parameters, alignment
        // comes from setEncodedByteAlign or from the parameters' decompress options in decode.
        m_byteAlign = type == ImageCompressor.GROUP31D_COMPRESSION && parm == null;
    }

    public Group4ImageData(CompressionType type, int width, int height)
    {
        this(type, width, height, null);
    }

    public Group4ImageData(CompressionType type)
    {
        this(type, 0, 0, null);
    }

    public CompressionType getCompressionType()
    {
        return m_type;
    }

    public Object getCompressionParm()
    {
        return m_parm;
    }

    /**
     * The kind of the coding as an output can pass it on: Group 4 (also MMR) and byte aligned or
     * unaligned Group 3 1D; the other codings here (Group 3 2D, PackBits, the PCL run-length
     * pairs, bit reversed data) cannot be named and are unsupported.
     */
    public CompressionType getType()
    {
        // Decoded data reports no compression even when reversed bits are set. Coded data with
        // reversed bits is unsupported, because the returned kind cannot carry the bit order.
        if (m_reversedBits || m_decoded)
            return m_decoded ? ImageCompressor.NO_COMPRESSION : ImageCompressor.UNSUPPORTED_COMPRESSION;
        if (m_type == ImageCompressor.GROUP4_COMPRESSION || m_type == ImageCompressor.MMR_COMPRESSION)
            return ImageCompressor.GROUP4_COMPRESSION;
        if (m_type == ImageCompressor.GROUP31D_COMPRESSION)
            return ImageCompressor.GROUP31D_COMPRESSION;
        // Group 3 2D is unsupported here, as are PackBits and the run-length pairs, which fall
        // through to the last line.
        if (m_type == ImageCompressor.GROUP32D_COMPRESSION)
            return ImageCompressor.UNSUPPORTED_COMPRESSION;
        return ImageCompressor.UNSUPPORTED_COMPRESSION;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParm()
    {
        return (T) m_parm;
    }

    /** True if coded rows do not start on byte boundaries. */
    public boolean isUnaligned()
    {
        // This reads only the flag, so alignment that decode takes from CcittCompressionParm
        // options is not reflected here.
        return m_type == ImageCompressor.GROUP31D_COMPRESSION && !m_byteAlign;
    }

    public void setCompressionParm(Object parm)
    {
        m_parm = parm;
    }

    public void setWidth(int width)
    {
        m_width = width;
    }

    public void setColumns(int columns)
    {
        m_width = columns;
    }

    public void setHeight(int height)
    {
        m_height = height;
    }

    public void setRows(int rows)
    {
        m_height = rows;
    }

    public int getWidth()
    {
        return m_width;
    }

    public int getHeight()
    {
        return m_height;
    }

    /** Marks whether the data handed in is already decoded (then it is returned unchanged). */
    public void setDecoded(boolean decoded)
    {
        m_decoded = decoded;
    }

    public boolean isDecoded()
    {
        return m_decoded;
    }

    /** Set if the bits of each input byte come least significant first (TIFF FillOrder 2). */
    public void setReversedBits(boolean reversed)
    {
        m_reversedBits = reversed;
    }

    /** Set if each coded row starts on a byte boundary. */
    public void setEncodedByteAlign(boolean align)
    {
        m_byteAlign = align;
    }

    public byte[] decompress(byte[] data) throws Exception
    {
        return decode(data);
    }

    public byte[] decode(byte[] data) throws Exception
    {
        // Null and already decoded data pass through unchanged, so a null input gives a null
        // result.
        if (m_decoded || data == null)
            return data;
        byte[] in = data;
        if (m_reversedBits) {
            in = new byte[data.length];
            for (int i = 0; i < data.length; i++)
                in[i] = (byte) (Integer.reverse(data[i] & 0xff) >>> 24);
        }
        // the byte codings decode the whole data: the rows may have more than one bit per pixel
        if (m_type == ImageCompressor.PACKBITS_COMPRESSION)
            return Packbits.decodeBytes(in, 0, in.length, 0);
        if (m_type == ImageCompressor.RL_COMPRESSION)
            return RunLengthEncoder.decodePairs(in, 0);
        // K follows the CCITT sign rule: 0 is pure 1D, positive is mixed 1D and 2D, negative is
        // pure 2D. Group 4, MMR and any other type reaching here get -1.
        int k;
        if (m_type == ImageCompressor.GROUP31D_COMPRESSION)
            k = 0;
        else if (m_type == ImageCompressor.GROUP32D_COMPRESSION)
            k = 1;
        else
            k = -1;
        boolean byteAlign = m_byteAlign;
        int columns = m_width;
        if (m_parm instanceof CcittCompressionParm) {
            CcittDecompressOptionsParm opt = ((CcittCompressionParm) m_parm).getDecompressOptions();
            // The options can only switch byte alignment on, never off.
            if (opt != null && opt.getIsByteAligned())
                byteAlign = true;
        }
        else if (m_parm instanceof BitmapCompressionParm && ((BitmapCompressionParm) m_parm).getBpp() > 1)
            // a band of several bits per pixel coded as a bilevel image of that many columns per pixel
            columns = m_width * ((BitmapCompressionParm) m_parm).getBpp();
        // The row count stays m_height even when columns are widened. For example, 100 pixels at 4
        // bits per pixel decode as 400 columns.
        return Group4.decode(in, columns, m_height, k, byteAlign);
    }
}
