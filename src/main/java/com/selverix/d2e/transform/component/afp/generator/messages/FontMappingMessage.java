/*
 * Builds an info-severity log message, FontMapping(AfpGenerator), that carries an input font
 * description and an output font description. The constructor fixes both values, which keep one
 * order everywhere: index 0 and 1 in formatArg and getArgName, the pairs of the cached short text,
 * and placeholders {0} and {1} of the localized pattern from AfpGeneratorMessageResources. The
 * static format and getHelp methods can be called without an instance.
 */
package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class FontMappingMessage extends BaseMessage
{
    public static final String messageName = "FontMapping";
    public static final String partName = "AfpGenerator";
    public static final String messageId = "FontMapping(AfpGenerator)";
    public static final Severity severity = Severity.INFO;
    private final String inputFontDescription;
    private final String outputFontDescription;

    /**
     * This order must match formatArg, formatShortMessage and the placeholders in format;
     * getArgCount returns its length, 2.
     */
    private static String[] argNames = {"inputFontDescription", "outputFontDescription"};

    /**
     * Filled on the first formatShortMessage call and reused; both fields are final, so it never
     * goes stale.
     */
    private String shortMessage = null;

    public FontMappingMessage(String inputFontDescription, String outputFontDescription)
    {
        this.inputFontDescription = inputFontDescription;
        this.outputFontDescription = outputFontDescription;
    }

    public final String getInputFontDescription()
    {
        return this.inputFontDescription;
    }

    public final String getOutputFontDescription()
    {
        return this.outputFontDescription;
    }


    /**
     * Index 0 is the input description and index 1 the output description, with null shown as
     * null; any other index throws IndexOutOfBoundsException naming the index.
     */
    public final String formatArg(int argIndex)
    {
        final String NL = null;
        switch(argIndex) {
            case 0: return String.valueOf(this.inputFontDescription);
            case 1: return String.valueOf(this.outputFontDescription);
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
     * Asks about the info level, matching the INFO severity, so callers can skip formatting when
     * it is off.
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
        // For input A and output B the result is FontMapping(AfpGenerator),
        // inputFontDescription=A, outputFontDescription=B.
        if (this.shortMessage == null)
        {
            this.shortMessage = messageId + ", " + argNames[0] + "=" + String.valueOf(this.inputFontDescription) + ", " + argNames[1] + "=" + String.valueOf(this.outputFontDescription);
        }

        return this.shortMessage;
    }

    /**
     * Rebuilt on each call and stored in the inherited m_localizedMessage field.
     */
    public final String formatLocalizedMessage()
    {
        this.m_localizedMessage = format(this.inputFontDescription, this.outputFontDescription);
        return this.m_localizedMessage;
    }

    /**
     * Placeholder {0} takes the input description and {1} the output description, and
     * MessageFormat writes null values as null.
     */
    public static String format(String inputFontDescription, String outputFontDescription)
    {
        return MessageFormat.format(AfpGeneratorMessageResources.fontMappingText(), (Object[]) new String[] { inputFontDescription, outputFontDescription });
    }

    public final String getLocalizedHelp()
    {
        return getHelp();
    }

    public static final String getHelp()
    {
        return AfpGeneratorMessageResources.fontMappingHelp();
    }
}
