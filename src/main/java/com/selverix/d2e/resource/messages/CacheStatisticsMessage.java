package com.selverix.d2e.resource.messages;

import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Log message reporting cache usage statistics at INFO severity, carrying one argument, the
 * statistics text.
 */
public class CacheStatisticsMessage extends BaseMessage {

    /**
    * Message ID is <code>CacheStatistics(ResourceManager)</code><br>
    **/

    public static final String NAME = "CacheStatistics";
    public static final String PART_OF = "ResourceManager";
    /**
     * Evaluates to "CacheStatistics(ResourceManager)", which is the key passed to the logger's
     * enabled check.
     */
    public static final String ID = NAME + "(" + PART_OF + ")";
    public static final Severity SEVERITY = Severity.INFO;

    private final String m_usageStatistics;

    /**
     * Argument names in positional order; index i matches case i in formatArg and placeholder {i}
     * in the localized text.
     */
    private static String[] ARG_NAMES = { "usageStatistics", };

    /**
    * @param usageStatistics Textual description of the usage statistics for the cache. */
    public CacheStatisticsMessage(String usageStatistics) {
        this.m_usageStatistics = usageStatistics;
    }

    /**
    * @return Textual description of the usage statistics for the cache. */
    public final String getUsageStatistics() {
        return m_usageStatistics;
    }

    /**
    * Formats one of the arguments as a String.
    * @return String representation of argument.
    **/
    public final String formatArg(int argIndex) {
        String result = null;
        switch (argIndex) {
        // String.valueOf turns null statistics into the text "null" rather than throwing.
        case 0: result = String.valueOf(m_usageStatistics); break;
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
        // Checks INFO for this ID only, so the message can be switched on or off apart from other
        // INFO messages.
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
        // Built once and cached; a null argument appears as "usageStatistics=null".
        if (m_shortMessageResult == null) {
            m_shortMessageResult = ID +
                               ", " + ARG_NAMES[0] + "=" + m_usageStatistics
            ;
	    }
        return m_shortMessageResult;
    }


    /**
    * Returns a localized long message text including the argument values.
    **/
    @Override
    public final String formatLocalizedMessage() {
        // Formats again on every call so the text follows the current locale, and overwrites the
        // inherited field.
        m_localizedMessage = format(m_usageStatistics);
        return m_localizedMessage;
    }

    /**
    * @return the localized message text, with arguments replaced.
    * @param usageStatistics Textual description of the usage statistics for the cache. */
    public static String format(
        String usageStatistics
    ) {
        // MessageFormat fills placeholder {0} with the statistics text, for example "Hits: {0}"
        // becomes "Hits: 42/50".
        java.text.MessageFormat mf = new java.text.MessageFormat( com.selverix.d2e.resource.i18n.ResourceManagerMessageResources.getLocalizedCacheStatisticsMessageText() );
        return mf.format( new Object[] {
                        usageStatistics
        } );
    }

    /**
    * Returns the localized help text for this message.
    **/
    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return com.selverix.d2e.resource.i18n.ResourceManagerMessageResources.getLocalizedCacheStatisticsMessageHelp();
    }
}
