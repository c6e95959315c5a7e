/*
 * Holds one error-level report that a parser was aborted, with the parser name as its only
 * argument. The static format and getHelp methods resolve text from BaseParserMessageResources
 * without needing an instance, and the instance methods delegate to them. The short form is cached
 * on first use, while the localized form is resolved again on each call.
 */
package com.selverix.d2e.transform.common.parser.messages;

import com.selverix.d2e.transform.common.parser.i18n.BaseParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ParserAbortedMessage extends BaseMessage {

    public static final String MESSAGE_NAME = "ParserAborted";
    public static final String PART_OF = "BaseParser";
    public static final String ID = "ParserAborted(BaseParser)";
    /**
     * Error severity here goes with the isErrorEnabled check below; changing one without the other
     * makes the severity disagree with the logger check.
     */
    public static final Severity SEVERITY = Severity.ERROR;

    private final String parserName;
    private static String[] ARG_NAMES = {"parserName"};
    private String shortMessage = null;

    @SuppressWarnings({"UnnecessaryBoxing"})
    public ParserAbortedMessage(String parserName) {
        this.parserName = parserName;
    }

    @SuppressWarnings({"UnnecessaryBoxing"})
    public final String getParserName() {
        return this.parserName;
    }

    @SuppressWarnings("UnnecessaryUnboxing")
    public final String formatArg(int argNumber) {
        String result = null;
        switch (argNumber) {
        // Index 0 is the only valid position; any other number throws.
        case 0: result = "" + this.parserName; break; // string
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
        // Asks the logger whether error output is enabled for this message's ID.
        return logger.isErrorEnabled(ID);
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
            // Cached on first call since parserName is final; "pdf" gives
            // "ParserAborted(BaseParser), parserName=pdf", and null gives "parserName=null".
            shortMessage =
                ID
                + ", parserName=" + parserName;
        }
        return shortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        m_localizedMessage = format(parserName);
        return m_localizedMessage;
    }

    public static String format(String parserName) {
        String result  = BaseParserMessageResources.resolveParserAbortedText();
        // The name is the single argument and fills {0}; a pattern with {1} would leave that
        // placeholder unfilled.
        return MessageFormat.format(result, new Object[] { parserName });
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return BaseParserMessageResources.resolveParserAbortedHelp();
    }
}
