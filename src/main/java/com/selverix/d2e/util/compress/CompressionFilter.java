package com.selverix.d2e.util.compress;

/**
 * A coding of the data of an image that an output (PDF) can name and keep: its kind and its
 * parameters.
 */
public interface CompressionFilter
{
    /** The kind of compression. */
    CompressionType getType();

    /** The parameters of the compression (a compression parm), or null. */
    <T> T getParm();
}
