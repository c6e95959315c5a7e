/*
 * Type-safe enumeration of six shade pattern identifiers, each a fixed instance with an id from 1
 * to 6 and a display name. parseString maps text to an instance, and toString gives the name back.
 * readResolve keeps deserialized values identical to the constants, so they can be compared with
 * ==.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class MetaShadeIdEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.MetaShadeIdEnum.parseString" );
    private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.transform.component.meta.generator.parm.MetaShadeIdEnum.equals" );
    /**
     * The names are the text parseString accepts and toString returns, and the ids are what
     * readResolve switches on, so all three must stay in step.
     */
    public static final MetaShadeIdEnum SHADE_PATTERN_0X10 = new MetaShadeIdEnum( 1, "SHADE_PATTERN_0x10" );
    public static final MetaShadeIdEnum SHADE_PATTERN_0X11 = new MetaShadeIdEnum( 2, "SHADE_PATTERN_0x11" );
    public static final MetaShadeIdEnum SHADE_PATTERN_0X12 = new MetaShadeIdEnum( 3, "SHADE_PATTERN_0x12" );
    public static final MetaShadeIdEnum SHADE_PATTERN_0X13 = new MetaShadeIdEnum( 4, "SHADE_PATTERN_0x13" );
    public static final MetaShadeIdEnum SHADE_PATTERN_0X14 = new MetaShadeIdEnum( 5, "SHADE_PATTERN_0x14" );
    public static final MetaShadeIdEnum SHADE_PATTERN_0X15 = new MetaShadeIdEnum( 6, "SHADE_PATTERN_0x15" );
    private int m_id;
    private String m_name;

    private MetaShadeIdEnum( int id, String name )
    {
        m_id = id;
        m_name = name;

    }

    public final int getId()
    {
        return m_id;
    }

    /**
     * Java serialization calls this after reading and swaps in the matching constant for ids 1 to
     * 6; an unmatched id keeps the freshly read object, which is == to no constant.
     */
    private Object readResolve() throws ObjectStreamException
    {
        switch ( m_id )
        {
            case 1: return SHADE_PATTERN_0X10;
            case 2: return SHADE_PATTERN_0X11;
            case 3: return SHADE_PATTERN_0X12;
            case 4: return SHADE_PATTERN_0X13;
            case 5: return SHADE_PATTERN_0X14;
            case 6: return SHADE_PATTERN_0X15;
            default: return this;
        }
    }

    /**
     * Matching ignores case, so "shade_pattern_0X12" returns SHADE_PATTERN_0X12; any other text is
     * logged and thrown as a ParmException carrying INVALID_ENUM.
     */
    public static MetaShadeIdEnum parseString( String enumString ) throws ParmException
    {
        m_dcParseString.entry();

        if ( enumString.equalsIgnoreCase( "SHADE_PATTERN_0x10" ) )
            return SHADE_PATTERN_0X10;

        if ( enumString.equalsIgnoreCase( "SHADE_PATTERN_0x11" ) )
            return SHADE_PATTERN_0X11;

        if ( enumString.equalsIgnoreCase( "SHADE_PATTERN_0x12" ) )
            return SHADE_PATTERN_0X12;

        if ( enumString.equalsIgnoreCase( "SHADE_PATTERN_0x13" ) )
            return SHADE_PATTERN_0X13;

        if ( enumString.equalsIgnoreCase( "SHADE_PATTERN_0x14" ) )
            return SHADE_PATTERN_0X14;

        if ( enumString.equalsIgnoreCase( "SHADE_PATTERN_0x15" ) )
            return SHADE_PATTERN_0X15;

        ParmException pe = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "MetaShadeId", enumString ) );
        m_dcParseString.exception( pe );
        throw pe;
    }

    /**
     * Overloads Object.equals rather than overriding it, and compares case-sensitively, so
     * "shade_pattern_0x10" is false here although parseString accepts it.
     */
    public boolean equals( String enumString )
    {
        m_dcEquals.entry();
        boolean e = enumString.equals( m_name );
        m_dcEquals.exit( e );
        return ( e );
    }

    public String toString()
    {
        return m_name;
    }
}
