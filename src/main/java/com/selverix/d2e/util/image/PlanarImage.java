package com.selverix.d2e.util.image;

import com.selverix.d2e.util.compress.CompressedImageData;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * The common part of the planar (band) images: one {@link ImagePlane} per component, each
 * compressed on its own. The decoded data of the image is the planes interleaved into 8-bit
 * samples per pixel.
 */
abstract class PlanarImage extends D2eImage implements WrappedD2eImage
{
    private static final DebugContext m_dc = Debug.getDC(PlanarImage.class.getName());

    protected final ImagePlane[] m_planes;

    PlanarImage(int type, int width, int height, int planes)
    {
        // 8 bits per sample because the decoded data is interleaved 8-bit samples; the data itself
        // is held by the planes.
        super(type, width, height, 8, planes, null);
        m_planes = new ImagePlane[planes];
        m_planar = true;
    }

    public void setPlane(int index, ImagePlane plane)
    {
        m_planes[index] = plane;
        // A new plane makes the cached decoded data stale, so it is dropped.
        m_decoded = null;
    }

    @Override
    public void setCompressedData(CompressedImageData decoder)
    {
        super.setCompressedData(decoder);
    }

    /** The planes one after the other, as stored (compressed if a decoder is set). */
    @Override
    public byte[] getStoredData()
    {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (ImagePlane p : m_planes)
            if (p != null && p.getData() != null)
                out.write(p.getData(), 0, p.getData().length);
        return out.toByteArray();
    }


    /** The planes decoded and interleaved: 8 bits per sample, the components of a pixel together. */
    @Override
    public byte[] getDecodedData()
    {
        // Only a successful decode is cached; after a failure the next call decodes again.
        if (m_decoded != null)
            return m_decoded;
        int n = m_planes.length;
        // A missing plane leaves its component at 0 in every pixel.
        byte[] out = new byte[m_width * m_height * n];
        for (int c = 0; c < n; c++) {
            ImagePlane p = m_planes[c];
            if (p == null || p.getData() == null)
                continue;
            byte[] d = p.getData();
            if (m_decoder != null) {
                try {
                    // Each plane is decoded on its own with the same decoder chain. A failure
                    // stores the exception and gives null.
                    d = decodeChain(d);
                }
                catch (Exception e) {
                    m_exception = e;
                    m_dc.exception("decoding plane " + c + " of " + m_name, e);
                    return null;
                }
            }
            for (int y = 0; y < m_height; y++)
                for (int x = 0; x < m_width; x++)
                    out[(y * m_width + x) * n + c] = (byte) p.getSample(d, x, y);
        }
        m_decoded = out;
        return out;
    }

    /** The image as an interleaved image of the type. */
    protected abstract D2eImage interleaved(byte[] data);

    public D2eImage unwrap()
    {
        // A new interleaved image on each call; it shares the name, description, handler, context
        // and mask with this image.
        D2eImage img = interleaved(getDecodedData());
        img.m_name = m_name;
        img.m_description = m_description;
        img.m_messageHandler = m_messageHandler;
        img.m_context = m_context;
        img.m_mask = m_mask;
        return img;
    }

    public D2eImage getWrappedImage()
    {
        return unwrap();
    }

    public D2eImage getImage()
    {
        return unwrap();
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        // The data here is the interleaved decoded data, so the pixel is read by an interleaved
        // image of the type.
        return interleaved(data).toArgb(data, x, y);
    }

    /** Transformed copies are interleaved images. */
    @Override
    protected D2eImage derive(int width, int height, byte[] data)
    {
        // Transformed copies are made from the interleaved image, so they are no longer planar.
        D2eImage img = unwrap();
        return img.derive(width, height, data);
    }
}
