package com.selverix.d2e.util.compress;

/**
 * Marks the data of an image as samples that an output must write decoded (raw): it cannot
 * pass the stored coding on.
 */
public class RawDataFilter implements CompressionFilter
{
    private final boolean m_rawRequired;

    public RawDataFilter(boolean rawRequired)
    {
        m_rawRequired = rawRequired;
    }

    /**
     * Without an argument the data is marked as needing raw output.
     */
    public RawDataFilter()
    {
        this(true);
    }

    /** True if the data must be written decoded. */
    public boolean isRawRequired()
    {
        return m_rawRequired;
    }

    public CompressionType getType()
    {
        // Always NO_COMPRESSION, whatever the flag.
        return ImageCompressor.NO_COMPRESSION;
    }

    /** A raw data marker has no parameters. */
    public <T> T getParm()
    {
        return null;
    }
}
