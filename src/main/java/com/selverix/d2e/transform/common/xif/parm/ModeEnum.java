/*
 * Represents the choice between Native and Rasterize handling as two shared constants with ids 1
 * and 2, read from text through parseString and written back as their names by toString.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ModeEnum implements Serializable {

    private static final DebugContext m_dcParseString =
        Debug.getDC("com.selverix.d2e.transform.common.xif.parm.ModeEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC("com.selverix.d2e.transform.common.xif.parm.ModeEnum.equals");
    
    private ModeEnum( int id, String name ){
        m_id = id;
        m_name = name;
    }

    public static final ModeEnum NATIVE =
        new ModeEnum(1,"Native");
    public static final ModeEnum RASTERIZE =
        new ModeEnum(2,"Rasterize");

    private int m_id;
    private String m_name;

    /** Returns an internal identifier. **/
    public final int getId(){
        return m_id;
    }
    
    /**
     * Case-insensitive, so "rasterize" returns RASTERIZE; anything else is logged on the debug
     * context and thrown as an invalid-enum ParmException for Mode.
     */
    public static ModeEnum parseString(String mode) throws ParmException{
        m_dcParseString.entry();
        if( mode.equalsIgnoreCase("Native") ){return NATIVE;}
        if( mode.equalsIgnoreCase("Rasterize") ){return RASTERIZE;}
        ParmException pe = new ParmException(new ParmMessage( ParmMessageID.INVALID_ENUM, "Mode", mode));
        m_dcParseString.exception(pe);
        throw pe;
    }

    /**
     * Checks a String against the stored name with case significant, so "native" does not match
     * NATIVE; a null argument throws NullPointerException.
     */
    public boolean equals( String obj ) {
        m_dcEquals.entry();
        boolean result = obj.equals(m_name);
        m_dcEquals.exit( result );
        return result;
    }

    public String toString(){
        return m_name;
    }

}
