package com.selverix.d2e.util.raster;

/**
 * A one-bit page canvas: the raster a page is drawn into for the image, TIFF, PNG and web
 * generators.
 */
public class BitonalRaster extends RasterCanvas
{
    public BitonalRaster(int width, int height, String name)
    {
        super(width, height, name);
    }

    /** A bitonal raster holding a copy of the pixels of another raster. */
    public BitonalRaster(BitmapRaster src)
    {
        super(src.getWidth(), src.getHeight(), src.getName());
        // REPLACE overwrites the destination bits rather than combining them, so the copy matches
        // the source over its whole size.
        copyArea(src, 0, 0, 0, 0, src.getWidth(), src.getHeight(), null, REPLACE);
    }

    /**
     * The page with the given number; a bitonal raster holds a single page, which is this
     * raster whatever the number.
     */
    public Raster2 getPage(int pageNumber)
    {
        // Any page number, even a negative one, yields this same raster.
        return this;
    }
}
