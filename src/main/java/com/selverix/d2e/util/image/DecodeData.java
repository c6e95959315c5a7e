package com.selverix.d2e.util.image;

/**
 * How the samples of an image are mapped before they are turned into colors (the PDF Decode
 * array). Type 1 inverts every component, type 2 maps each component into its own range
 * ({@link ComponentDecodeData}).
 */
public interface DecodeData
{
    /**
     * These are the values that getType returns.
     */
    public static final int TYPE_INVERT = 1;
    public static final int TYPE_COMPONENT = 2;

    /** The kind of mapping: 1 inverts all components, 2 maps each component into a range. */
    int getType();

    /** True if the mapping turns the sample range round (high values become low). */
    boolean isInverting();

    /**
     * Maps a sample.
     *
     * @param sample    the sample scaled to 0..255
     * @param component the component of the sample
     * @return the mapped sample, 0..255
     */
    int decode(int sample, int component);
}
