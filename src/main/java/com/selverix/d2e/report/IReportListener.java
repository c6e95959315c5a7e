package com.selverix.d2e.report;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.framework.util.message.BaseMessage;

/**
 * Receives the entries of a {@link Report}: a report file writer, or a remote client that shows
 * the report of a job.
 */
public interface IReportListener
{
    /**
     * Adds a classic message to the report.
     *
     * @param message the message
     * @throws Exception when it cannot be written
     */
    void addMessage(Message message) throws Exception;

    /**
     * Adds a framework message to the report.
     *
     * @param message the message
     * @throws Exception when it cannot be written
     */
    void addMessage(BaseMessage message) throws Exception;

    /** @return a name of the listener, for traces */
    String getListenerName();

    /** Closes the listener; the report is finished. */
    void close();
}
