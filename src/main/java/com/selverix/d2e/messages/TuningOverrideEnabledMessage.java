/*
 * Describes a fixed INFO-level job message with no arguments: its static constants give the name,
 * owning part, id and severity, and the instance methods hand those constants to the messaging
 * framework. Localized text and help are fetched from JobMessageResources on each call, while the
 * short form is the id string, built once and cached.
 */
package com.selverix.d2e.messages;

import com.selverix.framework.util.message.Severity;

public class TuningOverrideEnabledMessage extends
        com.selverix.framework.util.message.BaseMessage {

    public static final java.lang.String name = "TuningOverrideEnabled";
    public static final java.lang.String partOf = "Job";
    public static final java.lang.String messageId = "TuningOverrideEnabled(Job)";

    public static final com.selverix.framework.util.message.Severity severity = Severity.INFO;

    
    /**
     * Empty, so getArgCount reports zero and getArgName throws ArrayIndexOutOfBoundsException for
     * any index.
     */
    private static String[] argNames = new String[0];

    /**
     * With no arguments, every index, including 0, falls to the default branch and throws
     * IndexOutOfBoundsException carrying that index.
     */
    public final java.lang.String formatArg(int argIdx) {
        switch (argIdx) {
        default:
            throw new IndexOutOfBoundsException(java.lang.String
                    .valueOf(argIdx));
        }

    }

    public final int getArgCount() {
        return argNames.length;
    }

    public final java.lang.String getId() {
        return messageId;
    }

    public final com.selverix.framework.util.message.Severity getSeverity() {
        return severity;
    }

    /**
     * Checks the INFO level for this message id, matching the severity constant.
     */
    public final boolean isEnabledFor(com.selverix.framework.util.message.ISelverixLogger logger) {
        return logger.isInfoEnabled(messageId);
    }

    public final java.lang.String getName() {
        return name;
    }

    public final java.lang.String getPartOf() {
        return partOf;
    }

    public final java.lang.String getArgName(int argIdx) {
        return argNames[argIdx];
    }

    private java.lang.String shortMessage = null;

    /**
     * Filled on the first call; because the text has no arguments, it equals messageId.
     */
    public final java.lang.String formatShortMessage() {
        if (shortMessage == null) {
            shortMessage = 
            "TuningOverrideEnabled(Job)";
        }
        return shortMessage;
    }

    public TuningOverrideEnabledMessage() {
    }

    /**
     * Rebuilds the text on every call and also stores it in the inherited m_localizedMessage field
     * before returning it.
     */
    public final java.lang.String formatLocalizedMessage() {
        m_localizedMessage = format();
        return m_localizedMessage;
    }

    /**
     * format this message in the locale specific format.
     * 
     * @return the localized message string.
     */
    public static java.lang.String format() {
        return com.selverix.d2e.i18n.JobMessageResources
                .getTuningOverrideEnabledText();
    }

    public final java.lang.String getLocalizedHelp() {
        return getHelp();
    }

    /**
     * @return the locale specific help message for this message.
     */
    public static final java.lang.String getHelp() {
        return com.selverix.d2e.i18n.JobMessageResources
                .getTuningOverrideEnabledHelp();
    }

}
