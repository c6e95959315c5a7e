/*
 * Holds one WARNING-level AFP parser message about bad BCOCA data, carrying a page number and a
 * detail text fixed at construction. A caller can read the fixed identity, meaning name, part, ID
 * and severity. It can walk the arguments by index with getArgCount, getArgName and formatArg. The
 * message renders two ways: a fixed-layout short line cached after its first build, and a
 * localized line rebuilt from resource text on every call.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class BadBCOCAMessage extends BaseMessage {

    public static final String NAME = "BadBCOCA";

    public static final String PART_OF = "AfpParser";

    /**
     * Char concatenation gives "BadBCOCA(AfpParser)". NAME is a String, so each char is appended
     * as text rather than added as a number.
     */
    public static final String ID = NAME + '(' + PART_OF + ')';

    public static final Severity SEVERITY = Severity.WARNING;

    private final int filePageNumber;

    private final String badBCOCAMessage;

    /**
     * The index order here must match the cases in formatArg and the argument order in format. The
     * trailing comma adds no element, so the length is 2.
     */
    private static String[] ARG_NAMES = { "filePageNumber",
            "badBCOCAMessage", };

    private String shortMessage = null;

    public final int getFilePageNumber() {
        return this.filePageNumber;
    }

    public final String getBadBCOCAMessage() {
        return this.badBCOCAMessage;
    }

    public final String formatArg(int argNum) {
        String fmtArg = null;

        switch (argNum) {
        case 0:
            fmtArg = String.valueOf(filePageNumber);
            break;
        case 1:
            fmtArg = String.valueOf(badBCOCAMessage);
            break;
        default:
            // Any index outside 0..1 ends here, with the bad index as the exception text.
            throw new IndexOutOfBoundsException(String.valueOf(argNum));
        }

        return fmtArg;
    }

    public final int getArgCount() {
        return BadBCOCAMessage.ARG_NAMES.length;
    }

    public final String getId() {
        return ID;
    }

    public final Severity getSeverity() {
        return SEVERITY;
    }

    public final boolean isEnabledFor(ISelverixLogger loggerParam) {
        return loggerParam.isWarningEnabled(getId());
    }

    public final String getName() {
        return NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int argNum) {
        return ARG_NAMES[argNum];
    }

    public BadBCOCAMessage(int filePageNumberParam,
            String badBCOCAMessageParam) {
        this.filePageNumber = filePageNumberParam;
        this.badBCOCAMessage = badBCOCAMessageParam;
    }

    public final String formatShortMessage() {
        // The line is built once and then reused, and it cannot go stale because every field it
        // reads is final. Example: page 3 with text "x" gives "BadBCOCA(AfpParser),
        // filePageNumber=3, badBCOCAMessage=x".
        if (null == this.shortMessage) {
            this.shortMessage = getId() + ", filePageNumber="
                + String.valueOf(this.filePageNumber) + ", "
                + "badBCOCAMessage="
                + String.valueOf(this.badBCOCAMessage);
        }

        return this.shortMessage;
    }

    public final String formatLocalizedMessage() {
        // Unlike the short line, this is not cached: each call re-reads the resource text and
        // overwrites the inherited field.
        super.m_localizedMessage =
            format(filePageNumber, badBCOCAMessage);

        return super.m_localizedMessage;
    }

    public static String format(int filePageNumberParam,
            String badBCOCAMessageParam) {
        // The page number goes in as a String so MessageFormat prints its digits as they are. An
        // Integer would get locale grouping, for example 12345 as "12,345".
        return java.text.MessageFormat.format(AfpParserMessageResources
            .getBadBcocaText(), String.valueOf(filePageNumberParam),
            badBCOCAMessageParam);
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return AfpParserMessageResources.getBadBcocaHelp();
    }
}
