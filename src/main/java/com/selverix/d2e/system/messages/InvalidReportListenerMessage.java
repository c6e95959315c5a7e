package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error message raised for a report listener, carrying the report name and an error text. The
 * position of each argument is shared by ARG_NAMES, formatArg and the pattern placeholders {0} and
 * {1}, so all three must change together.
 */
public class InvalidReportListenerMessage extends BaseMessage {

    /**
     * the name
     */
    static public final String NAME = "InvalidReportListener";

    /**
     * the module reminding this message is a part of
     */
    static public final String PART_OF = "System";

    /**
     * the ID of this message
     */
    static public final String ID = "InvalidReportListener(System)";

    /**
     * the severity
     */
    static public final Severity SEVERITY = Severity.ERROR;

    /**
     * the reportName
     */
    private final String m_reportName;
    /**
     * the errorMessage
     */
    private final String m_errorMessage;

    /**
     * Creates a new InvalidReportListenerMessage.
     *
     * @param a_reportName    reportName
     * @param a_errorMessage  errorMessage
     */
    public InvalidReportListenerMessage(String a_reportName,
                                        String a_errorMessage) {
        // Either value may be null; every formatter below turns null into the text "null" rather
        // than failing.
        m_reportName = a_reportName;
        m_errorMessage = a_errorMessage;
    }

    /**
     * Gets reportName.
     *
     * @return reportName
     */
    public final String getReportName() {
        return m_reportName;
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
        // Index 0 is the report name and 1 is the error text, matching ARG_NAMES. Any other index
        // throws.
        Object extraObjectToNoteUseful = null;
        switch (index) {
            case 0:
                return String.valueOf(m_reportName);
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
        // Kept equal to the number of formatArg cases through the shared ARG_NAMES array.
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
        // The level checked here is error, matching SEVERITY. If the severity changes, this call
        // must change with it.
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
        // An index outside 0..1 throws ArrayIndexOutOfBoundsException from the array.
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
        // Built once and reused. The fields are final, so the cached text cannot go stale. Two
        // threads racing here build equal strings. Example: "InvalidReportListener(System),
        // reportName=r1, errorMessage=boom".
        if (m_shortMessageResult == null) {
            m_shortMessageResult = new StringBuilder()
                    .append(ID)
                    .append(", ")
                    .append(ARG_NAMES[0])
                    .append("=")
                    .append(String.valueOf(m_reportName))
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
    private static String[] ARG_NAMES = {"reportName", "errorMessage"};

    /**
     * Get the translated and replaced long description
     *
     * @return translated and replaced long description
     */

    @Override
    public final String formatLocalizedMessage() {
        // This is translated again on every call and not cached, so a change of locale is picked
        // up. The result is also stored in the inherited field.
        super.m_localizedMessage =
                        format(
                                        m_reportName,
	          m_errorMessage);
        return super.m_localizedMessage;
    }
    /**
     * get the translated long description of this message with a substitution parameter List
     *
     * @param a_reportName    the report name
     * @param a_errorMessage  the error message
     *
     * @return    the translated long description
     */
    public static String format(String a_reportName, String a_errorMessage) {
        // The arguments fill {0} and {1} in the localized pattern. MessageFormat treats
        // apostrophes in that pattern as quoting.
        return MessageFormat.format(SystemMessageResources.getLocalizedInvalidReportListenerMessageText(), a_reportName, a_errorMessage);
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
        return SystemMessageResources.getLocalizedInvalidReportListenerMessageHelp();
    }
}
