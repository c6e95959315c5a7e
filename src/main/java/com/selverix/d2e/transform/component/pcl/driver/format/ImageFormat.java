package com.selverix.d2e.transform.component.pcl.driver.format;

import java.awt.Color;

/**
 * The format of raster data as PCL's Configure Image Data command (ESC*v#W) sets it: color space,
 * pixel encoding mode, bits per index and bits per primary, with the colors of the palette for
 * the indexed encodings.
 */
public class ImageFormat {

    public static final int INDEXED_BY_PLANE = 0;
    public static final int INDEXED_BY_PIXEL = 1;
    public static final int DIRECT_BY_PLANE = 2;
    public static final int DIRECT_BY_PIXEL = 3;

    /** Color space: 0 device RGB, 1 device CMY. */
    private int colorSpace = 0;
    private int pixelEncoding = INDEXED_BY_PLANE;
    private int bitsPerIndex = 1;
    private int[] bitsPerPrimary = { 8, 8, 8 };
    private Color[] colors = { Color.WHITE, Color.BLACK };

    /** The monochrome default: one bit indexed by plane, white and black. */
    public ImageFormat() {
    }

    /**
     * Reads the short form (6 bytes) of the configure image data command.
     */
    public ImageFormat(byte[] cid) {
        // Null or shorter data keeps every default, so a truncated command leaves the monochrome
        // format in place.
        if (cid != null && cid.length >= 6) {
            // Each byte is masked to read unsigned, 0 to 255, so 0x80 gives 128 rather than -128.
            colorSpace = cid[0] & 0xFF;
            pixelEncoding = cid[1] & 0xFF;
            bitsPerIndex = cid[2] & 0xFF;
            bitsPerPrimary = new int[] { cid[3] & 0xFF, cid[4] & 0xFF, cid[5] & 0xFF };
        }
    }

    public int getColorSpace() {
        return colorSpace;
    }

    public int getPixelEncoding() {
        return pixelEncoding;
    }

    public int getBitsPerIndex() {
        return bitsPerIndex;
    }

    /** The bits of one primary in the direct encodings. */
    public int getBitsPerComponent() {
        // Only the first primary is reported, though all three are stored.
        return bitsPerPrimary[0];
    }

    /** The palette size of the indexed encodings. */
    public int getPaletteSize() {
        // The bits per index are clamped to 1..8 before shifting: 0 gives 2 entries, 4 gives 16,
        // 12 gives 256.
        return 1 << Math.min(Math.max(bitsPerIndex, 1), 8);
    }

    public Color[] getColors() {
        return colors;
    }

    public void setColors(Color[] colors) {
        // The array given is kept as is, and getColors returns that same array.
        this.colors = colors;
    }

}
