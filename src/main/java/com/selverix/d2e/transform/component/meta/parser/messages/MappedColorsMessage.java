/*
 * Renders two string arguments in two ways: as a short diagnostic line made of the message id and
 * name=value pairs, and as localized text made by filling the pattern from
 * MetaParserMessageResources. Argument positions line up across argNames, formatArg and format,
 * with index 0 the color and index 1 the ink names.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/***********************************************************************
 * Info message reporting a mapped color and the meta ink names it maps to.
 */
public class MappedColorsMessage extends BaseMessage {
    public static final String messageKind = "MappedColors";
    public static final String partOfName = "MetaParser";
    public static final String messageId = "MappedColors(MetaParser)";
    public static final Severity messageSeverity = Severity.INFO;
    private final String mfctColor;
    private final String metaInkNames;
    /**
     * Names in the same order as the formatArg cases. getArgCount reports the length of this
     * array, so a new argument needs both an entry here and a matching case.
     */
    private static String[] argNames = new String[]{"mfctColor", "metaInkNames"};
    /**
     * Cache for formatShortMessage. It stays null until the first call; after that the same string
     * is returned, and the argument fields it was built from are final.
     */
    private String shortMessage = null;

    public MappedColorsMessage(final String a_mfctColor, final String a_metaInkNames) {
        this.mfctColor = a_mfctColor;
        this.metaInkNames = a_metaInkNames;
    }

    public final String getMfctColor() {
        return this.mfctColor;
    }

    public final String getMetaInkNames() {
        return this.metaInkNames;
    }

    /**
     * String.valueOf turns a null field into the text "null" instead of throwing. Any index other
     * than 0 or 1 throws IndexOutOfBoundsException with the index as its message.
     */
    final public String formatArg(final int ind) {
        String retval;
        switch (ind) {
            case 0:
                retval = String.valueOf(this.mfctColor);
                break;
            case 1:
                retval = String.valueOf(this.metaInkNames);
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
        return l.isInfoEnabled(messageId);
    }

    public final String getName() {
        return messageKind;
    }

    public final String getPartOf() {
        return partOfName;
    }

    public final String getArgName(int ind) {
        return argNames[ind];
    }

    @Override
    final public String formatShortMessage() {
        if (this.shortMessage == null) {
            // Example: color "RED" and ink names "INK1" give "MappedColors(MetaParser),
            // mfctColor=RED, metaInkNames=INK1".
            this.shortMessage = messageId + ", " + this.argNames[0] + "=" + this.formatArg(0) + ", " + this.argNames[1] + "=" + this.formatArg(1);
        }
        return this.shortMessage;
    }

    @Override
    final public String formatLocalizedMessage() {
        // Unlike the short form, this is rebuilt on every call and kept in the inherited
        // m_localizedMessage field.
        this.m_localizedMessage = format(this.mfctColor, this.metaInkNames);
        return this.m_localizedMessage;
    }

    /**
     * Static, so the text can be rendered without an instance; the color fills {0} of the pattern
     * and the ink names fill {1}.
     */
    public static String format(final String a_mfctColor, final String a_metaInkNames) {
        final String msgFmt = MetaParserMessageResources.getMappedColorsText();
        final String msg = MessageFormat.format(msgFmt, a_mfctColor, a_metaInkNames);
        return msg;
    }

    final public String getLocalizedHelp() {
        return getHelp();
    }

    final public static String getHelp() {
        return MetaParserMessageResources.getMappedColorsHelp();
    }
}
