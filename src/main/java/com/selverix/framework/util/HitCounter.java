package com.selverix.framework.util;

/**
 * Counts the hits and misses of a cache, to give up caching that does not pay: once the
 * threshold number of lookups has missed without a single hit, thresholdReached() is true.
 */
public class HitCounter {

    private final int m_threshold;
    private int m_hits = 0;
    private int m_misses = 0;

    public HitCounter(int threshold) {
        m_threshold = threshold;
    }

    public synchronized void hit() {
        m_hits++;
    }

    public synchronized void miss() {
        m_misses++;
    }

    /** True once threshold lookups have missed and none has hit. */
    public synchronized boolean thresholdReached() {
        // Hits are never reset. Example: with threshold 100, 100 misses and no hits give true, but
        // one hit at any time keeps it false.
        return m_hits == 0 && m_misses >= m_threshold;
    }

    public synchronized int getMisses() {
        return m_misses;
    }

    public synchronized String toString() {
        return "HitCounter(hits=" + m_hits + ", misses=" + m_misses + ", threshold=" + m_threshold + ")";
    }
}
