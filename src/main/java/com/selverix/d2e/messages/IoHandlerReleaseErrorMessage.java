/*
 * Carries two strings, details and factoryName, as the IoHandlerReleaseError(Job) message at ERROR
 * severity for the BaseMessage framework. Both are set once in the constructor. formatArg and
 * getArgName expose details as argument 0 and factoryName as argument 1, so details comes first
 * throughout. formatShortMessage builds an id-plus-values line once and caches it.
 * formatLocalizedMessage formats the JobMessageResources pattern through the static format method
 * on every call, and help text comes from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class IoHandlerReleaseErrorMessage extends BaseMessage {

    // ----------------------------------------------------------------
    // Public constants
    // ----------------------------------------------------------------

    /** Symbolic name of msg */
    public final static String NAME = "IoHandlerReleaseError";

    /** Component the msg belongs to */
    public final static String PART_OF = "Job";

    /** Message id. */
    public final static String ID = "IoHandlerReleaseError(Job)";

    /** Base severity. */
    public final static Severity SEVERITY = Severity.ERROR;

    // ----------------------------------------------------------------
    // Private attributes
    // ----------------------------------------------------------------

    private final String details;

    private final String factoryName;

    /**
     * Positions follow this order: details is 0 and factoryName is 1. formatArg, the short text
     * and format all use the same order.
     */
    private static String[] argNames = {
        "details",
        "factoryName"
    };

    /**
     * Null until the first formatShortMessage call, then returned unchanged, since both fields are
     * final.
     */
    private String cachedShortMessage = null;

    // ----------------------------------------------------------------
    // Public constructors
    // ----------------------------------------------------------------

    public IoHandlerReleaseErrorMessage(
        String details,
        String factoryName
    ) {
        this.details = details;

        this.factoryName = factoryName;
    }

    // ----------------------------------------------------------------
    // Public methods for the message arguments
    // ----------------------------------------------------------------

    /** Getter method for argument "details" */
    public final String getDetails() {
        return this.details;
    }

    /** Getter method for argument "factoryName" */
    public final String getFactoryName() {
        return this.factoryName;
    }

    // ----------------------------------------------------------------
    // Message metadata
    // ----------------------------------------------------------------

    public final String formatArg(int index) {
        // Index 0 yields details and index 1 yields factoryName, with nulls shown as "null". Any
        // other index throws IndexOutOfBoundsException holding the index.
        String result = null;
        switch (index) {
            case 0 :
                result = String.valueOf(this.details);
                break;
            case 1 :
                result = String.valueOf(this.factoryName);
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
        // Uses the logger's error level for this id, consistent with SEVERITY.
        return logger.isErrorEnabled(ID);
    }

    public final String getName() {
        return NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int index) {
        // Indexes outside 0..1 throw ArrayIndexOutOfBoundsException from the array.
        return this.argNames[index];
    }

    // ----------------------------------------------------------------
    // Implementation of BaseMessage
    // ----------------------------------------------------------------

    @Override
    public final String formatShortMessage() {
        if (this.cachedShortMessage == null) {
            // For example, details "timeout" and factoryName "fileFactory" give
            // "IoHandlerReleaseError(Job), details=timeout, factoryName=fileFactory".
            this.cachedShortMessage = ID
                + ", details=" + this.details
                + ", " + "factoryName=" + this.factoryName;
        }
        return this.cachedShortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Formats again on each call and overwrites the inherited m_localizedMessage field.
        m_localizedMessage = format(
                this.details,
                this.factoryName);
        return m_localizedMessage;
    }

    public static String format(
        String details,
        String factoryName
    ) {
        // details fills {0} and factoryName fills {1}. MessageFormat prints null arguments as
        // "null".
        return MessageFormat.format(
                JobMessageResources.getIoHandlerReleaseErrorText(),
                details,
                factoryName);
    }

    // ----------------------------------------------------------------
    // Public methods for message help
    // ----------------------------------------------------------------

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return JobMessageResources.getIoHandlerReleaseErrorHelp();
    }

}
