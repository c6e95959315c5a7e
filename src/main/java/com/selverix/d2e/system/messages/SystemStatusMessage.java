package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;

/**
 * Informational message reporting the system status.
 */
public class SystemStatusMessage extends BaseMessage
{
    // *** Constants based on message schema or associated files ***
    /** The name attribute of the message */
    public static final java.lang.String NAME = "SystemStatus";
    /** The part-of attribute of the message */
    public static final java.lang.String PART_OF = "System";
    /** The id for the message ( NAME + "(" + PART_OF + ")" ) */
    public static final java.lang.String ID = "SystemStatus(System)";
    /** The severity of the message */
    public static final com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.INFO;

    // *** Data Members ***
    private final java.lang.String m_systemStatus;

    // *** ID Routines ***
    private static java.lang.String ARG_NAMES[] = { "systemStatus" };
    /**
     * Built on the first call to formatShortMessage and reused after that. The status field is
     * final, so the cached text never goes stale.
     */
    private java.lang.String m_shortMessageResult = null;
    
    // *** Constructors ***
    /**
     * Constructor
     * @param aSystemStatus value for the required variable
     */
    public SystemStatusMessage(
        java.lang.String aSystemStatus )
    {
        m_systemStatus = aSystemStatus;
    }
    
    // *** Field Getters ***
	/**
     * Returns value for the required variable
     * @return the System Status value
     */
    public final java.lang.String getSystemStatus()
    {
        return m_systemStatus;
    }

    // *** Common Base Class Implementation ***
    public final java.lang.String formatArg( int index )
    {
        // Only index 0, the system status, is valid. A null status is formatted as "null".
        java.lang.Object temp = null;
        switch( index )
        {
        case 0: temp = m_systemStatus; break;
        // Any index other than 0 is rejected, matching getArgCount() of 1.
        default: throw new java.lang.IndexOutOfBoundsException(java.lang.String.valueOf(index) );
        }
        return java.lang.String.valueOf( temp );
    }

    public final int getArgCount()
    {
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
        // Info severity, so this message is checked against the info level, not the error level.
        return log.isInfoEnabled( ID );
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
        return ARG_NAMES[ index ];
    }

    @Override
    public final java.lang.String formatShortMessage()
    {
        if( m_shortMessageResult == null )
        {
            // For example, status "Ready" gives "SystemStatus(System), systemStatus=Ready".
            m_shortMessageResult =
            ID + ", " +
            ARG_NAMES[0] + "=" + m_systemStatus;
        }
        
        return m_shortMessageResult;
    }

    @Override
    public final java.lang.String formatLocalizedMessage()
    {
        // The result is also stored in the inherited m_localizedMessage and rebuilt on each call.
        return m_localizedMessage = format( m_systemStatus );
    }
    
    public static java.lang.String format( java.lang.String aSystemStatus )
    {
        // The resource text takes {0} as the status.
        return java.text.MessageFormat.format(
            SystemMessageResources.getLocalizedSystemStatusMessageText(),
            new java.lang.Object[] { aSystemStatus } );    
    }

    public final java.lang.String getLocalizedHelp()
    {
        return getHelp();
    }

    public static final java.lang.String getHelp()
    {
        return SystemMessageResources.getLocalizedSystemStatusMessageHelp();
    }
}
