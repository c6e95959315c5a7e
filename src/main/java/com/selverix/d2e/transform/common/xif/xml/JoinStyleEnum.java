/*
 * Type-safe enumeration of the three line-join styles, MITER, ROUND and BEVEL, held as shared
 * instances with ids 1 to 3. parseString turns configuration text into one of them without regard
 * to case, and reports anything else as an INVALID_ENUM ParmException labelled JoinStyle. toString
 * returns the upper-case name.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class JoinStyleEnum implements Serializable {

    // constants:
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.JoinStyleEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.JoinStyleEnum.equals");

    // possible values: 
    public static final JoinStyleEnum MITER = new JoinStyleEnum(1, "MITER");
    public static final JoinStyleEnum ROUND = new JoinStyleEnum(2, "ROUND");
    public static final JoinStyleEnum BEVEL = new JoinStyleEnum(3, "BEVEL");

    private int       m_id;
    private String    m_name;


    //constructor
    private JoinStyleEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public final int getId() {
        return m_id;
    }

    /**
     * A null parm throws NullPointerException on the first comparison, and "round" and "Round"
     * both return ROUND.
     */
    public static JoinStyleEnum parseString(String parm) throws ParmException {
        m_dcParseString.entry();
        if(parm.equalsIgnoreCase("MITER")){
			return MITER;
		}		
		if(parm.equalsIgnoreCase("ROUND")){
			return ROUND;
		}		
		if(parm.equalsIgnoreCase("BEVEL")){
			return BEVEL;
		}				
        ParmException parmException = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "JoinStyle", parm));
        m_dcParseString.exception(parmException);
        throw parmException;
    }

    /**
     * Case-sensitive, unlike parseString: for ROUND, equals("ROUND") is true and equals("round")
     * is false. A null argument throws NullPointerException.
     */
    public boolean equals(String str) {
        m_dcEquals.entry();
        boolean result = str.equals(m_name);
        m_dcEquals.exit(result);
        return result;
    }

    public String toString() {
        return m_name;
    }
}
