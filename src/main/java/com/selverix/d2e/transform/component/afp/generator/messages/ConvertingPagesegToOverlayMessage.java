package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * <code>ConvertingPagesegToOverlayMessage</code> is the class for the info
 * message for &quot;ConvertingPagesegToOverlay&quot;.
 * 
 */
public class ConvertingPagesegToOverlayMessage extends BaseMessage {
    /**
     * Message name (<code>ConvertingPagesegToOverlay</code>).
     */
    public static final String messageName = "ConvertingPagesegToOverlay";

    /**
     * Part name (<code>AfpGenerator</code>).
     */
    public static final String partOf = "AfpGenerator";

    /**
     * Message ID (<code>ConvertingPagesegToOverlay(AfpGenerator)</code>).
     */
    public static final String id = "ConvertingPagesegToOverlay(AfpGenerator)";

    /**
     * Severity (<code>INFO</code>).
     */
    public static final Severity severity = Severity.INFO;

    // Variable
    private final String pagesegName;

    // Argument name array
    private static String[] argNames = { "pagesegName" };

    // Short message
    private String shortMessage = null;

    /**
     * Constructor to create the message object with the argument values.
     * 
     * @param pagesegName
     *            the pageseg name
     */
    public ConvertingPagesegToOverlayMessage(final String pagesegName) {
        // The value is stored as given, so null is accepted here and later shows up as the text
        // "null" in the formatted output.
        this.pagesegName = pagesegName;
    }

    /**
     * Obtain argument pagesegName.
     * 
     * @return the pageseg name
     */
    public final String getPagesegName() {
        return pagesegName;
    }

    /**
     * Format the specified argument.
     * 
     * @param index
     *            the index of the argument to format (only 0)
     * 
     * @return the message parameter as a String
     */
    public final String formatArg(final int index) {
        // Only index 0 is valid, and it must match the single entry in argNames and the {0}
        // placeholder passed to MessageFormat in format.
        String retValue = null;
        switch (index) {
        case 0:
            // String.valueOf turns a null argument into "null" rather than throwing.
            retValue = String.valueOf(pagesegName);
            break;
        default:
            // Any index other than 0 throws, and the exception text is the bad index, for example
            // "1".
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
        // This is always 1, taken from argNames, so it has to agree with the single case handled
        // in formatArg.
        return argNames.length;
    }

    /**
     * Get the message ID.
     * 
     * @return the message ID
     */
    @Override
    public final String getId() {
        return ConvertingPagesegToOverlayMessage.id;
    }

    /**
     * Get the message severity.
     * 
     * @return the message severity
     */
    @Override
    public final Severity getSeverity() {
        return ConvertingPagesegToOverlayMessage.severity;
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
        // Unlike the error messages, this check is made at info level, matching the INFO severity,
        // and is keyed on the message ID.
        return logger.isInfoEnabled(ConvertingPagesegToOverlayMessage.id);
    }

    /**
     * Get the message name.
     * 
     * @return the message name
     */
    public final String getName() {
        return ConvertingPagesegToOverlayMessage.messageName;
    }

    /**
     * Get the part name.
     * 
     * @return the part name
     */
    public final String getPartOf() {
        return ConvertingPagesegToOverlayMessage.partOf;
    }

    /**
     * Get the specified argument name.
     * 
     * @param index
     *            the index of the argument (only 0)
     * 
     * @return the message parameter name as a String
     */
    public final String getArgName(final int index) {
        // Any index other than 0 throws ArrayIndexOutOfBoundsException from the array access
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
        // Built on first use and then reused, which holds because the argument field is final. For
        // example, a pageseg name of P1 gives "ConvertingPagesegToOverlay(AfpGenerator),
        // pagesegName=P1".
        if (shortMessage == null) {
            StringBuffer sb = new StringBuffer();
            sb.append(ConvertingPagesegToOverlayMessage.id);
            sb.append(", pagesegName");
            sb.append("=").append(String.valueOf(pagesegName));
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
        m_localizedMessage = format(pagesegName);
        return m_localizedMessage;
    }

    /**
     * Get the full formatted message.
     * 
     * @param pagesegName
     *            parameter that is formatted in the message
     * 
     * @return the full formatted message text
     */
    public static String format(final String pagesegName) {
        String pattern = AfpGeneratorMessageResources.convertingPagesegToOverlayPattern();
        // MessageFormat shows a null argument as "null" and treats single quotes in the pattern as
        // escapes.
        return MessageFormat.format(pattern, pagesegName);
    }

    /**
     * Get the localized help.
     * 
     * @return help text
     */
    public final String getLocalizedHelp() {
        return ConvertingPagesegToOverlayMessage.getHelp();
    }

    /**
     * Get the localized help.
     * 
     * @return help text
     */
    public static final String getHelp() {
        return AfpGeneratorMessageResources.convertingPagesegToOverlayHelp();
    }
}
