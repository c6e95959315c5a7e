package com.selverix.d2e.util.image;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * An image put together from parts (the strips and rows of a PCL raster graphic): each part
 * is drawn at its position, later parts over earlier ones. An appended empty part (null) only
 * makes the image reach down to its row. The whole is composed on first use: a bilevel image
 * if all parts are bilevel (ink is or-ed), otherwise an RGB image on white.
 */
public class ImageBuffer extends D2eImage
{
    private final List<D2eImage> m_parts = new ArrayList<D2eImage>();
    private final List<Point> m_positions = new ArrayList<Point>();
    private D2eImage m_composed;

    public ImageBuffer()
    {
        super(TYPE_BUFFER, 0, 0, 1, 1, null);
    }

    /** Draws the image at the position. */
    public void draw(D2eImage image, Point position)
    {
        m_parts.add(image);
        // The point is copied, so later changes to the caller's point do not move this part.
        m_positions.add(new Point(position));
        // Any new part makes the cached composition stale.
        m_composed = null;
        if (image != null) {
            m_width = Math.max(m_width, position.x + image.getWidth());
            m_height = Math.max(m_height, position.y + image.getHeight());
        }
        else
            m_height = Math.max(m_height, position.y + 1);
    }

    /** Appends the image (or an empty row if null) at the position. */
    public void append(D2eImage image, Point position)
    {
        draw(image, position);
    }

    /** The composed image. */
    public D2eImage toImage()
    {
        if (m_composed != null)
            return m_composed;
        // The size is at least 1 by 1, even when nothing was drawn.
        int w = Math.max(1, m_width), h = Math.max(1, m_height);
        boolean bilevel = true;
        // If there are no parts, or all of them are null, the result is bilevel and blank.
        for (D2eImage p : m_parts)
            if (p != null && !(p instanceof D2eBitmapImage))
                bilevel = false;
        D2eImage out;
        if (bilevel) {
            // Each row is padded to whole bytes. For example, a width of 10 uses 2 bytes per row.
            int row = (w + 7) / 8;
            byte[] bits = new byte[row * h];
            for (int i = 0; i < m_parts.size(); i++) {
                D2eBitmapImage p = (D2eBitmapImage) m_parts.get(i);
                if (p == null)
                    continue;
                byte[] d = p.getDecodedData();
                if (d == null)
                    continue;
                Point at = m_positions.get(i);
                for (int y = 0; y < p.getHeight(); y++) {
                    int ty = at.y + y;
                    if (ty < 0 || ty >= h)
                        continue;
                    for (int x = 0; x < p.getWidth(); x++) {
                        int tx = at.x + x;
                        if (tx >= 0 && tx < w && p.isInk(d, x, y))
                            bits[ty * row + tx / 8] |= (byte) (0x80 >> (tx % 8));
                    }
                }
            }
            D2eImage2 b = new D2eImage2(w, h, bits, false);
            // The foreground color is taken from the first bitmap part only.
            for (D2eImage p : m_parts)
                if (p instanceof D2eBitmapImage) {
                    b.setForegroundColor(((D2eBitmapImage) p).getForegroundColor());
                    break;
                }
            out = b;
        }
        else {
            byte[] rgb = new byte[w * h * 3];
            // Anything not painted stays white.
            java.util.Arrays.fill(rgb, (byte) 0xff);
            for (int i = 0; i < m_parts.size(); i++) {
                D2eImage p = m_parts.get(i);
                if (p == null)
                    continue;
                byte[] d = p.getDecodedData();
                if (d == null)
                    continue;
                Point at = m_positions.get(i);
                for (int y = 0; y < p.getHeight(); y++) {
                    int ty = at.y + y;
                    if (ty < 0 || ty >= h)
                        continue;
                    for (int x = 0; x < p.getWidth(); x++) {
                        int tx = at.x + x;
                        if (tx < 0 || tx >= w)
                            continue;
                        int argb = p.pixel(d, x, y);
                        // Pixels that are more than half transparent are skipped. The rest
                        // overwrite what lies below.
                        if ((argb >>> 24) < 128)
                            continue;
                        int o = (ty * w + tx) * 3;
                        rgb[o] = (byte) (argb >> 16);
                        rgb[o + 1] = (byte) (argb >> 8);
                        rgb[o + 2] = (byte) argb;
                    }
                }
            }
            out = new RgbImage(w, h, rgb);
        }
        out.m_name = m_name;
        out.m_messageHandler = m_messageHandler;
        m_composed = out;
        return out;
    }

    public D2eImage toD2eImage()
    {
        return toImage();
    }

    public D2eImage getImage()
    {
        return toImage();
    }

    /**
     * The type and every delegated method below compose the image first, so the answer depends on
     * the parts drawn so far.
     */
    @Override
    public int getType()
    {
        return toImage().getType();
    }

    @Override
    public int getImageType()
    {
        return getType();
    }

    @Override
    public int getFormat()
    {
        return getType();
    }

    @Override
    public int getColorType()
    {
        return getType();
    }

    @Override
    public int getBitsPerComponent()
    {
        return toImage().getBitsPerComponent();
    }

    @Override
    public int getComponentCount()
    {
        return toImage().getComponentCount();
    }

    @Override
    public int getBitsPerPixel()
    {
        return toImage().getBitsPerPixel();
    }

    @Override
    public byte[] getStoredData()
    {
        return toImage().getStoredData();
    }

    @Override
    public boolean isEncoded()
    {
        return toImage().isEncoded();
    }

    @Override
    public byte[] getDecodedData()
    {
        return toImage().getDecodedData();
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        // The data must belong to the composed image, not to any of the parts.
        return toImage().toArgb(data, x, y);
    }

    @Override
    public com.selverix.d2e.util.raster.Raster2 toRaster() throws java.io.IOException
    {
        return toImage().toRaster();
    }

    @Override
    public D2eImage rotate(int degrees)
    {
        return toImage().rotate(degrees);
    }

    @Override
    public D2eImage flip(int direction)
    {
        return toImage().flip(direction);
    }

    @Override
    public D2eImage resize(int width, int height)
    {
        return toImage().resize(width, height);
    }

    @Override
    public D2eImage convertTo(int type)
    {
        return toImage().convertTo(type);
    }

    @Override
    protected D2eImage derive(int width, int height, byte[] data)
    {
        return toImage().derive(width, height, data);
    }
}
