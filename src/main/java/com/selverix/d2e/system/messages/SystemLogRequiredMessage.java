package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;

/**
 * Error message reporting that the system log is required.
 */
public class SystemLogRequiredMessage extends BaseMessage
{
    // *** Constants based on message schema or associated files ***
    /** The name attribute of the message */
    public static final java.lang.String NAME = "SystemLogRequired";
    /** The part-of attribute of the message */
    public static final java.lang.String PART_OF = "System";
    /** The id for the message ( NAME + "(" + PART_OF + ")" ) */
    public static final java.lang.String ID = "SystemLogRequired(System)";
    /** The severity of the message */
    public static final com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.ERROR;

    // *** Common Base Class Implementation ***
    public final java.lang.String formatArg( int index )
    {
        // This message has no arguments.
        throw new java.lang.IndexOutOfBoundsException(java.lang.String.valueOf(index) );
    }

    public final int getArgCount()
    {
        // ARG_NAMES is empty, so this is always 0.
        return ARG_NAMES.length;
    }

    @Override
    public final java.lang.String getId()
    {
        return ID;
    }

    @Override
    public final com.selverix.framework.util.message.Severity getSeverity()
    {
        return SEVERITY;
    }
    
    @Override
    public final boolean isEnabledFor( com.selverix.framework.util.message.ISelverixLogger log )
    {
        // The logger is asked at error level for this message ID.
        return log.isErrorEnabled( ID );
    }

    // *** Abstract Base Class Implementation ***
    public final java.lang.String getName()
    {
        return NAME;
    }

    public final java.lang.String getPartOf()
    {
        return PART_OF;
    }

    public final java.lang.String getArgName( int index )
    {
        // ARG_NAMES is empty, so every index throws ArrayIndexOutOfBoundsException.
        return ARG_NAMES[ index ];
    }

    // *** ID Routines ***
    private static java.lang.String ARG_NAMES[] = new java.lang.String[]{};
    /**
     * Cached on the first call to formatShortMessage.
     */
    private java.lang.String m_shortMessageResult = null;

    @Override
    public final java.lang.String formatShortMessage()
    {
        if( m_shortMessageResult == null )
        {
            // With no arguments, the short form is just the ID, "SystemLogRequired(System)".
            m_shortMessageResult = ID;
        }
        
        return m_shortMessageResult;
    }

    @Override
    public final java.lang.String formatLocalizedMessage()
    {
        // The result is also stored in the inherited m_localizedMessage.
        return m_localizedMessage = format();
    }
    
    public static java.lang.String format()
    {
        // There are no arguments, so the resource text is returned as is and not passed through
        // MessageFormat.
        return SystemMessageResources.getLocalizedSystemLogRequiredMessageText();    
    }

    public final java.lang.String getLocalizedHelp()
    {
        return getHelp();
    }

    public static final java.lang.String getHelp()
    {
        return SystemMessageResources.getLocalizedSystemLogRequiredMessageHelp();
    }
}
