package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error message for a report listener, with the listener name at index 0 and the error text at
 * index 1. The order in ARG_NAMES, formatArg and the placeholders {0} and {1} must agree.
 */
public class ReportlistenerErrorMessage extends BaseMessage {

    /**
     * the name
     */
    static public final String NAME = "ReportlistenerError";

    /**
     * the module reminding this message is a part of
     */
    static public final String PART_OF = "System";

    /**
     * the ID of this message
     */
    static public final String ID = "ReportlistenerError(System)";

    /**
     * the severity
     */
    static public final Severity SEVERITY = Severity.ERROR;

    /**
     * the reportListenerName
     */
    private final String m_reportListenerName;
    /**
     * the errorMessage
     */
    private final String m_errorMessage;

    /**
     * Creates a new ReportlistenerErrorMessage.
     *
     * @param a_reportListenerName  reportListenerName
     * @param a_errorMessage        errorMessage
     */
    public ReportlistenerErrorMessage(String a_reportListenerName,
                                      String a_errorMessage) {
        // Null values are allowed and shown as "null".
        m_reportListenerName = a_reportListenerName;
        m_errorMessage = a_errorMessage;
    }

    /**
     * Gets reportListenerName.
     *
     * @return reportListenerName
     */
    public final String getReportListenerName() {
        return m_reportListenerName;
    }

    /**
     * Gets errorMessage.
     *
     * @return errorMessage
     */
    public final String getErrorMessage() {
        return m_errorMessage;
    }

    /**
     * Gets formatted string of attributes at given index.
     *
     * @param index  0-based index
     *
     * @return    formatted string of attributes
     */
    public final String formatArg(int index) {
        // Index 0 is the listener name and 1 is the error text; any other index throws.
        Object extraObjectToNoteUseful = null;
        switch (index) {
            case 0:
                return String.valueOf(m_reportListenerName);
            case 1:
                return String.valueOf(m_errorMessage);
            default:
                throw new IndexOutOfBoundsException(String.valueOf(index));
        }
    }

    /**
     * Get the number of arguments.
     *
     * @return number of arguments
     */
    public final int getArgCount() {
        // Stays aligned with formatArg through ARG_NAMES.
        return ARG_NAMES.length;
    }

    /**
     * Get the ID of this message.
     *
     * @return ID of this message
     */
    @Override
    public final java.lang.String getId() {
        return ID;
    }

    /**
     * Get the severity of this message
     *
     * @return severity of the message
     */
    @Override
    public final Severity getSeverity() {
        return SEVERITY;
    }

    /**
     * check if this message is enabled, then we can do logging.
     *
     * @param a_logger    the logger
     *
     * @return if the message is enabled or not
     */
    @Override
    public final boolean isEnabledFor(ISelverixLogger a_logger) {
        // The error level mirrors SEVERITY.
        return a_logger.isErrorEnabled(ID);
    }

    /**
     * Get the message name
     *
     * @return message name
     */
    public final java.lang.String getName() {
        return NAME;
    }

    /**
     * Get the module this message is a part of
     *
     * @return module this message is a part of
     */
    public final java.lang.String getPartOf() {
        return PART_OF;
    }

    /**
     * Get attribute name of an index
     *
     * @param index    the index
     *
     * @return attribute name of the correspondent index
     */
    public final java.lang.String getArgName(int index) {
        // An index outside 0..1 throws ArrayIndexOutOfBoundsException.
        return ARG_NAMES[index];
    }

    /** the short message translation result */
    private String m_shortMessageResult = null;

    /**
     * gets the untranslated short message
     *
     * @return  the untranslated short message
     */
    @Override
    public final String formatShortMessage() {
        // Cached after the first build, which is valid because the fields are final. Example:
        // "ReportlistenerError(System), reportListenerName=L, errorMessage=e".
        if (m_shortMessageResult == null) {
            m_shortMessageResult = new StringBuilder()
                    .append(ID)
                    .append(", ")
                    .append(ARG_NAMES[0])
                    .append("=")
                    .append(String.valueOf(m_reportListenerName))
                    .append(", ")
                    .append(ARG_NAMES[1])
                    .append("=")
                    .append(String.valueOf(m_errorMessage))
                    .toString();
        }
        return m_shortMessageResult;
    }

    /**
     * argument names for access in MessageFormat pattern
     */
    private static String[] ARG_NAMES = {"reportListenerName", "errorMessage"};

    /**
     * Get the translated and replaced long description
     *
     * @return translated and replaced long description
     */

    @Override
    public final String formatLocalizedMessage() {
        // Not cached, so the current locale is applied on every call.
        super.m_localizedMessage =
                        format(
                                        m_reportListenerName,
	          m_errorMessage);
        return super.m_localizedMessage;
    }
    /**
     * get the translated long description of this message with a substitution parameter List
     *
     * @param a_reportListenerName  the report listener name
     * @param a_errorMessage        the error message
     *
     * @return    the translated long description
     */
    public static String format(String a_reportListenerName,
                                String a_errorMessage) {
        // The listener name fills {0} and the error text fills {1}.
        return MessageFormat.format(SystemMessageResources.getLocalizedReportlistenerErrorMessageText(), a_reportListenerName, a_errorMessage);
    }
    /**
     * Get the translated help text
     *
     * @return the translated help text
     */
    public final String getLocalizedHelp() {
        return getHelp();
    }
    /**
     * get the translated help text of this message
     *
     * @return    the translated help text
     */
    public static final String getHelp() {
        return SystemMessageResources.getLocalizedReportlistenerErrorMessageHelp();
    }
}
