package com.selverix.d2e.util.compress;

/**
 * The IOCA MMR (Modified Modified READ) codec: CCITT Group 4 coding of bilevel images.
 */
public class Mmr extends Group4
{
    /**
     * Group 4 coding, reported under the MMR compression type.
     */
    public Mmr()
    {
        super(MMR_COMPRESSION, -1);
    }
}
