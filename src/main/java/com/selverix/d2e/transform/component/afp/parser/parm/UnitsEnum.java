/*
 * Defines two fixed units values, Inches and Centimeters, as a class whose constructor is private,
 * so the two constants are the only instances and can be compared with ==. parseString maps a name
 * to its constant case-insensitively and throws ParmException for any other name. equals(String)
 * matches the stored name exactly.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class UnitsEnum implements Serializable {
    private static final DebugContext m_dcParseString =
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.UnitsEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.UnitsEnum.equals");

    public static final UnitsEnum INCHES = new UnitsEnum(1, "Inches");
    public static final UnitsEnum CENTIMETERS = new UnitsEnum(2, "Centimeters");

    private int m_id;
    private String m_name;

    private UnitsEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    /**
     * "inches" or "INCHES" gives INCHES; a name such as "Feet" throws a ParmException carrying
     * INVALID_ENUM and "Units"; a null name throws NullPointerException.
     */
    public static UnitsEnum parseString(String name) throws ParmException {
        DebugContext dc = m_dcParseString;
        dc.entry();

        if (name.equalsIgnoreCase("Inches")) {
            return(UnitsEnum.INCHES);
        }
        else if (name.equalsIgnoreCase("Centimeters")) {
            return(UnitsEnum.CENTIMETERS);
        }
        
        ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Units", name));
        dc.exception(pe);
        throw (pe);
    }

    /**
     * This overloads equals rather than overriding Object.equals, and it is case-sensitive, unlike
     * parseString: INCHES.equals("inches") is false. A null value throws NullPointerException.
     */
    public boolean equals(String value) {
        DebugContext dc = m_dcEquals;
        dc.entry();

        boolean result = value.equals(m_name);
        dc.exit(result);
        return(result);
    }

    public String toString() {
        return(m_name);
    }
}
