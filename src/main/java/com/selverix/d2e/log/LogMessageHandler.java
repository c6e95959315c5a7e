package com.selverix.d2e.log;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.MessageFilterParm;

/**
 * Base of the handlers through which components log: classic {@link Message}s
 * ({@link #logMessage(Message)}), framework {@link BaseMessage}s ({@link #log(BaseMessage)}, the
 * handler is an {@link ISelverixLogger}) and simple texts ({@link #logSimpleMessage(char, String)}).
 * A handler may carry a message filter that drops framework messages before they are logged,
 * and transmit properties limit how often one message is logged.
 */
public abstract class LogMessageHandler implements ISelverixLogger
{
    /** The message filter, or null when nothing is filtered. */
    protected MessageFilterParm m_msgFilter = null;

    /**
     * Sets the filter of framework messages; a filter that is not enabled is dropped.
     *
     * @param filter the filter, may be null
     */
    public void setMessageFilter(MessageFilterParm filter)
    {
        // A disabled filter is stored as null, so isFiltered only has to test for null.
        m_msgFilter = (filter != null && filter.getEnabled()) ? filter : null;
    }

    /** @return the filter in force, or null */
    public MessageFilterParm getMessageFilter()
    {
        return m_msgFilter;
    }

    /**
     * @param msg a framework message
     * @return true when the filter in force drops the message
     */
    protected boolean isFiltered(BaseMessage msg)
    {
        // Only framework messages pass through this filter. Classic messages and simple texts are
        // never filtered here.
        return m_msgFilter != null && m_msgFilter.isFiltered(msg);
    }

    /** @return the signature of the component this handler logs for */
    public abstract ComponentSignature getComponentSignature();

    /**
     * Logs a classic message.
     *
     * @param msg the message
     */
    public abstract void logMessage(Message msg);

    /**
     * Logs a classic message with the exception that caused it.
     *
     * @param msg the message
     * @param t the exception, may be null
     */
    public abstract void logMessage(Message msg, Throwable t);

    /**
     * Logs a classic message unless it has reached its quota.
     *
     * @param msg the message
     * @param mtp the transmit properties
     */
    public abstract void logMessage(Message msg, LogMessageTransmitProperties mtp);

    /**
     * Logs a classic message with the exception that caused it, unless it has reached its quota.
     *
     * @param msg the message
     * @param t the exception, may be null
     * @param mtp the transmit properties, may be null
     */
    public abstract void logMessage(Message msg, Throwable t, LogMessageTransmitProperties mtp);

    /**
     * Logs a classic message given by its ID and parameters.
     *
     * @param msgID the ID
     * @param params the parameters
     */
    public abstract void logMessage(MessageID msgID, Object[] params);

    /**
     * Logs a text as a generic message of the given type.
     *
     * @param severity 'E' error, 'W' warning, 'S' status, other: information
     * @param msg the text
     */
    public abstract void logSimpleMessage(char severity, String msg);

    /**
     * @param severity 'E', 'W', 'I' or 'S'
     * @return true when a message of this type would be written somewhere
     */
    public abstract boolean isLoggingEnabled(char severity);

    /** @return true when verbose (detail) messages are wanted */
    public abstract boolean isVerboseLoggingEnabled();

    /**
     * @param msgID ID of a classic message
     * @param params its parameters
     * @param mtp the transmit properties
     * @return true when the message may not be logged any more
     */
    public abstract boolean hasMessageReachedQuota(MessageID msgID, Object[] params, LogMessageTransmitProperties mtp);

    /**
     * @param msg a classic message
     * @param mtp the transmit properties
     * @return true when the message may not be logged any more
     */
    public boolean hasMessageReachedQuota(Message msg, LogMessageTransmitProperties mtp)
    {
        // The quota is decided from the message's ID and parameters only.
        return hasMessageReachedQuota(msg.getMessageID(), msg.getObjectArray(), mtp);
    }

    /**
     * @param msg a framework message
     * @param mtp the transmit properties
     * @return true when the message may not be logged any more; this handler keeps no counts
     */
    public boolean hasMessageReachedQuota(BaseMessage msg, LogMessageTransmitProperties mtp)
    {
        // Framework messages never reach a quota unless a subclass overrides this.
        return false;
    }

    /**
     * Logs a framework message unless it is filtered or has reached its quota.
     *
     * @param msg the message
     * @param mtp the transmit properties, may be null
     */
    public void log(BaseMessage msg, LogMessageTransmitProperties mtp)
    {
        // The filter is checked first, so a dropped message never gets to the quota check.
        if (isFiltered(msg)) return;
        // A null mtp means no quota applies, and the message is always logged unless it is
        // filtered.
        if (mtp != null && hasMessageReachedQuota(msg, mtp)) return;
        // Hands the message to the one-argument log of ISelverixLogger, which the subclass
        // implements.
        log(msg);
    }
}
