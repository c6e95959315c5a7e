/*
 * Enumerates the two shade modes, UserPattern and Map, each with a numeric id and a name. The
 * constructor is private, so these two shared instances are the only ones created here.
 * parseString maps text onto them ignoring case and throws a ParmException naming ShadeMode for
 * anything else. toString returns the exact name, which equals(String) compares case-sensitively.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ShadeModeEnum implements java.io.Serializable {

    private static final DebugContext m_dcParseString
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadeModeEnum.parseString" );

    private static final DebugContext m_dcEquals
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadeModeEnum.equals" );


    /**
     * getId returns 1 for UserPattern and 2 for Map.
     */
    public static final ShadeModeEnum USERPATTERN = new ShadeModeEnum( 1, "UserPattern" );
    public static final ShadeModeEnum MAP = new ShadeModeEnum( 2, "Map" );


    private int    m_id;
    private String m_name;

    private
    ShadeModeEnum( int id, String name ) {

        m_id = id;
        m_name = name;
    }

    public final int
    getId() {

        return m_id;
    }

    /**
     * Returns a shared instance, so results can be compared with ==. A null value throws
     * NullPointerException from equalsIgnoreCase rather than ParmException.
     */
    public static ShadeModeEnum
    parseString( String value )
        throws com.selverix.d2e.parm.ParmException {

        DebugContext dc = m_dcParseString;
        dc.entry();

        if ( value.equalsIgnoreCase( "UserPattern" ) ) {
            return USERPATTERN;
        } else if ( value.equalsIgnoreCase( "Map" ) ) {
            return MAP;
        } else {
            com.selverix.d2e.parm.ParmException pe =
                new com.selverix.d2e.parm.ParmException(
                    new com.selverix.d2e.parm.ParmMessage(
                        com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
                        "ShadeMode",
                        value ) );
            dc.exception( pe );
            throw pe;
        }
    }


    /**
     * Overloads rather than overrides Object.equals, and is case-sensitive: "map" gives false for
     * MAP, though parseString accepts "map".
     */
    public boolean
    equals( String value ) {

        DebugContext dc = m_dcEquals;
        dc.entry();

        boolean rvBool = value.equals( m_name );

        dc.exit( rvBool );

        return rvBool;
    }

    public String toString() {

        return m_name;
    }

}
