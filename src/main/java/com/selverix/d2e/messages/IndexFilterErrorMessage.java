/*
 * Carries two strings, className and details, as the IndexFilterError(Job) message at ERROR
 * severity for the BaseMessage framework. Both are set once in the constructor and exposed by
 * position, className as 0 and details as 1, through formatArg and getArgName. formatShortMessage
 * builds a plain id-plus-values line on first use and caches it. formatLocalizedMessage formats
 * the localized JobMessageResources pattern through the static format method on each call. Help
 * text comes from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class IndexFilterErrorMessage extends BaseMessage {

    // ----------------------------------------------------------------
    // Public constants
    // ----------------------------------------------------------------

    /** Symbolic name of msg */
    public final static String NAME = "IndexFilterError";

    /** Component the msg belongs to */
    public final static String PART_OF = "Job";

    /** Message id. */
    public final static String ID = "IndexFilterError(Job)";

    /** Base severity. */
    public final static Severity SEVERITY = Severity.ERROR;

    // ----------------------------------------------------------------
    // Private attributes
    // ----------------------------------------------------------------

    private final String className;

    private final String details;

    /**
     * Order here defines argument positions: className is 0 and details is 1. This must match
     * formatArg and the {0}/{1} order in format.
     */
    private static String[] argNames = {
        "className",
        "details"
    };

    /**
     * Built once by formatShortMessage and kept, which relies on both fields being final.
     */
    private String cachedShortMessage = null;

    // ----------------------------------------------------------------
    // Public constructors
    // ----------------------------------------------------------------

    public IndexFilterErrorMessage(
        String className,
        String details
    ) {
        this.className = className;

        this.details = details;
    }

    // ----------------------------------------------------------------
    // Public methods for the message arguments
    // ----------------------------------------------------------------

    /** Getter method for argument "className" */
    public final String getClassName() {
        return this.className;
    }

    /** Getter method for argument "details" */
    public final String getDetails() {
        return this.details;
    }

    // ----------------------------------------------------------------
    // Message metadata
    // ----------------------------------------------------------------

    public final String formatArg(int index) {
        // Index 0 gives className and 1 gives details, with nulls rendered as "null". Other
        // indexes throw IndexOutOfBoundsException carrying the index.
        String result = null;
        switch (index) {
            case 0 :
                result = String.valueOf(this.className);
                break;
            case 1 :
                result = String.valueOf(this.details);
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
        // Gated by the logger's error level for this id, consistent with SEVERITY.
        return logger.isErrorEnabled(ID);
    }

    public final String getName() {
        return NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int index) {
        // Indexes outside 0..1 throw ArrayIndexOutOfBoundsException.
        return this.argNames[index];
    }

    // ----------------------------------------------------------------
    // Implementation of BaseMessage
    // ----------------------------------------------------------------

    @Override
    public final String formatShortMessage() {
        if (this.cachedShortMessage == null) {
            // For example, className "a.B" and details "bad range" give "IndexFilterError(Job),
            // className=a.B, details=bad range". A null value appears as "null".
            this.cachedShortMessage = ID
                + ", className=" + this.className
                + ", " + "details=" + this.details;
        }
        return this.cachedShortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Recomputed each call and saved into the inherited m_localizedMessage field before
        // returning.
        m_localizedMessage = format(
                this.className,
                this.details);
        return m_localizedMessage;
    }

    public static String format(
        String className,
        String details
    ) {
        // className fills {0} and details fills {1}. Being static, format serves callers that need
        // the text without a message instance.
        return MessageFormat.format(
                JobMessageResources.getIndexFilterErrorText(),
                className,
                details);
    }

    // ----------------------------------------------------------------
    // Public methods for message help
    // ----------------------------------------------------------------

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return JobMessageResources.getIndexFilterErrorHelp();
    }

}
