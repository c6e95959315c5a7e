package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * <code>AcifOverlayErrorMessage</code> is the class for the error message for
 * &quot;AcifOverlayError&quot;.
 * 
 */
public class AcifOverlayErrorMessage extends BaseMessage {
    /**
     * Message name (<code>AcifOverlayError</code>).
     */
    public static final String messageName = "AcifOverlayError";

    /**
     * Part name (<code>AfpGenerator</code>).
     */
    public static final String partOf = "AfpGenerator";

    /**
     * Message ID (<code>AcifOverlayError(AfpGenerator)</code>).
     */
    public static final String id = "AcifOverlayError(AfpGenerator)";

    /**
     * Severity (<code>ERROR</code>).
     */
    public static final Severity severity = Severity.ERROR;

    // Variable
    private final String overlayName;

    // Variable
    private final String messageString;

    // Argument name array
    private static String[] argNames = { "overlayName", "messageString" };

    // Short message
    private String shortMessage = null;

    /**
     * Constructor to create the message object with the argument values.
     * 
     * @param overlayName
     *            the overlay name
     * @param messageString
     *            the error message
     */
    public AcifOverlayErrorMessage(final String overlayName,
            final String messageString) {
        // Both values are stored as given, so null is accepted here and later shows up as the text
        // "null" in the formatted output.
        this.overlayName = overlayName;
        this.messageString = messageString;
    }

    /**
     * Obtain argument overlayName.
     * 
     * @return the overlay name
     */
    public final String getOverlayName() {
        return overlayName;
    }

    /**
     * Obtain argument messageString.
     * 
     * @return the error message
     */
    public final String getMessageString() {
        return messageString;
    }

    /**
     * Format the specified argument.
     * 
     * @param index
     *            the index of the argument to format (0 lowest 1 highest)
     * 
     * @return the message parameter as a String
     */
    public final String formatArg(final int index) {
        // Index 0 and 1 must stay in the same order as argNames and as the {0} and {1}
        // placeholders passed to MessageFormat in format.
        String retValue = null;
        switch (index) {
        case 0:
            // String.valueOf turns a null argument into "null" rather than throwing.
            retValue = String.valueOf(overlayName);
            break;
        case 1:
            retValue = String.valueOf(messageString);
            break;
        default:
            // Any index other than 0 or 1 throws, and the exception text is the bad index, for
            // example "2".
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return retValue;
    }

    /**
     * Get the number of arguments.
     * 
     * @return the number of arguments
     */
    public final int getArgCount() {
        // This is always 2, taken from argNames, so it has to agree with the cases handled in
        // formatArg.
        return argNames.length;
    }

    /**
     * Get the message ID.
     * 
     * @return the message ID
     */
    @Override
    public final String getId() {
        return AcifOverlayErrorMessage.id;
    }

    /**
     * Get the message severity.
     * 
     * @return the message severity
     */
    @Override
    public final Severity getSeverity() {
        return AcifOverlayErrorMessage.severity;
    }

    /**
     * Determine if this message is enabled for the specified logger.
     * 
     * @param logger
     *            the Logger for which we want to check
     * @return <code>true</code> if messages for this ID are enabled for the
     *         Logger otherwise <code>false</code>
     */
    @Override
    public final boolean isEnabledFor(final ISelverixLogger logger) {
        // The check is made at error level and keyed on the message ID, matching the ERROR
        // severity declared above.
        return logger.isErrorEnabled(AcifOverlayErrorMessage.id);
    }

    /**
     * Get the message name.
     * 
     * @return the message name
     */
    public final String getName() {
        return AcifOverlayErrorMessage.messageName;
    }

    /**
     * Get the part name.
     * 
     * @return the part name
     */
    public final String getPartOf() {
        return AcifOverlayErrorMessage.partOf;
    }

    /**
     * Get the specified argument name.
     * 
     * @param index
     *            the index of the argument ( 0 lowest 1 highest)
     * 
     * @return the message parameter name as a String
     */
    public final String getArgName(final int index) {
        // An index outside 0 to 1 throws ArrayIndexOutOfBoundsException from the array access
        // itself.
        return argNames[index];
    }

    /**
     * Format the short form of this message.
     * 
     * @return short form of this message
     */
    @Override
    public final String formatShortMessage() {
        // Built on first use and then reused, which holds because both argument fields are final.
        // For example, an overlay name of O1 and a null message give
        // "AcifOverlayError(AfpGenerator), overlayName=O1, messageString=null".
        if (shortMessage == null) {
            StringBuffer sb = new StringBuffer();
            sb.append(AcifOverlayErrorMessage.id);
            sb.append(", overlayName");
            sb.append("=").append(String.valueOf(overlayName));
            sb.append(", ").append("messageString");
            sb.append("=").append(String.valueOf(messageString));
            shortMessage = sb.toString();
        }
        return shortMessage;
    }

    /**
     * Get the localized full message.
     * 
     * @return the localized full message text
     */
    @Override
    public final String formatLocalizedMessage() {
        // Rebuilt on every call and stored in the inherited field, so a change in the resource
        // pattern is picked up.
        m_localizedMessage = format(overlayName, messageString);
        return m_localizedMessage;
    }

    /**
     * Get the full formatted message.
     * 
     * @param overlayName
     *            parameter that is formatted in the message
     * @param messageString
     *            parameter that is formatted in the message
     * 
     * @return the full formatted message text
     */
    public static String format(final String overlayName,
            final String messageString) {
        String pattern = AfpGeneratorMessageResources.acifOverlayErrorPattern();
        // MessageFormat shows null arguments as "null" and treats single quotes in the pattern as
        // escapes.
        return MessageFormat.format(pattern, overlayName, messageString);
    }

    /**
     * Get the localized help.
     * 
     * @return help text
     */
    public final String getLocalizedHelp() {
        return AcifOverlayErrorMessage.getHelp();
    }

    /**
     * Get the localized help.
     * 
     * @return help text
     */
    public static final String getHelp() {
        return AfpGeneratorMessageResources.acifOverlayErrorHelp();
    }
}
