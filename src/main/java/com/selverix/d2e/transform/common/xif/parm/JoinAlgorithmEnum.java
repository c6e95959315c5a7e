/*
 * Converts a join algorithm setting between text and one of two shared constants, Optimized with
 * id 1 and Precise with id 2; parseString reads the text and toString writes back the exact stored
 * name.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class JoinAlgorithmEnum implements Serializable {

    private static final DebugContext m_dcParseString =
        Debug.getDC("com.selverix.d2e.transform.common.xif.parm.JoinAlgorithmEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC("com.selverix.d2e.transform.common.xif.parm.JoinAlgorithmEnum.equals");
    
    private JoinAlgorithmEnum( int id, String name ){
        m_id = id;
        m_name = name;
    }

    public static final JoinAlgorithmEnum OPTIMIZED =
        new JoinAlgorithmEnum(1,"Optimized");
    public static final JoinAlgorithmEnum PRECISE =
        new JoinAlgorithmEnum(2,"Precise");

    private int m_id;
    private String m_name;

    /** Returns an internal identifier. **/
    public final int getId(){
        return m_id;
    }
    
    /**
     * Case is ignored, so "PRECISE" yields PRECISE; unknown text is recorded on the debug context
     * before the invalid-enum ParmException naming JoinAlgorithm is thrown, and a null argument
     * fails with NullPointerException on the first comparison.
     */
    public static JoinAlgorithmEnum parseString(String algorithm) throws ParmException{
        m_dcParseString.entry();
        if( algorithm.equalsIgnoreCase("Optimized") ){return OPTIMIZED;}
        if( algorithm.equalsIgnoreCase("Precise") ){return PRECISE;}
        ParmException pe = new ParmException(new ParmMessage( ParmMessageID.INVALID_ENUM, "JoinAlgorithm", algorithm));
        m_dcParseString.exception(pe);
        throw pe;
    }

    /**
     * Compares the stored name exactly, case included.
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
