package com.selverix.d2e.util;

import java.io.PrintStream;

/**
 * Times the steps of a test: start(name) begins a step, stop() ends it and prints the name and
 * the milliseconds it took to standard output.
 */
public class TestTimer {

    private final PrintStream m_out;
    private String m_name = null;
    private long m_startTime = 0;

    public TestTimer() {
        this(System.out);
    }

    public TestTimer(PrintStream out) {
        m_out = out;
    }

    public void start(String name) {
        m_name = name;
        // A second start() before stop() replaces the running step, and that step is never
        // printed.
        m_startTime = System.currentTimeMillis();
    }

    /**
     * Ends the current step, prints its time and returns it in milliseconds.
     */
    public long stop() {
        long elapsed = System.currentTimeMillis() - m_startTime;
        m_out.println((m_name == null ? "Timer" : m_name) + ": " + elapsed + " ms");
        // Clearing the name makes a repeated stop() print "Timer"; the start time is kept, so it
        // measures from the same start.
        m_name = null;
        return elapsed;
    }
}
