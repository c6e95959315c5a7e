package com.selverix.d2e.util.queue;

import java.util.LinkedList;
import java.util.TreeMap;

/**
 * A bounded queue between producer and consumer threads. add() waits while the queue is full,
 * removeNext() waits while it is empty. A sequential queue hands its items out in the order of
 * their sequence numbers, whatever order they were added in; a FIFO queue in the order they were
 * added. Sequence numbers start at 1: the producers number their first item 1, the next 2, ...
 * Items given the same number are handed out in the order they were added, and an item whose
 * number has already been handed out goes out next: no item is lost.
 * <p>
 * removeNext() returns null once the producers have called finishedAdding(total) and all total
 * items have been removed, or after forceShutdown().
 */
public class ObjectQueue {

    private final String m_name;
    private final int m_capacity;
    private final boolean m_sequential;
    private final int m_producers;
    private final int m_consumers;

    private final LinkedList m_fifo = new LinkedList();
    /** keyed by the sequence number in the high and the count of items added before in the low 32 bits */
    private final TreeMap m_bySequence = new TreeMap();
    private int m_nextSequence = 1;

    private int m_totalAdded = 0;
    private int m_totalRemoved = 0;
    private int m_expectedTotal = -1;
    private boolean m_finishedAdding = false;
    private boolean m_forceShutdown = false;

    private int m_addWaits = 0;
    private long m_addWaitTime = 0;
    private int m_removeWaits = 0;
    private long m_removeWaitTime = 0;

    public ObjectQueue(String name, int capacity, boolean sequential, int producers, int consumers) {
        m_name = name;
        // A capacity below 1 is raised to 1. Otherwise add would wait forever, even on an empty
        // queue.
        m_capacity = Math.max(1, capacity);
        m_sequential = sequential;
        m_producers = producers;
        m_consumers = consumers;
    }

    public String getName() {
        return m_name;
    }

    /** number of items waiting */
    public synchronized int size() {
        return m_sequential ? m_bySequence.size() : m_fifo.size();
    }

    private final boolean full(int sequence) {
        if (size() < m_capacity) return false;
        // the item the consumer waits for is always let in, so a sequential queue cannot lock up
        return !(m_sequential && sequence <= m_nextSequence);
    }

    /**
     * Adds the item, waiting while the queue is full.
     * @param sequence the item's sequence number (its place in a sequential queue)
     * @return false if the queue was shut down and the item was not added
     */
    public synchronized boolean add(Object item, int sequence) {
        if (full(sequence) && !m_forceShutdown) {
            // A wait is counted once per call, however often the thread wakes.
            m_addWaits++;
            long start = System.currentTimeMillis();
            while (full(sequence) && !m_forceShutdown) {
                try {
                    wait();
                }
                catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    // The interrupt flag is restored, and the item is then added even if the queue
                    // is still full.
                    break;
                }
            }
            m_addWaitTime += System.currentTimeMillis() - start;
        }
        if (m_forceShutdown) return false;
        // m_totalAdded in the low bits keeps equal sequence numbers apart, in the order they were
        // added. Sequence 3 added third gives key 3 << 32 | 2 = 12884901890.
        if (m_sequential) m_bySequence.put(Long.valueOf(((long) sequence << 32) | m_totalAdded), item);
        else m_fifo.addLast(item);
        m_totalAdded++;
        notifyAll();
        return true;
    }

    private final boolean available() {
        // The smallest waiting number must not exceed the next expected one. A gap holds the
        // consumer until the missing item arrives.
        if (m_sequential) return !m_bySequence.isEmpty() && sequenceOf(m_bySequence.firstKey()) <= m_nextSequence;
        return !m_fifo.isEmpty();
    }

    private final boolean done() {
        if (m_forceShutdown) return true;
        if (!m_finishedAdding) return false;
        // With a total given, the queue is done once that many items are removed and nothing is
        // available. Without one, it is done only when the queue is empty.
        if (m_expectedTotal >= 0) return m_totalRemoved >= m_expectedTotal && !available();
        return !available() && size() == 0;
    }

    /**
     * The next item, waiting until there is one; null when all items have been handed out or
     * the queue was shut down.
     */
    public synchronized Object removeNext() {
        if (!available() && !done()) {
            m_removeWaits++;
            long start = System.currentTimeMillis();
            while (!available() && !done()) {
                try {
                    wait();
                }
                catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    // An interrupt returns null, like the end of the queue, with the flag
                    // restored.
                    return null;
                }
            }
            m_removeWaitTime += System.currentTimeMillis() - start;
        }
        // done() may have ended the wait with nothing available.
        if (m_forceShutdown || !available()) return null;
        Object item;
        if (m_sequential) {
            Object key = m_bySequence.firstKey();
            item = m_bySequence.remove(key);
            // max keeps a late item below m_nextSequence from moving the expected number back.
            m_nextSequence = Math.max(m_nextSequence, sequenceOf(key) + 1);
        }
        else {
            item = m_fifo.removeFirst();
        }
        m_totalRemoved++;
        notifyAll();
        return item;
    }

    private static int sequenceOf(Object key) {
        // The shift drops the add count in the low 32 bits.
        return (int) (((Long) key).longValue() >> 32);
    }

    /**
     * Tells the queue that no more items come; total is the number of items added in all.
     */
    public synchronized void finishedAdding(int total) {
        m_finishedAdding = true;
        m_expectedTotal = total;
        notifyAll();
    }

    public synchronized boolean isFinishedAdding() {
        return m_finishedAdding;
    }

    /** stops the queue: waiting threads return at once, and no more items are taken */
    public synchronized void forceShutdown() {
        m_forceShutdown = true;
        // Waiting items are dropped; add returns false from now on.
        m_fifo.clear();
        m_bySequence.clear();
        notifyAll();
    }

    public synchronized boolean isForceShutdownEnabled() {
        return m_forceShutdown;
    }

    public synchronized int getTotalAdded() { return m_totalAdded; }
    public synchronized int getTotalRemoved() { return m_totalRemoved; }
    public synchronized int getTotalAddWaits() { return m_addWaits; }
    public synchronized long getTotalAddWaitTime() { return m_addWaitTime; }
    public synchronized int getTotalRemoveWaits() { return m_removeWaits; }
    public synchronized long getTotalRemoveWaitTime() { return m_removeWaitTime; }

    public synchronized String getDetailedInfoAndStatus() {
        return "Queue " + m_name + (m_sequential ? " (sequential)" : " (fifo)") + ": capacity=" + m_capacity
            + ", producers=" + m_producers + ", consumers=" + m_consumers + ", waiting=" + size()
            + ", added=" + m_totalAdded + ", removed=" + m_totalRemoved
            + (m_sequential ? ", next sequence=" + m_nextSequence : "")
            + ", finishedAdding=" + m_finishedAdding + (m_expectedTotal >= 0 ? " (" + m_expectedTotal + ")" : "")
            + ", forceShutdown=" + m_forceShutdown
            + ", add waits=" + m_addWaits + " (" + m_addWaitTime + " ms), remove waits=" + m_removeWaits
            + " (" + m_removeWaitTime + " ms)";
    }

    public String toString() {
        return "ObjectQueue(" + m_name + ")";
    }
}
