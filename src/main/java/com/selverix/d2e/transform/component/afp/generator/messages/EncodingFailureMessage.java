/*
 * Builds a warning-severity log message, EncodingFailure(AfpGenerator), whose single argument is a
 * font name. The value set in the constructor feeds index 0 of formatArg and getArgName, the
 * cached short text, and the {0} placeholder of the localized pattern read from
 * AfpGeneratorMessageResources. The static format and getHelp methods work without an instance.
 */
package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class EncodingFailureMessage extends BaseMessage
{
    public static final String messageName = "EncodingFailure";
    public static final String partName = "AfpGenerator";
    public static final String messageId = "EncodingFailure(AfpGenerator)";
    public static final Severity severity = Severity.WARNING;
    private final String fontName;

    private static String[] argNames = {"fontName"};

    /**
     * Filled lazily by formatShortMessage and kept from then on, which stays correct because
     * fontName is final.
     */
    private String shortMessage = null;

    public EncodingFailureMessage(String fontName)
    {
        this.fontName = fontName;
    }

    public final String getFontName()
    {
        return this.fontName;
    }


    /**
     * Only index 0 is valid, and a null font name yields the text null; any other index throws
     * IndexOutOfBoundsException with that index as its message.
     */
    public final String formatArg(int argIndex)
    {
        final String NL = null;
        switch(argIndex) {
            case 0: return String.valueOf(this.fontName);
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
     * Checks the warning level, which matches this message's WARNING severity, rather than the
     * error level used by the error messages.
     */
    public final boolean isEnabledFor(ISelverixLogger log)
    {
        return log.isWarningEnabled(messageId);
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
        // A font name F gives EncodingFailure(AfpGenerator), fontName=F, built once and then
        // returned unchanged.
        if (this.shortMessage == null)
        {
            this.shortMessage = messageId + ", " + argNames[0] + "=" + String.valueOf(this.fontName);
        }

        return this.shortMessage;
    }

    /**
     * Rebuilt on each call and also saved in the inherited m_localizedMessage field.
     */
    public final String formatLocalizedMessage()
    {
        this.m_localizedMessage = format(this.fontName);
        return this.m_localizedMessage;
    }

    public static String format(String fontName)
    {
        // The font name replaces {0} in the resource pattern, and a null name is written as null.
        return MessageFormat.format(AfpGeneratorMessageResources.encodingFailureText(), (Object[]) new String[] { fontName });
    }

    public final String getLocalizedHelp()
    {
        return getHelp();
    }

    public static final String getHelp()
    {
        return AfpGeneratorMessageResources.encodingFailureHelp();
    }
}
