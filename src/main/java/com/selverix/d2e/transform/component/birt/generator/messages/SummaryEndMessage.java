package com.selverix.d2e.transform.component.birt.generator.messages;

import com.selverix.d2e.transform.component.birt.generator.i18n.BirtGeneratorMessageResources;

import java.text.MessageFormat;

/**
 * SummaryEndMessage: Count of documents and pages processed
 * <br>Synopsis: BirtGenerator {0} ended {1}
 *
 */
//////////////////////////////////////////////////
public class SummaryEndMessage extends com.selverix.framework.util.message.BaseMessage {

    public static final String messageName = "SummaryEnd";
    public static final String partOf = "BirtGenerator";
    public static final String messageId = messageName + '(' + partOf + ')';
    public static final com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.INFO;

    // Member attribute field variable declarations
    private final String genname;
    private final String condition;

    // Member attribute name list
    private static String[] argNames = {
        "genname",
        "condition"
    };

    // The cached short form of the message.
    private String shortMessage = null;


    //////////////////////////////////////////////
    /**
     * Message constructor
     */
    public  SummaryEndMessage(
            String p_genname,
            String p_condition
        ) {
        super();

        // Assign the member attribute variables
        this.genname = p_genname;
        this.condition = p_condition;
    }


    ///////////////////////////////////////////////////
    // Get methods for the message attributes
    ///////////////////////////////////////////////////

    //////////////////////////////////////////////////
    /**
     * Method to get genname argument
     */
    public final String 
    getGenname() {
        return this.genname;
    }


    //////////////////////////////////////////////////
    /**
     * Method to get condition argument
     */
    public final String 
    getCondition() {
        return this.condition;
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
              // A null generator name or condition is rendered as "null".
              case 0 : { strval = String.valueOf(this.genname); break; }
              case 1 : { strval = String.valueOf(this.condition); break; }
            // Valid indexes are 0 and 1, matching argNames.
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
        // Checked at info level for this message id.
        return xl.isInfoEnabled(messageId);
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
        return argNames[i];
    }


    //////////////////////////////////////////////////
    /**
     * Return a short String description of the Message.
     */
    @Override
    public final String
    formatShortMessage() {
        // Built once and cached; both fields are final so the text never changes.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();

            sb.append(messageId);
            sb.append(", genname=").append(String.valueOf(this.genname));
            sb.append(", ").append("condition=").append(String.valueOf(this.condition));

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
        // Rebuilt on every call so the bundle currently loaded by the wrapper is used.
        super.m_localizedMessage = format(genname, condition);
        return super.m_localizedMessage;
    }


    //////////////////////////////////////////////////
    /**
     * A static utility method for converting a set of argument parameters
     * into a localized Message string.
     */
    public static String
    format(String genname, String condition) {
        // The strings go straight into MessageFormat; a null argument is printed as "null" by
        // MessageFormat itself.
        return MessageFormat.format(
                    BirtGeneratorMessageResources.fetchSummaryEndText(), genname, condition);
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
        return BirtGeneratorMessageResources.fetchSummaryEndHelp();
    }

}  // end of class
