package com.selverix.d2e.transform.component.birt.generator.messages;

import com.selverix.d2e.transform.component.birt.generator.i18n.BirtGeneratorMessageResources;

import java.text.MessageFormat;

/**
 * PdfaResourceErrorMessage: This message occurs when the Pdf/A Generator is unable to
 * resolve a required resource to ensure PDF/A compliance.
 * <br>Synopsis: An unexpected error occurred while loading required PDF/A resources: {0}
 *
 */
//////////////////////////////////////////////////
public class PdfaResourceErrorMessage extends com.selverix.framework.util.message.BaseMessage {

    public static final String messageName = "PdfaResourceError";
    public static final String partOf = "BirtGenerator";
    public static final String messageId = messageName + '(' + partOf + ')';
    public static final com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.ERROR;

    // Member attribute field variable declarations
    private final String exceptionDesc;

    // Member attribute name list
    private static String[] argNames = {
        "exceptionDesc"
    };

    // The cached short form of the message.
    private String shortMessage = null;


    //////////////////////////////////////////////
    /**
     * Message constructor
     */
    public  PdfaResourceErrorMessage(
            String p_exceptionDesc
        ) {
        super();

        // Assign the member attribute variables
        this.exceptionDesc = p_exceptionDesc;
    }


    ///////////////////////////////////////////////////
    // Get methods for the message attributes
    ///////////////////////////////////////////////////

    //////////////////////////////////////////////////
    /**
     * Method to get exceptionDesc argument
     */
    public final String 
    getExceptionDesc() {
        return this.exceptionDesc;
    }


    ////////////////////////////////////////////////////////////
    // Utility methods for logging the message
    ////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////
    /**
     * Format the specified Message attribute value as a String.
     */
    public final String
    formatArg(final int i) {
        String strval = null;

        switch (i) {
              // String.valueOf turns a null description into the text "null" rather than throwing.
              case 0 : { strval = String.valueOf(this.exceptionDesc); break; }
            // Valid indexes run from 0 to getArgCount() minus one, here only 0.
            default: throw new IndexOutOfBoundsException(String.valueOf(i));
        }

        return strval;
    }


    //////////////////////////////////////////////////
    /**
     * Return the count of String-parsable Message attributes.
     */
    public final int
    getArgCount() {
        return argNames.length;
    }


    //////////////////////////////////////////////////
    /**
     * Return the Message ID.
     */
    @Override
    public final String
    getId() {
        return messageId;
    }


    //////////////////////////////////////////////////
    /**
     * Return the Message Severity.
     */
    @Override
    public final com.selverix.framework.util.message.Severity
    getSeverity() {
        return severity;
    }


    //////////////////////////////////////////////////
    /**
     * Return true if the specified ISelverixLogger is enabled at or above the correct
     * level with regard to the severity of this particular message.
     */
    @Override
    public final boolean
    isEnabledFor(final com.selverix.framework.util.message.ISelverixLogger xl) {
        // Error severity is checked with isErrorEnabled so this message is logged whenever error
        // logging is on for its id.
        return xl.isErrorEnabled(messageId);
    }


    //////////////////////////////////////////////////
    /**
     * Get the name of this Message class (without the enclosing parts component).
     */
    public final String
    getName() {
        return messageName;
    }


    //////////////////////////////////////////////////
    /**
     * Get the enclosing parts component name for this Message class.
     */
    public final String
    getPartOf() {
        return partOf;
    }


    //////////////////////////////////////////////////
    /**
     * Get the name of the Nth String-parsable Message field.
     */
    public final String
    getArgName(int i) {
        // Throws ArrayIndexOutOfBoundsException for an index outside the argument list, unlike
        // formatArg's IndexOutOfBoundsException.
        return argNames[i];
    }


    //////////////////////////////////////////////////
    /**
     * Return a short String description of the Message.
     */
    @Override
    public final String
    formatShortMessage() {
        // The short form is built once and cached; the field is final so the cached text cannot go
        // stale. Two threads may both build it, which yields equal strings.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();

            sb.append(messageId);
            sb.append(", exceptionDesc=").append(String.valueOf(this.exceptionDesc));

            shortMessage = sb.toString();
        }

        return shortMessage;
    }


    //////////////////////////////////////////////////
    /**
     * Return a localized String representation of the Message.
     */
    @Override
    public final String
    formatLocalizedMessage() {
        // Unlike the short form, the localized text is rebuilt on every call, so a bundle switched
        // in the wrapper takes effect at once.
        super.m_localizedMessage = format(exceptionDesc);
        return super.m_localizedMessage;
    }


    //////////////////////////////////////////////////
    /**
     * A static utility method for converting a set of argument parameters
     * into a localized Message string.
     */
    public static String
    format(String exceptionDesc) {
        // MessageFormat treats single quotes in the pattern as escapes, so a localized pattern
        // containing an apostrophe must double it.
        return MessageFormat.format(
                    BirtGeneratorMessageResources.fetchPdfaResourceErrorText(), exceptionDesc);
    }


    //////////////////////////////////////////////////
    /**
     * A utility method for retrieving the localized help text
     * for the current Message instance.
     */
    public final String
    getLocalizedHelp() {
        return getHelp();
    }


    //////////////////////////////////////////////////
    /**
     * A static utility method for retrieving the localized help text
     * for this Message.
     */
    public static final String
    getHelp() {
        return BirtGeneratorMessageResources.fetchPdfaResourceErrorHelp();
    }

}  // end of class
