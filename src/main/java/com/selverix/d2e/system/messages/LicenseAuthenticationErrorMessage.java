package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error message carrying the text of a license authentication error at index 0.
 */
public class LicenseAuthenticationErrorMessage extends BaseMessage {

    /**
     * the name
     */
    static public final String NAME = "LicenseAuthenticationError";

    /**
     * the module reminding this message is a part of
     */
    static public final String PART_OF = "System";

    /**
     * the ID of this message
     */
    static public final String ID = "LicenseAuthenticationError(System)";

    /**
     * the severity
     */
    static public final Severity SEVERITY = Severity.ERROR;

    /**
     * the licenseError
     */
    private final String m_licenseError;

    /**
     * Creates a new LicenseAuthenticationErrorMessage.
     *
     * @param a_licenseError  licenseError
     */
    public LicenseAuthenticationErrorMessage(String a_licenseError) {
        // A null value is shown as "null" by the formatters.
        m_licenseError = a_licenseError;
    }

    /**
     * Gets licenseError.
     *
     * @return licenseError
     */
    public final String getLicenseError() {
        return m_licenseError;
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
                return String.valueOf(m_licenseError);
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
        // Always 1, tied to ARG_NAMES.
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
        // Checks the error level to match SEVERITY.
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
        // Built once and reused, since the field is final. Example:
        // "LicenseAuthenticationError(System), licenseError=expired".
        if (m_shortMessageResult == null) {
            m_shortMessageResult = new StringBuilder()
                    .append(ID)
                    .append(", ")
                    .append(ARG_NAMES[0])
                    .append("=")
                    .append(String.valueOf(m_licenseError))
                    .toString();
        }
        return m_shortMessageResult;
    }

    /**
     * argument names for access in MessageFormat pattern
     */
    private static String[] ARG_NAMES = {"licenseError"};

    /**
     * Get the translated and replaced long description
     *
     * @return translated and replaced long description
     */

    @Override
    public final String formatLocalizedMessage() {
        // Re-translated on every call and also stored in the inherited field.
        super.m_localizedMessage =
                        format(
           m_licenseError);
        return super.m_localizedMessage;
    }
    /**
     * get the translated long description of this message with a substitution parameter List
     *
     * @param a_licenseError  the license error
     *
     * @return    the translated long description
     */
    public static String format(String a_licenseError) {
        // The error text fills {0}. Braces or quotes inside the argument itself are not
        // interpreted.
        return MessageFormat.format(SystemMessageResources.getLocalizedLicenseAuthenticationErrorMessageText(), a_licenseError);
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
        return SystemMessageResources.getLocalizedLicenseAuthenticationErrorMessageHelp();
    }
}
