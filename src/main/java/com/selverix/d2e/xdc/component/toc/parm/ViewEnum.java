/*
 * A fixed set of six view modes, each a shared instance that pairs a numeric id with a display
 * name. parseString turns user text into one of these instances, and toString gives back the name.
 * readResolve maps a deserialized copy back to the shared instance with the same id, so code can
 * compare modes with == even after serialization.
 */
package com.selverix.d2e.xdc.component.toc.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ViewEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.xdc.component.toc.parm.ViewEnum.parseString" );
    private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.xdc.component.toc.parm.ViewEnum.equals" );

    public static final ViewEnum DEFAULT = new ViewEnum( 1, "Default" );
    public static final ViewEnum FIT = new ViewEnum( 2, "Fit" );
    public static final ViewEnum FITH = new ViewEnum( 3, "FitH" );
    public static final ViewEnum FITV = new ViewEnum( 4, "FitV" );
    public static final ViewEnum FITR = new ViewEnum( 5, "FitR" );
    public static final ViewEnum XYZ = new ViewEnum( 6, "Xyz" );

    private int m_id;
    private String m_name;

    /**
     * The constructor is private, so only the six constants are ever built here; a different
     * instance can appear only through deserialization with an unknown id.
     */
    private ViewEnum( int id, String name )
    {
        m_id = id;
        m_name = name;
    }

    public final int getId()
    {
        return m_id;
    }

    /**
     * The match ignores case, so "fith" and "FITH" both return FITH; any other text, the empty
     * string included, throws a ParmException carrying the INVALID_ENUM message. A null sName
     * throws NullPointerException at the first comparison.
     */
    public static ViewEnum parseString( String sName ) throws ParmException
    {
        DebugContext dc = m_dcParseString;
        dc.entry();

        if ( sName.equalsIgnoreCase( "Default" ) )
        {
            return DEFAULT;
        }
        if ( sName.equalsIgnoreCase( "Fit" ) )
        {
            return FIT;
        }
        if ( sName.equalsIgnoreCase( "FitH" ) )
        {
            return FITH;
        }
        if ( sName.equalsIgnoreCase( "FitV" ) )
        {
            return FITV;
        }
        if ( sName.equalsIgnoreCase( "FitR" ) )
        {
            return FITR;
        }
        if ( sName.equalsIgnoreCase( "Xyz" ) )
        {
            return XYZ;
        }

        ParmException pe = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "View", sName ) );
        dc.exception( pe );
        throw pe;
    }

    /**
     * This overloads equals with a String parameter and does not override Object.equals. Unlike
     * parseString it is case-sensitive, so FIT.equals("fit") is false while FIT.equals("Fit") is
     * true.
     */
    public boolean equals( String sName )
    {
        DebugContext dc = m_dcEquals;
        dc.entry();

        boolean result = sName.equals( m_name );
        dc.exit( result );
        return result;
    }

    public String toString()
    {
        return m_name;
    }

    /**
     * Serialization calls this after reading an instance. An id from 1 to 6 returns the matching
     * constant; any other id keeps the deserialized object.
     */
    private Object readResolve()
    {
        switch ( m_id )
        {
            case 1: return DEFAULT;
            case 2: return FIT;
            case 3: return FITH;
            case 4: return FITV;
            case 5: return FITR;
            case 6: return XYZ;
            default: return this;
        }
    }
}
