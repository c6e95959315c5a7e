/*
 * Fixed set of named values for the "PgdForPageSize" setting, built as a class whose only
 * instances are the four constants declared here. parseString maps text to one of these shared
 * constants, ignoring case, so callers can compare results with ==. toString gives back the
 * canonical spelling, which parseString accepts again, so the text form round-trips to the same
 * instance.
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
 * Holds for all values associated with "PgdForPageSize" field
 * of Parm 
 * 
 */
public class PgdForPageSizeEnum implements Serializable {

    /**  Debug variables parseString method **/
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.parseString");

    /**  Debug variables equals method **/
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.equals");

    /**
     * Ids run 1 to 4 in declaration order and are what getId returns.
     */
    public static final PgdForPageSizeEnum NO = new PgdForPageSizeEnum(1, "No");
    public static final PgdForPageSizeEnum ASIS = new PgdForPageSizeEnum(2, "AsIs");
    public static final PgdForPageSizeEnum TOSTANDARD = new PgdForPageSizeEnum(3, "ToStandard");
    public static final PgdForPageSizeEnum MEDIUMMAP = new PgdForPageSizeEnum(4, "MediumMap");

    private int m_id;

    private String m_name;

    /**
     * The constructor is private, so no instances beyond the constants can exist.
     */
    private PgdForPageSizeEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public final int getId() {
        return m_id;
    }

    /**
     * Example: "tostandard" and "TOSTANDARD" both return TOSTANDARD. A null str throws
     * NullPointerException at the first comparison.
     */
    public static PgdForPageSizeEnum parseString(String str) throws ParmException {
        m_dcParseString.entry();
        if (str.equalsIgnoreCase("No")) {
            return NO;
        }

        if (str.equalsIgnoreCase("AsIs")) {
            return ASIS;
        }                  
        
        if (str.equalsIgnoreCase("ToStandard")) {
        	return TOSTANDARD;
        }
                
        if (str.equalsIgnoreCase("MediumMap")) {
        	return MEDIUMMAP;
        }
        
        // Any other text, including an empty string, ends here with an INVALID_ENUM message that
        // carries the field name and the rejected input; the exception is logged to the debug
        // context before it is thrown.
        ParmException eObj = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "PgdForPageSize", str));
        m_dcParseString.exception(eObj);
        throw eObj;
    }

    /**
     * Unlike parseString, this match is case-sensitive, so "asis" is false for ASIS. It overloads
     * rather than overrides Object.equals, so comparing two constants still uses identity.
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
