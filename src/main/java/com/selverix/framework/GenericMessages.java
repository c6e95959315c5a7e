package com.selverix.framework;

import com.selverix.d2e.messages.GenericErrorMessage;
import com.selverix.d2e.messages.GenericInfoMessage;
import com.selverix.d2e.messages.GenericWarningMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Issues free-text messages (GenericInfo, GenericWarning, GenericError) to a logger, each only
 * when the logger wants it.
 */
public final class GenericMessages
{
    /**
     * Not instantiable; all members are static.
     */
    private GenericMessages()
    {
    }

    /**
     * @param logger a logger
     * @return true when the logger wants GenericInfo messages
     */
    public static boolean testInfo(ISelverixLogger logger)
    {
        // A null logger counts as disabled instead of failing.
        return logger != null && logger.isInfoEnabled(GenericInfoMessage.ID);
    }

    /**
     * @param logger a logger
     * @param messageString the text
     */
    public static void issueInfo(ISelverixLogger logger, String messageString)
    {
        // The message is built before the check, and the message object decides through
        // isEnabledFor whether this logger takes it. A null logger drops it.
        GenericInfoMessage msg = new GenericInfoMessage(messageString);
        if (logger != null && msg.isEnabledFor(logger)) logger.log(msg);
    }

    /**
     * @param logger a logger
     * @param messageString the text
     */
    public static void issueWarning(ISelverixLogger logger, String messageString)
    {
        // Same check as issueInfo: a null logger, or one that does not want warnings, drops the
        // message.
        GenericWarningMessage msg = new GenericWarningMessage(messageString);
        if (logger != null && msg.isEnabledFor(logger)) logger.log(msg);
    }

}
