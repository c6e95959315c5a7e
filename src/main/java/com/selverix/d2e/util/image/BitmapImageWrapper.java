package com.selverix.d2e.util.image;

import com.selverix.d2e.util.compress.CompressionFilter;
import com.selverix.d2e.util.compress.JpegDecoder;

import java.io.IOException;

/**
 * A JPEG (JFIF) file: read into an image that keeps the JPEG data as its stored data (decoded
 * by a {@link JpegDecoder} when its pixels are needed), so that outputs able to take JPEG data
 * pass it on unchanged (four channel JPEGs are kept as decoded CMYK samples); written as JPEG
 * of the quality set.
 */
public class BitmapImageWrapper extends ImageWrapper
{
    public BitmapImageWrapper()
    {
    }

    @Override
    protected String getFormatName()
    {
        return "jpeg";
    }

    @Override
    protected D2eImage decode(byte[] data) throws IOException
    {
        D2eImage img = super.decode(data);
        // Bilevel and CMYK results are returned as decoded; only other images get the JPEG data as
        // their stored data.
        if (img instanceof D2eImage2 || img instanceof CmykImage)
            return img;
        // keep the JPEG data; the decoded pixels stay cached
        byte[] pixels = img.getDecodedData();
        JpegDecoder decoder = new JpegDecoder();
        // setData and setCompressedData both clear the decoded cache. The pixels are therefore
        // read before these calls and put back after them.
        img.setData(data);
        img.setCompressedData(decoder);
        img.setCompressionFilters(new CompressionFilter[] { decoder });
        img.m_decoded = pixels;
        return img;
    }
}
