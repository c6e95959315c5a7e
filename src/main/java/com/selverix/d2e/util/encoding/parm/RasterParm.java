package com.selverix.d2e.util.encoding.parm;

/**
 * Concrete Raster parameters; all behaviour comes from RasterParmHandler.
 */
public class RasterParm extends RasterParmHandler
{
}
