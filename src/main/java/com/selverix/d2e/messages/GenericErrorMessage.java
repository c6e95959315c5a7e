/*
 * Wraps one free-text string as the GenericError(Job) message at ERROR severity so the BaseMessage
 * framework can log and show it. The string is set once in the constructor. formatArg and
 * getArgName expose it as argument 0. formatShortMessage builds a plain id-plus-value line once
 * and caches it. formatLocalizedMessage inserts the string into the localized pattern from
 * JobMessageResources through the static format method on each call. Help text comes from the same
 * resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class GenericErrorMessage extends BaseMessage {

    // ----------------------------------------------------------------
    // Public constants
    // ----------------------------------------------------------------

    /** Symbolic name of msg */
    public final static String NAME = "GenericError";

    /** Component the msg belongs to */
    public final static String PART_OF = "Job";

    /** Message id. */
    public final static String ID = "GenericError(Job)";

    /** Base severity. */
    public final static Severity SEVERITY = Severity.ERROR;

    // ----------------------------------------------------------------
    // Private attributes
    // ----------------------------------------------------------------

    private final String messageString;

    /**
     * Holds the single argument name, and its length is what getArgCount reports. Adding an
     * argument means extending this array, formatArg, the short text and format together.
     */
    private static String[] argNames = {
        "messageString"
    };

    /**
     * Filled on the first formatShortMessage call and reused afterwards, since messageString is
     * final.
     */
    private String cachedShortMessage = null;

    // ----------------------------------------------------------------
    // Public constructors
    // ----------------------------------------------------------------

    public GenericErrorMessage(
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
        // Only index 0 is accepted. String.valueOf yields "null" for a null string, and any other
        // index throws IndexOutOfBoundsException naming that index.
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
        // Gated by the logger's error level for this id, matching SEVERITY.
        return logger.isErrorEnabled(ID);
    }

    public final String getName() {
        return NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int index) {
        // Any index except 0 fails with ArrayIndexOutOfBoundsException.
        return this.argNames[index];
    }

    // ----------------------------------------------------------------
    // Implementation of BaseMessage
    // ----------------------------------------------------------------

    @Override
    public final String formatShortMessage() {
        if (this.cachedShortMessage == null) {
            // With messageString "disk full" this yields "GenericError(Job), messageString=disk
            // full".
            this.cachedShortMessage = ID
                + ", messageString=" + this.messageString;
        }
        return this.cachedShortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Recomputed on every call and written to the inherited m_localizedMessage field before
        // being returned.
        m_localizedMessage = format(
                this.messageString);
        return m_localizedMessage;
    }

    public static String format(
        String messageString
    ) {
        // The pattern's {0} receives messageString. MessageFormat prints a null argument as
        // "null".
        return MessageFormat.format(
                JobMessageResources.getGenericErrorText(),
                messageString);
    }

    // ----------------------------------------------------------------
    // Public methods for message help
    // ----------------------------------------------------------------

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return JobMessageResources.getGenericErrorHelp();
    }

}
