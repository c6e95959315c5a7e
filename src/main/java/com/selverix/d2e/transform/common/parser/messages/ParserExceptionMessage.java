/*
 * Holds one error-level report of a parser exception, with a description and a class name as
 * strings fixed at construction. Both are exposed by position in ARG_NAMES order, which is also
 * the {0}, {1} order of the localized pattern. The short form is cached on first use, while the
 * localized text is resolved through BaseParserMessageResources on each call and stored in the
 * inherited m_localizedMessage.
 */
package com.selverix.d2e.transform.common.parser.messages;

import com.selverix.d2e.transform.common.parser.i18n.BaseParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ParserExceptionMessage extends BaseMessage {

    public static final String MESSAGE_NAME = "ParserException";
    public static final String PART_OF = "BaseParser";
    public static final String ID = "ParserException(BaseParser)";
    public static final Severity SEVERITY = Severity.ERROR;

    private final String description;
    private final String className;
    /**
     * description is position 0 and className position 1, here, in formatArg and in the format
     * argument array; swapping one of them alone would mislabel the values.
     */
    private static String[] ARG_NAMES = {"description", "className"};
    private String shortMessage = null;

    @SuppressWarnings({"UnnecessaryBoxing"})
    public ParserExceptionMessage(String description, String className) {
        this.description = description;
        this.className = className;
    }

    @SuppressWarnings({"UnnecessaryBoxing"})
    public final String getDescription() {
        return this.description;
    }

    @SuppressWarnings({"UnnecessaryBoxing"})
    public final String getClassName() {
        return this.className;
    }

    @SuppressWarnings("UnnecessaryUnboxing")
    public final String formatArg(int argNumber) {
        String result = null;
        switch (argNumber) {
        case 0: result = "" + this.description; break; // string
        // String concatenation means a null class name yields the text "null".
        case 1: result = "" + this.className; break; // string
        // Any number outside 0..1 throws instead of returning null.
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
        // Built once because both fields are final. For example, "bad header" and "PdfParser" give
        // "ParserException(BaseParser), description=bad header, className=PdfParser".
        if (shortMessage == null) {
            shortMessage =
                ID
                + ", description=" + description
                + ", className=" + className;
        }
        return shortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Recomputed on every call, replacing any earlier value of m_localizedMessage.
        m_localizedMessage = format(description, className);
        return m_localizedMessage;
    }

    public static String format(String description, String className) {
        String result  = BaseParserMessageResources.resolveParserExceptionText();
        // A pattern "{1}: {0}" would give "PdfParser: bad header", since placeholders select by
        // position, not by name.
        return MessageFormat.format(result, new Object[] { description, className });
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return BaseParserMessageResources.resolveParserExceptionHelp();
    }
}
