package com.selverix.d2e.util.raster;

/**
 * A raster built from an AWT image (a rendered glyph).
 */
public class RasterImage extends Raster2
{
    /** The format of an empty raster. */
    public static final RasterFilter EMPTY_TYPE = DEFAULT_FORMAT;

    /**
     * Builds on existing sample bytes instead of a blank raster; all arguments pass straight to
     * Raster2.
     */
    public RasterImage(int width, int height, byte[] data, RasterFilter format, String name, int offset)
    {
        super(width, height, data, format, name, offset);
    }

    public RasterImage(int width, int height, String name)
    {
        super(width, height, name);
    }
}
