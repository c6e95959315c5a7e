/*
 * Enumerates four shade pattern fill types, BlackFill, WhiteFill, ShadedFill and CrossHatchFill,
 * each with a numeric id and a name. The constructor is private, so these four shared instances
 * are the only ones created here. parseString maps text onto them ignoring case and throws a
 * ParmException naming ShadePatternType for anything else. toString returns the exact name, which
 * equals(String) compares case-sensitively.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ShadePatternTypeEnum implements java.io.Serializable {

    private static final DebugContext m_dcParseString
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadePatternTypeEnum.parseString" );

    private static final DebugContext m_dcEquals
        = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm." +
                       "ShadePatternTypeEnum.equals" );


    /**
     * getId returns ids 1 to 4 in the order declared here.
     */
    public static final ShadePatternTypeEnum BLACKFILL = new ShadePatternTypeEnum( 1, "BlackFill" );
    public static final ShadePatternTypeEnum WHITEFILL = new ShadePatternTypeEnum( 2, "WhiteFill" );
    public static final ShadePatternTypeEnum SHADEDFILL = new ShadePatternTypeEnum( 3, "ShadedFill" );
    public static final ShadePatternTypeEnum CROSSHATCHFILL = new ShadePatternTypeEnum( 4, "CrossHatchFill" );


    private int    m_id;
    private String m_name;

    private
    ShadePatternTypeEnum( int id, String name ) {

        m_id = id;
        m_name = name;
    }

    public final int
    getId() {

        return m_id;
    }

    /**
     * Matches are tried in declaration order. A null value throws NullPointerException from
     * equalsIgnoreCase rather than ParmException.
     */
    public static ShadePatternTypeEnum
    parseString( String value )
        throws com.selverix.d2e.parm.ParmException {

        DebugContext dc = m_dcParseString;
        dc.entry();

        if ( value.equalsIgnoreCase( "BlackFill" ) ) {
            return BLACKFILL;
        } else if ( value.equalsIgnoreCase( "WhiteFill" ) ) {
            return WHITEFILL;
        } else if ( value.equalsIgnoreCase( "ShadedFill" ) ) {
            return SHADEDFILL;
        } else if ( value.equalsIgnoreCase( "CrossHatchFill" ) ) {
            return CROSSHATCHFILL;
        } else {
            com.selverix.d2e.parm.ParmException pe =
                new com.selverix.d2e.parm.ParmException(
                    new com.selverix.d2e.parm.ParmMessage(
                        com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
                        "ShadePatternType",
                        value ) );
            dc.exception( pe );
            throw pe;
        }
    }


    /**
     * Overloads rather than overrides Object.equals, and is case-sensitive: "blackfill" gives
     * false for BLACKFILL, though parseString accepts "blackfill".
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
