package com.selverix.d2e.util.logic;

/**
 * Counts how often a rarely taken path of the code is hit, under a description. Recorders are
 * usually shared static objects, so the counter is updated atomically.
 */
public class LogicHitRecorder {

    private final String m_description;
    private final java.util.concurrent.atomic.AtomicInteger m_counter = new java.util.concurrent.atomic.AtomicInteger();

    public LogicHitRecorder(String description) {
        m_description = description;
    }

    /** Records one hit. */
    public void track() {
        // Concurrent calls are each counted, without a lock.
        m_counter.incrementAndGet();
    }

    /** The number of hits so far. */
    public int getCounter() {
        return m_counter.get();
    }

    public void reset() {
        m_counter.set(0);
    }

    public String getDescription() {
        return m_description;
    }

    public String toString() {
        // The counter is read once, so the text shows one consistent value.
        return m_description + ": " + getCounter();
    }
}
