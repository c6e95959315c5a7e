package com.selverix.d2e.util.compress;

import java.io.IOException;

/**
 * A compression that is not decoded here: the data stays as it is and decoding it fails with
 * the message that names the compression.
 */
public class UnsupportedCompression extends DataDecoder
{
    private final String m_message;

    public UnsupportedCompression(String message)
    {
        super(ImageCompressor.UNSUPPORTED_COMPRESSION);
        m_message = message;
    }

    public String getMessage()
    {
        return m_message;
    }

    public byte[] decompress(byte[] data) throws IOException
    {
        // Always throws, whatever the data, so callers of this decoder have to handle the
        // IOException.
        throw new IOException("Unsupported compression: " + m_message);
    }
}
