/*
 * Carries one integer ICU table ID for a WARNING-level parser message whose texts come from the
 * TLE-encoding ICU table ID resources. The ID is set at construction and is the only argument,
 * index 0, reachable through formatArg and getArgName. Short text is cached the first time it is
 * asked for. Localized text is rebuilt from resource text on every call and stored in the
 * inherited field.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class BadTleEncodingOptionsIcuTableIdMessage extends BaseMessage {

    public static final String NAME = "BadTleEncodingOptionsIcuTableId";

    public static final String PART_OF = "AfpParser";

    /**
     * Evaluates to "BadTleEncodingOptionsIcuTableId(AfpParser)", the key passed to the logger's
     * warning check.
     */
    public static final String ID = NAME + '(' + PART_OF + ')';

    public static final Severity SEVERITY = Severity.WARNING;

    private final int icuTableId;

    private static String[] ARG_NAMES = { "icuTableId", };

    private String shortMessage = null;

    public final int getIcuTableId() {
        return this.icuTableId;
    }

    public final String formatArg(int argNum) {
        String fmtArg = null;

        switch (argNum) {
        case 0:
            fmtArg = String.valueOf(icuTableId);
            break;
        default:
            // Only index 0 is valid; all other indexes throw, with the index as the message.
            throw new IndexOutOfBoundsException(String.valueOf(argNum));
        }

        return fmtArg;
    }

    public final int getArgCount() {
        return BadTleEncodingOptionsIcuTableIdMessage.ARG_NAMES.length;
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
        // A bad index throws ArrayIndexOutOfBoundsException from the array access, which is a
        // subclass of the exception formatArg throws.
        return ARG_NAMES[argNum];
    }

    public BadTleEncodingOptionsIcuTableIdMessage(int icuTableIdParam) {
        this.icuTableId = icuTableIdParam;
    }

    public final String formatShortMessage() {
        // Example: ID 5 gives "BadTleEncodingOptionsIcuTableId(AfpParser), icuTableId=5".
        if (null == this.shortMessage) {
            this.shortMessage = getId() + ", icuTableId="
                + String.valueOf(this.icuTableId);
        }

        return this.shortMessage;
    }

    public final String formatLocalizedMessage() {
        super.m_localizedMessage = format(icuTableId);

        return super.m_localizedMessage;
    }

    public static String format(int icuTableIdParam) {
        // The ID is stringified before formatting, so MessageFormat shows plain digits with no
        // locale grouping; 4096 stays "4096".
        return java.text.MessageFormat.format(AfpParserMessageResources
            .getBadTleEncodingIcuTableIdText(), String
            .valueOf(icuTableIdParam));
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return AfpParserMessageResources.getBadTleEncodingIcuTableIdHelp();
    }
}
