package com.selverix.d2e.resource.messages;

import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * INFO message with no arguments, recording a request to flush all resources.
 */
public class FlushAllResourcesRequestMessage extends BaseMessage {

    /**
    * Message ID is <code>FlushAllResourcesRequest(ResourceManager)</code><br>
    **/

    public static final String NAME = "FlushAllResourcesRequest";
    public static final String PART_OF = "ResourceManager";
    public static final String ID = NAME + "(" + PART_OF + ")";
    public static final Severity SEVERITY = Severity.INFO;

    /**
     * Empty array, so getArgCount returns 0 and getArgName throws ArrayIndexOutOfBoundsException
     * for any index.
     */
    private static String[] ARG_NAMES = {  };

    /**
    * Formats one of the arguments as a String; this message has no arguments.
    * @return never returns normally.
    **/
    public final String formatArg(int argIndex) {
        // Every index is out of range because there are no arguments.
        throw new IndexOutOfBoundsException(String.valueOf(argIndex));
    }

    /**
    * Returns the number of arguments for this message.
    **/
    public final int getArgCount() { return ARG_NAMES.length; }


    /**
    * Returns the id for this message.
    **/
    @Override
    public final String getId() { return ID; }

    /**
    * Returns the severity for this message.
    **/
    @Override
    public final Severity getSeverity() { return SEVERITY; }

    /**
    * Checks if the message is enabled at its severity.
    **/
    @Override
    public final boolean isEnabledFor(ISelverixLogger logger) {
        return logger.isInfoEnabled(ID);
    }

    /**
    * Returns the name for this message.
    **/
    public final String getName() { return NAME; }

    /**
    * Returns the "Part of" name for this message.
    **/
    public final String getPartOf() { return PART_OF; }

    /**
    * Returns the name of one of the arguments.
    **/
    public final String getArgName(int argIndex) { return ARG_NAMES[argIndex]; }

    private String m_shortMessageResult = null;

    /**
    * Returns a short message text.
    **/
    @Override
    public final String formatShortMessage() {
        if (m_shortMessageResult == null) {
            // With no arguments, the short text is just the ID.
            m_shortMessageResult = ID ;
	    }
        return m_shortMessageResult;
    }


    /**
    * Returns a localized long message text.
    **/
    @Override
    public final String formatLocalizedMessage() {
        m_localizedMessage = format();
        return m_localizedMessage;
    }

    /**
    * @return the localized message text. */
    public static String format(
    ) {
        // The resource text is returned as stored, without MessageFormat, so quotes and braces in
        // it are not processed.
        return com.selverix.d2e.resource.i18n.ResourceManagerMessageResources.getLocalizedFlushAllResourcesRequestMessageText();
    }

    /**
    * Returns the localized help text for this message.
    **/
    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return com.selverix.d2e.resource.i18n.ResourceManagerMessageResources.getLocalizedFlushAllResourcesRequestMessageHelp();
    }
}
