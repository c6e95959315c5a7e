/*
 * Type-safe enumeration of the four print directions, LEFT2RIGHT, RIGHT2LEFT, TOP2BOTTOM and
 * BOTTOM2TOP, with ids 1 to 4 in that order. Each is one shared instance. parseString resolves
 * configuration text to it ignoring case, and text that matches none raises a ParmException
 * labelled PrintDirection. toString returns the upper-case name that parseString accepts.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class PrintDirectionEnum implements Serializable {

    // constants:
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.PrintDirectionEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.PrintDirectionEnum.equals");

    // possible values: 
    public static final PrintDirectionEnum LEFT2RIGHT = new PrintDirectionEnum(1, "LEFT2RIGHT");
    public static final PrintDirectionEnum RIGHT2LEFT = new PrintDirectionEnum(2, "RIGHT2LEFT");
    public static final PrintDirectionEnum TOP2BOTTOM = new PrintDirectionEnum(3, "TOP2BOTTOM");
    public static final PrintDirectionEnum BOTTOM2TOP = new PrintDirectionEnum(4, "BOTTOM2TOP");

    /**
     * Ids are unique within this class and follow declaration order; getId exposes them.
     */
    private int       m_id;
    private String    m_name;


    //constructor
    private PrintDirectionEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public final int getId() {
        return m_id;
    }

    /**
     * For example, "top2bottom" returns TOP2BOTTOM; a null parm throws NullPointerException at the
     * first test.
     */
    public static PrintDirectionEnum parseString(String parm) throws ParmException {
        m_dcParseString.entry();
        if(parm.equalsIgnoreCase("LEFT2RIGHT")){
			return LEFT2RIGHT;
		}		
		if(parm.equalsIgnoreCase("RIGHT2LEFT")){
			return RIGHT2LEFT;
		}		
		if(parm.equalsIgnoreCase("TOP2BOTTOM")){
			return TOP2BOTTOM;
		}		
		if(parm.equalsIgnoreCase("BOTTOM2TOP")){
			return BOTTOM2TOP;
		}		
        ParmException parmException = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "PrintDirection", parm));
        m_dcParseString.exception(parmException);
        throw parmException;
    }

    /**
     * Case-sensitive: for LEFT2RIGHT, equals("LEFT2RIGHT") is true but equals("Left2Right") is
     * false.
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
