package com.selverix.d2e.util.composite;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * A Java 2D composite of the PDF blend modes: the color drawn (source) is blended with the
 * color below (destination) by the mode, then laid over it by the source's alpha.
 */
public class BlendComposite implements Composite
{
    /** The blend modes. */
    public enum Mode
    {
        NORMAL, MULTIPLY, SCREEN, DARKEN, LIGHTEN, DIFFERENCE
    }

    private final Mode m_mode;
    private final float m_alpha;

    public BlendComposite(Mode mode)
    {
        this(mode, 1.0f);
    }

    public BlendComposite(Mode mode, float alpha)
    {
        m_mode = mode;
        m_alpha = alpha;
    }

    public Mode getMode()
    {
        return m_mode;
    }

    public float getAlpha()
    {
        return m_alpha;
    }

    /** Blends one component (0..255) of source and destination by the mode. */
    static int blend(Mode mode, int s, int d)
    {
        // Components are 0..255 and every mode keeps the result in that range. For example, 128
        // and 128 give 64 under MULTIPLY and 128 + 128 - 64 = 192 under SCREEN.
        switch (mode) {
        case MULTIPLY:
            return s * d / 255;
        case SCREEN:
            return s + d - s * d / 255;
        case DARKEN:
            return Math.min(s, d);
        case LIGHTEN:
            return Math.max(s, d);
        case DIFFERENCE:
            return Math.abs(s - d);
        default:
            return s;
        }
    }

    public CompositeContext createContext(final ColorModel srcColorModel, final ColorModel dstColorModel, RenderingHints hints)
    {
        return new CompositeContext()
        {
            public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
            {
                // Only the overlap of the two rasters is composed; each raster is addressed from
                // its own min x and y.
                int w = Math.min(src.getWidth(), dstIn.getWidth());
                int h = Math.min(src.getHeight(), dstIn.getHeight());
                Object sp = null, dp = null;
                for (int y = 0; y < h; y++)
                    for (int x = 0; x < w; x++) {
                        sp = src.getDataElements(src.getMinX() + x, src.getMinY() + y, sp);
                        dp = dstIn.getDataElements(dstIn.getMinX() + x, dstIn.getMinY() + y, dp);
                        int s = srcColorModel.getRGB(sp);
                        int d = dstColorModel.getRGB(dp);
                        // The composite alpha scales the source alpha; for example, source alpha
                        // 255 at 0.5 gives 127.
                        int sa = (int) (((s >>> 24) & 0xff) * m_alpha);
                        int da = (d >>> 24) & 0xff;
                        // Source-over alpha: sa 127 over da 255 gives 127 + 255 * 128 / 255 = 255.
                        int a = sa + da * (255 - sa) / 255;
                        int out = 0;
                        // Shifts 0, 8 and 16 take the blue, green and red of the ARGB value from
                        // getRGB; alpha is set after the loop.
                        for (int shift = 0; shift <= 16; shift += 8) {
                            int sc = (s >> shift) & 0xff, dc = (d >> shift) & 0xff;
                            // The blended color counts by the destination alpha, so over a fully
                            // transparent destination the source color is used unblended.
                            int b = ((255 - da) * sc + da * blend(m_mode, sc, dc)) / 255;
                            // The over operator on non-premultiplied colors, divided by the result
                            // alpha. A zero result alpha gives 0, and the cap at 255 absorbs
                            // rounding.
                            int c = a == 0 ? 0 : Math.min(255, (b * sa + dc * da * (255 - sa) / 255) / a);
                            out |= (c & 0xff) << shift;
                        }
                        out |= a << 24;
                        Object o = dstColorModel.getDataElements(out, null);
                        dstOut.setDataElements(dstOut.getMinX() + x, dstOut.getMinY() + y, o);
                    }
            }

            public void dispose()
            {
            }
        };
    }
}
