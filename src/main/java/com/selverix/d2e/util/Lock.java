package com.selverix.d2e.util;

/**
 * A gate that threads wait at. lock() blocks the calling thread until another thread calls
 * unlock() (which lets one waiting thread go) or unlockAll() (which lets all of them go). An
 * unlock() while no thread waits is kept, so that the next lock() returns at once: a signal that
 * comes before the wait is not lost.
 */
public class Lock {

    private int m_waiting = 0;
    private int m_releases = 0;
    private long m_generation = 0;

    /**
     * Waits until this lock is unlocked.
     */
    public synchronized void lock() throws InterruptedException {
        if (m_releases > 0) {
            m_releases--;
            return;
        }
        // The generation is kept because unlockAll() sets the release count back to zero, so only
        // a changed generation shows this thread that it was released.
        long generation = m_generation;
        m_waiting++;
        try {
            while (m_releases == 0 && generation == m_generation) {
                wait();
            }
            // Only a wait ended by unlock() uses up a release; a wait ended by unlockAll() takes
            // none.
            if (generation == m_generation) {
                m_releases--;
            }
        } finally {
            m_waiting--;
        }
    }

    /**
     * Lets one waiting thread go; with none waiting, the next lock() will not wait.
     */
    public synchronized void unlock() {
        m_releases++;
        // Every waiter wakes, but only one finds a release; the others see none and wait again.
        notifyAll();
    }

    /**
     * Lets every waiting thread go.
     */
    public synchronized void unlockAll() {
        m_generation++;
        // Releases saved up before are dropped, so the next lock() after unlockAll() waits.
        m_releases = 0;
        notifyAll();
    }

    /** True while at least one thread waits in lock(). */
    public synchronized boolean isLocked() {
        return m_waiting > 0;
    }
}
