/*
 * Defines three fixed attribute types, STRING, FORMATTED_DECIMAL and DATE, each with a numeric id
 * and a name, and maps text to them. The private constructor keeps creation inside the class, so
 * code obtains instances through the constants or parseString.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Enumerated attribute type that parses values
 * representing its literals.
 */
public class AttribTypeEnum 
implements Serializable {

    // Debug context(s)
    private static final DebugContext m_dcParseString = 
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.AttribTypeEnum.parseString");
    private static final DebugContext m_dcEquals = 
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.AttribTypeEnum.equals");

    // public identity constants
    public static final AttribTypeEnum
        STRING = new AttribTypeEnum(
            1, 
            "STRING"),
        FORMATTED_DECIMAL = new AttribTypeEnum(
            2, 
            "FORMATTED_DECIMAL"),
        DATE = new AttribTypeEnum(
            3, 
            "DATE");

    private int m_id;
    private String m_name;

    private AttribTypeEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }
    public final int getId() {
        return m_id;
    }

    // API
    public static AttribTypeEnum parseString(String arg) 
    throws ParmException {

        m_dcParseString.entry();

        // Matching ignores case, so "date" gives DATE. Any other text is logged and then throws
        // ParmException with INVALID_ENUM, and a null arg throws NullPointerException.
        if( arg.equalsIgnoreCase("STRING") ) {
            return STRING;
        } else if( arg.equalsIgnoreCase("FORMATTED_DECIMAL") ) {
            return FORMATTED_DECIMAL;
        } else if( arg.equalsIgnoreCase("DATE") ) {
            return DATE;
        } else {
            ParmException e = new ParmException(new ParmMessage(
                ParmMessageID.INVALID_ENUM, "AttribType", arg));
            m_dcParseString.exception(e);
            throw e;
        }
    }

    /**
     * Overloads rather than overrides Object.equals: it compares a string with the name
     * case-sensitively, so "date" does not equal DATE here even though parseString accepts it.
     */
    public boolean equals(String arg) {
        m_dcEquals.entry();
        boolean result = arg.equals(m_name);
        m_dcEquals.exit(result);
        return result;
    }

    public String toString() {
        return m_name;
    }
}
