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

    /** The parameters of the compression as the caller's type (a compression parm), or null. */
    @SuppressWarnings("unchecked")
    default <T> T getParm()
    {
        // Unchecked: a parm of another type surfaces as a ClassCastException where the caller
        // assigns the result.
        return (T) getCompressionParm();
    }
}
