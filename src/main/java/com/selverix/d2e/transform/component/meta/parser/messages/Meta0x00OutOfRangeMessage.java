/*
 * Holds two ints and two strings for a warning-level message and renders them as a short
 * name=value line or as localized text. Both formatArg and the static format turn the ints into
 * decimal strings. The localized pattern receives actualValue, fontListSize, firstLast and
 * fontName at {0} to {3}, the same order as argNames.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/***********************************************************************
 * Warning that a meta code 0x00 value is out of range of the font list.
 */
public class Meta0x00OutOfRangeMessage extends BaseMessage {
    public static final String messageKind = "Meta0x00OutOfRange";
    public static final String partOfName = "MetaParser";
    public static final String messageId = "Meta0x00OutOfRange(MetaParser)";
    public static final Severity messageSeverity = Severity.WARNING;
    private final int actualValue;
    private final int fontListSize;
    private final String firstLast;
    private final String fontName;
    /**
     * This order must match formatArg cases 0 to 3 and the argument order passed to MessageFormat
     * in format.
     */
    private static String[] argNames = new String[]{"actualValue", "fontListSize", "firstLast", "fontName"};
    private String shortMessage = null;

    public Meta0x00OutOfRangeMessage(final int a_actualValue, final int a_fontListSize, final String a_firstLast, final String a_fontName) {
        this.actualValue = a_actualValue;
        this.fontListSize = a_fontListSize;
        this.firstLast = a_firstLast;
        this.fontName = a_fontName;
    }

    public final int getActualValue() {
        return this.actualValue;
    }

    public final int getFontListSize() {
        return this.fontListSize;
    }

    public final String getFirstLast() {
        return this.firstLast;
    }

    public final String getFontName() {
        return this.fontName;
    }

    /**
     * Ints come out through String.valueOf as plain digits, so 1234 becomes "1234", and a null
     * string becomes "null". Indexes outside 0 to 3 throw IndexOutOfBoundsException.
     */
    final public String formatArg(final int ind) {
        String retval;
        switch (ind) {
            case 0:
                retval = String.valueOf(this.actualValue);
                break;
            case 1:
                retval = String.valueOf(this.fontListSize);
                break;
            case 2:
                retval = String.valueOf(this.firstLast);
                break;
            case 3:
                retval = String.valueOf(this.fontName);
                break;
            default:
                throw new IndexOutOfBoundsException(String.valueOf(ind));
        }
        return retval;
    }

    public final int getArgCount() {
        return argNames.length;
    }

    @Override
    public final String getId() {
        return messageId;
    }

    @Override
    public final Severity getSeverity() {
        return messageSeverity;
    }

    @Override
    public final boolean isEnabledFor(ISelverixLogger l) {
        // The warning-level enablement check is keyed by this message's id.
        return l.isWarningEnabled(messageId);
    }

    public final String getName() {
        return messageKind;
    }

    public final String getPartOf() {
        return partOfName;
    }

    public final String getArgName(int ind) {
        // This is the same static array that formatShortMessage reads; an index outside 0 to 3
        // throws ArrayIndexOutOfBoundsException.
        return Meta0x00OutOfRangeMessage.argNames[ind];
    }

    @Override
    final public String formatShortMessage() {
        if (this.shortMessage == null) {
            // Example: value 7, size 5, firstLast "last" and font "F1" give
            // "Meta0x00OutOfRange(MetaParser), actualValue=7, fontListSize=5, firstLast=last,
            // fontName=F1". The line is built once and cached.
            this.shortMessage = messageId + ", " + this.argNames[0] + "=" + this.formatArg(0) + ", " + this.argNames[1] + "=" + this.formatArg(1) + ", " + this.argNames[2] + "=" + this.formatArg(2) + ", " + this.argNames[3] + "=" + this.formatArg(3);
        }
        return this.shortMessage;
    }

    @Override
    final public String formatLocalizedMessage() {
        // Rebuilt on each call and stored in the inherited m_localizedMessage field.
        this.m_localizedMessage = format(this.actualValue, this.fontListSize, this.firstLast, this.fontName);
        return this.m_localizedMessage;
    }

    public static String format(final int a_actualValue, final int a_fontListSize, final String a_firstLast, final String a_fontName) {
        final String msgFmt = MetaParserMessageResources.getMetacodeZeroOutOfRangeText();
        // The ints are passed as strings, so a plain {n} placeholder shows 1234 as "1234" rather
        // than the locale-grouped "1,234" that MessageFormat gives a Number.
        final String msg = MessageFormat.format(msgFmt, String.valueOf(a_actualValue), String.valueOf(a_fontListSize), a_firstLast, a_fontName);
        return msg;
    }

    final public String getLocalizedHelp() {
        return getHelp();
    }

    final public static String getHelp() {
        return MetaParserMessageResources.getMetacodeZeroOutOfRangeHelp();
    }
}
