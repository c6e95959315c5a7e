/*
 * Builds an error-severity log message, ExceededMaximumMpoError(AfpGenerator), that reports two
 * int values, documentPageNumber and filePageNumber. The constructor stores them, and formatArg
 * and getArgName expose them as index 0 and 1. formatShortMessage builds a cached id-plus-pairs
 * line, and formatLocalizedMessage passes the values to the static format, which fills the text
 * pattern from AfpGeneratorMessageResources. The static format and getHelp methods also work
 * without an instance.
 */
package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ExceededMaximumMpoErrorMessage extends BaseMessage
{
    public static final String messageName = "ExceededMaximumMpoError";
    public static final String partName = "AfpGenerator";
    public static final String messageId = "ExceededMaximumMpoError(AfpGenerator)";
    public static final Severity severity = Severity.ERROR;
    private final int documentPageNumber;
    private final int filePageNumber;

    /**
     * The order here must match formatArg, formatShortMessage and the placeholders in format;
     * getArgCount returns its length, 2.
     */
    private static String[] argNames = {"documentPageNumber", "filePageNumber"};

    private String shortMessage = null;

    public ExceededMaximumMpoErrorMessage(int documentPageNumber, int filePageNumber)
    {
        this.documentPageNumber = documentPageNumber;
        this.filePageNumber = filePageNumber;
    }

    public final int getDocumentPageNumber()
    {
        return this.documentPageNumber;
    }

    public final int getFilePageNumber()
    {
        return this.filePageNumber;
    }


    /**
     * Returns the stored int as plain decimal text; indexes other than 0 and 1 throw
     * IndexOutOfBoundsException carrying the index.
     */
    public final String formatArg(int argIndex)
    {
        final String NL = null;
        switch(argIndex) {
            case 0: return String.valueOf(this.documentPageNumber);
            case 1: return String.valueOf(this.filePageNumber);
          default: throw new IndexOutOfBoundsException(String.valueOf(argIndex));
        }
    }

    public final int getArgCount() {
        return argNames.length;
    }

    public final String getId()
    {
        return messageId;
    }

    public final Severity getSeverity()
    {
        return severity;
    }

    /**
     * Checks the error level, matching the ERROR severity.
     */
    public final boolean isEnabledFor(ISelverixLogger log)
    {
        return log.isErrorEnabled(messageId);
    }

    public final String getName()
    {
        return messageName;
    }

    public final String getPartOf()
    {
        return partName;
    }

    public final String getArgName(int argIndex)
    {
        return argNames[argIndex];
    }

    public final String formatShortMessage()
    {
        // Built once and reused; values 12 and 1234 give ExceededMaximumMpoError(AfpGenerator),
        // documentPageNumber=12, filePageNumber=1234.
        if (this.shortMessage == null)
        {
            this.shortMessage = messageId + ", " + argNames[0] + "=" + String.valueOf(this.documentPageNumber) + ", " + argNames[1] + "=" + String.valueOf(this.filePageNumber);
        }

        return this.shortMessage;
    }

    /**
     * Recomputed on each call and stored in the inherited m_localizedMessage field.
     */
    public final String formatLocalizedMessage()
    {
        this.m_localizedMessage = format(this.documentPageNumber, this.filePageNumber);
        return this.m_localizedMessage;
    }

    /**
     * The ints become strings before MessageFormat sees them, so they are inserted as plain
     * digits: 1234 stays 1234 instead of going through a locale number format that could turn it
     * into 1,234.
     */
    public static String format(int documentPageNumber, int filePageNumber)
    {
        return MessageFormat.format(AfpGeneratorMessageResources.exceededMaximumMpoErrorText(), (Object[]) new String[] { String.valueOf(documentPageNumber), String.valueOf(filePageNumber) });
    }

    public final String getLocalizedHelp()
    {
        return getHelp();
    }

    public static final String getHelp()
    {
        return AfpGeneratorMessageResources.exceededMaximumMpoErrorHelp();
    }
}
