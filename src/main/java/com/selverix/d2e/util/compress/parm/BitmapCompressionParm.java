package com.selverix.d2e.util.compress.parm;

/**
 * Concrete BitmapCompression parameters; all behaviour comes from BitmapCompressionParmHandler.
 */
public class BitmapCompressionParm extends BitmapCompressionParmHandler
{
}
