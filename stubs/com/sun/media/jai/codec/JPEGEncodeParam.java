/*
 * Stands in for com.sun.media.jai.codec.JPEGEncodeParam of Java Advanced Imaging (JAI), whose
 * codec classes no Maven registry serves. Only the members the program calls; the encoding is
 * done by javax.imageio's JPEG writer (see ImageCodec).
 */
package com.sun.media.jai.codec;

/**
 * The parameters of a JPEG encoding: the quality, 0 (smallest) to 1 (best).
 */
public class JPEGEncodeParam implements ImageEncodeParam
{
    private float m_quality = 0.75f;

    public JPEGEncodeParam()
    {
    }

    public void setQuality(float quality)
    {
        m_quality = Math.max(0f, Math.min(1f, quality));
    }

    public float getQuality()
    {
        return m_quality;
    }
}
