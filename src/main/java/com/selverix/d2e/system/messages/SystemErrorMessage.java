package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;

/**
 * Message reporting a system error at a given location.
 */
public class SystemErrorMessage extends BaseMessage
{
    // *** Constants based on message schema or associated files ***
    /** The name attribute of the message */
    public static final java.lang.String NAME = "SystemError";
    /** The part-of attribute of the message */
    public static final java.lang.String PART_OF = "System";
    /** The id for the message ( NAME + "(" + PART_OF + ")" ) */
    public static final java.lang.String ID = "SystemError(System)";
    /** The severity of the message */
    public static final com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.ERROR;

    // *** Data Members ***
    private final java.lang.String m_location;
    private final java.lang.String m_error;

    // *** ID Routines ***
    private static java.lang.String ARG_NAMES[] = { "location", "error" };
    /**
     * Built on the first call to formatShortMessage and reused after that. Both fields it is built
     * from are final, so the cached text never goes stale.
     */
    private java.lang.String m_shortMessageResult = null;
    
    // *** Constructors ***
    /**
     * Constructor
     * @param aLocation value for the required variable
     * @param aError value for the required variable
     */
    public SystemErrorMessage(
        java.lang.String aLocation,
        java.lang.String aError )
    {
        m_location = aLocation;
        m_error = aError;
    }
    
    // *** Field Getters ***
	/**
     * Returns value for the required variable
     * @return the Location value
     */
    public final java.lang.String getLocation()
    {
        return m_location;
    }
	/**
     * Returns value for the required variable
     * @return the Error value
     */
    public final java.lang.String getError()
    {
        return m_error;
    }

    // *** Common Base Class Implementation ***
    public final java.lang.String formatArg( int index )
    {
        // Argument indexes follow ARG_NAMES: 0 is location, 1 is error. String.valueOf turns a
        // null field into the text "null".
        java.lang.Object temp = null;
        switch( index )
        {
        case 0: temp = m_location; break;
        case 1: temp = m_error; break;
        // Any index outside 0..1 is rejected, matching getArgCount() of 2.
        default: throw new java.lang.IndexOutOfBoundsException(java.lang.String.valueOf(index) );
        }
        return java.lang.String.valueOf( temp );
    }

    public final int getArgCount()
    {
        // The count comes from ARG_NAMES, so a new argument needs both an entry there and a case
        // in formatArg.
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
        // The logger is asked at error level for this message ID, so logging can be switched on or
        // off for this one message.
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
        // No bounds check here; an index outside 0..1 throws ArrayIndexOutOfBoundsException.
        return ARG_NAMES[ index ];
    }

    @Override
    public final java.lang.String formatShortMessage()
    {
        if( m_shortMessageResult == null )
        {
            // For example, location "Parser" and error "timeout" give "SystemError(System),
            // location=Parser, error=timeout".
            m_shortMessageResult =
            ID + ", " +
            ARG_NAMES[0] + "=" + m_location + ", " +
            ARG_NAMES[1] + "=" + m_error;
        }
        
        return m_shortMessageResult;
    }

    @Override
    public final java.lang.String formatLocalizedMessage()
    {
        // The result is stored in the inherited m_localizedMessage as well as returned. Unlike the
        // short message, it is rebuilt on every call.
        return m_localizedMessage = format( m_location, m_error );
    }
    
    public static java.lang.String format( java.lang.String aLocation, java.lang.String aError )
    {
        // The resource text takes {0} as the location and {1} as the error. MessageFormat treats
        // single quotes in that text as quoting.
        return java.text.MessageFormat.format(
            SystemMessageResources.getLocalizedSystemErrorMessageText(),
            new java.lang.Object[] { aLocation, aError } );    
    }

    public final java.lang.String getLocalizedHelp()
    {
        return getHelp();
    }

    public static final java.lang.String getHelp()
    {
        return SystemMessageResources.getLocalizedSystemErrorMessageHelp();
    }
}
