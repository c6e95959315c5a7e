package com.selverix.d2e.util.compress;

/**
 * A decoder of compressed image data, with the parameters it needs.
 */
public interface CompressedImageData
{
    /** Decodes the data. */
    byte[] decompress(byte[] data) throws Exception;

    /** The kind of compression decoded. */
    CompressionType getCompressionType();

    /** The parameters of the compression (a compression parm), or null. */
    Object getCompressionParm();

    void setCompressionParm(Object parm);
}
