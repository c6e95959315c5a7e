/*
 * Holds one info-level parse status report with three string values: parser name, page count and
 * byte count, all fixed in the constructor. formatArg, getArgName and getArgCount expose the
 * values by position in ARG_NAMES order, and that same order fills the {0}, {1} and {2}
 * placeholders of the localized text. formatShortMessage builds an ID-prefixed key=value line once
 * and reuses it. formatLocalizedMessage resolves its pattern through BaseParserMessageResources on
 * every call.
 */
package com.selverix.d2e.transform.common.parser.messages;

import com.selverix.d2e.transform.common.parser.i18n.BaseParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ParseStatusMessage extends BaseMessage {

    public static final String MESSAGE_NAME = "ParseStatus";
    public static final String PART_OF = "BaseParser";
    /**
     * ID is MESSAGE_NAME followed by PART_OF in parentheses; isEnabledFor uses it as the logger
     * key, and it starts the short message.
     */
    public static final String ID = "ParseStatus(BaseParser)";
    public static final Severity SEVERITY = Severity.INFO;

    private final String parserName;
    private final String pageCount;
    private final String byteCount;
    /**
     * Position i names the value that formatArg(i) returns, so the array and the switch must
     * change together; the array length is the argument count.
     */
    private static String[] ARG_NAMES = {"parserName", "pageCount", "byteCount"};
    private String shortMessage = null;

    @SuppressWarnings({"UnnecessaryBoxing"})
    public ParseStatusMessage(String parserName, String pageCount, String byteCount) {
        this.parserName = parserName;
        this.pageCount = pageCount;
        this.byteCount = byteCount;
    }

    @SuppressWarnings({"UnnecessaryBoxing"})
    public final String getParserName() {
        return this.parserName;
    }

    @SuppressWarnings({"UnnecessaryBoxing"})
    public final String getPageCount() {
        return this.pageCount;
    }

    @SuppressWarnings({"UnnecessaryBoxing"})
    public final String getByteCount() {
        return this.byteCount;
    }

    @SuppressWarnings("UnnecessaryUnboxing")
    public final String formatArg(int argNumber) {
        String result = null;
        switch (argNumber) {
        // Concatenating with "" turns a null field into the text "null" rather than returning
        // null.
        case 0: result = "" + this.parserName; break; // string
        case 1: result = "" + this.pageCount; break; // string
        case 2: result = "" + this.byteCount; break; // string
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
            // Built only on the first call; reusing it is sound because every field read here is
            // final. For example, "pdf", "12", "4096" give "ParseStatus(BaseParser),
            // parserName=pdf, pageCount=12, byteCount=4096".
            shortMessage =
                ID
                + ", parserName=" + parserName
                + ", pageCount=" + pageCount
                + ", byteCount=" + byteCount;
        }
        return shortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Unlike the short message, this is recomputed on each call and overwrites the inherited
        // m_localizedMessage, so a change in the resolved resource text shows up.
        m_localizedMessage = format(parserName, pageCount, byteCount);
        return m_localizedMessage;
    }

    public static String format(String parserName, String pageCount, String byteCount) {
        String result  = BaseParserMessageResources.resolveParseStatusText();
        // The resolved text is a MessageFormat pattern; a pattern "{0}: {1} pages, {2} bytes"
        // would give "pdf: 12 pages, 4096 bytes".
        return MessageFormat.format(result, new Object[] { parserName, pageCount, byteCount });
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return BaseParserMessageResources.resolveParseStatusHelp();
    }
}
