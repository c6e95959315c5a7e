/*
 * Stands in for com.sun.media.jai.codec.ImageCodec of Java Advanced Imaging (JAI), whose codec
 * classes no Maven registry serves. Only the members the program calls; the encoders are
 * javax.imageio writers (JPEG with the quality of a JPEGEncodeParam).
 */
package com.sun.media.jai.codec;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Makes image encoders by format name.
 */
public abstract class ImageCodec
{
    protected ImageCodec()
    {
    }

    /**
     * An encoder of the format ("jpeg", "png", "bmp", "gif", "tiff") that writes to the stream.
     *
     * @param name  the format name
     * @param out   the stream the encoded image is written to (it is flushed, not closed)
     * @param param the parameters (a JPEGEncodeParam for JPEG), or null for the defaults
     */
    public static ImageEncoder createImageEncoder(final String name, final OutputStream out, final ImageEncodeParam param)
    {
        final String format = "jpg".equalsIgnoreCase(name) ? "jpeg" : name.toLowerCase();
        return new ImageEncoder()
        {
            public void encode(RenderedImage image) throws IOException
            {
                Iterator<ImageWriter> it = ImageIO.getImageWritersByFormatName(format);
                // An unknown format name gives an encoder here that throws IOException only at
                // encode, unlike JAI, whose createImageEncoder returns null when no codec has that
                // name.
                if (!it.hasNext())
                    throw new IOException("no encoder for " + name);
                ImageWriter writer = it.next();
                RenderedImage img = image;
                if ("jpeg".equals(format) && image instanceof BufferedImage && ((BufferedImage) image).getColorModel().hasAlpha()) {
                    BufferedImage src = (BufferedImage) image;
                    BufferedImage rgb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
                    java.awt.Graphics2D g = rgb.createGraphics();
                    g.setColor(java.awt.Color.WHITE);
                    g.fillRect(0, 0, src.getWidth(), src.getHeight());
                    g.drawImage(src, 0, 0, null);
                    g.dispose();
                    img = rgb;
                }
                ImageOutputStream ios = ImageIO.createImageOutputStream(out);
                try {
                    writer.setOutput(ios);
                    ImageWriteParam wp = writer.getDefaultWriteParam();
                    if (param instanceof JPEGEncodeParam && wp.canWriteCompressed()) {
                        wp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                        wp.setCompressionQuality(((JPEGEncodeParam) param).getQuality());
                    }
                    writer.write(null, new IIOImage(img, null, null), wp);
                    ios.flush();
                }
                finally {
                    writer.dispose();
                    ios.close();
                }
                out.flush();
            }
        };
    }
}
