package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error message naming a job history class. Its single argument sits at index 0 in ARG_NAMES,
 * formatArg and the pattern placeholder {0}.
 */
public class JobHistoryClassInvalidMessage extends BaseMessage {

    /**
     * the name
     */
    static public final String NAME = "JobHistoryClassInvalid";

    /**
     * the module reminding this message is a part of
     */
    static public final String PART_OF = "System";

    /**
     * the ID of this message
     */
    static public final String ID = "JobHistoryClassInvalid(System)";

    /**
     * the severity
     */
    static public final Severity SEVERITY = Severity.ERROR;

    /**
     * the className
     */
    private final String m_className;

    /**
     * Creates a new JobHistoryClassInvalidMessage.
     *
     * @param a_className  className
     */
    public JobHistoryClassInvalidMessage(String a_className) {
        // The value may be null; the formatters render it as "null".
        m_className = a_className;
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
     * Gets formatted string of attributes at given index.
     *
     * @param index  0-based index
     *
     * @return    formatted string of attributes
     */
    public final String formatArg(int index) {
        // Only index 0 exists; every other index throws.
        Object extraObjectToNoteUseful = null;
        switch (index) {
            case 0:
                return String.valueOf(m_className);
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
        // Always 1, taken from ARG_NAMES so it stays aligned with formatArg.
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
        // The error level matches SEVERITY; keep the two in step.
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
        // Any index other than 0 throws ArrayIndexOutOfBoundsException.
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
        // Cached after the first call, which is valid because the field is final. Example:
        // "JobHistoryClassInvalid(System), className=a.B".
        if (m_shortMessageResult == null) {
            m_shortMessageResult = new StringBuilder()
                    .append(ID)
                    .append(", ")
                    .append(ARG_NAMES[0])
                    .append("=")
                    .append(String.valueOf(m_className))
                    .toString();
        }
        return m_shortMessageResult;
    }

    /**
     * argument names for access in MessageFormat pattern
     */
    private static String[] ARG_NAMES = {"className"};

    /**
     * Get the translated and replaced long description
     *
     * @return translated and replaced long description
     */

    @Override
    public final String formatLocalizedMessage() {
        // Translated on every call so the current locale applies; the result is also kept in the
        // inherited field.
        super.m_localizedMessage =
                        format(
           m_className);
        return super.m_localizedMessage;
    }
    /**
     * get the translated long description of this message with a substitution parameter List
     *
     * @param a_className    the class name
     *
     * @return    the translated long description
     */
    public static String format(String a_className) {
        // The class name fills {0}. Quotes in the localized pattern follow MessageFormat rules.
        return MessageFormat.format(SystemMessageResources.getLocalizedJobHistoryClassInvalidMessageText(), a_className);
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
        return SystemMessageResources.getLocalizedJobHistoryClassInvalidMessageHelp();
    }
}
