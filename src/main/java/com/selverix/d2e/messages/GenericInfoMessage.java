/*
 * Wraps one free-text string as the GenericInfo(Job) message at INFO severity for the BaseMessage
 * framework. The string is set once in the constructor and exposed as argument 0 through formatArg
 * and getArgName. formatShortMessage joins the id and value once and caches the result.
 * formatLocalizedMessage rebuilds the localized text from the JobMessageResources pattern through
 * the static format method on each call. Help text comes from the same resource class, and logging
 * is gated by the logger's info level for this id.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class GenericInfoMessage extends BaseMessage {

    // ----------------------------------------------------------------
    // Public constants
    // ----------------------------------------------------------------

    /** Symbolic name of msg */
    public final static String NAME = "GenericInfo";

    /** Component the msg belongs to */
    public final static String PART_OF = "Job";

    /** Message id. */
    public final static String ID = "GenericInfo(Job)";

    /** Base severity. */
    public final static Severity SEVERITY = Severity.INFO;

    // ----------------------------------------------------------------
    // Private attributes
    // ----------------------------------------------------------------

    private final String messageString;

    /**
     * The one argument name. getArgCount returns this array's length, so it must stay in step with
     * the cases in formatArg.
     */
    private static String[] argNames = {
        "messageString"
    };

    /**
     * Null until formatShortMessage first runs, then returned unchanged, because messageString is
     * final.
     */
    private String cachedShortMessage = null;

    // ----------------------------------------------------------------
    // Public constructors
    // ----------------------------------------------------------------

    public GenericInfoMessage(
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
        // Index 0 returns the string, with null rendered as "null" by String.valueOf. Any other
        // index throws IndexOutOfBoundsException with the index as its message.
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
        // Checks the info level rather than error or warning, to match SEVERITY being INFO.
        return logger.isInfoEnabled(ID);
    }

    public final String getName() {
        return NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int index) {
        // Indexes outside 0..0 raise ArrayIndexOutOfBoundsException from the array.
        return this.argNames[index];
    }

    // ----------------------------------------------------------------
    // Implementation of BaseMessage
    // ----------------------------------------------------------------

    @Override
    public final String formatShortMessage() {
        if (this.cachedShortMessage == null) {
            // For example, messageString "job started" gives "GenericInfo(Job), messageString=job
            // started".
            this.cachedShortMessage = ID
                + ", messageString=" + this.messageString;
        }
        return this.cachedShortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // No caching here: each call formats again and overwrites the inherited m_localizedMessage
        // field.
        m_localizedMessage = format(
                this.messageString);
        return m_localizedMessage;
    }

    public static String format(
        String messageString
    ) {
        // Fills {0} of the GenericInfo pattern with messageString. MessageFormat writes a null
        // argument as "null".
        return MessageFormat.format(
                JobMessageResources.getGenericInfoText(),
                messageString);
    }

    // ----------------------------------------------------------------
    // Public methods for message help
    // ----------------------------------------------------------------

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return JobMessageResources.getGenericInfoHelp();
    }

}
