/*
 * Warns, for the TIFF generator, that a requested compression type does not fit the image color
 * depth and a default compression is used in its place. The three string arguments are fixed at
 * construction and exposed by index through formatArg and getArgName, as a cached key=value short
 * message, and as a localized sentence built from the pattern the resources class supplies.
 * Argument order is shared by argNames, formatArg, formatShortMessage and the {0} to {2}
 * placeholders, so they must change together.
 */
package com.selverix.d2e.transform.component.tif.generator.messages;

import com.selverix.d2e.transform.component.tif.generator.i18n.TiffGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnsupportedCompressionMessage extends BaseMessage {
    public static final String messageName = "UnsupportedCompression"; //$NON-NLS-1$

    public static final String partOf = "TiffGenerator"; //$NON-NLS-1$

    public static final String messageId = "UnsupportedCompression(TiffGenerator)"; //$NON-NLS-1$

    /**
     * The only WARNING among these messages; isEnabledFor checks the matching warning level.
     */
    public static final Severity severity = Severity.WARNING;

    private final String compressionType;

    private final String colorDepth;

    private final String defaultCompression;

    /**
     * Index 0 is the requested compression, 1 the color depth and 2 the fallback, matching
     * formatArg and placeholders {0}, {1} and {2}; getArgCount reports 3.
     */
    private static String[] argNames = new String[] { "compressionType", //$NON-NLS-1$
            "colorDepth", //$NON-NLS-1$
            "defaultCompression" //$NON-NLS-1$
    };

    private String shortMessage = null;

    public UnsupportedCompressionMessage(
            final String compressionType,
            final String colorDepth,
            final String defaultCompression) {
        super();
        this.compressionType = compressionType;
        this.colorDepth = colorDepth;
        this.defaultCompression = defaultCompression;
    }

    public final String getCompressionType() {
        return this.compressionType;
    }

    public final String getColorDepth() {
        return this.colorDepth;
    }

    public final String getDefaultCompression() {
        return this.defaultCompression;
    }

    /**
     * Returns the argument text for index 0 to 2, with a null field written as "null"; any other
     * index throws IndexOutOfBoundsException carrying that index.
     */
    public final String formatArg(final int argNumber) {
        String retval = null;
        switch (argNumber) {

            case 0:
                retval = String.valueOf(this.compressionType);
                break;

            case 1:
                retval = String.valueOf(this.colorDepth);
                break;

            case 2:
                retval = String.valueOf(this.defaultCompression);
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
        // Asks the logger whether warnings are on for this message id, in line with its WARNING
        // severity.
        return log.isWarningEnabled(messageId);
    }

    public final String getName() {
        return messageName;
    }

    public final String getPartOf() {
        return partOf;
    }

    public final String getArgName(final int argNumber) {
        // No range check here; an index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return argNames[argNumber];
    }

    public final String formatShortMessage() {
        // Built on first use and kept, since the three fields are final; a concurrent first call
        // only builds the same string twice.
        if (this.shortMessage == null) {

            final StringBuilder sb = new StringBuilder();
            sb.append(messageId)
                    .append(", compressionType=").append(String.valueOf(this.compressionType)).append(", ") //$NON-NLS-1$ //$NON-NLS-2$
                    .append("colorDepth=").append(String.valueOf(this.colorDepth)).append(", ") //$NON-NLS-1$ //$NON-NLS-2$
                    .append("defaultCompression=").append(String.valueOf(this.defaultCompression)); //$NON-NLS-1$

            this.shortMessage = sb.toString();
        }

        return this.shortMessage;
    }

    public final String formatLocalizedMessage() {
        // Formatted again on every call and written to the inherited localized-message field
        // before being returned.
        super.m_localizedMessage = format(
            this.compressionType,
            this.colorDepth,
            this.defaultCompression);

        return super.m_localizedMessage;
    }

    public static String format(
            final String compressionType,
            final String colorDepth,
            final String defaultCompression) {
        // With "LZW", "color" and "None" the pattern fills in as "The specified compression type
        // LZW is not supported for color images.  The default compression type None will be
        // applied."
        return MessageFormat.format(
            TiffGeneratorMessageResources.getUnsupportedCompressionText(),
            new Object[] { compressionType, colorDepth, defaultCompression });
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return TiffGeneratorMessageResources.getUnsupportedCompressionHelp();
    }
}
