package com.selverix.d2e.log;

/**
 * This interface defines the event handling for System logged messages.
 *
 */
public interface ISystemLogSubscriber
{
    /**
     * This method handles system messages logged during the execution of the Job.
     *
     * @param m the system log message
     */
    public void handleSystemLogMessage(SystemLogMessage m);
}
