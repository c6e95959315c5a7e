/*
 * Carries one string, fileName, as the InvalidApplication(Job) message at ERROR severity for the
 * BaseMessage framework. The constructor sets it once. formatArg and getArgName expose it as
 * argument 0. formatShortMessage builds an id-plus-value line once and caches it.
 * formatLocalizedMessage inserts fileName into the localized JobMessageResources pattern through
 * the static format method each time. getHelp and getLocalizedHelp return help text from the same
 * resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class InvalidApplicationMessage extends BaseMessage {

    // ----------------------------------------------------------------
    // Public constants
    // ----------------------------------------------------------------

    /** Symbolic name of msg */
    public final static String NAME = "InvalidApplication";

    /** Component the msg belongs to */
    public final static String PART_OF = "Job";

    /** Message id. */
    public final static String ID = "InvalidApplication(Job)";

    /** Base severity. */
    public final static Severity SEVERITY = Severity.ERROR;

    // ----------------------------------------------------------------
    // Private attributes
    // ----------------------------------------------------------------

    private final String fileName;

    /**
     * Single argument name. Its length is what getArgCount returns, so it must match the cases in
     * formatArg.
     */
    private static String[] argNames = {
        "fileName"
    };

    /**
     * Computed on the first formatShortMessage call and returned unchanged afterwards, because
     * fileName is final.
     */
    private String cachedShortMessage = null;

    // ----------------------------------------------------------------
    // Public constructors
    // ----------------------------------------------------------------

    public InvalidApplicationMessage(
        String fileName
    ) {
        this.fileName = fileName;
    }

    // ----------------------------------------------------------------
    // Public methods for the message arguments
    // ----------------------------------------------------------------

    /** Getter method for argument "fileName" */
    public final String getFileName() {
        return this.fileName;
    }

    // ----------------------------------------------------------------
    // Message metadata
    // ----------------------------------------------------------------

    public final String formatArg(int index) {
        // Index 0 returns fileName, turning null into "null". Any other index throws
        // IndexOutOfBoundsException whose message is the index.
        String result = null;
        switch (index) {
            case 0 :
                result = String.valueOf(this.fileName);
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
        // Uses the logger's error level for this id, as SEVERITY is ERROR.
        return logger.isErrorEnabled(ID);
    }

    public final String getName() {
        return NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int index) {
        // Any index but 0 throws ArrayIndexOutOfBoundsException from the array.
        return this.argNames[index];
    }

    // ----------------------------------------------------------------
    // Implementation of BaseMessage
    // ----------------------------------------------------------------

    @Override
    public final String formatShortMessage() {
        if (this.cachedShortMessage == null) {
            // For example, fileName "app.xml" yields "InvalidApplication(Job), fileName=app.xml".
            this.cachedShortMessage = ID
                + ", fileName=" + this.fileName;
        }
        return this.cachedShortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Formats again on every call and stores the result in the inherited m_localizedMessage
        // field.
        m_localizedMessage = format(
                this.fileName);
        return m_localizedMessage;
    }

    public static String format(
        String fileName
    ) {
        // fileName becomes {0} of the pattern. A null fileName is written as "null" by
        // MessageFormat.
        return MessageFormat.format(
                JobMessageResources.getInvalidApplicationText(),
                fileName);
    }

    // ----------------------------------------------------------------
    // Public methods for message help
    // ----------------------------------------------------------------

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return JobMessageResources.getInvalidApplicationHelp();
    }

}
