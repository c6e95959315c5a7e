/*
 * Holds one WARNING-level AFP parser message about a bad OBP offset value, carrying a record
 * number, a field name and the actual value found. The three values are fixed at construction and
 * exposed in a set order: as arguments 0, 1 and 2 through formatArg and getArgName, and in the
 * same order to the resource pattern in format. Short text is cached after its first build.
 * Localized text is rebuilt from resources on every formatLocalizedMessage call and written to the
 * inherited field.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class BadObpOffsetValueMessage extends BaseMessage {

    public static final String NAME = "BadObpOffsetValue";

    public static final String PART_OF = "AfpParser";

    public static final String ID = NAME + '(' + PART_OF + ')';

    public static final Severity SEVERITY = Severity.WARNING;

    private final int ourRecordNumber;

    private final String ourFieldName;

    private final int ourActualValue;

    /**
     * Positions here set the argument indexes: 0 is the record number, 1 the field name and 2 the
     * actual value. Three entries give a getArgCount of 3.
     */
    private static String[] ARG_NAMES = { "ourRecordNumber", "ourFieldName",
            "ourActualValue", };

    private String shortMessage = null;

    public final int getOurRecordNumber() {
        return this.ourRecordNumber;
    }

    public final String getOurFieldName() {
        return this.ourFieldName;
    }

    public final int getOurActualValue() {
        return this.ourActualValue;
    }

    public final String formatArg(int argNum) {
        String fmtArg = null;

        // Example: formatArg(1) returns the field name and formatArg(2) the value as decimal text,
        // such as "-5".
        switch (argNum) {
        case 0:
            fmtArg = String.valueOf(ourRecordNumber);
            break;
        case 1:
            fmtArg = String.valueOf(ourFieldName);
            break;
        case 2:
            fmtArg = String.valueOf(ourActualValue);
            break;
        default:
            // Any index below 0 or above 2 throws, with the index as the message.
            throw new IndexOutOfBoundsException(String.valueOf(argNum));
        }

        return fmtArg;
    }

    public final int getArgCount() {
        return BadObpOffsetValueMessage.ARG_NAMES.length;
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

    public BadObpOffsetValueMessage(int ourRecordNumberParam,
            String ourFieldNameParam, int ourActualValueParam) {
        this.ourRecordNumber = ourRecordNumberParam;
        this.ourFieldName = ourFieldNameParam;
        this.ourActualValue = ourActualValueParam;
    }

    public final String formatShortMessage() {
        if (null == this.shortMessage) {
            // Example: record 12, field "X" and value -5 give "BadObpOffsetValue(AfpParser),
            // ourRecordNumber=12, ourFieldName=X, ourActualValue=-5". Later calls return the
            // cached String.
            this.shortMessage = getId() + ", ourRecordNumber="
                + String.valueOf(this.ourRecordNumber) + ", "
                + "ourFieldName=" + String.valueOf(this.ourFieldName) + ", "
                + "ourActualValue=" + String.valueOf(this.ourActualValue);
        }

        return this.shortMessage;
    }

    public final String formatLocalizedMessage() {
        // The fields are passed in the same order as ARG_NAMES, so resource placeholders {0}..{2}
        // line up with formatArg indexes.
        super.m_localizedMessage =
            format(ourRecordNumber, ourFieldName, ourActualValue);

        return super.m_localizedMessage;
    }

    public static String format(int ourRecordNumberParam,
            String ourFieldNameParam, int ourActualValueParam) {
        // Both integers go in as Strings so MessageFormat applies no locale grouping. For example
        // 10000 stays "10000" and does not become "10,000". The field name is passed as it is.
        return java.text.MessageFormat.format(AfpParserMessageResources
            .getBadObpOffsetValueText(), String.valueOf(ourRecordNumberParam),
            ourFieldNameParam, String.valueOf(ourActualValueParam));
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public final static String getHelp() {
        return AfpParserMessageResources.getBadObpOffsetValueHelp();
    }
}
