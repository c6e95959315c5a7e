/*
 * Builds an error-severity log message, ErrorGeneratingResource(AfpGenerator), that carries a
 * resource type, a resource name and detail text. The three constructor values keep one order
 * throughout: indexes 0 to 2 for formatArg and getArgName, the name=value pairs of the cached
 * short text, and placeholders {0} to {2} of the localized pattern from
 * AfpGeneratorMessageResources. The static format and getHelp methods let callers build the text
 * or help without an instance.
 */
package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ErrorGeneratingResourceMessage extends BaseMessage
{
    public static final String messageName = "ErrorGeneratingResource";
    public static final String partName = "AfpGenerator";
    public static final String messageId = "ErrorGeneratingResource(AfpGenerator)";
    public static final Severity severity = Severity.ERROR;
    private final String resourceType;
    private final String resourceName;
    private final String details;

    /**
     * This order must match formatArg, formatShortMessage and format; getArgCount returns its
     * length, 3.
     */
    private static String[] argNames = {"resourceType", "resourceName", "details"};

    /**
     * Set on the first formatShortMessage call and returned from then on; the final fields
     * guarantee it never needs rebuilding.
     */
    private String shortMessage = null;

    public ErrorGeneratingResourceMessage(String resourceType, String resourceName, String details)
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
     * A null value is returned as the text null; any index outside 0..2 throws
     * IndexOutOfBoundsException whose message is the index.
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
     * Checks the error level for this id, matching the ERROR severity, so callers can avoid
     * formatting when it is off.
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
        // For type T, name N and details D the result is ErrorGeneratingResource(AfpGenerator),
        // resourceType=T, resourceName=N, details=D.
        if (this.shortMessage == null)
        {
            this.shortMessage = messageId + ", " + argNames[0] + "=" + String.valueOf(this.resourceType) + ", " + argNames[1] + "=" + String.valueOf(this.resourceName) + ", " + argNames[2] + "=" + String.valueOf(this.details);
        }

        return this.shortMessage;
    }

    /**
     * Rebuilt on every call and stored in the inherited m_localizedMessage field.
     */
    public final String formatLocalizedMessage()
    {
        this.m_localizedMessage = format(this.resourceType, this.resourceName, this.details);
        return this.m_localizedMessage;
    }

    /**
     * Element i of the array fills placeholder {i} in the resource text, and null arguments appear
     * as null.
     */
    public static String format(String resourceType, String resourceName, String details)
    {
        return MessageFormat.format(AfpGeneratorMessageResources.errorGeneratingResourceText(), (Object[]) new String[] { resourceType, resourceName, details });
    }

    public final String getLocalizedHelp()
    {
        return getHelp();
    }

    public static final String getHelp()
    {
        return AfpGeneratorMessageResources.errorGeneratingResourceHelp();
    }
}
