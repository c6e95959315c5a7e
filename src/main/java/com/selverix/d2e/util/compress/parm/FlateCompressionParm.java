package com.selverix.d2e.util.compress.parm;

/**
 * Concrete FlateCompression parameters; all behaviour comes from FlateCompressionParmHandler.
 */
public class FlateCompressionParm extends FlateCompressionParmHandler
{
}
