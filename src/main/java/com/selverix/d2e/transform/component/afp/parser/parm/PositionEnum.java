/*
 * Two-valued setting for the "Position" field, Word or Relative, held as shared constants of a
 * class with a private constructor. parseString maps text to a constant, ignoring case, and throws
 * for anything else. toString returns the canonical spelling, so parseString(x.toString()) returns
 * x.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 *
 * Holds for all values associated with "Position" field
 * of Parm 
 * 
 */
public class PositionEnum implements Serializable {

    /**  Debug variables parseString method **/
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PositionEnum.parseString");

    /**  Debug variables equals method **/
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PositionEnum.equals");

    public static final PositionEnum WORD = new PositionEnum(1, "Word");
    public static final PositionEnum RELATIVE = new PositionEnum(2, "Relative");

    private int m_id;

    private String m_name;

    /**
     * The constructor is private so the two constants stay the only instances, which lets callers
     * compare them with ==.
     */
    private PositionEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public final int getId() {
        return m_id;
    }

    /**
     * Example: "relative" returns RELATIVE. Null input throws NullPointerException before any
     * match.
     */
    public static PositionEnum parseString(String str) throws ParmException {
        m_dcParseString.entry();
        if (str.equalsIgnoreCase("Word")) {
            return WORD;
        }

        if (str.equalsIgnoreCase("Relative")) {
            return RELATIVE;
        }      
        
        // Reached for every other string, empty included; the exception is logged to the debug
        // context and then thrown.
        ParmException eObj = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Position", str));
        m_dcParseString.exception(eObj);
        throw eObj;
    }

    /**
     * Case-sensitive match on the name: "Word" is true for WORD, but "word" is false.
     */
    public boolean equals(String str) {
        m_dcEquals.entry();
        boolean answer = str.equals(m_name);
        m_dcEquals.exit(answer);
        return answer;
        
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
		return m_name;
    }
}
