/*
 * Carries two strings, instanceName and className, as the IoHandlerError(Job) message at ERROR
 * severity for the BaseMessage framework. The constructor sets both once. formatArg and getArgName
 * expose instanceName as argument 0 and className as argument 1. formatShortMessage concatenates
 * id and values on first use and caches the result. formatLocalizedMessage fills the localized
 * JobMessageResources pattern through the static format method on every call. getHelp and
 * getLocalizedHelp return help text from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class IoHandlerErrorMessage extends BaseMessage {

    // ----------------------------------------------------------------
    // Public constants
    // ----------------------------------------------------------------

    /** Symbolic name of msg */
    public final static String NAME = "IoHandlerError";

    /** Component the msg belongs to */
    public final static String PART_OF = "Job";

    /** Message id. */
    public final static String ID = "IoHandlerError(Job)";

    /** Base severity. */
    public final static Severity SEVERITY = Severity.ERROR;

    // ----------------------------------------------------------------
    // Private attributes
    // ----------------------------------------------------------------

    private final String instanceName;

    private final String className;

    /**
     * Order defines positions: instanceName is 0 and className is 1. It must agree with formatArg
     * and the {0}/{1} order in format.
     */
    private static String[] argNames = {
        "instanceName",
        "className"
    };

    /**
     * Set on the first formatShortMessage call and reused later, which works because both
     * arguments are final.
     */
    private String cachedShortMessage = null;

    // ----------------------------------------------------------------
    // Public constructors
    // ----------------------------------------------------------------

    public IoHandlerErrorMessage(
        String instanceName,
        String className
    ) {
        this.instanceName = instanceName;

        this.className = className;
    }

    // ----------------------------------------------------------------
    // Public methods for the message arguments
    // ----------------------------------------------------------------

    /** Getter method for argument "instanceName" */
    public final String getInstanceName() {
        return this.instanceName;
    }

    /** Getter method for argument "className" */
    public final String getClassName() {
        return this.className;
    }

    // ----------------------------------------------------------------
    // Message metadata
    // ----------------------------------------------------------------

    public final String formatArg(int index) {
        // Index 0 returns instanceName and index 1 returns className, with null rendered as
        // "null". Any other index throws IndexOutOfBoundsException naming the index.
        String result = null;
        switch (index) {
            case 0 :
                result = String.valueOf(this.instanceName);
                break;
            case 1 :
                result = String.valueOf(this.className);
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
        // Gated by the logger's error level for this id, as SEVERITY is ERROR.
        return logger.isErrorEnabled(ID);
    }

    public final String getName() {
        return NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int index) {
        // An index outside 0..1 throws ArrayIndexOutOfBoundsException.
        return this.argNames[index];
    }

    // ----------------------------------------------------------------
    // Implementation of BaseMessage
    // ----------------------------------------------------------------

    @Override
    public final String formatShortMessage() {
        if (this.cachedShortMessage == null) {
            // For example, instanceName "reader" and className "x.Y" yield "IoHandlerError(Job),
            // instanceName=reader, className=x.Y". A null value shows as "null".
            this.cachedShortMessage = ID
                + ", instanceName=" + this.instanceName
                + ", " + "className=" + this.className;
        }
        return this.cachedShortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Recomputed every call and stored in the inherited m_localizedMessage field before being
        // returned.
        m_localizedMessage = format(
                this.instanceName,
                this.className);
        return m_localizedMessage;
    }

    public static String format(
        String instanceName,
        String className
    ) {
        // instanceName goes into {0} and className into {1}. Being static, format also lets
        // callers produce the text without an instance.
        return MessageFormat.format(
                JobMessageResources.getIoHandlerErrorText(),
                instanceName,
                className);
    }

    // ----------------------------------------------------------------
    // Public methods for message help
    // ----------------------------------------------------------------

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return JobMessageResources.getIoHandlerErrorHelp();
    }

}
