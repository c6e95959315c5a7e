/*
 * Reports, as an INFO message for the TIFF generator, how many pages came out in black and white,
 * grayscale and full color, with the first and last page number of each. The nine counts and page
 * numbers are fixed at construction and exposed three ways: by argument index through formatArg
 * and getArgName, as a cached key=value short message, and as a localized sentence built from the
 * pattern the resources class supplies. Argument order is shared by argNames, formatArg,
 * formatShortMessage and the {0} to {8} placeholders, so all four must change together.
 */
package com.selverix.d2e.transform.component.tif.generator.messages;

import com.selverix.d2e.transform.component.tif.generator.i18n.TiffGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class AutoColorDepthReportMessage extends BaseMessage {
    public static final String messageName = "AutoColorDepthReport"; //$NON-NLS-1$

    public static final String partOf = "TiffGenerator"; //$NON-NLS-1$

    public static final String messageId = "AutoColorDepthReport(TiffGenerator)"; //$NON-NLS-1$

    /**
     * Paired with isEnabledFor, which checks the INFO level for this message id.
     */
    public static final Severity severity = Severity.INFO;

    private final int totalBwPages;

    private final int firstBwPageNumber;

    private final int lastBwPageNumber;

    private final int totalGrayscalePages;

    private final int firstGrayscalePageNumber;

    private final int lastGrayscalePageNumber;

    private final int totalFullColorPages;

    private final int firstFullColorPageNumber;

    private final int lastFullColorPageNumber;

    /**
     * Index order must match the formatArg cases and the pattern placeholders: index 0 to 2 are
     * black and white, 3 to 5 grayscale, 6 to 8 full color; getArgCount reports its length, 9.
     */
    private static String[] argNames = new String[] { "totalBwPages", //$NON-NLS-1$
            "firstBwPageNumber", //$NON-NLS-1$
            "lastBwPageNumber", //$NON-NLS-1$
            "totalGrayscalePages", //$NON-NLS-1$
            "firstGrayscalePageNumber", //$NON-NLS-1$
            "lastGrayscalePageNumber", //$NON-NLS-1$
            "totalFullColorPages", //$NON-NLS-1$
            "firstFullColorPageNumber", //$NON-NLS-1$
            "lastFullColorPageNumber" //$NON-NLS-1$
    };

    /**
     * Lazily built by formatShortMessage and reused; since every field it reads is final, the
     * cached text cannot go stale.
     */
    private String shortMessage = null;

    public AutoColorDepthReportMessage(
            final int totalBwPages,
            final int firstBwPageNumber,
            final int lastBwPageNumber,
            final int totalGrayscalePages,
            final int firstGrayscalePageNumber,
            final int lastGrayscalePageNumber,
            final int totalFullColorPages,
            final int firstFullColorPageNumber,
            final int lastFullColorPageNumber) {
        super();
        this.totalBwPages = totalBwPages;
        this.firstBwPageNumber = firstBwPageNumber;
        this.lastBwPageNumber = lastBwPageNumber;
        this.totalGrayscalePages = totalGrayscalePages;
        this.firstGrayscalePageNumber = firstGrayscalePageNumber;
        this.lastGrayscalePageNumber = lastGrayscalePageNumber;
        this.totalFullColorPages = totalFullColorPages;
        this.firstFullColorPageNumber = firstFullColorPageNumber;
        this.lastFullColorPageNumber = lastFullColorPageNumber;
    }

    public final int getTotalBwPages() {
        return this.totalBwPages;
    }

    public final int getFirstBwPageNumber() {
        return this.firstBwPageNumber;
    }

    public final int getLastBwPageNumber() {
        return this.lastBwPageNumber;
    }

    public final int getTotalGrayscalePages() {
        return this.totalGrayscalePages;
    }

    public final int getFirstGrayscalePageNumber() {
        return this.firstGrayscalePageNumber;
    }

    public final int getLastGrayscalePageNumber() {
        return this.lastGrayscalePageNumber;
    }

    public final int getTotalFullColorPages() {
        return this.totalFullColorPages;
    }

    public final int getFirstFullColorPageNumber() {
        return this.firstFullColorPageNumber;
    }

    public final int getLastFullColorPageNumber() {
        return this.lastFullColorPageNumber;
    }

    /**
     * Maps an argument index to the decimal text of the matching field, e.g. index 4 returns
     * firstGrayscalePageNumber, so a value of 12 gives "12".
     */
    public final String formatArg(final int argNumber) {
        String retval = null;
        switch (argNumber) {

            case 0:
                retval = String.valueOf(this.totalBwPages);
                break;

            case 1:
                retval = String.valueOf(this.firstBwPageNumber);
                break;

            case 2:
                retval = String.valueOf(this.lastBwPageNumber);
                break;

            case 3:
                retval = String.valueOf(this.totalGrayscalePages);
                break;

            case 4:
                retval = String.valueOf(this.firstGrayscalePageNumber);
                break;

            case 5:
                retval = String.valueOf(this.lastGrayscalePageNumber);
                break;

            case 6:
                retval = String.valueOf(this.totalFullColorPages);
                break;

            case 7:
                retval = String.valueOf(this.firstFullColorPageNumber);
                break;

            case 8:
                retval = String.valueOf(this.lastFullColorPageNumber);
                break;

            default:

                // Any index outside 0 to 8 ends here, with the bad index as the exception message.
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
        return log.isInfoEnabled(messageId);
    }

    public final String getName() {
        return messageName;
    }

    public final String getPartOf() {
        return partOf;
    }

    public final String getArgName(final int argNumber) {
        // No range check; an index outside 0 to 8 throws ArrayIndexOutOfBoundsException from the
        // array access.
        return argNames[argNumber];
    }

    public final String formatShortMessage() {
        // Built only on the first call; if two threads race here each builds the same string, so
        // the result is identical either way.
        if (this.shortMessage == null) {

            final StringBuilder sb = new StringBuilder();
            sb.append(messageId)
                    .append(", totalBwPages=").append(String.valueOf(this.totalBwPages)) //$NON-NLS-1$
                    .append(", ").append("firstBwPageNumber=") //$NON-NLS-1$ //$NON-NLS-2$
                    .append(String.valueOf(this.firstBwPageNumber)).append(", ") //$NON-NLS-1$
                    .append("lastBwPageNumber=").append(String.valueOf(this.lastBwPageNumber)).append(", ") //$NON-NLS-1$ //$NON-NLS-2$
                    .append("totalGrayscalePages=").append(String.valueOf(this.totalGrayscalePages)).append(", ") //$NON-NLS-1$ //$NON-NLS-2$
                    .append("firstGrayscalePageNumber=").append(String.valueOf(this.firstGrayscalePageNumber)).append(", ") //$NON-NLS-1$ //$NON-NLS-2$
                    .append("lastGrayscalePageNumber=").append(String.valueOf(this.lastGrayscalePageNumber)).append(", ") //$NON-NLS-1$ //$NON-NLS-2$
                    .append("totalFullColorPages=").append(String.valueOf(this.totalFullColorPages)).append(", ") //$NON-NLS-1$ //$NON-NLS-2$
                    .append("firstFullColorPageNumber=").append(String.valueOf(this.firstFullColorPageNumber)).append(", ") //$NON-NLS-1$ //$NON-NLS-2$
                    .append("lastFullColorPageNumber=").append(String.valueOf(this.lastFullColorPageNumber)); //$NON-NLS-1$

            this.shortMessage = sb.toString();
        }

        return this.shortMessage;
    }

    public final String formatLocalizedMessage() {
        // Recomputed on every call and stored in the inherited localized-message field, unlike the
        // short message, so it reflects the pattern the bundle returns at call time.
        super.m_localizedMessage = format(
            this.totalBwPages,
            this.firstBwPageNumber,
            this.lastBwPageNumber,
            this.totalGrayscalePages,
            this.firstGrayscalePageNumber,
            this.lastGrayscalePageNumber,
            this.totalFullColorPages,
            this.firstFullColorPageNumber,
            this.lastFullColorPageNumber);

        return super.m_localizedMessage;
    }

    public static String format(
            final int totalBwPages,
            final int firstBwPageNumber,
            final int lastBwPageNumber,
            final int totalGrayscalePages,
            final int firstGrayscalePageNumber,
            final int lastGrayscalePageNumber,
            final int totalFullColorPages,
            final int firstFullColorPageNumber,
            final int lastFullColorPageNumber) {
        // Numbers are turned into plain strings first so MessageFormat does not apply locale
        // number grouping; with 1234 black and white pages the text reads "1234" rather than
        // "1,234" in an English locale.
        return MessageFormat.format(
            TiffGeneratorMessageResources.getAutoColorDepthText(),
            new Object[] { String.valueOf(totalBwPages),
                    String.valueOf(firstBwPageNumber),
                    String.valueOf(lastBwPageNumber),
                    String.valueOf(totalGrayscalePages),
                    String.valueOf(firstGrayscalePageNumber),
                    String.valueOf(lastGrayscalePageNumber),
                    String.valueOf(totalFullColorPages),
                    String.valueOf(firstFullColorPageNumber),
                    String.valueOf(lastFullColorPageNumber)
            });
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        // Uses the help text the resources class returns for total documents.
        return TiffGeneratorMessageResources.getTotalDocumentsHelp();
    }
}
