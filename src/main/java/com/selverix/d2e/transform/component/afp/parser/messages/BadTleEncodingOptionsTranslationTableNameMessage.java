/*
 * Carries one translation table name for a WARNING-level parser message whose texts come from the
 * TLE-encoding translation table resources. The name is fixed at construction and exposed as
 * argument 0 through formatArg and getArgName, and getArgCount follows the ARG_NAMES length. Two
 * renderings exist: a short line cached after its first build, and a localized line rebuilt from
 * resources on each call and stored in the inherited field.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class BadTleEncodingOptionsTranslationTableNameMessage extends
        BaseMessage {

    public static final String NAME =
        "BadTleEncodingOptionsTranslationTableName";

    public static final String PART_OF = "AfpParser";

    public static final String ID = NAME + '(' + PART_OF + ')';

    public static final Severity SEVERITY = Severity.WARNING;

    private final String translationTableName;

    /**
     * A single entry, so getArgCount is 1; the trailing comma adds no element.
     */
    private static String[] ARG_NAMES = { "translationTableName", };

    private String shortMessage = null;

    public final String getTranslationTableName() {
        return this.translationTableName;
    }

    public final String formatArg(int argNum) {
        String fmtArg = null;

        switch (argNum) {
        case 0:
            // A null name becomes the text "null" here, so callers always get a String back for
            // index 0.
            fmtArg = String.valueOf(translationTableName);
            break;
        default:
            throw new IndexOutOfBoundsException(String.valueOf(argNum));
        }

        return fmtArg;
    }

    public final int getArgCount() {
        return
            BadTleEncodingOptionsTranslationTableNameMessage.ARG_NAMES.length;
    }

    public final String getId() {
        return ID;
    }

    public final Severity getSeverity() {
        return SEVERITY;
    }

    public final boolean isEnabledFor(ISelverixLogger loggerParam) {
        // This is the warning-level check, matching SEVERITY, keyed by
        // "BadTleEncodingOptionsTranslationTableName(AfpParser)".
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

    public BadTleEncodingOptionsTranslationTableNameMessage(
        String translationTableNameParam) {
        this.translationTableName = translationTableNameParam;
    }

    public final String formatShortMessage() {
        if (null == this.shortMessage) {
            // Example: name "TBL" gives "BadTleEncodingOptionsTranslationTableName(AfpParser),
            // translationTableName=TBL", built once and then returned from the cache.
            this.shortMessage = getId() + ", translationTableName="
                + String.valueOf(this.translationTableName);
        }

        return this.shortMessage;
    }

    public final String formatLocalizedMessage() {
        // Not cached: each call formats again from the current resource text.
        super.m_localizedMessage = format(translationTableName);

        return super.m_localizedMessage;
    }

    public static String format(String translationTableNameParam) {
        // The name is already a String and goes in unchanged as argument 0.
        return java.text.MessageFormat.format(AfpParserMessageResources
            .getBadTleEncodingTranslationTableNameText(),
            translationTableNameParam);
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return AfpParserMessageResources.getBadTleEncodingTranslationTableNameHelp();
    }
}
