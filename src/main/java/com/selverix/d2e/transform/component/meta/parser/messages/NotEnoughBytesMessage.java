/*
 * Keeps two byte counts and an input file name, all as caller-supplied strings, for an error-level
 * message. The short form lists the three as name=value pairs after the id and is cached on first
 * use. The localized text puts them, unchanged, into {0}, {1} and {2} of the resource pattern on
 * every call.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/***********************************************************************
 * Error message reporting that fewer bytes are available in an input file than needed.
 */
public class NotEnoughBytesMessage extends BaseMessage {
    public static final String messageKind = "NotEnoughBytes";
    public static final String partOfName = "MetaParser";
    public static final String messageId = "NotEnoughBytes(MetaParser)";
    public static final Severity messageSeverity = Severity.ERROR;
    /**
     * The counts are held as strings, so whatever text the caller passes, numeric or not, appears
     * as-is in both renderings.
     */
    private final String bytesNeeded;
    private final String bytesAvailable;
    private final String inputFile;
    /**
     * Matches the formatArg cases and the MessageFormat argument order: needed, available, file.
     */
    private static String[] argNames = new String[]{"bytesNeeded", "bytesAvailable", "inputFile"};
    private String shortMessage = null;

    public NotEnoughBytesMessage(final String a_bytesNeeded, final String a_bytesAvailable, final String a_inputFile) {
        this.bytesNeeded = a_bytesNeeded;
        this.bytesAvailable = a_bytesAvailable;
        this.inputFile = a_inputFile;
    }

    public final String getBytesNeeded() {
        return this.bytesNeeded;
    }

    public final String getBytesAvailable() {
        return this.bytesAvailable;
    }

    public final String getInputFile() {
        return this.inputFile;
    }

    /**
     * Indexes 0 to 2 map to needed, available and file. A null field becomes "null", and any other
     * index throws IndexOutOfBoundsException.
     */
    final public String formatArg(final int ind) {
        String retval;
        switch (ind) {
            case 0:
                retval = String.valueOf(this.bytesNeeded);
                break;
            case 1:
                retval = String.valueOf(this.bytesAvailable);
                break;
            case 2:
                retval = String.valueOf(this.inputFile);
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
        // The error-level check is keyed by this message's id.
        return l.isErrorEnabled(messageId);
    }

    public final String getName() {
        return messageKind;
    }

    public final String getPartOf() {
        return partOfName;
    }

    /**
     * An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    public final String getArgName(int ind) {
        return argNames[ind];
    }

    @Override
    final public String formatShortMessage() {
        if (this.shortMessage == null) {
            // Example: needed "16", available "4" and file "in.dat" give
            // "NotEnoughBytes(MetaParser), bytesNeeded=16, bytesAvailable=4, inputFile=in.dat".
            this.shortMessage = messageId + ", " + this.argNames[0] + "=" + this.formatArg(0) + ", " + this.argNames[1] + "=" + this.formatArg(1) + ", " + this.argNames[2] + "=" + this.formatArg(2);
        }
        return this.shortMessage;
    }

    @Override
    final public String formatLocalizedMessage() {
        // Rebuilt on each call and saved in the inherited m_localizedMessage field.
        this.m_localizedMessage = format(this.bytesNeeded, this.bytesAvailable, this.inputFile);
        return this.m_localizedMessage;
    }

    public static String format(final String a_bytesNeeded, final String a_bytesAvailable, final String a_inputFile) {
        final String msgFmt = MetaParserMessageResources.getNotEnoughBytesText();
        // The counts arrive as strings, so MessageFormat inserts them with no number formatting.
        final String msg = MessageFormat.format(msgFmt, a_bytesNeeded, a_bytesAvailable, a_inputFile);
        return msg;
    }

    final public String getLocalizedHelp() {
        return getHelp();
    }

    final public static String getHelp() {
        return MetaParserMessageResources.getNotEnoughBytesHelp();
    }
}
