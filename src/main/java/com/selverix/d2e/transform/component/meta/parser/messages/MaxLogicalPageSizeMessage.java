/*
 * Has no arguments, so its short form is a constant id and its localized text is the resource
 * string returned without any substitution.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/***********************************************************************
 * Error message about the maximum logical page size; it has no arguments.
 */
public class MaxLogicalPageSizeMessage extends BaseMessage {
    public static final String messageKind = "MaxLogicalPageSize";
    public static final String partOfName = "MetaParser";
    public static final String messageId = "MaxLogicalPageSize(MetaParser)";
    public static final Severity messageSeverity = Severity.ERROR;
    /**
     * Empty, so getArgCount returns 0 and getArgName throws ArrayIndexOutOfBoundsException for
     * every index.
     */
    private static String[] argNames = new String[]{};
    private String shortMessage = null;

    public MaxLogicalPageSizeMessage() {
    }

    /**
     * No index is valid here. The switch has only a default branch, which throws
     * IndexOutOfBoundsException carrying the index.
     */
    final public String formatArg(final int ind) {
        switch (ind) {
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
        // The error-level enablement check is keyed by this message's id string.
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
            // The short form is just "MaxLogicalPageSize(MetaParser)", cached after the first
            // call.
            this.shortMessage = messageId;
        }
        return this.shortMessage;
    }

    @Override
    final public String formatLocalizedMessage() {
        this.m_localizedMessage = format();
        return this.m_localizedMessage;
    }

    /**
     * The text is not passed through MessageFormat, so braces or apostrophes in it are not treated
     * as pattern syntax.
     */
    public static String format() {
        return MetaParserMessageResources.getMaxLogicalPageSizeText();
    }

    final public String getLocalizedHelp() {
        return getHelp();
    }

    final public static String getHelp() {
        return MetaParserMessageResources.getMaxLogicalPageSizeHelp();
    }
}
