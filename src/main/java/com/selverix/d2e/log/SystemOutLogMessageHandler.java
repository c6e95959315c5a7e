package com.selverix.d2e.log;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.framework.util.message.BaseMessage;

/**
 * A log handler that writes every message to standard output, one line a message. Used by
 * tools, testers and resource version controllers that run outside a job.
 */
public class SystemOutLogMessageHandler extends LogMessageHandler
{
    private final SystemComponentSignature m_signature;
    /**
     * One counter for the handler's whole life. Nothing here resets it, so quotas count everything
     * this handler has logged.
     */
    private final LogMessageTransmitCounter m_counter = new LogMessageTransmitCounter();

    public SystemOutLogMessageHandler()
    {
        this("SystemOut");
    }

    /**
     * @param componentName name of the component shown in the signature
     */
    public SystemOutLogMessageHandler(String componentName)
    {
        m_signature = new SystemComponentSignature(componentName);
    }

    public ComponentSignature getComponentSignature()
    {
        return m_signature;
    }

    public void logMessage(Message msg)
    {
        logMessage(msg, null, null);
    }

    public void logMessage(Message msg, Throwable t)
    {
        logMessage(msg, t, null);
    }

    public void logMessage(Message msg, LogMessageTransmitProperties mtp)
    {
        logMessage(msg, null, mtp);
    }

    /**
     * The quota check and the count run under the handler's lock. This keeps two threads from both
     * taking the last free slot, and keeps a message line and its trace together.
     */
    public synchronized void logMessage(Message msg, Throwable t, LogMessageTransmitProperties mtp)
    {
        if (mtp != null) {
            // A message over its quota is dropped silently. One under it is counted before it is
            // printed, so with maxCount 1 the first call prints and later matching calls print
            // nothing.
            if (hasMessageReachedQuota(msg.getMessageID(), msg.getObjectArray(), mtp)) return;
            m_counter.trackMessage(msg.getMessageID(), msg.getObjectArray(), mtp);
        }
        // For example "ERROR System-4032: text", which is the same form as Message.toString.
        System.out.println(msg.getMessageID().getType().getTypeName() + " " + msg.getMessageID().getClassName() + "-"
            + msg.getMessageID().getNumber() + ": " + MessageLocalizer.getInstance().formatBriefMessage(msg));
        if (t != null) {
            System.out.println(ExceptionUtil.getFullString(t));
        }
    }

    public void logMessage(MessageID msgID, Object[] params)
    {
        logMessage(new Message(msgID, params));
    }

    /**
     * The codes are those of MessageType.getCode. Any other code, including 'H', is logged as
     * GENERIC_INFO.
     */
    public void logSimpleMessage(char severity, String msg)
    {
        switch (severity) {
            case 'E':
                logMessage(new Message(SystemMessageID.GENERIC_ERROR, msg));
                break;
            case 'W':
                logMessage(new Message(SystemMessageID.GENERIC_WARNING, msg));
                break;
            case 'S':
                logMessage(new Message(SystemMessageID.GENERIC_STATUS, msg));
                break;
            default:
                logMessage(new Message(SystemMessageID.GENERIC_INFO, msg));
                break;
        }
    }

    /**
     * This handler filters nothing by severity. Only isFiltered and the quotas drop messages.
     */
    public boolean isLoggingEnabled(char severity)
    {
        return true;
    }

    public boolean isVerboseLoggingEnabled()
    {
        return true;
    }

    public boolean hasMessageReachedQuota(MessageID msgID, Object[] params, LogMessageTransmitProperties mtp)
    {
        return m_counter.hasMessageReachedQuota(msgID, params, mtp);
    }

    public boolean hasMessageReachedQuota(BaseMessage msg, LogMessageTransmitProperties mtp)
    {
        return m_counter.hasMessageReachedQuota(msg, mtp);
    }

    public void log(BaseMessage msg, LogMessageTransmitProperties mtp)
    {
        // A filtered message is neither counted nor printed, so it uses up none of its quota.
        if (isFiltered(msg)) return;
        synchronized (this) {
            if (mtp != null) {
                if (m_counter.hasMessageReachedQuota(msg, mtp)) return;
                m_counter.trackMessage(msg, mtp);
            }
        }
        // Called outside the lock. log(BaseMessage) runs isFiltered again and takes the lock only
        // to print.
        log(msg);
    }

    public boolean isDebugEnabled()
    {
        return true;
    }

    public boolean isConfigEnabled(String id)
    {
        return true;
    }

    public boolean isErrorEnabled(String id)
    {
        return true;
    }

    public boolean isFatalEnabled(String id)
    {
        return true;
    }

    public boolean isInfoEnabled(String id)
    {
        return true;
    }

    public boolean isSummaryEnabled(String id)
    {
        return true;
    }

    public boolean isWarningEnabled(String id)
    {
        return true;
    }

    public synchronized void log(String msg)
    {
        System.out.println("DEBUG: " + msg);
    }

    public void log(BaseMessage msg)
    {
        if (isFiltered(msg)) return;
        // The text, with any exception trace, is built outside the lock. Only the print holds it,
        // as in the other print methods.
        StringBuffer sb = new StringBuffer();
        sb.append(msg.getSeverity().getName()).append(' ').append(msg.getId()).append(": ").append(msg.getLocalizedMessage());
        if (msg.getRelatedException() != null) {
            sb.append('\n').append(ExceptionUtil.getFullString(msg.getRelatedException()));
        }
        synchronized (this) {
            System.out.println(sb.toString());
        }
    }

    public void log(Throwable t)
    {
        log(ExceptionUtil.getFullString(t));
    }

    public synchronized void forceMessage(String category, String msg)
    {
        System.out.println(category + ": " + msg);
    }
}
