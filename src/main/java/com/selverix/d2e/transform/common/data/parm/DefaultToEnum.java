/*
 * Implements a typesafe enumeration of seven default-value rules, each a shared instance with a
 * numeric id and a name. parseString maps text to an instance without regard to case and throws
 * ParmException for unknown text. equals(String) checks a name exactly. Each of the two methods
 * reports to its own debug context.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * DefaultTo Enum wrapper parameter class.
 * 
 */
public class DefaultToEnum implements Serializable
{

    /* debug context */
    private static final DebugContext m_dcParseString  =
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.DefaultToEnum.parseString" );
    private static final DebugContext m_dcEquals   =
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.DefaultToEnum.equals" );

    // Members
    private int m_id;
    private String m_name;


    // Enumeration definitions
    public static final DefaultToEnum NO_VALUE = new DefaultToEnum(1, "NO_VALUE" );
    public static final DefaultToEnum DEFAULT = new DefaultToEnum(2, "DEFAULT" );
    public static final DefaultToEnum PREVIOUS = new DefaultToEnum(3, "PREVIOUS" );
    public static final DefaultToEnum PREVIOUS_OR_DEFAULT = new DefaultToEnum(4, "PREVIOUS_OR_DEFAULT" );
    public static final DefaultToEnum COUNTER_IN_JOB = new DefaultToEnum(5, "COUNTER_IN_JOB" );
    public static final DefaultToEnum COUNTER_IN_DOC = new DefaultToEnum(6, "COUNTER_IN_DOC" );
    public static final DefaultToEnum DOCUMENT_NUMBER = new DefaultToEnum(7, "DOCUMENT_NUMBER" );

    /**
     * Private constructor.
     */
    private DefaultToEnum( int id, String name )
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
    public static DefaultToEnum parseString( String input ) throws ParmException
    {
        // Trace method entry
        DebugContext traceContext = m_dcParseString;
        // A null input throws NullPointerException at the first comparison below, after this entry
        // trace.
        traceContext.entry();

        // Find the correct value
        if (input.equalsIgnoreCase( "NO_VALUE" )) return NO_VALUE;
        if (input.equalsIgnoreCase( "DEFAULT" )) return DEFAULT;
        if (input.equalsIgnoreCase( "PREVIOUS" )) return PREVIOUS;
        if (input.equalsIgnoreCase( "PREVIOUS_OR_DEFAULT" )) return PREVIOUS_OR_DEFAULT;
        if (input.equalsIgnoreCase( "COUNTER_IN_JOB" )) return COUNTER_IN_JOB;
        if (input.equalsIgnoreCase( "COUNTER_IN_DOC" )) return COUNTER_IN_DOC;
        if (input.equalsIgnoreCase( "DOCUMENT_NUMBER" )) return DOCUMENT_NUMBER;

        // short-circuit to the grave if necessary
        ParmException t = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "DefaultTo", input ) );
        // Unknown text, such as an empty string or a misspelling, reaches this point. It is traced
        // as an exception and then thrown with a message carrying INVALID_ENUM, the label
        // DefaultTo and the input.
        traceContext.exception(t);
        throw t;
    }

    /**
     * This overloads Object.equals rather than overriding it, and it compares case-sensitively.
     * PREVIOUS.equals("PREVIOUS") is true but PREVIOUS.equals("previous") is false, even though
     * parseString("previous") returns PREVIOUS. A null argument throws NullPointerException.
     */
    public boolean equals( String str )
    {
        // Trace method entry
        DebugContext traceContext = m_dcEquals;
        traceContext.entry();

        boolean ret = str.equals(m_name);

        // Trace output
        traceContext.exit(ret);
        return ret;
    }

    public String toString() { return m_name; }

}
