/*
 * Holds one error-level report that a source file was not found, with the file reference as its
 * single string argument. The static format resolves the text pattern from
 * BaseParserMessageResources and fills {0} with that reference; formatLocalizedMessage calls it on
 * every use. formatShortMessage builds an ID-prefixed line once and caches it. Positional access
 * through formatArg and getArgName covers index 0 only.
 */
package com.selverix.d2e.transform.common.parser.messages;

import com.selverix.d2e.transform.common.parser.i18n.BaseParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class SourceFileNotFoundMessage extends BaseMessage {

    public static final String MESSAGE_NAME = "SourceFileNotFound";
    public static final String PART_OF = "BaseParser";
    public static final String ID = "SourceFileNotFound(BaseParser)";
    public static final Severity SEVERITY = Severity.ERROR;

    private final String sourceFile;
    private static String[] ARG_NAMES = {"sourceFile"};
    private String shortMessage = null;

    @SuppressWarnings({"UnnecessaryBoxing"})
    public SourceFileNotFoundMessage(String sourceFile) {
        this.sourceFile = sourceFile;
    }

    @SuppressWarnings({"UnnecessaryBoxing"})
    public final String getSourceFile() {
        return this.sourceFile;
    }

    @SuppressWarnings("UnnecessaryUnboxing")
    public final String formatArg(int argNumber) {
        String result = null;
        switch (argNumber) {
        // The file is passed as a string, so no path normalisation happens; a null becomes "null".
        case 0: result = "" + this.sourceFile; break; // string
        // Any index other than 0 throws.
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
        // Error severity above and this error-level check go together.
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
        // Cached on first call since sourceFile is final; "in/a.pdf" gives
        // "SourceFileNotFound(BaseParser), sourceFile=in/a.pdf".
        if (shortMessage == null) {
            shortMessage =
                ID
                + ", sourceFile=" + sourceFile;
        }
        return shortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Not cached, so each call resolves the resource text again and overwrites
        // m_localizedMessage.
        m_localizedMessage = format(sourceFile);
        return m_localizedMessage;
    }

    public static String format(String sourceFile) {
        String result  = BaseParserMessageResources.resolveSourceFileNotFoundText();
        // The file reference fills {0}; a pattern "Missing: {0}" would give "Missing: in/a.pdf".
        return MessageFormat.format(result, new Object[] { sourceFile });
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return BaseParserMessageResources.resolveSourceFileNotFoundHelp();
    }
}
