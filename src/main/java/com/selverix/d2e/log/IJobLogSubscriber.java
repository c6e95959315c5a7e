package com.selverix.d2e.log;

/**
 * This interface defines the event handling for Job logged messages.
 *
 */
public interface IJobLogSubscriber
{
    /**
     * This method handles messages logged during the execution of a Job.
     *
     * @param m the Job log message
     */
    public void handleJobLogMessage(JobLogMessage m);
}
