/*
 * Wraps one free-text string as the GenericStatus(Job) message for the BaseMessage framework, at
 * INFO severity like GenericInfo. The two are told apart only by id and resource text. The string
 * is set once in the constructor and exposed as argument 0 by formatArg and getArgName.
 * formatShortMessage builds and caches an id-plus-value line. formatLocalizedMessage formats the
 * JobMessageResources pattern through the static format method on every call. getHelp and
 * getLocalizedHelp read the help text from the same class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class GenericStatusMessage extends BaseMessage {

    // ----------------------------------------------------------------
    // Public constants
    // ----------------------------------------------------------------

    /** Symbolic name of msg */
    public final static String NAME = "GenericStatus";

    /** Component the msg belongs to */
    public final static String PART_OF = "Job";

    /** Message id. */
    public final static String ID = "GenericStatus(Job)";

    /** Base severity. */
    public final static Severity SEVERITY = Severity.INFO;

    // ----------------------------------------------------------------
    // Private attributes
    // ----------------------------------------------------------------

    private final String messageString;

    /**
     * Single argument name, whose length drives getArgCount. Keep it aligned with formatArg and
     * the short text.
     */
    private static String[] argNames = {
        "messageString"
    };

    /**
     * Set on the first formatShortMessage call and returned as-is on later calls, since the
     * argument is final.
     */
    private String cachedShortMessage = null;

    // ----------------------------------------------------------------
    // Public constructors
    // ----------------------------------------------------------------

    public GenericStatusMessage(
        String messageString
    ) {
        this.messageString = messageString;
    }

    // ----------------------------------------------------------------
    // Public methods for the message arguments
    // ----------------------------------------------------------------

    /** Getter method for argument "messageString" */
    public final String getMessageString() {
        return this.messageString;
    }

    // ----------------------------------------------------------------
    // Message metadata
    // ----------------------------------------------------------------

    public final String formatArg(int index) {
        // Only index 0 maps to a value, and a null string becomes "null". Every other index throws
        // IndexOutOfBoundsException naming the index.
        String result = null;
        switch (index) {
            case 0 :
                result = String.valueOf(this.messageString);
                break;
            default :
                throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return result;
    }

    public final int getArgCount() {
        return this.argNames.length;
    }

    @Override
    public final String getId() {
        return ID;
    }

    @Override
    public final Severity getSeverity() {
        return SEVERITY;
    }

    @Override
    public final boolean isEnabledFor(ISelverixLogger logger) {
        // Uses the info level, so turning info logging off for this id silences status messages
        // along with info ones.
        return logger.isInfoEnabled(ID);
    }

    public final String getName() {
        return NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int index) {
        // Out-of-range indexes throw ArrayIndexOutOfBoundsException.
        return this.argNames[index];
    }

    // ----------------------------------------------------------------
    // Implementation of BaseMessage
    // ----------------------------------------------------------------

    @Override
    public final String formatShortMessage() {
        if (this.cachedShortMessage == null) {
            // With messageString "50% done" the result is "GenericStatus(Job), messageString=50%
            // done".
            this.cachedShortMessage = ID
                + ", messageString=" + this.messageString;
        }
        return this.cachedShortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Rebuilt on each call and stored in the inherited m_localizedMessage field before
        // returning.
        m_localizedMessage = format(
                this.messageString);
        return m_localizedMessage;
    }

    public static String format(
        String messageString
    ) {
        // messageString goes into {0} of the status pattern. A null value is printed as "null" by
        // MessageFormat.
        return MessageFormat.format(
                JobMessageResources.getGenericStatusText(),
                messageString);
    }

    // ----------------------------------------------------------------
    // Public methods for message help
    // ----------------------------------------------------------------

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return JobMessageResources.getGenericStatusHelp();
    }

}
