/*
 * Turns a scaling method name into one of four shared constants with ids 1 to 4, and turns a
 * constant back into its name through toString.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ImageScalingMethodEnum implements Serializable {

    private static final DebugContext m_dcParseString =
        Debug.getDC("com.selverix.d2e.transform.common.xif.parm.ImageScalingMethodEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC("com.selverix.d2e.transform.common.xif.parm.ImageScalingMethodEnum.equals");
    
    /**
     * Private, so code outside this class reaches values only through the four constants below and
     * parseString.
     */
    private ImageScalingMethodEnum( int id, String name ){
        m_id = id;
        m_name = name;
    }

    public static final ImageScalingMethodEnum FAST =
        new ImageScalingMethodEnum(1,"Fast");
    public static final ImageScalingMethodEnum BALANCED =
        new ImageScalingMethodEnum(2,"Balanced");
    public static final ImageScalingMethodEnum HIGHQUALITY =
        new ImageScalingMethodEnum(3,"HighQuality");
    public static final ImageScalingMethodEnum ULTRAQUALITY =
        new ImageScalingMethodEnum(4,"UltraQuality");

    private int m_id;
    private String m_name;

    /** Returns an internal identifier. **/
    public final int getId(){
        return m_id;
    }
    
    /**
     * Names are tested in the order Fast, Balanced, HighQuality, UltraQuality, ignoring case, so
     * "highquality" returns HIGHQUALITY; any other text is logged on the debug context and thrown
     * as an invalid-enum ParmException for ImageScalingMethod.
     */
    public static ImageScalingMethodEnum parseString(String method) throws ParmException{
        m_dcParseString.entry();
        if( method.equalsIgnoreCase("Fast") ){return FAST;}
        if( method.equalsIgnoreCase("Balanced") ){return BALANCED;}
        if( method.equalsIgnoreCase("HighQuality") ){return HIGHQUALITY;}
        if( method.equalsIgnoreCase("UltraQuality") ){return ULTRAQUALITY;}
        ParmException pe = new ParmException(new ParmMessage( ParmMessageID.INVALID_ENUM, "ImageScalingMethod", method));
        m_dcParseString.exception(pe);
        throw pe;
    }

    /**
     * Unlike parseString, this comparison is case-sensitive, so equals("fast") is false for FAST;
     * it overloads Object.equals rather than overriding it and accepts only a String.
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
