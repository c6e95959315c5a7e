package com.selverix.d2e.resource.messages;

import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * INFO message recording a request to flush one application's resources, carrying the application
 * name.
 */
public class FlushAppResourcesRequestMessage extends BaseMessage {

    /**
    * Message ID is <code>FlushAppResourcesRequest(ResourceManager)</code><br>
    **/

    public static final String NAME = "FlushAppResourcesRequest";
    public static final String PART_OF = "ResourceManager";
    /**
     * Evaluates to "FlushAppResourcesRequest(ResourceManager)".
     */
    public static final String ID = NAME + "(" + PART_OF + ")";
    public static final Severity SEVERITY = Severity.INFO;

    private final String m_applicationName;

    /**
     * Single argument name; index 0 matches case 0 in formatArg and placeholder {0} in the
     * localized text.
     */
    private static String[] ARG_NAMES = { "applicationName", };

    /**
    * @param applicationName Name of the application. */
    public FlushAppResourcesRequestMessage(String applicationName) {
        this.m_applicationName = applicationName;
    }

    /**
    * @return Name of the application. */
    public final String getApplicationName() {
        return m_applicationName;
    }

    /**
    * Formats one of the arguments as a String.
    * @return String representation of argument.
    **/
    public final String formatArg(int argIndex) {
        String result = null;
        switch (argIndex) {
        // A null application name is rendered as "null" here and in the short text.
        case 0: result = String.valueOf(m_applicationName); break;
        default: throw new IndexOutOfBoundsException(String.valueOf(argIndex));
        }
        return result;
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
        // Checks INFO for this ID, letting the message be filtered on its own.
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
    * Returns a short message text including the argument values.
    **/
    @Override
    public final String formatShortMessage() {
        // Built once, giving for example "FlushAppResourcesRequest(ResourceManager),
        // applicationName=app1".
        if (m_shortMessageResult == null) {
            m_shortMessageResult = ID +
                               ", " + ARG_NAMES[0] + "=" + m_applicationName
            ;
	    }
        return m_shortMessageResult;
    }


    /**
    * Returns a localized long message text including the argument values.
    **/
    @Override
    public final String formatLocalizedMessage() {
        // Formats again on each call so the current locale applies.
        m_localizedMessage = format(m_applicationName);
        return m_localizedMessage;
    }

    /**
    * @return the localized message text, with arguments replaced.
    * @param applicationName Name of the application. */
    public static String format(
        String applicationName
    ) {
        // MessageFormat is used because the resource text has placeholder {0} for the application
        // name.
        java.text.MessageFormat mf = new java.text.MessageFormat( com.selverix.d2e.resource.i18n.ResourceManagerMessageResources.getLocalizedFlushAppResourcesRequestMessageText() );
        return mf.format( new Object[] {
                        applicationName
        } );
    }

    /**
    * Returns the localized help text for this message.
    **/
    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return com.selverix.d2e.resource.i18n.ResourceManagerMessageResources.getLocalizedFlushAppResourcesRequestMessageHelp();
    }
}
