/*
 * Reports, as an INFO message for the TIFF generator, how many documents a named generator
 * produced for the job. The two arguments are kept as strings and exposed by index, as a cached
 * key=value short message, and as a localized sentence filled into the pattern from the resources
 * class. Argument order is shared by argNames, formatArg, formatShortMessage and the {0} and {1}
 * placeholders.
 */
package com.selverix.d2e.transform.component.tif.generator.messages;

import com.selverix.d2e.transform.component.tif.generator.i18n.TiffGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class DocumentsCreatedMessage extends BaseMessage {
    public static final String messageName = "DocumentsCreated"; //$NON-NLS-1$

    public static final String partOf = "TiffGenerator"; //$NON-NLS-1$

    public static final String messageId = "DocumentsCreated(TiffGenerator)"; //$NON-NLS-1$

    public static final Severity severity = Severity.INFO;

    private final String generatorName;

    /**
     * Held as text, so the caller decides how the count is written and MessageFormat inserts it
     * unchanged.
     */
    private final String documentCount;

    /**
     * Index 0 is the generator name and index 1 the count, matching formatArg and the {0} and {1}
     * placeholders; getArgCount reports 2.
     */
    private static String[] argNames = new String[] { "generatorName", //$NON-NLS-1$
            "documentCount" //$NON-NLS-1$
    };

    private String shortMessage = null;

    public DocumentsCreatedMessage(
            final String generatorName,
            final String documentCount) {
        super();
        this.generatorName = generatorName;
        this.documentCount = documentCount;
    }

    public final String getGeneratorName() {
        return this.generatorName;
    }

    public final String getDocumentCount() {
        return this.documentCount;
    }

    public final String formatArg(final int argNumber) {
        String retval = null;
        switch (argNumber) {

            case 0:
                // String.valueOf turns a null name into the text "null" instead of throwing.
                retval = String.valueOf(this.generatorName);
                break;

            case 1:
                retval = String.valueOf(this.documentCount);
                break;

            default:

                throw new IndexOutOfBoundsException(String.valueOf(argNumber));
        }
        return retval;
    }

    public final int getArgCount() {
        return argNames.length;
    }

    public final String getId() {
        return messageId;
    }

    public final Severity getSeverity() {
        return severity;
    }

    public final boolean isEnabledFor(final ISelverixLogger log) {
        // Checks the INFO level to match this message's severity.
        return log.isInfoEnabled(messageId);
    }

    public final String getName() {
        return messageName;
    }

    public final String getPartOf() {
        return partOf;
    }

    public final String getArgName(final int argNumber) {
        return argNames[argNumber];
    }

    public final String formatShortMessage() {
        // Built once and reused, since both arguments are final.
        if (this.shortMessage == null) {

            final StringBuilder sb = new StringBuilder();
            sb.append(messageId)
                    .append(", generatorName=").append(String.valueOf(this.generatorName)).append(", ") //$NON-NLS-1$ //$NON-NLS-2$
                    .append("documentCount=").append(String.valueOf(this.documentCount)); //$NON-NLS-1$

            this.shortMessage = sb.toString();
        }

        return this.shortMessage;
    }

    public final String formatLocalizedMessage() {
        // Stores the freshly formatted text in the inherited field each time and returns it.
        super.m_localizedMessage = format(
            this.generatorName,
            this.documentCount);

        return super.m_localizedMessage;
    }

    public static String format(
            final String generatorName,
            final String documentCount) {
        // With name "Gen" and count "5" the pattern "{0}: {1} documents created." yields "Gen: 5
        // documents created."
        return MessageFormat.format(
            TiffGeneratorMessageResources.getDocumentsCreatedText(),
            new Object[] { generatorName, documentCount });
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return TiffGeneratorMessageResources.getDocumentsCreatedHelp();
    }
}
