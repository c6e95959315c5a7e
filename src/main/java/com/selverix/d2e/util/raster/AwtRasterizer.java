package com.selverix.d2e.util.raster;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Renders text in an AWT font into a one-bit raster.
 */
public class AwtRasterizer
{
    public AwtRasterizer()
    {
    }

    /**
     * Renders the text.
     *
     * @param font      the font (its size is replaced by the point size)
     * @param pointSize the size in points
     * @param text      the text
     * @param dpi       the resolution of the raster
     * @param width     the width of the text in 1/72000 inch, or 0 for the font's own advance
     * @param origin    receives the baseline origin of the text inside the raster (may be null)
     * @return the raster, at least 1 by 1 pixels
     */
    public Raster2 rasterize(Font font, float pointSize, String text, int dpi, int width, Point origin)
    {
        // Points are 1/72 inch: 12 pt at 300 dpi is 50 px.
        float px = pointSize * dpi / 72f;
        Font f = font.deriveFont(px);
        // The 1x1 image only serves to get FontMetrics before the real size is known.
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D pg = probe.createGraphics();
        FontMetrics fm = pg.getFontMetrics(f);
        int advance = fm.stringWidth(text);
        pg.dispose();
        // Width from 1/72000 inch to pixels, in long to avoid overflow: 720000 at 300 dpi is 3000
        // px. The raster is never narrower than the text's advance.
        int w = width > 0 ? Math.max(advance, (int) ((long) width * dpi / 72000)) : advance;
        w = Math.max(1, w);
        int h = Math.max(1, fm.getAscent() + fm.getDescent());
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(java.awt.Color.BLACK);
        // Antialiasing off keeps glyph edges pure black instead of gray.
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setFont(f);
        // The baseline sits at the ascent, so the tallest glyphs start at row 0 and descenders end
        // on the last row.
        g.drawString(text, 0, fm.getAscent());
        g.dispose();
        if (origin != null)
            origin.setLocation(0, fm.getAscent());
        return RasterConverter.toRaster(img, text);
    }

    public Raster2 rasterize(Font font, int pointSize, String text, int dpi, int width, Point origin)
    {
        return rasterize(font, (float) pointSize, text, dpi, width, origin);
    }
}
