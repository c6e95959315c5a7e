/*
 * Carries the two string arguments of the GeneratorFactoryError(Job) message at ERROR severity and
 * turns them into text for the BaseMessage framework. Both values are set once in the constructor
 * and are final afterwards. formatArg and getArgName expose them by position, 0 then 1, in the
 * order fixed by argNames. formatShortMessage builds a plain id-plus-values line once and caches
 * it, while formatLocalizedMessage fills the localized pattern from JobMessageResources through
 * the static format method on every call. getHelp and getLocalizedHelp return help text from the
 * same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class GeneratorFactoryErrorMessage extends BaseMessage {

    // ----------------------------------------------------------------
    // Public constants
    // ----------------------------------------------------------------

    /** Symbolic name of msg */
    public final static String NAME = "GeneratorFactoryError";

    /** Component the msg belongs to */
    public final static String PART_OF = "Job";

    /** Message id. */
    public final static String ID = "GeneratorFactoryError(Job)";

    /** Base severity. */
    public final static Severity SEVERITY = Severity.ERROR;

    // ----------------------------------------------------------------
    // Private attributes
    // ----------------------------------------------------------------

    private final String generatorInfo;

    private final String errorDetails;

    /**
     * Positional argument names: index i here must match case i in formatArg and placeholder {i}
     * in format, or values get mislabelled.
     */
    private static String[] argNames = {
        "generatorInfo",
        "errorDetails"
    };

    /**
     * Stays null until the first formatShortMessage call and is reused after that, which holds
     * only because both argument fields are final.
     */
    private String cachedShortMessage = null;

    // ----------------------------------------------------------------
    // Public constructors
    // ----------------------------------------------------------------

    public GeneratorFactoryErrorMessage(
        String generatorInfo,
        String errorDetails
    ) {
        this.generatorInfo = generatorInfo;

        this.errorDetails = errorDetails;
    }

    // ----------------------------------------------------------------
    // Public methods for the message arguments
    // ----------------------------------------------------------------

    /** Getter method for argument "generatorInfo" */
    public final String getGeneratorInfo() {
        return this.generatorInfo;
    }

    /** Getter method for argument "errorDetails" */
    public final String getErrorDetails() {
        return this.errorDetails;
    }

    // ----------------------------------------------------------------
    // Message metadata
    // ----------------------------------------------------------------

    public final String formatArg(int index) {
        // Maps each index to one field. String.valueOf turns a null field into the text "null".
        // Any index other than 0 or 1 throws IndexOutOfBoundsException carrying the bad index.
        String result = null;
        switch (index) {
            case 0 :
                result = String.valueOf(this.generatorInfo);
                break;
            case 1 :
                result = String.valueOf(this.errorDetails);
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
        // Uses the logger's error level for this id, in step with SEVERITY being ERROR. Changing
        // one without the other lets them disagree.
        return logger.isErrorEnabled(ID);
    }

    public final String getName() {
        return NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int index) {
        // An index outside 0..1 fails here with ArrayIndexOutOfBoundsException from the array
        // access.
        return this.argNames[index];
    }

    // ----------------------------------------------------------------
    // Implementation of BaseMessage
    // ----------------------------------------------------------------

    @Override
    public final String formatShortMessage() {
        if (this.cachedShortMessage == null) {
            // For example, generatorInfo "gen" and errorDetails "boom" give
            // "GeneratorFactoryError(Job), generatorInfo=gen, errorDetails=boom". A null field
            // shows as "null".
            this.cachedShortMessage = ID
                + ", generatorInfo=" + this.generatorInfo
                + ", " + "errorDetails=" + this.errorDetails;
        }
        return this.cachedShortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Not cached: the text is rebuilt on each call and stored in the inherited
        // m_localizedMessage field, so it reflects whatever pattern JobMessageResources returns at
        // that moment.
        m_localizedMessage = format(
                this.generatorInfo,
                this.errorDetails);
        return m_localizedMessage;
    }

    public static String format(
        String generatorInfo,
        String errorDetails
    ) {
        // MessageFormat puts generatorInfo into {0} and errorDetails into {1}. Because format is
        // static, callers can get the same text without building a message object.
        return MessageFormat.format(
                JobMessageResources.getGeneratorFactoryErrorText(),
                generatorInfo,
                errorDetails);
    }

    // ----------------------------------------------------------------
    // Public methods for message help
    // ----------------------------------------------------------------

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return JobMessageResources.getGeneratorFactoryErrorHelp();
    }

}
