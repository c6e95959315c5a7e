/*
 * Implements a typesafe enumeration of five rules for repeated values, each a shared instance with
 * an id and a name. parseString resolves text to an instance ignoring case and throws
 * ParmException otherwise. equals(String) matches the name exactly.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * RepeatRules Enum wrapper parameter class.
 * 
 */
public class RepeatRulesEnum implements Serializable
{

    /* debug context */
    private static final DebugContext m_dcParseString  =
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum.parseString" );
    private static final DebugContext m_dcEquals   =
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum.equals" );

    // Members
    private int m_id;
    private String m_name;


    // Enumeration definitions
    public static final RepeatRulesEnum TAKE_FIRST = new RepeatRulesEnum(1, "TAKE_FIRST" );
    public static final RepeatRulesEnum TAKE_LAST = new RepeatRulesEnum(2, "TAKE_LAST" );
    public static final RepeatRulesEnum ERROR = new RepeatRulesEnum(3, "ERROR" );
    public static final RepeatRulesEnum IGNORE_DUPLICATES = new RepeatRulesEnum(4, "IGNORE_DUPLICATES" );
    public static final RepeatRulesEnum RESPECT_DUPLICATES = new RepeatRulesEnum(5, "RESPECT_DUPLICATES" );

    /**
     * Private constructor.
     */
    private RepeatRulesEnum( int id, String name )
    {
        // The constants above assign ids 1 to 5 in declaration order, and they are the only
        // callers of this constructor.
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
    public static RepeatRulesEnum parseString( String input ) throws ParmException
    {
        // Trace method entry
        DebugContext traceContext = m_dcParseString;
        // After this entry trace, the checks below compare case-insensitively and return the first
        // match, so "take_last" yields TAKE_LAST. A null input throws NullPointerException at the
        // first check.
        traceContext.entry();

        // Find the correct value
        if (input.equalsIgnoreCase( "TAKE_FIRST" )) return TAKE_FIRST;
        if (input.equalsIgnoreCase( "TAKE_LAST" )) return TAKE_LAST;
        if (input.equalsIgnoreCase( "ERROR" )) return ERROR;
        if (input.equalsIgnoreCase( "IGNORE_DUPLICATES" )) return IGNORE_DUPLICATES;
        if (input.equalsIgnoreCase( "RESPECT_DUPLICATES" )) return RESPECT_DUPLICATES;

        // short-circuit to the grave if necessary
        ParmException t = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "RepeatRules", input ) );
        // Text matching none of the five names is traced as an exception before the ParmException,
        // labelled RepeatRules, is thrown.
        traceContext.exception(t);
        throw t;
    }

    public boolean equals( String str )
    {
        // Trace method entry
        DebugContext traceContext = m_dcEquals;
        traceContext.entry();

        // This is case-sensitive, so ERROR.equals("error") is false even though
        // parseString("error") returns ERROR. A null argument throws NullPointerException.
        boolean ret = str.equals(m_name);

        // Trace output
        traceContext.exit(ret);
        return ret;
    }

    /**
     * Returns the constructor's text, which parseString accepts back.
     */
    public String toString() { return m_name; }

}
