/*
 * Builds an error-severity log message, ExceededMaximumMpsError(AfpGenerator), that reports two
 * int values, documentPageNumber and filePageNumber. The constructor stores them, and formatArg
 * and getArgName expose them as index 0 and 1. formatShortMessage caches an id-plus-pairs line,
 * and formatLocalizedMessage passes the values to the static format, which fills the pattern from
 * AfpGeneratorMessageResources. The static format and getHelp methods can run without an instance.
 */
package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ExceededMaximumMpsErrorMessage extends BaseMessage
{
    public static final String messageName = "ExceededMaximumMpsError";
    public static final String partName = "AfpGenerator";
    public static final String messageId = "ExceededMaximumMpsError(AfpGenerator)";
    public static final Severity severity = Severity.ERROR;
    private final int documentPageNumber;
    private final int filePageNumber;

    /**
     * Must stay in the same order as formatArg, formatShortMessage and format; getArgCount returns
     * its length, 2.
     */
    private static String[] argNames = {"documentPageNumber", "filePageNumber"};

    private String shortMessage = null;

    public ExceededMaximumMpsErrorMessage(int documentPageNumber, int filePageNumber)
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
     * Gives the stored int as plain decimal text; any index other than 0 or 1 throws
     * IndexOutOfBoundsException with that index.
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
     * Queries the error level, in line with the ERROR severity.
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
        // Built once and reused; 7 and 250 give ExceededMaximumMpsError(AfpGenerator),
        // documentPageNumber=7, filePageNumber=250.
        if (this.shortMessage == null)
        {
            this.shortMessage = messageId + ", " + argNames[0] + "=" + String.valueOf(this.documentPageNumber) + ", " + argNames[1] + "=" + String.valueOf(this.filePageNumber);
        }

        return this.shortMessage;
    }

    /**
     * Recomputed on every call and saved in the inherited m_localizedMessage field.
     */
    public final String formatLocalizedMessage()
    {
        this.m_localizedMessage = format(this.documentPageNumber, this.filePageNumber);
        return this.m_localizedMessage;
    }

    /**
     * Converting the ints to strings first keeps MessageFormat from applying locale number
     * formatting, so 1234 is inserted as 1234 rather than a grouped form such as 1,234.
     */
    public static String format(int documentPageNumber, int filePageNumber)
    {
        return MessageFormat.format(AfpGeneratorMessageResources.exceededMaximumMpsErrorText(), (Object[]) new String[] { String.valueOf(documentPageNumber), String.valueOf(filePageNumber) });
    }

    public final String getLocalizedHelp()
    {
        return getHelp();
    }

    public static final String getHelp()
    {
        return AfpGeneratorMessageResources.exceededMaximumMpsErrorHelp();
    }
}
