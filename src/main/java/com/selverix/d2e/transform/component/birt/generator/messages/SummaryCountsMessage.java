package com.selverix.d2e.transform.component.birt.generator.messages;

import com.selverix.d2e.transform.component.birt.generator.i18n.BirtGeneratorMessageResources;

import java.text.MessageFormat;

/**
 * SummaryCountsMessage: Count of documents and pages processed
 * <br>Synopsis: DocumentsCreated={0}, PagesProcessed={1}
 *
 */
//////////////////////////////////////////////////
public class SummaryCountsMessage extends com.selverix.framework.util.message.BaseMessage {

    public static final String messageName = "SummaryCounts";
    public static final String partOf = "BirtGenerator";
    public static final String messageId = messageName + '(' + partOf + ')';
    public static final com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.INFO;

    // Member attribute field variable declarations
    private final int docCount;
    private final int pageCount;

    // Member attribute name list
    private static String[] argNames = {
        "docCount",
        "pageCount"
    };

    // The cached short form of the message.
    private String shortMessage = null;


    //////////////////////////////////////////////
    /**
     * Message constructor
     */
    public  SummaryCountsMessage(
            int p_docCount,
            int p_pageCount
        ) {
        super();

        // Assign the member attribute variables
        this.docCount = p_docCount;
        this.pageCount = p_pageCount;
    }


    ///////////////////////////////////////////////////
    // Get methods for the message attributes
    ///////////////////////////////////////////////////

    //////////////////////////////////////////////////
    /**
     * Method to get docCount argument
     */
    public final int 
    getDocCount() {
        return this.docCount;
    }


    //////////////////////////////////////////////////
    /**
     * Method to get pageCount argument
     */
    public final int 
    getPageCount() {
        return this.pageCount;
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
              // Index order must match argNames, so formatArg(i) and getArgName(i) describe the
              // same field.
              case 0 : { strval = String.valueOf(this.docCount); break; }
              case 1 : { strval = String.valueOf(this.pageCount); break; }
            // Valid indexes are 0 and 1.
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
        // Info severity, so this is suppressed unless info logging is enabled for this message id.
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
        // Built once; the counts are final so the cached text stays correct.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();

            sb.append(messageId);
            sb.append(", docCount=").append(String.valueOf(this.docCount));
            sb.append(", ").append("pageCount=").append(String.valueOf(this.pageCount));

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
        // Rebuilt each call so the current bundle from the wrapper is used.
        super.m_localizedMessage = format(docCount, pageCount);
        return super.m_localizedMessage;
    }


    //////////////////////////////////////////////////
    /**
     * A static utility method for converting a set of argument parameters
     * into a localized Message string.
     */
    public static String
    format(int docCount, int pageCount) {
        // The counts are passed as strings so MessageFormat prints them without locale grouping;
        // for example 12345 prints as 12345, not 12,345.
        return MessageFormat.format(
                    BirtGeneratorMessageResources.fetchSummaryCountsText(), String.valueOf(docCount), String.valueOf(pageCount));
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
        return BirtGeneratorMessageResources.fetchSummaryCountsHelp();
    }

}  // end of class
