package com.selverix.d2e.log;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.mail.messages.MessageType;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.util.StringUtil;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.Severity;
import com.selverix.framework.util.tamperProof.TamperProofLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>Log message handler that redirects all messages into a buffer area instead of
 * logging them, keeping lists and counts of the recorded messages, errors, warnings
 * and exceptions.</p>
 */
public class BufferedLogMessageHandler extends LogMessageHandler
{
    /**
     * <p>Complete list of messages (all types) that have been recorded.</p>
     */
    private ArrayList m_messageList = new ArrayList();

    /**
     * <p>List of only ERROR messages that have been recorded.</p>
     */
    private ArrayList m_errorMessages = new ArrayList();

    /**
     * <p>List of only WARNING messages that have been recorded.</p>
     */
    private ArrayList m_warningMessages = new ArrayList();

    /**
     * <p>List of any exceptions that have been recorded.</p>
     */
    private ArrayList m_exceptions = new ArrayList();

    /**
     * <p>Number of ERROR messages that have been recorded.</p>
     */
    private int m_errorCount;

    /**
     * <p>Number of WARNING messages that have been recorded.</p>
     */
    private int m_warningCount;

    /**
     * <p>Number of exceptions that have been recorded.</p>
     */
    private int m_exceptionCount;

    /**
     * <p>Returns the recorded number of ERROR messages.  This count does not include
     * WARNING messages or exceptions.</p>
     *
     * @return int - recorded number of ERROR messages
     */
    public int getErrorCount()
    {
        return m_errorCount;
    }

    /**
     * <p>Returns the recorded number of WARNING messages.  This count does not include
     * ERROR messages or exceptions.</p>
     *
     * @return int - recorded number of WARNING messages
     */
    public int getWarningCount()
    {
        return m_warningCount;
    }

    /**
     * <p>Returns the recorded number of exceptions.  This count does not include
     * ERROR or WARNING messages.</p>
     *
     * @return int - recorded number of exceptions
     */
    public int getExceptionCount()
    {
        return m_exceptionCount;
    }

    /**
     * <p>Returns a list (Object[]) of all the ERROR messages that were recorded.</p>
     *
     * @return Object[] - any recorded ERROR messages as an array
     */
    public Object[] getErrorMessages()
    {
        return m_errorMessages.toArray();
    }

    /**
     * <p>Returns a list (Object[]) of all the WARNING messages that were recorded.</p>
     *
     * @return Object[] - any recorded WARNING messages as an array
     */
    public Object[] getWarningMessages()
    {
        return m_warningMessages.toArray();
    }

    /**
     * <p>Returns a list (Throwable[]) of all the exceptions that were recorded.</p>
     *
     * @return Throwable[] - any recorded exceptions as an array
     */
    public Throwable[] getExceptions()
    {
        // The array is sized to the list, so toArray fills it in place and returns a Throwable[]
        // that holds only the recorded exceptions; an empty list gives a zero-length array, never
        // null.
        return (Throwable[])m_exceptions.toArray(new Throwable[m_exceptions.size()]);
    }

    /**
     * <p>Resets all the messages, list of messages and counts to an empty starting state.</p>
     */
    public void reset()
    {
        // All four lists and all three counts must be cleared together, because each count is kept
        // equal to the size of its matching list by recordMessage.
        m_messageList.clear();
        m_errorMessages.clear();
        m_warningMessages.clear();
        m_exceptions.clear();

        m_errorCount = 0;

        m_warningCount = 0;

        m_exceptionCount = 0;
    }

    /**
     * <p>The {@link com.selverix.d2e.log.ComponentSignature ComponentSignature}
     * for this object is returned</p>
     *
     * @return ComponentSignature - null since this object is not used for any type of logging.
     */
    public ComponentSignature getComponentSignature()
    {
        // Returns null, so callers that read a signature from this handler must handle a missing
        // one.
        return ((ComponentSignature)null);
    }

    /**
     * <p>A test to determine whether or not any additional messages can
     * be logged for the specified Message ID.  This handler has no quota.</p>
     *
     * @param id - ID of the message
     * @param params - Object array of parameters Ok to pass null.
     * @param logMsgTransmitProperties - transmit properties, may be null
     * @return boolean - always false
     */
    @Override
    public boolean hasMessageReachedQuota(MessageID id, Object[] params, LogMessageTransmitProperties logMsgTransmitProperties)
    {
        // Never reports a quota as reached, so every message passed in is buffered however often
        // its ID repeats.
        return (false);
    }

    /**
     * <p>Checks whether the specified message type is currently enabled.</p>
     *
     * @param msgType - Type of message to be logged.
     * @return boolean - true | false reflecting whether or not the provided object type
     * is enabled for logging.
     */
    @Override
    public boolean isLoggingEnabled(char msgType)
    {
        // Every message type is accepted, whatever character is passed.
        return (true);
    }

    /**
     * <p>Checks to see is the verbose logging switch has been turned on.</p>
     *
     * @return boolean - true | false reflecting whether verbose logging is enabled.
     */
    @Override
    public boolean isVerboseLoggingEnabled()
    {
        return (true);
    }

    /**
     * <p>Records the provided {@link com.selverix.d2e.mail.messages.Message Message}
     * object in the message buffers.</p>
     *
     * @param message The message object to be logged.
     */
    @Override
    public void logMessage(Message message)
    {
        recordMessage(message);
        return;
    }

    /**
     * <p>Records the provided {@link com.selverix.d2e.mail.messages.Message Message}
     * object in the message buffers.</p>
     *
     * @param message - Message object to record.
     * @param throwable - Throwable object being passed into the method, used when
     * logging an exception.
     */
    @Override
    public void logMessage(Message message, Throwable throwable)
    {
        // The throwable is not recorded here; only the message goes into the buffers, so the
        // exception count and list are unchanged by this call.
        recordMessage(message);
        return;
    }

    /**
     * <p>Records the provided {@link com.selverix.d2e.mail.messages.Message Message}
     * object in the message buffers.</p>
     *
     * @param message - Message object to record.
     * @param logMsgTransmitProperties The object that defines the transmit properties of
     * the message, optionally pass null if not applicable
     */
    @Override
    public void logMessage(Message message, LogMessageTransmitProperties logMsgTransmitProperties)
    {
        recordMessage(message);
        return;
    }


    /**
     * @param id the ID of the message.
     * @param params the array of parameters to substitute into the message (optionally pass null).
     */
    @Override
    public void logMessage(MessageID id, Object[] params)
    {
        Message message = new Message(id, params);
        recordMessage(message);
        return;
    }

    /**
     * <p>Records the provided {@link com.selverix.d2e.mail.messages.Message Message}
     * object in the message buffers.</p>
     *
     * @param message - Message object to record.
     * @param throwable - Throwable object being passed into the method, used when
     * logging an exception.
     * @param logMsgTransmitProperties - transmit properties, may be null
     */
    public void logMessage(Message message, Throwable throwable, LogMessageTransmitProperties logMsgTransmitProperties)
    {
        // As with the two-argument form, the throwable is dropped and only the message is
        // buffered.
        recordMessage(message);
        return;
    }

    /**
     * <p>Logs the provided String as a generic message whose type
     * (error, status, warning or info) follows the given message type.</p>
     *
     * @param msgType - Type of message being logged
     * @param msg - String to be logged.
     */
    @Override
    public void logSimpleMessage(char msgType, String msg)
    {
        Message m;
        switch (msgType)
        {
            // Each type character picks a generic ID whose own type decides later whether
            // recordMessage counts it as an error or a warning; 'S' and any unknown character
            // count as neither.
            case 'E':
                m = new Message(JobMessageID.GENERIC_ERROR, new Object[]{msg});
                break;
            case 'S':
                m = new Message(JobMessageID.GENERIC_STATUS, new Object[]{msg});
                break;
            case 'W':
                m = new Message(JobMessageID.GENERIC_WARNING, new Object[]{msg});
                break;
            default:
                m = new Message(JobMessageID.GENERIC_INFO, new Object[]{msg});
                break;
        }
        // Goes through logMessage rather than recordMessage, so a subclass that overrides
        // logMessage also sees simple messages.
        logMessage(m);
    }

    //---------------------------------------------------------------------------
    /**
     * <p>Records a message or exception in the buffers and updates the
     * error, warning and exception counts.</p>
     *
     * @param obj - message/exception
     */
    private final void recordMessage(Object obj)
    {
        // Both flags start false so that a Throwable, a null or any other object type is counted
        // as neither an error nor a warning.
        boolean isWarningMsg = false;
        boolean isErrorMsg = false;

        if (obj instanceof Message)
        {
            Message m = (Message)obj;
            // The type comes from the message ID, not from the message itself, so messages sharing
            // an ID always land in the same bucket.
            isWarningMsg = m.getMessageID().getType() == MessageType.WARNING;
            isErrorMsg = m.getMessageID().getType() == MessageType.ERROR;
        }
        else if (obj instanceof BaseMessage)
        {
            BaseMessage m = (BaseMessage)obj;
            Severity s = m.getSeverity();
            isWarningMsg = (s == Severity.WARNING);
            // FATAL is folded into the error bucket; a Severity other than WARNING, ERROR or FATAL
            // touches no count.
            isErrorMsg = (s == Severity.ERROR) || (s == Severity.FATAL);
        }
        else if (obj instanceof Throwable)
        {
            // An exception goes only into the exception list and the full list, never into the
            // error or warning buckets.
            m_exceptions.add(obj);
            m_exceptionCount++;
        }

        //-----------------------------------
        //Duplicate the message if error/warning
        //to keep the totals and the specific buckets correct.
        if (isErrorMsg)
        {
            // An error or warning is also added to the full list below, so it appears twice
            // overall: once in its bucket and once in the full list.
            m_errorCount++;
            m_errorMessages.add(obj);
        }
        if (isWarningMsg)
        {
            m_warningCount++;
            m_warningMessages.add(obj);
        }

        // Every object, including null or an unrecognised type, is appended, so the full list
        // keeps the order in which things were recorded.
        m_messageList.add(obj);
    }

    /**
     * <p>Builds a summary of all the messages that have been logged so
     * far (exceptions, error, warning, info, etc.).</p>
     *
     * @param prefix - String that will be prefixed to each logged message.
     * @return StringBuffer - summary of the logged messages
     */
    public StringBuffer getMessageSummary(String prefix)
    {
        StringBuffer processingMessages = new StringBuffer();

        for (Iterator iterator = m_messageList.iterator(); iterator.hasNext();)
        {
            Object obj = iterator.next();
            // An object of no known type, such as null, adds the prefix with an empty message,
            // keeping one line per recorded entry.
            String message = "";
            if (obj instanceof Message)
            {
                Message m = (Message)obj;
                message = MessageLocalizer.getInstance().formatMessage(m, false);
            }
            else if (obj instanceof BaseMessage)
                message = ((BaseMessage)obj).formatShortMessage();
            else if (obj instanceof Throwable)
                message = ExceptionUtil.getRootCauseDescription((Throwable)obj);

            // Each embedded newline is replaced by the prefix, so a multi-line message is
            // re-prefixed; for example, with prefix "> " the text "a\nb" becomes "ab" joined by ">
            // " as "a> b".
            String msg = StringUtil.replaceAll(message, "\n", prefix, false);

            // The prefix is written before every entry, including the first.
            processingMessages.append(prefix).append(msg);
            
            // The separator goes only between entries, so the summary has no trailing newline and
            // is empty when nothing was recorded.
            if (iterator.hasNext())
                processingMessages.append("\n");
        }

        return processingMessages;
    }

    public boolean isConfigEnabled(String id)
    {
        return true;
    }

    public boolean isDebugEnabled()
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

    /**
     * Records the string as a generic informational message.
     *
     * @param message the string informational message
     */
    @Override
    public void log(String message)
    {
        // Plain strings are filed under the system generic info ID, unlike logSimpleMessage, which
        // uses the job generic IDs.
        recordMessage(new Message(SystemMessageID.GENERIC_INFO, message));
    }

    @Override
    public void log(BaseMessage msg)
    {
        recordMessage(msg);
    }

    public void log(Throwable throwable)
    {
        recordMessage(throwable);
    }

    /**
     * <p>A test to determine whether any warnings or errors
     * have been logged.</p>
     *
     * @return boolean - a true/false test for warnings or errors.
     */
    public boolean hasWarningsOrErrors()
    {
        return getTotalWarningsErrors() > 0;
    }

    /**
     * <p>Returns the total number of warnings or errors that
     * have been logged thus far.</p>
     *
     * @return int - the total number of warnings or errors that have been logged.
     */
    public int getTotalWarningsErrors()
    {
        int totalWarningsErrors = 0;

        totalWarningsErrors += m_warningCount;
        totalWarningsErrors += m_errorCount;
        // Exceptions are included in this total, so hasWarningsOrErrors is true after an exception
        // even with no error or warning messages.
        totalWarningsErrors += m_exceptionCount;

        return totalWarningsErrors;
    }

    /**
     * <p>Method that does nothing; the buffered log messages are kept
     * in this handler.</p>
     *
     * @param target The log handler that the buffered information is to be
     * flushed to.
     */
    public void flushTo(LogMessageHandler target)
    {
    }

    /**
     * <p>Records the provided message as a Hash entry.</p>
     *
     * @param hash Log entry message
     * @param hashData Data to hashed for the log entry.
     */
    @Override
    public void forceMessage(String hash, String hashData)
    {
        // Only the hashed value is buffered, not the raw hash data.
        String hashedValue = TamperProofLog.getHashedMessage(hash, hashData);
        recordMessage(new Message(SystemMessageID.GENERIC_HASH, hashedValue));
    }

    public static class MessageData
    {
    }

}
