/*
 * Collects a resource name, a usage count, two page numbers and a source string, and reports them
 * at summary level. Argument index 0 to 4 follows the same order in argNames, formatArg and the
 * pattern filled by format. formatShortMessage builds its name=value line once and reuses it.
 * formatLocalizedMessage looks up the resource pattern and substitutes the values anew on every
 * call.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/***********************************************************************
 * Summary message on the usage of a font resource: count, first and last page and source.
 */
public class ResFntUsageMessage extends BaseMessage {
    public static final String messageKind = "ResFntUsage";
    public static final String partOfName = "MetaParser";
    public static final String messageId = "ResFntUsage(MetaParser)";
    public static final Severity messageSeverity = Severity.SUMMARY;
    private final String resourceName;
    private final int count;
    private final int firstPage;
    private final int lastPage;
    private final String source;
    /**
     * Position i here names the value formatArg(i) returns; getArgCount is its length, 5.
     */
    private static String[] argNames = new String[]{"resourceName", "count", "firstPage", "lastPage", "source"};
    /**
     * Filled on the first formatShortMessage call and returned unchanged afterwards, since every
     * field it draws on is final.
     */
    private String shortMessage = null;

    public ResFntUsageMessage(final String a_resourceName, final int a_count, final int a_firstPage, final int a_lastPage, final String a_source) {
        this.resourceName = a_resourceName;
        this.count = a_count;
        this.firstPage = a_firstPage;
        this.lastPage = a_lastPage;
        this.source = a_source;
    }

    public final String getResourceName() {
        return this.resourceName;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getFirstPage() {
        return this.firstPage;
    }

    public final int getLastPage() {
        return this.lastPage;
    }

    public final String getSource() {
        return this.source;
    }

    /**
     * Index 0 is the name, 1 the count, 2 and 3 the pages and 4 the source. Ints become plain
     * digits and a null string becomes "null"; any other index throws IndexOutOfBoundsException.
     */
    final public String formatArg(final int ind) {
        String retval;
        switch (ind) {
            case 0:
                retval = String.valueOf(this.resourceName);
                break;
            case 1:
                retval = String.valueOf(this.count);
                break;
            case 2:
                retval = String.valueOf(this.firstPage);
                break;
            case 3:
                retval = String.valueOf(this.lastPage);
                break;
            case 4:
                retval = String.valueOf(this.source);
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
        // Uses the logger's summary-level check with this message's id as the key.
        return l.isSummaryEnabled(messageId);
    }

    public final String getName() {
        return messageKind;
    }

    public final String getPartOf() {
        return partOfName;
    }

    public final String getArgName(int ind) {
        // Reads the static array directly, so an index outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException rather than the IndexOutOfBoundsException from formatArg.
        return argNames[ind];
    }

    @Override
    final public String formatShortMessage() {
        if (this.shortMessage == null) {
            // Example: resource "F1", count 12, pages 1 and 4 and source "S" give
            // "ResFntUsage(MetaParser), resourceName=F1, count=12, firstPage=1, lastPage=4,
            // source=S".
            this.shortMessage = messageId + ", " + this.argNames[0] + "=" + this.formatArg(0) + ", " + this.argNames[1] + "=" + this.formatArg(1) + ", " + this.argNames[2] + "=" + this.formatArg(2) + ", " + this.argNames[3] + "=" + this.formatArg(3) + ", " + this.argNames[4] + "=" + this.formatArg(4);
        }
        return this.shortMessage;
    }

    @Override
    final public String formatLocalizedMessage() {
        // The result is both returned and kept in the inherited m_localizedMessage field.
        this.m_localizedMessage = format(this.resourceName, this.count, this.firstPage, this.lastPage, this.source);
        return this.m_localizedMessage;
    }

    public static String format(final String a_resourceName, final int a_count, final int a_firstPage, final int a_lastPage, final String a_source) {
        final String msgFmt = MetaParserMessageResources.getResFntUsageText();
        // The counts and pages go in as strings, so a plain placeholder shows them as bare digits,
        // for example 1234 rather than the grouped "1,234" MessageFormat gives a Number.
        final String msg = MessageFormat.format(msgFmt, a_resourceName, String.valueOf(a_count), String.valueOf(a_firstPage), String.valueOf(a_lastPage), a_source);
        return msg;
    }

    final public String getLocalizedHelp() {
        return getHelp();
    }

    final public static String getHelp() {
        return MetaParserMessageResources.getResFntUsageHelp();
    }
}
