package com.selverix.d2e.util.compress;

/**
 * A CCITT Group 3 or Group 4 coding of bilevel data.
 */
public interface CcittFilter extends CompressionFilter
{
    /** True if the coded rows do not start on byte boundaries (Group 3 without EncodedByteAlign). */
    boolean isUnaligned();
}
