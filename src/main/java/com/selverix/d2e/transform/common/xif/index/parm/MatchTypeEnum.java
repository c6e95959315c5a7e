package com.selverix.d2e.transform.common.xif.index.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * 
 * Enumerated types represent a small set of possible values.
 */
public class MatchTypeEnum implements Serializable {
    /**
     * Debug context for method parseString in class MatchTypeEnum.
     */
    private static final DebugContext m_dcParseString = Debug
            .getDC(
                    "com.selverix.d2e.transform.common.xif.index.parm.MatchTypeEnum.parseString");

    /**
     * Debug context for method equals in class MatchTypeEnum.
     */
    private static final DebugContext m_dcEquals = Debug
            .getDC(
                    "com.selverix.d2e.transform.common.xif.index.parm.MatchTypeEnum.equals");

    /**
     * Matches Any.
     */
    public static final MatchTypeEnum MATCHANY = new MatchTypeEnum(1, // index
                                                                         // of
                                                                         // this
                                                                         // enum
                                                                         // value
            "MatchAny");
    /**
     * Matches All.
     */
    public static final MatchTypeEnum MATCHALL = new MatchTypeEnum(2, // index
                                                                         // of
                                                                         // this
                                                                         // enum
                                                                         // value
            "MatchAll");

    /**
     * The Id for this enumeration value.
     */
    private int m_id = 0;

    /**
     * The name for this enumeration value.
     */
    private String m_name = "";

    /**
     * Constructor.
     * 
     * @param id
     *                the Id for this enumeration value
     * @param name
     *                the name for this enumeration value
     */
    private MatchTypeEnum(int id, String name) {
        super();
        m_id = id;
        m_name = name;
    }

    /**
     * Return this enumeration value's Id.
     * 
     * @return the Id
     */
    public final int getId() {
        return m_id;
    }

    /**
     * Parse a String into an enumerated value of this type.
     * 
     * @param newValue
     *                the String to parse.
     * @throws ParmException
     *                 under the following conditions:
     *                 <ul>
     *                 <li>the String is not a valid enumerated value of this
     *                 type</li>
     *                 </ul>
     */
    public static MatchTypeEnum parseString(String newValue)
            throws ParmException {
        m_dcParseString.entry();

        // Matching ignores case and returns the shared constant, so callers may compare with ==. A
        // null newValue throws NullPointerException rather than ParmException.
        if (newValue.equalsIgnoreCase("MatchAny"))
            return MATCHANY;
        else if (newValue.equalsIgnoreCase("MatchAll"))
            return MATCHALL;

        // Anything else, including an empty string, is rejected with a message naming "MatchType"
        // and the given value.
        ParmException e = new ParmException(new ParmMessage(
                ParmMessageID.INVALID_ENUM, "MatchType", newValue));

        // The exception is logged on the debug context before it is thrown, so it is recorded even
        // if the caller discards it.
        m_dcParseString.exception(e);

        throw e;
    }

    /**
     * Compare to a String.
     * 
     * @param text
     *                the String to compare
     * @return whether or not the String equals this MatchType's name
     */
    public boolean equals(String text) {
        m_dcEquals.entry();

        // This check is case-sensitive, unlike parseString: MATCHALL.equals("matchall") is false.
        // It overloads Object.equals and does not replace it.
        boolean retval = text.equals(m_name);

        m_dcEquals.exit(retval);

        return retval;
    }

    /**
     * Get the String representation of this enumerated value.
     * 
     * @return the String representation.
     */
    public String toString() {
        return m_name;
    }
}
