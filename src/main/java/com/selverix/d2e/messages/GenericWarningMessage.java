/*
 * Wraps one free-text string as the GenericWarning(Job) message at WARNING severity so the
 * BaseMessage framework can log and display it. The constructor sets the string once. formatArg
 * and getArgName expose it as argument 0. formatShortMessage concatenates id and value on first
 * use and caches the result. formatLocalizedMessage fills the JobMessageResources warning pattern
 * through the static format method each time it is called. Help text comes from the same resource
 * class, and logging depends on the logger's warning level for this id.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class GenericWarningMessage extends BaseMessage {

    // ----------------------------------------------------------------
    // Public constants
    // ----------------------------------------------------------------

    /** Symbolic name of msg */
    public final static String NAME = "GenericWarning";

    /** Component the msg belongs to */
    public final static String PART_OF = "Job";

    /** Message id. */
    public final static String ID = "GenericWarning(Job)";

    /** Base severity. */
    public final static Severity SEVERITY = Severity.WARNING;

    // ----------------------------------------------------------------
    // Private attributes
    // ----------------------------------------------------------------

    private final String messageString;

    /**
     * The lone argument name. getArgCount reports this length, so formatArg must offer one case
     * per entry.
     */
    private static String[] argNames = {
        "messageString"
    };

    /**
     * Null until the first formatShortMessage call, then reused, since messageString cannot change
     * after construction.
     */
    private String cachedShortMessage = null;

    // ----------------------------------------------------------------
    // Public constructors
    // ----------------------------------------------------------------

    public GenericWarningMessage(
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
        // Index 0 yields the string, or "null" when it is null. Any other index throws
        // IndexOutOfBoundsException whose message is the index.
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
        // Checks the warning level for this id, matching SEVERITY being WARNING.
        return logger.isWarningEnabled(ID);
    }

    public final String getName() {
        return NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int index) {
        // An index other than 0 makes the array access throw ArrayIndexOutOfBoundsException.
        return this.argNames[index];
    }

    // ----------------------------------------------------------------
    // Implementation of BaseMessage
    // ----------------------------------------------------------------

    @Override
    public final String formatShortMessage() {
        if (this.cachedShortMessage == null) {
            // For example, messageString "slow input" produces "GenericWarning(Job),
            // messageString=slow input".
            this.cachedShortMessage = ID
                + ", messageString=" + this.messageString;
        }
        return this.cachedShortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Formats anew on each call and overwrites the inherited m_localizedMessage field.
        m_localizedMessage = format(
                this.messageString);
        return m_localizedMessage;
    }

    public static String format(
        String messageString
    ) {
        // Places messageString in {0} of the warning pattern. MessageFormat shows null as "null".
        return MessageFormat.format(
                JobMessageResources.getGenericWarningText(),
                messageString);
    }

    // ----------------------------------------------------------------
    // Public methods for message help
    // ----------------------------------------------------------------

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return JobMessageResources.getGenericWarningHelp();
    }

}
