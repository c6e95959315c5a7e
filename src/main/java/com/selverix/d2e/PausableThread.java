package com.selverix.d2e;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.metrics.ThreadMetrics;

/**
 * A thread that does its work in slices and can be paused, resumed and stopped from outside.
 * <p>
 * run() calls starting() once, then workSlice() again and again until the thread is told to end,
 * then stopping() once (also after an error). Between two slices a paused thread waits until it
 * is resumed or stopped.
 * <ul>
 * <li>stopThread() ends the thread as soon as the current slice returns; checkState() then gives
 * false, so a slice that loops on checkState() leaves its loop.</li>
 * <li>stopWork(), finish(), finishWorkSlice(), shutdownThread() and terminate() end the thread in
 * order after the current slice.</li>
 * <li>pauseThread() asks the thread to pause; called by the thread itself it waits right there
 * until resumeThread() or stopThread() is called.</li>
 * <li>A thread may instead do its whole work in one slice (its own starting, work and stopping)
 * and mark the end of that work with pause(), waitForNextSlice() or waitIfPaused(): called by the
 * thread itself in its slice, these wait only while a pause is asked for from outside, and the
 * thread ends when that slice returns. Called from another thread, waitIfPaused() only waits
 * while a pause is asked for.</li>
 * </ul>
 * The CPU, user, blocked and waited time of the thread is collected into getThreadMetrics() when
 * the thread ends.
 */
public abstract class PausableThread extends Thread {

    private static final DebugContext m_dcRun = Debug.getDC("com.selverix.d2e.PausableThread.run");
    private static final DebugContext m_dcState = Debug.getDC("com.selverix.d2e.PausableThread.state");

    private final Object m_stateLock = new Object();

    private volatile boolean m_paused = false;
    private volatile boolean m_stopRequested = false;
    private volatile boolean m_finishRequested = false;
    private volatile boolean m_workDone = false;

    private final ThreadMetrics m_threadMetrics = ThreadMetrics.newTotalsInstance();

    public PausableThread() {
        super();
    }

    public PausableThread(String name) {
        super(name);
    }

    /**
     * Runs starting(), the slices and stopping().
     */
    public void run() {
        DebugContext dc = m_dcRun;
        // Sampled at the start of run and again at its end; only the difference is added to the
        // totals.
        ThreadMetrics before = ThreadMetrics.newTimingsInstance().collectData();
        try {
            if (dc.isEnabled(5)) {
                dc.log(5, "Thread <" + getName() + "> is starting");
            }
            starting();
            // m_workDone is tested first, so a slice that called pause() or waitIfPaused() ends
            // the loop without another checkState.
            while (!m_workDone && checkState()) {
                workSlice();
            }
        } catch (Throwable t) {
            dc.exception(t);
        } finally {
            try {
                stopping();
            } catch (Throwable t) {
                dc.exception(t);
            }
            ThreadMetrics after = ThreadMetrics.newTimingsInstance().collectData();
            m_threadMetrics.add(after.subtract(before));
            if (dc.isEnabled(5)) {
                dc.log(5, "Thread <" + getName() + "> has stopped");
            }
        }
    }

    /**
     * One slice of the work of the thread.
     */
    protected abstract void workSlice();

    /**
     * Called once in the thread before the first slice.
     */
    protected void starting() {
    }

    /**
     * Called once in the thread after the last slice.
     */
    protected void stopping() {
    }

    /**
     * Waits while the thread is paused, then tells whether the thread is to go on (true) or to
     * end (false).
     */
    public boolean checkState() {
        waitWhilePaused();
        // It waits first, so a thread paused from outside blocks here between slices. It returns
        // false once a stop or finish is asked for.
        return !m_stopRequested && !m_finishRequested;
    }

    /** Ends the thread as soon as the current slice returns; a paused thread is woken. */
    public void stopThread() {
        synchronized (m_stateLock) {
            if (m_dcState.isEnabled(5)) {
                m_dcState.log(5, "Thread <" + getName() + "> is told to stop");
            }
            // The flags are volatile, so checkState sees them without taking the lock. Clearing
            // the pause and notifying wakes a thread waiting in waitWhilePaused.
            m_stopRequested = true;
            m_paused = false;
            m_stateLock.notifyAll();
        }
    }

    /** Ends the thread in order after the current slice. */
    public void stopWork() {
        synchronized (m_stateLock) {
            if (m_dcState.isEnabled(5)) {
                m_dcState.log(5, "Thread <" + getName() + "> has finished its work");
            }
            m_finishRequested = true;
            m_stateLock.notifyAll();
        }
    }

    /** Same as stopWork(): the work is done. */
    public void finish() {
        stopWork();
    }

    /** Same as stopWork(): called by a slice that has done all the work of the thread. */
    public void finishWorkSlice() {
        stopWork();
    }

    /** Same as stopWork(). */
    public void shutdownThread() {
        stopWork();
    }

    /** Same as stopWork(). */
    public void terminate() {
        stopWork();
    }

    /**
     * Asks the thread to pause before its next slice. Called by the thread itself, it waits here
     * until the thread is resumed or stopped.
     */
    public void pauseThread() {
        synchronized (m_stateLock) {
            // A stopped thread cannot be paused again, or it could wait with no one left to resume
            // it.
            if (m_stopRequested) {
                return;
            }
            if (m_dcState.isEnabled(5)) {
                m_dcState.log(5, "Thread <" + getName() + "> is paused");
            }
            m_paused = true;
        }
        // The thread waits only when it pauses itself. A call from another thread just sets the
        // flag and returns.
        if (Thread.currentThread() == this) {
            waitWhilePaused();
        }
    }

    /** Lets a paused thread go on. */
    public void resumeThread() {
        synchronized (m_stateLock) {
            if (m_paused && m_dcState.isEnabled(5)) {
                m_dcState.log(5, "Thread <" + getName() + "> is resumed");
            }
            m_paused = false;
            m_stateLock.notifyAll();
        }
    }

    /**
     * Called by the thread in the slice that does its whole work: the thread ends when this slice
     * returns. Waits here only while a pause is asked for from outside.
     */
    public void pause() {
        waitIfPaused();
    }

    /**
     * Same as pause(): there is no next slice; the thread ends when this slice returns.
     */
    public void waitForNextSlice() {
        waitIfPaused();
    }

    /**
     * Waits while the thread is paused; returns at once if it is not, or if it is stopped. Called
     * by the thread itself in its slice, it marks the end of its work as pause() does.
     */
    public void waitIfPaused() {
        waitWhilePaused();
        // The end of the work is marked only for the thread itself; other threads only wait.
        if (Thread.currentThread() == this) {
            m_workDone = true;
        }
    }

    private void waitWhilePaused() {
        synchronized (m_stateLock) {
            // The loop covers spurious wakeups. A stop ends the wait even while the pause flag is
            // still set.
            while (m_paused && !m_stopRequested) {
                try {
                    m_stateLock.wait();
                } catch (InterruptedException e) {
                    // an interrupt does not end a pause; only resume or stop do
                }
            }
        }
    }

    public boolean isPaused() {
        return m_paused;
    }

    /**
     * The times this thread used, filled when the thread ends.
     */
    public ThreadMetrics getThreadMetrics() {
        return m_threadMetrics;
    }
}
