/*
 * Type-safe enumeration of the two path-fill modes, ALTERNATE (id 1) and WINDING (id 2).
 * parseString accepts either name in any case and returns the shared instance, throwing a
 * ParmException labelled PathFillMode for other text. toString and equals work on the upper-case
 * name.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class PathFillModeEnum implements Serializable {

    // constants:
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.PathFillModeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.PathFillModeEnum.equals");

    // possible values: 
    public static final PathFillModeEnum ALTERNATE = new PathFillModeEnum(1, "ALTERNATE");
    public static final PathFillModeEnum WINDING = new PathFillModeEnum(2, "WINDING");

    private int       m_id;
    private String    m_name;


    //constructor
    private PathFillModeEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public final int getId() {
        return m_id;
    }

    /**
     * ALTERNATE is checked before WINDING. "winding" returns WINDING, but "wind" falls through to
     * the exception, which is logged on the debug context before it is thrown.
     */
    public static PathFillModeEnum parseString(String parm) throws ParmException {
        m_dcParseString.entry();
        if(parm.equalsIgnoreCase("ALTERNATE")){
			return ALTERNATE;
		}		
		if(parm.equalsIgnoreCase("WINDING")){
			return WINDING;
		}				
        ParmException parmException = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "PathFillMode", parm));
        m_dcParseString.exception(parmException);
        throw parmException;
    }

    /**
     * Exact, case-sensitive match on the name; this overloads rather than overrides Object.equals.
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
