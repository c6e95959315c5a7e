/*
 * Wraps one resource name in an error-level message. The short form is the id plus
 * resourceName=value and is cached. The localized text puts the name into {0} of a resource
 * pattern and is rebuilt on each call.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/***********************************************************************
 * Error message reporting a missing PDE for the named resource.
 */
public class MissingPDEMessage extends BaseMessage {
    public static final String messageKind = "MissingPDE";
    public static final String partOfName = "MetaParser";
    public static final String messageId = "MissingPDE(MetaParser)";
    public static final Severity messageSeverity = Severity.ERROR;
    private final String resourceName;
    /**
     * Has a single entry, so getArgCount returns 1 and getArgName accepts only index 0.
     */
    private static String[] argNames = new String[]{"resourceName"};
    private String shortMessage = null;

    public MissingPDEMessage(final String a_resourceName) {
        this.resourceName = a_resourceName;
    }

    public final String getResourceName() {
        return this.resourceName;
    }

    /**
     * Returns from inside the switch. Index 0 gives the name, or "null" when the name is null; any
     * other index throws IndexOutOfBoundsException.
     */
    final public String formatArg(final int ind) {
        switch (ind) {
            case 0:
                return String.valueOf(this.resourceName);
            default:
                throw new IndexOutOfBoundsException(String.valueOf(ind));
        }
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
        // The error-level check is keyed by this message's id.
        return l.isErrorEnabled(messageId);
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
            // Example: name "ABC" gives "MissingPDE(MetaParser), resourceName=ABC".
            this.shortMessage = messageId + ", " + this.argNames[0] + "=" + this.formatArg(0);
        }
        return this.shortMessage;
    }

    @Override
    final public String formatLocalizedMessage() {
        // The result is stored in the inherited m_localizedMessage field as well as returned.
        this.m_localizedMessage = format(this.resourceName);
        return this.m_localizedMessage;
    }

    /**
     * Static, so the text can be produced from a name alone; the name goes to MessageFormat
     * unchanged.
     */
    public static String format(final String a_resourceName) {
        final String msgFmt = MetaParserMessageResources.getMissingPdeText();
        final String msg = MessageFormat.format(msgFmt, a_resourceName);
        return msg;
    }

    final public String getLocalizedHelp() {
        return getHelp();
    }

    final public static String getHelp() {
        return MetaParserMessageResources.getMissingPdeHelp();
    }
}
