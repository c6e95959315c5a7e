/*
 * Implements a typesafe enumeration of four trimming modes as shared instances with ids 1 to 4 and
 * matching names. parseString maps text to an instance ignoring case, or throws ParmException.
 * equals(String) checks a name exactly. readResolve swaps a deserialized copy for the matching
 * constant, so == comparisons against the constants still hold.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Trim Enum wrapper parameter class.
 * 
 */
public class TrimEnum implements Serializable
{

    /* debug context */
    private static final DebugContext m_dcParseString  =
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.TrimEnum.parseString" );
    private static final DebugContext m_dcEquals   =
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.TrimEnum.equals" );

    // Members
    private int m_id;
    private String m_name;


    // Enumeration definitions
    public static final TrimEnum NO_TRIM = new TrimEnum(1, "NO_TRIM" );
    public static final TrimEnum TRIM_LEADING_SPACES = new TrimEnum(2, "TRIM_LEADING_SPACES" );
    public static final TrimEnum TRIM_TRAILING_SPACES = new TrimEnum(3, "TRIM_TRAILING_SPACES" );
    public static final TrimEnum TRIM_SPACES = new TrimEnum(4, "TRIM_SPACES" );

    /**
     * Private constructor.
     */
    private TrimEnum( int id, String name )
    {
        m_id = id;
        m_name = name;
    }

    /*
     * Inherited interface Methods
     */
    public final int getId() { return m_id; }

    /*
     * Self-defined Methods
     */
    public static TrimEnum parseString( String input ) throws ParmException
    {
        // Trace method entry
        DebugContext traceContext = m_dcParseString;
        // After this entry trace, a null input throws NullPointerException. Otherwise the first
        // case-insensitive match wins, so "trim_spaces" gives TRIM_SPACES.
        traceContext.entry();

        // Find the correct value
        if (input.equalsIgnoreCase( "NO_TRIM" )) return NO_TRIM;
        if (input.equalsIgnoreCase( "TRIM_LEADING_SPACES" )) return TRIM_LEADING_SPACES;
        if (input.equalsIgnoreCase( "TRIM_TRAILING_SPACES" )) return TRIM_TRAILING_SPACES;
        if (input.equalsIgnoreCase( "TRIM_SPACES" )) return TRIM_SPACES;

        // short-circuit to the grave if necessary
        ParmException t = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "Trim", input ) );
        // Unmatched text is traced and then thrown with INVALID_ENUM, the label Trim and the
        // input.
        traceContext.exception(t);
        throw t;
    }

    public boolean equals( String str )
    {
        // Trace method entry
        DebugContext traceContext = m_dcEquals;
        traceContext.entry();

        // This is case-sensitive: TRIM_SPACES.equals("trim_spaces") is false, although parseString
        // accepts that text.
        boolean ret = str.equals(m_name);

        // Trace output
        traceContext.exit(ret);
        return ret;
    }

    public String toString() { return m_name; }

    // Keeps one shared instance per value after deserialization
    private Object readResolve()
    {
        // The deserialized name is looked up again, so a stream carrying TRIM_SPACES resolves to
        // the static TRIM_SPACES. A name that parseString rejects leaves the deserialized object
        // itself in use.
        try
        {
            return parseString(m_name);
        }
        catch (ParmException e)
        {
            return this;
        }
    }
}
