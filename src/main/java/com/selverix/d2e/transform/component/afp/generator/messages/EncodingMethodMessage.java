/*
 * Builds an info-severity log message, EncodingMethod(AfpGenerator), that carries an encoding
 * description and a font description. Both values are set once in the constructor and keep the
 * same order everywhere: index 0 and 1 in formatArg and getArgName, the short id-plus-pairs text,
 * and placeholders {0} and {1} of the localized pattern from AfpGeneratorMessageResources. The
 * static format and getHelp methods can be used without an instance.
 */
package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class EncodingMethodMessage extends BaseMessage
{
    public static final String messageName = "EncodingMethod";
    public static final String partName = "AfpGenerator";
    public static final String messageId = "EncodingMethod(AfpGenerator)";
    public static final Severity severity = Severity.INFO;
    private final String encodingDesc;
    private final String fontDesc;

    /**
     * The order here must stay aligned with formatArg, formatShortMessage and the placeholders in
     * format; getArgCount returns its length, 2.
     */
    private static String[] argNames = {"encodingDesc", "fontDesc"};

    private String shortMessage = null;

    public EncodingMethodMessage(String encodingDesc, String fontDesc)
    {
        this.encodingDesc = encodingDesc;
        this.fontDesc = fontDesc;
    }

    public final String getEncodingDesc()
    {
        return this.encodingDesc;
    }

    public final String getFontDesc()
    {
        return this.fontDesc;
    }


    /**
     * Index 0 maps to encodingDesc and index 1 to fontDesc, with null shown as the text null; any
     * other index throws IndexOutOfBoundsException carrying that index.
     */
    public final String formatArg(int argIndex)
    {
        final String NL = null;
        switch(argIndex) {
            case 0: return String.valueOf(this.encodingDesc);
            case 1: return String.valueOf(this.fontDesc);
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
     * Queries the info level, which matches the INFO severity, so callers can skip building text
     * when that level is off.
     */
    public final boolean isEnabledFor(ISelverixLogger log)
    {
        return log.isInfoEnabled(messageId);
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
        // Built once and reused; for E and F the result is EncodingMethod(AfpGenerator),
        // encodingDesc=E, fontDesc=F.
        if (this.shortMessage == null)
        {
            this.shortMessage = messageId + ", " + argNames[0] + "=" + String.valueOf(this.encodingDesc) + ", " + argNames[1] + "=" + String.valueOf(this.fontDesc);
        }

        return this.shortMessage;
    }

    /**
     * Not cached: the text is rebuilt on each call and stored in the inherited m_localizedMessage
     * field.
     */
    public final String formatLocalizedMessage()
    {
        this.m_localizedMessage = format(this.encodingDesc, this.fontDesc);
        return this.m_localizedMessage;
    }

    /**
     * A null description is printed as null; placeholder {0} takes encodingDesc and {1} takes
     * fontDesc.
     */
    public static String format(String encodingDesc, String fontDesc)
    {
        return MessageFormat.format(AfpGeneratorMessageResources.encodingMethodText(), (Object[]) new String[] { encodingDesc, fontDesc });
    }

    public final String getLocalizedHelp()
    {
        return getHelp();
    }

    public static final String getHelp()
    {
        return AfpGeneratorMessageResources.encodingMethodHelp();
    }
}
