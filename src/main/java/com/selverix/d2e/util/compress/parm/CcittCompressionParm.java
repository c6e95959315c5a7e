package com.selverix.d2e.util.compress.parm;

/**
 * Concrete CcittCompression parameters; all behaviour comes from CcittCompressionParmHandler.
 */
public class CcittCompressionParm extends CcittCompressionParmHandler
{
}
