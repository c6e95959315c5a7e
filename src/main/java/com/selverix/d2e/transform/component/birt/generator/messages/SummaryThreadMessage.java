package com.selverix.d2e.transform.component.birt.generator.messages;

import com.selverix.d2e.transform.component.birt.generator.i18n.BirtGeneratorMessageResources;

import java.text.MessageFormat;

/**
 * SummaryThreadMessage: Quick summary of the Translator/Writer threads or their direct implementations
 * <br>Synopsis: Thread/process {0} processed {1} documents in {2}ms.
 *
 */
//////////////////////////////////////////////////
public class SummaryThreadMessage extends com.selverix.framework.util.message.BaseMessage {

    public static final String messageName = "SummaryThread";
    public static final String partOf = "BirtGenerator";
    public static final String messageId = messageName + '(' + partOf + ')';
    public static final com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.INFO;

    // Member attribute field variable declarations
    private final String procname;
    private final int docsProcessed;
    /**
     * Elapsed time in milliseconds, per the message pattern.
     */
    private final long processTime;

    // Member attribute name list
    private static String[] argNames = {
        "procname",
        "docsProcessed",
        "processTime"
    };

    // The cached short form of the message.
    private String shortMessage = null;


    //////////////////////////////////////////////
    /**
     * Message constructor
     */
    public  SummaryThreadMessage(
            String p_procname,
            int p_docsProcessed,
            long p_processTime
        ) {
        super();

        // Assign the member attribute variables
        this.procname = p_procname;
        this.docsProcessed = p_docsProcessed;
        this.processTime = p_processTime;
    }


    ///////////////////////////////////////////////////
    // Get methods for the message attributes
    ///////////////////////////////////////////////////

    //////////////////////////////////////////////////
    /**
     * Method to get procname argument
     */
    public final String 
    getProcname() {
        return this.procname;
    }


    //////////////////////////////////////////////////
    /**
     * Method to get docsProcessed argument
     */
    public final int 
    getDocsProcessed() {
        return this.docsProcessed;
    }


    //////////////////////////////////////////////////
    /**
     * Method to get processTime argument
     */
    public final long 
    getProcessTime() {
        return this.processTime;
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
              case 0 : { strval = String.valueOf(this.procname); break; }
              // Numbers become plain decimal strings, with no grouping or sign changes.
              case 1 : { strval = String.valueOf(this.docsProcessed); break; }
              case 2 : { strval = String.valueOf(this.processTime); break; }
            // Valid indexes are 0 to 2, matching argNames.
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
        // Built once and cached; all fields are final.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();

            sb.append(messageId);
            sb.append(", procname=").append(String.valueOf(this.procname));
            sb.append(", ").append("docsProcessed=").append(String.valueOf(this.docsProcessed));
            sb.append(", ").append("processTime=").append(String.valueOf(this.processTime));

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
        // Rebuilt each call so the current bundle is used.
        super.m_localizedMessage = format(procname, docsProcessed, processTime);
        return super.m_localizedMessage;
    }


    //////////////////////////////////////////////////
    /**
     * A static utility method for converting a set of argument parameters
     * into a localized Message string.
     */
    public static String
    format(String procname, int docsProcessed, long processTime) {
        // The numbers are pre-converted to strings to avoid locale grouping; for example 1500
        // documents in 2000000 ms prints as "1500 documents in 2000000ms." rather than "1,500" and
        // "2,000,000".
        return MessageFormat.format(
                    BirtGeneratorMessageResources.fetchSummaryThreadText(), procname, String.valueOf(docsProcessed), String.valueOf(processTime));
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
        return BirtGeneratorMessageResources.fetchSummaryThreadHelp();
    }

}  // end of class
