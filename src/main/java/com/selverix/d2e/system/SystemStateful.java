package com.selverix.d2e.system;

/**
 * Base class for classes that are used by the system that are stateful across a reset.
 */
public abstract class SystemStateful
{
    /**
     * Declare that the system is about to undergo a reset, so any state being maintained can be discarded. Good time to
     * delete temp files.
     */
    public abstract void shuttingDown();
}
