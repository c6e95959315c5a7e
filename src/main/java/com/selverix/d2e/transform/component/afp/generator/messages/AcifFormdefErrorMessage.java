package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * <code>AcifFormdefErrorMessage</code> is the class for the error message for
 * &quot;AcifFormdefError&quot;.
 * 
 */
public class AcifFormdefErrorMessage extends BaseMessage {
    /**
     * Message name (<code>AcifFormdefError</code>).
     */
    public static final String messageName = "AcifFormdefError";

    /**
     * Part name (<code>AfpGenerator</code>).
     */
    public static final String partOf = "AfpGenerator";

    /**
     * Message ID (<code>AcifFormdefError(AfpGenerator)</code>).
     */
    public static final String id = "AcifFormdefError(AfpGenerator)";

    /**
     * Severity (<code>ERROR</code>).
     */
    public static final Severity severity = Severity.ERROR;

    // Variable
    private final String formdefName;

    // Variable
    private final String details;

    // Argument name array
    private static String[] argNames = { "formdefName", "details" };

    // Short message
    private String shortMessage = null;

    /**
     * Constructor to create the message object with the argument values.
     * 
     * @param formdefName
     *            the formdef name
     * @param details
     *            the error details
     */
    public AcifFormdefErrorMessage(final String formdefName,
            final String details) {
        // Both values are stored as given, so null is accepted here and later shows up as the text
        // "null" in the formatted output.
        this.formdefName = formdefName;
        this.details = details;
    }

    /**
     * Obtain argument formdefName.
     * 
     * @return the formdef name
     */
    public final String getFormdefName() {
        return formdefName;
    }

    /**
     * Obtain argument details.
     * 
     * @return the error details
     */
    public final String getDetails() {
        return details;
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
        // placeholders used in format.
        String retValue = null;
        switch (index) {
        case 0:
            // String.valueOf turns a null argument into "null" rather than throwing.
            retValue = String.valueOf(formdefName);
            break;
        case 1:
            retValue = String.valueOf(details);
            break;
        default:
            // Any index other than 0 or 1 throws, and the exception text is the bad index.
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
        // This is always 2 and has to agree with the cases handled in formatArg.
        return argNames.length;
    }

    /**
     * Get the message ID.
     * 
     * @return the message ID
     */
    @Override
    public final String getId() {
        return AcifFormdefErrorMessage.id;
    }

    /**
     * Get the message severity.
     * 
     * @return the message severity
     */
    @Override
    public final Severity getSeverity() {
        return AcifFormdefErrorMessage.severity;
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
        // severity.
        return logger.isErrorEnabled(AcifFormdefErrorMessage.id);
    }

    /**
     * Get the message name.
     * 
     * @return the message name
     */
    public final String getName() {
        return AcifFormdefErrorMessage.messageName;
    }

    /**
     * Get the part name.
     * 
     * @return the part name
     */
    public final String getPartOf() {
        return AcifFormdefErrorMessage.partOf;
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
        // An index outside 0 to 1 throws ArrayIndexOutOfBoundsException from the array access.
        return argNames[index];
    }

    /**
     * Format the short form of this message.
     * 
     * @return short form of this message
     */
    @Override
    public final String formatShortMessage() {
        // Built once and reused, which holds because the fields are final. For example, a formdef
        // name of FD1 with null details gives "AcifFormdefError(AfpGenerator), formdefName=FD1,
        // details=null".
        if (shortMessage == null) {
            StringBuffer sb = new StringBuffer();
            sb.append(AcifFormdefErrorMessage.id);
            sb.append(", formdefName");
            sb.append("=").append(String.valueOf(formdefName));
            sb.append(", ").append("details");
            sb.append("=").append(String.valueOf(details));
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
        // Rebuilt on every call and stored in the inherited field.
        m_localizedMessage = format(formdefName, details);
        return m_localizedMessage;
    }

    /**
     * Get the full formatted message.
     * 
     * @param formdefName
     *            parameter that is formatted in the message
     * @param details
     *            parameter that is formatted in the message
     * 
     * @return the full formatted message text
     */
    public static String format(final String formdefName, final String details) {
        String pattern = AfpGeneratorMessageResources.acifFormdefErrorPattern();
        // MessageFormat shows null arguments as "null" and treats single quotes in the pattern as
        // escapes.
        return MessageFormat.format(pattern, formdefName, details);
    }

    /**
     * Get the localized help.
     * 
     * @return help text
     */
    public final String getLocalizedHelp() {
        return AcifFormdefErrorMessage.getHelp();
    }

    /**
     * Get the localized help.
     * 
     * @return help text
     */
    public static final String getHelp() {
        return AfpGeneratorMessageResources.acifFormdefErrorHelp();
    }
}
