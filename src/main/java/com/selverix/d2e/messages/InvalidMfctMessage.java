/*
 * Carries one string, reason, as the InvalidMfct(Job) message at ERROR severity for the
 * BaseMessage framework. The value is set once at construction and exposed as argument 0 by
 * formatArg and getArgName. formatShortMessage joins id and reason on first use and caches the
 * line. formatLocalizedMessage fills the JobMessageResources pattern through the static format
 * method on each call. Help text is read from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class InvalidMfctMessage extends BaseMessage {

    // ----------------------------------------------------------------
    // Public constants
    // ----------------------------------------------------------------

    /** Symbolic name of msg */
    public final static String NAME = "InvalidMfct";

    /** Component the msg belongs to */
    public final static String PART_OF = "Job";

    /** Message id. */
    public final static String ID = "InvalidMfct(Job)";

    /** Base severity. */
    public final static Severity SEVERITY = Severity.ERROR;

    // ----------------------------------------------------------------
    // Private attributes
    // ----------------------------------------------------------------

    private final String reason;

    /**
     * The only argument name. getArgCount returns this length, so it must stay in step with
     * formatArg.
     */
    private static String[] argNames = {
        "reason"
    };

    /**
     * Null until formatShortMessage first runs, then reused, since reason is final.
     */
    private String cachedShortMessage = null;

    // ----------------------------------------------------------------
    // Public constructors
    // ----------------------------------------------------------------

    public InvalidMfctMessage(
        String reason
    ) {
        this.reason = reason;
    }

    // ----------------------------------------------------------------
    // Public methods for the message arguments
    // ----------------------------------------------------------------

    /** Getter method for argument "reason" */
    public final String getReason() {
        return this.reason;
    }

    // ----------------------------------------------------------------
    // Message metadata
    // ----------------------------------------------------------------

    public final String formatArg(int index) {
        // Index 0 maps to reason, with null shown as "null". Every other index throws
        // IndexOutOfBoundsException naming the index.
        String result = null;
        switch (index) {
            case 0 :
                result = String.valueOf(this.reason);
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
        // Gated by the logger's error level for this id, in line with SEVERITY.
        return logger.isErrorEnabled(ID);
    }

    public final String getName() {
        return NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int index) {
        // An index other than 0 throws ArrayIndexOutOfBoundsException.
        return this.argNames[index];
    }

    // ----------------------------------------------------------------
    // Implementation of BaseMessage
    // ----------------------------------------------------------------

    @Override
    public final String formatShortMessage() {
        if (this.cachedShortMessage == null) {
            // With reason "missing header" this gives "InvalidMfct(Job), reason=missing header".
            this.cachedShortMessage = ID
                + ", reason=" + this.reason;
        }
        return this.cachedShortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Rebuilt on every call and written to the inherited m_localizedMessage field before
        // returning.
        m_localizedMessage = format(
                this.reason);
        return m_localizedMessage;
    }

    public static String format(
        String reason
    ) {
        // reason fills {0} of the pattern. MessageFormat renders a null reason as "null".
        return MessageFormat.format(
                JobMessageResources.getInvalidMfctText(),
                reason);
    }

    // ----------------------------------------------------------------
    // Public methods for message help
    // ----------------------------------------------------------------

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return JobMessageResources.getInvalidMfctHelp();
    }

}
