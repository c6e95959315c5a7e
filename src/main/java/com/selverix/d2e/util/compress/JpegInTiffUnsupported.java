package com.selverix.d2e.util.compress;

/**
 * The JPEG coding of TIFF (compression 7, JPEG tables in the TIFF tags), which is not decoded.
 */
public class JpegInTiffUnsupported extends UnsupportedCompression
{
    /**
     * Signals JPEG-in-TIFF data, which is not decoded; the message is kept as given.
     */
    public JpegInTiffUnsupported(String message)
    {
        super(message);
    }
}
