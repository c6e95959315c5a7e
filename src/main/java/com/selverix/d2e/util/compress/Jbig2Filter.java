package com.selverix.d2e.util.compress;

/**
 * A JBIG2 coding of bilevel data, with the global segments it refers to.
 */
public interface Jbig2Filter extends CompressionFilter
{
    /** The global segments (the PDF JBIG2Globals stream), or null. */
    byte[] getGlobals();
}
