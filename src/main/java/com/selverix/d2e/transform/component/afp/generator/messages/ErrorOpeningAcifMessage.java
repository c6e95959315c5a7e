/*
 * Builds an error-severity log message, ErrorOpeningAcif(AfpGenerator), with one detail text
 * argument. The constructor stores the text, formatArg and getArgName expose it as index 0,
 * formatShortMessage caches an id-plus-pair line, and formatLocalizedMessage substitutes it for
 * {0} in the pattern from AfpGeneratorMessageResources. The static format and getHelp methods work
 * without an instance.
 */
package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ErrorOpeningAcifMessage extends BaseMessage
{
    public static final String messageName = "ErrorOpeningAcif";
    public static final String partName = "AfpGenerator";
    public static final String messageId = "ErrorOpeningAcif(AfpGenerator)";
    public static final Severity severity = Severity.ERROR;
    private final String details;

    private static String[] argNames = {"details"};

    /**
     * Built lazily by formatShortMessage and kept, which stays correct because details is final.
     */
    private String shortMessage = null;

    public ErrorOpeningAcifMessage(String details)
    {
        this.details = details;
    }

    public final String getDetails()
    {
        return this.details;
    }


    /**
     * Index 0 gives the details, or the text null if they are null; any other index throws
     * IndexOutOfBoundsException naming the index.
     */
    public final String formatArg(int argIndex)
    {
        final String NL = null;
        switch(argIndex) {
            case 0: return String.valueOf(this.details);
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
     * Uses the error level, consistent with the ERROR severity.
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
        // Details D produce ErrorOpeningAcif(AfpGenerator), details=D.
        if (this.shortMessage == null)
        {
            this.shortMessage = messageId + ", " + argNames[0] + "=" + String.valueOf(this.details);
        }

        return this.shortMessage;
    }

    /**
     * Not cached: each call reformats the text and saves it in the inherited m_localizedMessage
     * field.
     */
    public final String formatLocalizedMessage()
    {
        this.m_localizedMessage = format(this.details);
        return this.m_localizedMessage;
    }

    public static String format(String details)
    {
        return MessageFormat.format(AfpGeneratorMessageResources.errorOpeningAcifText(), (Object[]) new String[] { details });
    }

    public final String getLocalizedHelp()
    {
        return getHelp();
    }

    public static final String getHelp()
    {
        return AfpGeneratorMessageResources.errorOpeningAcifHelp();
    }
}
