package com.selverix.framework.util;

/**
 * Measures the wall clock time of a piece of a program: the timer starts when it is made and
 * stops with stopTimer().
 */
public class ProgramTimer {

    private long m_startTime;
    /**
     * -1 means "running"; getElapsedTime then measures to the current time.
     */
    private long m_stopTime = -1;

    public ProgramTimer() {
        startTimer();
    }

    /** Starts (or restarts) the timer. */
    public void startTimer() {
        m_startTime = System.currentTimeMillis();
        // Restarting also clears an earlier stop, so the timer runs again.
        m_stopTime = -1;
    }

    /** Stops the timer; the elapsed time stays fixed from now on. */
    public void stopTimer() {
        // A second call moves the stop time forward.
        m_stopTime = System.currentTimeMillis();
    }

    /**
     * The milliseconds from the start to the stop, or to now if the timer has not been stopped.
     */
    public long getElapsedTime() {
        long end = (m_stopTime < 0) ? System.currentTimeMillis() : m_stopTime;
        return end - m_startTime;
    }

    /**
     * The elapsed time in milliseconds, as text.
     */
    public String getTimerSummary() {
        return Long.toString(getElapsedTime());
    }

    public String toString() {
        return "ProgramTimer(" + getTimerSummary() + " ms)";
    }
}
