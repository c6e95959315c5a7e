package com.selverix.d2e.util.compress.parm;

/**
 * Concrete DataCompression parameters; all behaviour comes from DataCompressionParmHandler.
 */
public class DataCompressionParm extends DataCompressionParmHandler
{
}
