package com.selverix.d2e.util.compress.parm;

/**
 * Concrete LzwCompression parameters; all behaviour comes from LzwCompressionParmHandler.
 */
public class LzwCompressionParm extends LzwCompressionParmHandler
{
}
