/*
 * Closed set of the three "PositionAdjust" modes, Auto, Off and Manual, each a shared constant
 * created only here. parseString turns configuration text into one of these instances, ignoring
 * case. toString returns the canonical name, which parseString accepts back.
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
 * Holds for all values associated with "PositionAdjust" field
 * of Parm 
 * 
 */
public class PositionAdjustEnum implements Serializable {

    /**  Debug variables parseString method **/
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustEnum.parseString");

    /**  Debug variables equals method **/
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustEnum.equals");

    /**
     * Ids run 1 to 3 in declaration order and are returned by getId.
     */
    public static final PositionAdjustEnum AUTO = new PositionAdjustEnum(1, "Auto");
    public static final PositionAdjustEnum OFF = new PositionAdjustEnum(2, "Off");
    public static final PositionAdjustEnum MANUAL = new PositionAdjustEnum(3, "Manual");
    

    private int m_id;

    private String m_name;

    /**
     * The constructor is private, so these three constants are the only instances and can be
     * compared with ==.
     */
    private PositionAdjustEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public final int getId() {
        return m_id;
    }

    /**
     * Example: "MANUAL" returns MANUAL. A null argument throws NullPointerException on the first
     * check.
     */
    public static PositionAdjustEnum parseString(String str) throws ParmException {
        m_dcParseString.entry();
        if (str.equalsIgnoreCase("Auto")) {
            return AUTO;
        }
    
        if (str.equalsIgnoreCase("Off")) {
            return OFF;
        }      
        
        if (str.equalsIgnoreCase("Manual")) {
        	return MANUAL;
        }    
        
        // Unmatched text, such as "None", ends here with a ParmException naming the
        // "PositionAdjust" field and the rejected value.
        ParmException eObj = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "PositionAdjust", str));
        m_dcParseString.exception(eObj);
        throw eObj;
    }

    /**
     * Exact, case-sensitive comparison against the canonical name, so "off" does not equal OFF
     * even though parseString accepts it.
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
