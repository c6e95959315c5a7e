package com.selverix.d2e.util.compress;

/**
 * A kind of compression (the constants are in {@link ImageCompressor}).
 */
public final class CompressionType
{
    private final String m_name;
    private final int m_id;

    /**
     * Package private, so types are made only in this package. With no equals defined, types
     * compare by identity.
     */
    CompressionType(String name, int id)
    {
        m_name = name;
        m_id = id;
    }

    public String getName()
    {
        return m_name;
    }

    public int getId()
    {
        return m_id;
    }

    @Override
    public String toString()
    {
        return m_name;
    }
}
