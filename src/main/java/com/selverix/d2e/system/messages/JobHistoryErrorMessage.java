package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error message for a job history failure, holding a class name at index 0 and details at index 1.
 * That order is shared by ARG_NAMES, formatArg and the placeholders {0} and {1}.
 */
public class JobHistoryErrorMessage extends BaseMessage {

    /**
     * the name
     */
    static public final String NAME = "JobHistoryError";

    /**
     * the module reminding this message is a part of
     */
    static public final String PART_OF = "System";

    /**
     * the ID of this message
     */
    static public final String ID = "JobHistoryError(System)";

    /**
     * the severity
     */
    static public final Severity SEVERITY = Severity.ERROR;

    /**
     * the className
     */
    private final String m_className;
    /**
     * the details
     */
    private final String m_details;

    /**
     * Creates a new JobHistoryErrorMessage.
     *
     * @param a_className  className
     * @param a_details    details
     */
    public JobHistoryErrorMessage(String a_className, String a_details) {
        // Null is accepted and shown as "null".
        m_className = a_className;
        m_details = a_details;
    }

    /**
     * Gets className.
     *
     * @return className
     */
    public final String getClassName() {
        return m_className;
    }

    /**
     * Gets details.
     *
     * @return details
     */
    public final String getDetails() {
        return m_details;
    }

    /**
     * Gets formatted string of attributes at given index.
     *
     * @param index  0-based index
     *
     * @return    formatted string of attributes
     */
    public final String formatArg(int index) {
        // Index 0 is the class name and 1 is the details; any other index throws.
        Object extraObjectToNoteUseful = null;
        switch (index) {
            case 0:
                return String.valueOf(m_className);
            case 1:
                return String.valueOf(m_details);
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
        // Equals the number of formatArg cases because both follow ARG_NAMES.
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
        // Computed once, since the final fields cannot change it. Example:
        // "JobHistoryError(System), className=a.B, details=x".
        if (m_shortMessageResult == null) {
            m_shortMessageResult = new StringBuilder()
                    .append(ID)
                    .append(", ")
                    .append(ARG_NAMES[0])
                    .append("=")
                    .append(String.valueOf(m_className))
                    .append(", ")
                    .append(ARG_NAMES[1])
                    .append("=")
                    .append(String.valueOf(m_details))
                    .toString();
        }
        return m_shortMessageResult;
    }

    /**
     * argument names for access in MessageFormat pattern
     */
    private static String[] ARG_NAMES = {"className", "details"};

    /**
     * Get the translated and replaced long description
     *
     * @return translated and replaced long description
     */

    @Override
    public final String formatLocalizedMessage() {
        // Not cached, so each call uses the current translation. The result is stored in the
        // inherited field as well.
        super.m_localizedMessage =
                        format(
                                        m_className,
	          m_details);
        return super.m_localizedMessage;
    }
    /**
     * get the translated long description of this message with a substitution parameter List
     *
     * @param a_className    the class name
     * @param a_details      the details
     *
     * @return    the translated long description
     */
    public static String format(String a_className, String a_details) {
        // The class name fills {0} and the details fill {1}.
        return MessageFormat.format(SystemMessageResources.getLocalizedJobHistoryErrorMessageText(), a_className, a_details);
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
        return SystemMessageResources.getLocalizedJobHistoryErrorMessageHelp();
    }
}
