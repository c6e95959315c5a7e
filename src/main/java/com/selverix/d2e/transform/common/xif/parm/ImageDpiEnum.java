/*
 * Maps the text of an image resolution setting to one of two shared constant objects, each holding
 * a numeric id and its display name; parseString is the way in from text, toString gives the name
 * back, and getId gives a number to switch on.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ImageDpiEnum implements Serializable {

    private static final DebugContext m_dcParseString =
        Debug.getDC("com.selverix.d2e.transform.common.xif.parm.ImageDpiEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC("com.selverix.d2e.transform.common.xif.parm.ImageDpiEnum.equals");
    
    private ImageDpiEnum( int id, String name ){
        m_id = id;
        m_name = name;
    }

    public static final ImageDpiEnum VALUE_240 =
        new ImageDpiEnum(1,"240");
    public static final ImageDpiEnum VALUE_300 =
        new ImageDpiEnum(2,"300");

    private int m_id;
    private String m_name;

    /** Returns an internal identifier. **/
    public final int getId(){
        return m_id;
    }
    
    /**
     * Matching ignores case but not surrounding spaces, so " 300" is rejected; any other text is
     * logged on the debug context and thrown as an invalid-enum ParmException naming ImageDpi.
     */
    public static ImageDpiEnum parseString(String dpi) throws ParmException{
        m_dcParseString.entry();
        if( dpi.equalsIgnoreCase("240") ){return VALUE_240;}
        if( dpi.equalsIgnoreCase("300") ){return VALUE_300;}
        ParmException pe = new ParmException(new ParmMessage( ParmMessageID.INVALID_ENUM, "ImageDpi", dpi));
        m_dcParseString.exception(pe);
        throw pe;
    }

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
