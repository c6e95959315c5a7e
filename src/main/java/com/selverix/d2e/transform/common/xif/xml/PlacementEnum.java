/*
 * Type-safe enumeration of the placement modes TRIM, FIT and FILL with ids 1 to 3, each a single
 * shared instance. parseString maps text onto them ignoring case and otherwise throws a
 * ParmException labelled Placement. toString returns the canonical name, so
 * parseString(p.toString()) returns p.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class PlacementEnum implements Serializable {

    // constants:
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.PlacementEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.PlacementEnum.equals");

    // possible values: 
    public static final PlacementEnum TRIM = new PlacementEnum(1, "TRIM");
    public static final PlacementEnum FIT = new PlacementEnum(2, "FIT");
    public static final PlacementEnum FILL = new PlacementEnum(3, "FILL");

    private int       m_id;
    private String    m_name;


    //constructor
    private PlacementEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public final int getId() {
        return m_id;
    }

    /**
     * The whole string is compared: "fit" returns FIT, but "FITTED", or "FIT" with a leading
     * space, does not match and raises INVALID_ENUM.
     */
    public static PlacementEnum parseString(String parm) throws ParmException {
        m_dcParseString.entry();
        if(parm.equalsIgnoreCase("TRIM")){
			return TRIM;
		}		
		if(parm.equalsIgnoreCase("FIT")){
			return FIT;
		}				
		if(parm.equalsIgnoreCase("FILL")){
			return FILL;
		}						
        ParmException parmException = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Placement", parm));
        m_dcParseString.exception(parmException);
        throw parmException;
    }

    /**
     * Compares str to the stored name case-sensitively, so it is stricter than parseString; a null
     * str throws NullPointerException.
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
