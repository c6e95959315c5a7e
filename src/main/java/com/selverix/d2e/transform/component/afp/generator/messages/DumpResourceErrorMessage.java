/*
 * Builds an error-severity log message, DumpResourceError(AfpGenerator), that carries a resource
 * type, a resource name and detail text. The constructor fixes all three values, and they keep the
 * same order everywhere: indexes 0 to 2 in formatArg and getArgName, the pairs in the short text,
 * and placeholders {0} to {2} of the localized pattern from AfpGeneratorMessageResources. The
 * static format and getHelp methods can be called without an instance.
 */
package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class DumpResourceErrorMessage extends BaseMessage
{
    public static final String messageName = "DumpResourceError";
    public static final String partName = "AfpGenerator";
    public static final String messageId = "DumpResourceError(AfpGenerator)";
    public static final Severity severity = Severity.ERROR;
    private final String resourceType;
    private final String resourceName;
    private final String details;

    /**
     * Index order here must match formatArg, formatShortMessage and the placeholders filled by
     * format; getArgCount takes its result, 3, from this length.
     */
    private static String[] argNames = {"resourceType", "resourceName", "details"};

    /**
     * Filled on the first call to formatShortMessage and reused afterwards; every field it reads
     * is final, so the cached text cannot go stale.
     */
    private String shortMessage = null;

    public DumpResourceErrorMessage(String resourceType, String resourceName, String details)
    {
        this.resourceType = resourceType;
        this.resourceName = resourceName;
        this.details = details;
    }

    public final String getResourceType()
    {
        return this.resourceType;
    }

    public final String getResourceName()
    {
        return this.resourceName;
    }

    public final String getDetails()
    {
        return this.details;
    }


    /**
     * A null field comes back as the text null; any index other than 0, 1 or 2, including a
     * negative one, throws IndexOutOfBoundsException whose message is that index.
     */
    public final String formatArg(int argIndex)
    {
        final String NL = null;
        switch(argIndex) {
            case 0: return String.valueOf(this.resourceType);
            case 1: return String.valueOf(this.resourceName);
            case 2: return String.valueOf(this.details);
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
     * Asks the logger whether error output is on for this message id, so a caller can skip
     * building text when it is off.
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

    /**
     * An index outside 0..2 throws ArrayIndexOutOfBoundsException from the array access.
     */
    public final String getArgName(int argIndex)
    {
        return argNames[argIndex];
    }

    public final String formatShortMessage()
    {
        // For type X, name Y and null details the result is DumpResourceError(AfpGenerator),
        // resourceType=X, resourceName=Y, details=null.
        if (this.shortMessage == null)
        {
            this.shortMessage = messageId + ", " + argNames[0] + "=" + String.valueOf(this.resourceType) + ", " + argNames[1] + "=" + String.valueOf(this.resourceName) + ", " + argNames[2] + "=" + String.valueOf(this.details);
        }

        return this.shortMessage;
    }

    /**
     * Unlike the short form, this text is rebuilt on every call and is also stored in the
     * inherited m_localizedMessage field.
     */
    public final String formatLocalizedMessage()
    {
        this.m_localizedMessage = format(this.resourceType, this.resourceName, this.details);
        return this.m_localizedMessage;
    }

    /**
     * Array position i fills placeholder {i} of the resource text, and MessageFormat writes a null
     * argument as null.
     */
    public static String format(String resourceType, String resourceName, String details)
    {
        return MessageFormat.format(AfpGeneratorMessageResources.dumpResourceErrorText(), (Object[]) new String[] { resourceType, resourceName, details });
    }

    public final String getLocalizedHelp()
    {
        return getHelp();
    }

    public static final String getHelp()
    {
        return AfpGeneratorMessageResources.dumpResourceErrorHelp();
    }
}
