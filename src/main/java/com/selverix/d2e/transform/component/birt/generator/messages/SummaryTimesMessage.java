package com.selverix.d2e.transform.component.birt.generator.messages;

import com.selverix.d2e.transform.component.birt.generator.i18n.BirtGeneratorMessageResources;

import java.text.MessageFormat;

/**
 * SummaryTimesMessage: Count of documents and pages processed
 * <br>Synopsis: Time in ms for ExternalParsing={0},  Translation={1}, OdIndexing={2}, OpenReportDesign={3}, CreateReportDesign={4}
 *
 */
//////////////////////////////////////////////////
public class SummaryTimesMessage extends com.selverix.framework.util.message.BaseMessage {

    public static final String messageName = "SummaryTimes";
    public static final String partOf = "BirtGenerator";
    public static final String messageId = messageName + '(' + partOf + ')';
    public static final com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.INFO;

    // Member attribute field variable declarations
    private final long parseTime;
    private final long translationTime;
    private final long odIndexingTime;
    private final long openReportDesign;
    /**
     * Like the other four fields, a time in milliseconds as labelled in the message pattern.
     */
    private final long createReportDesign;

    // Member attribute name list
    private static String[] argNames = {
        "parseTime",
        "translationTime",
        "odIndexingTime",
        "openReportDesign",
        "createReportDesign"
    };

    // The cached short form of the message.
    private String shortMessage = null;


    //////////////////////////////////////////////
    /**
     * Message constructor
     */
    public  SummaryTimesMessage(
            long p_parseTime,
            long p_translationTime,
            long p_odIndexingTime,
            long p_openReportDesign,
            long p_createReportDesign
        ) {
        super();

        // Assign the member attribute variables
        this.parseTime = p_parseTime;
        this.translationTime = p_translationTime;
        this.odIndexingTime = p_odIndexingTime;
        this.openReportDesign = p_openReportDesign;
        this.createReportDesign = p_createReportDesign;
    }


    ///////////////////////////////////////////////////
    // Get methods for the message attributes
    ///////////////////////////////////////////////////

    //////////////////////////////////////////////////
    /**
     * Method to get parseTime argument
     */
    public final long 
    getParseTime() {
        return this.parseTime;
    }


    //////////////////////////////////////////////////
    /**
     * Method to get translationTime argument
     */
    public final long 
    getTranslationTime() {
        return this.translationTime;
    }


    //////////////////////////////////////////////////
    /**
     * Method to get odIndexingTime argument
     */
    public final long 
    getOdIndexingTime() {
        return this.odIndexingTime;
    }


    //////////////////////////////////////////////////
    /**
     * Method to get openReportDesign argument
     */
    public final long 
    getOpenReportDesign() {
        return this.openReportDesign;
    }


    //////////////////////////////////////////////////
    /**
     * Method to get createReportDesign argument
     */
    public final long 
    getCreateReportDesign() {
        return this.createReportDesign;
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
              case 0 : { strval = String.valueOf(this.parseTime); break; }
              case 1 : { strval = String.valueOf(this.translationTime); break; }
              case 2 : { strval = String.valueOf(this.odIndexingTime); break; }
              case 3 : { strval = String.valueOf(this.openReportDesign); break; }
              case 4 : { strval = String.valueOf(this.createReportDesign); break; }
            // Valid indexes are 0 to 4, in constructor order.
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
        // Built once and cached; all five times are final.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();

            sb.append(messageId);
            sb.append(", parseTime=").append(String.valueOf(this.parseTime));
            sb.append(", ").append("translationTime=").append(String.valueOf(this.translationTime));
            sb.append(", ").append("odIndexingTime=").append(String.valueOf(this.odIndexingTime));
            sb.append(", ").append("openReportDesign=").append(String.valueOf(this.openReportDesign));
            sb.append(", ").append("createReportDesign=").append(String.valueOf(this.createReportDesign));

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
        super.m_localizedMessage = format(parseTime, translationTime, odIndexingTime, openReportDesign, createReportDesign);
        return super.m_localizedMessage;
    }


    //////////////////////////////////////////////////
    /**
     * A static utility method for converting a set of argument parameters
     * into a localized Message string.
     */
    public static String
    format(long parseTime, long translationTime, long odIndexingTime, long openReportDesign, long createReportDesign) {
        // Each long is converted to a plain string first so MessageFormat does not apply locale
        // grouping; a parse time of 1234567 prints as 1234567. The argument order must follow the
        // placeholder order {0} to {4}.
        return MessageFormat.format(
                    BirtGeneratorMessageResources.fetchSummaryTimesText(), String.valueOf(parseTime), String.valueOf(translationTime), String.valueOf(odIndexingTime), String.valueOf(openReportDesign), String.valueOf(createReportDesign));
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
        return BirtGeneratorMessageResources.fetchSummaryTimesHelp();
    }

}  // end of class
