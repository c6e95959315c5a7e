/*
 * Wraps the logging of the SendEventFailure message. The test method asks the logger whether that
 * message's error level is enabled, and the issue methods build and log the message only when it
 * is, optionally attaching a cause. The format method returns the text without logging anything.
 */
package com.selverix.d2e.inputmonitors;

import com.selverix.d2e.inputmonitors.messages.SendEventFailureMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Static helpers that log the SendEventFailure message through an ISelverixLogger.
 */
public final class InputMonitorMessages {

    public static boolean testSendEventFailure(ISelverixLogger msgLogger) {
        return msgLogger.isErrorEnabled("SendEventFailure(InputMonitor)");
    }

    public static void issueSendEventFailure(ISelverixLogger msgLogger,
            String eventName, String className, String details) {
        issueSendEventFailure(msgLogger, eventName, className, details, null);
    }

    public static void issueSendEventFailure(ISelverixLogger msgLogger,
            String eventName, String className, String details,
            Throwable throwable) {
        if (testSendEventFailure(msgLogger)) {
            SendEventFailureMessage sem = new SendEventFailureMessage(
                    eventName, className, details);
            // The cause is attached only when one is given, and the four-argument overload passes
            // null.
            if (throwable != null) sem.setRelatedException(throwable);
            msgLogger.log(sem);
        }
    }

    public static String formatSendEventFailure(String eventName,
            String className, String details) {
        return SendEventFailureMessage.format(eventName, className, details);
    }
}
