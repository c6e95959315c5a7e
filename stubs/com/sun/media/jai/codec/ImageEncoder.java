/*
 * Stands in for com.sun.media.jai.codec.ImageEncoder of Java Advanced Imaging (JAI), whose codec
 * classes no Maven registry serves: an encoder made by ImageCodec.createImageEncoder.
 */
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;

/**
 * Encodes images to the stream it was made for.
 */
public interface ImageEncoder
{
    void encode(RenderedImage image) throws IOException;
}
