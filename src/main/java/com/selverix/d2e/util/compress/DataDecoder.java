package com.selverix.d2e.util.compress;

/**
 * The common part of the stream decoders: a decoder of compressed data that is also a filter an
 * output can name.
 */
abstract class DataDecoder implements CompressedImageData, CompressionFilter
{
    private final CompressionType m_type;
    protected Object m_parm;

    protected DataDecoder(CompressionType type)
    {
        m_type = type;
    }

    public CompressionType getCompressionType()
    {
        return m_type;
    }

    /**
     * The same type as getCompressionType unless a subclass overrides it to report a different
     * filter.
     */
    public CompressionType getType()
    {
        return m_type;
    }

    public Object getCompressionParm()
    {
        return m_parm;
    }

    public void setCompressionParm(Object parm)
    {
        m_parm = parm;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParm()
    {
        return (T) m_parm;
    }

    /**
     * The same as decompress.
     */
    public byte[] decode(byte[] data) throws Exception
    {
        return decompress(data);
    }
}
