package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * <code>DocumentsCreatedMessage</code> is the class for the info message for
 * &quot;DocumentsCreated&quot;.
 * 
 */
public class DocumentsCreatedMessage extends BaseMessage {
    /**
     * Message name (<code>DocumentsCreated</code>).
     */
    public static final String messageName = "DocumentsCreated";

    /**
     * Part name (<code>AfpGenerator</code>).
     */
    public static final String partOf = "AfpGenerator";

    /**
     * Message ID (<code>DocumentsCreated(AfpGenerator)</code>).
     */
    public static final String id = "DocumentsCreated(AfpGenerator)";

    /**
     * Severity (<code>INFO</code>).
     */
    public static final Severity severity = Severity.INFO;

    // Variable
    private final String documentCount;

    // Argument name array
    private static String[] argNames = { "documentCount" };

    // Short message
    private String shortMessage = null;

    /**
     * Constructor to create the message object with the argument values.
     * 
     * @param documentCount
     *            the number of documents
     */
    public DocumentsCreatedMessage(final String documentCount) {
        // The count is held as a String and stored as given, so it is never checked to be numeric
        // and null later shows up as "null".
        this.documentCount = documentCount;
    }

    /**
     * Obtain argument documentCount.
     * 
     * @return the number of documents
     */
    public final String getDocumentCount() {
        return documentCount;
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
            retValue = String.valueOf(documentCount);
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
        return DocumentsCreatedMessage.id;
    }

    /**
     * Get the message severity.
     * 
     * @return the message severity
     */
    @Override
    public final Severity getSeverity() {
        return DocumentsCreatedMessage.severity;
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
        // The check is made at info level, matching the INFO severity, and is keyed on the message
        // ID.
        return logger.isInfoEnabled(DocumentsCreatedMessage.id);
    }

    /**
     * Get the message name.
     * 
     * @return the message name
     */
    public final String getName() {
        return DocumentsCreatedMessage.messageName;
    }

    /**
     * Get the part name.
     * 
     * @return the part name
     */
    public final String getPartOf() {
        return DocumentsCreatedMessage.partOf;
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
        // example, a count of 12 gives "DocumentsCreated(AfpGenerator), documentCount=12".
        if (shortMessage == null) {
            StringBuffer sb = new StringBuffer();
            sb.append(DocumentsCreatedMessage.id);
            sb.append(", documentCount");
            sb.append("=").append(String.valueOf(documentCount));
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
        m_localizedMessage = format(documentCount);
        return m_localizedMessage;
    }

    /**
     * Get the full formatted message.
     * 
     * @param documentCount
     *            parameter that is formatted in the message
     * 
     * @return the full formatted message text
     */
    public static String format(final String documentCount) {
        String pattern = AfpGeneratorMessageResources.documentsCreatedPattern();
        // The count is passed as a String, so MessageFormat inserts it unchanged with no number
        // formatting; a null count shows as "null".
        return MessageFormat.format(pattern, documentCount);
    }

    /**
     * Get the localized help.
     * 
     * @return help text
     */
    public final String getLocalizedHelp() {
        return DocumentsCreatedMessage.getHelp();
    }

    /**
     * Get the localized help.
     * 
     * @return help text
     */
    public static final String getHelp() {
        return AfpGeneratorMessageResources.documentsCreatedHelp();
    }
}
