package com.selverix.d2e.util.raster.xml;

/**
 * Concrete Raster parameters; all behaviour comes from RasterParmHandler.
 */
public class RasterParm extends RasterParmHandler
{
}
