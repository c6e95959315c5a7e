/*
 * Holds one info-level report that a parser finished, with the parser name and page count as
 * strings fixed at construction. Positional access through formatArg, getArgName and getArgCount
 * follows ARG_NAMES order, which is also the {0}, {1} order of the localized pattern. The short
 * form is built once and cached, while the localized form is re-resolved through
 * BaseParserMessageResources on each call.
 */
package com.selverix.d2e.transform.common.parser.messages;

import com.selverix.d2e.transform.common.parser.i18n.BaseParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ParseSuccessfulMessage extends BaseMessage {

    public static final String MESSAGE_NAME = "ParseSuccessful";
    public static final String PART_OF = "BaseParser";
    public static final String ID = "ParseSuccessful(BaseParser)";
    public static final Severity SEVERITY = Severity.INFO;

    private final String parserName;
    private final String pageCount;
    /**
     * The order here must match the formatArg cases and the MessageFormat argument array; the
     * length, 2, is what getArgCount reports.
     */
    private static String[] ARG_NAMES = {"parserName", "pageCount"};
    private String shortMessage = null;

    @SuppressWarnings({"UnnecessaryBoxing"})
    public ParseSuccessfulMessage(String parserName, String pageCount) {
        this.parserName = parserName;
        this.pageCount = pageCount;
    }

    @SuppressWarnings({"UnnecessaryBoxing"})
    public final String getParserName() {
        return this.parserName;
    }

    @SuppressWarnings({"UnnecessaryBoxing"})
    public final String getPageCount() {
        return this.pageCount;
    }

    @SuppressWarnings("UnnecessaryUnboxing")
    public final String formatArg(int argNumber) {
        String result = null;
        switch (argNumber) {
        case 0: result = "" + this.parserName; break; // string
        // The page count is already a string, so no number formatting happens here; a null becomes
        // "null".
        case 1: result = "" + this.pageCount; break; // string
        // Indexes other than 0 and 1, including negatives, throw rather than returning null.
        default: throw new IndexOutOfBoundsException("" + argNumber);
        }
        return result;
    }

    public final int getArgCount() {
        return ARG_NAMES.length;
    }

    @Override
    public final String getId() {
        return ID;
    }

    @Override
    public final Severity getSeverity() {
        return SEVERITY;
    }

    @Override
    public final boolean isEnabledFor(ISelverixLogger logger) {
        return logger.isInfoEnabled(ID);
    }

    public final String getName() {
        return MESSAGE_NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    public final String getArgName(int index) {
        return ARG_NAMES[index];
    }

    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // Cached after the first call because parserName and pageCount never change. For
            // example, "pdf" and "12" give "ParseSuccessful(BaseParser), parserName=pdf,
            // pageCount=12".
            shortMessage =
                ID
                + ", parserName=" + parserName
                + ", pageCount=" + pageCount;
        }
        return shortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        m_localizedMessage = format(parserName, pageCount);
        return m_localizedMessage;
    }

    public static String format(String parserName, String pageCount) {
        String result  = BaseParserMessageResources.resolveParseSuccessfulText();
        // parserName fills {0} and pageCount fills {1}; a pattern "{0} read {1} pages" would give
        // "pdf read 12 pages".
        return MessageFormat.format(result, new Object[] { parserName, pageCount });
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return BaseParserMessageResources.resolveParseSuccessfulHelp();
    }
}
