/*
 * Carries two strings, outputComponentName and componentName, as the InvalidOutputComponent(Job)
 * message at ERROR severity for the BaseMessage framework. Both are set once by the constructor.
 * They are exposed by position, outputComponentName as 0 and componentName as 1, through formatArg
 * and getArgName. formatShortMessage builds an id-plus-values line once and caches it.
 * formatLocalizedMessage formats the localized JobMessageResources pattern through the static
 * format method on each call. Help text comes from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class InvalidOutputComponentMessage extends BaseMessage {

    // ----------------------------------------------------------------
    // Public constants
    // ----------------------------------------------------------------

    /** Symbolic name of msg */
    public final static String NAME = "InvalidOutputComponent";

    /** Component the msg belongs to */
    public final static String PART_OF = "Job";

    /** Message id. */
    public final static String ID = "InvalidOutputComponent(Job)";

    /** Base severity. */
    public final static Severity SEVERITY = Severity.ERROR;

    // ----------------------------------------------------------------
    // Private attributes
    // ----------------------------------------------------------------

    private final String outputComponentName;

    private final String componentName;

    /**
     * Positions are fixed by this order: outputComponentName is 0 and componentName is 1. Swapping
     * entries without changing formatArg and format would mislabel the values.
     */
    private static String[] argNames = {
        "outputComponentName",
        "componentName"
    };

    /**
     * Created by the first formatShortMessage call and returned afterwards, relying on both fields
     * being final.
     */
    private String cachedShortMessage = null;

    // ----------------------------------------------------------------
    // Public constructors
    // ----------------------------------------------------------------

    public InvalidOutputComponentMessage(
        String outputComponentName,
        String componentName
    ) {
        this.outputComponentName = outputComponentName;

        this.componentName = componentName;
    }

    // ----------------------------------------------------------------
    // Public methods for the message arguments
    // ----------------------------------------------------------------

    /** Getter method for argument "outputComponentName" */
    public final String getOutputComponentName() {
        return this.outputComponentName;
    }

    /** Getter method for argument "componentName" */
    public final String getComponentName() {
        return this.componentName;
    }

    // ----------------------------------------------------------------
    // Message metadata
    // ----------------------------------------------------------------

    public final String formatArg(int index) {
        // Index 0 returns outputComponentName and index 1 returns componentName, with nulls turned
        // into "null". Other indexes throw IndexOutOfBoundsException carrying the index.
        String result = null;
        switch (index) {
            case 0 :
                result = String.valueOf(this.outputComponentName);
                break;
            case 1 :
                result = String.valueOf(this.componentName);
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
        // Uses the logger's error level for this id, matching SEVERITY being ERROR.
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
            // For example, outputComponentName "out1" and componentName "comp" give
            // "InvalidOutputComponent(Job), outputComponentName=out1, componentName=comp".
            this.cachedShortMessage = ID
                + ", outputComponentName=" + this.outputComponentName
                + ", " + "componentName=" + this.componentName;
        }
        return this.cachedShortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Not cached: each call formats again and overwrites the inherited m_localizedMessage
        // field.
        m_localizedMessage = format(
                this.outputComponentName,
                this.componentName);
        return m_localizedMessage;
    }

    public static String format(
        String outputComponentName,
        String componentName
    ) {
        // outputComponentName fills {0} and componentName fills {1}. Null arguments print as
        // "null". Being static, format can be used without a message object.
        return MessageFormat.format(
                JobMessageResources.getInvalidOutputComponentText(),
                outputComponentName,
                componentName);
    }

    // ----------------------------------------------------------------
    // Public methods for message help
    // ----------------------------------------------------------------

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return JobMessageResources.getInvalidOutputComponentHelp();
    }

}
