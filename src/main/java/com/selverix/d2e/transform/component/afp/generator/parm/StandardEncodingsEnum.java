package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * A class to contain the Standard Encoding enumerations.
 */
public class StandardEncodingsEnum implements Serializable
{
    // ==============================================================
    // CLASS CONSTANTS
    // ==============================================================
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.StandardEncodingsEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.StandardEncodingsEnum.equals");

    // ==============================================================
    // PUBLIC CONSTANTS
    // ==============================================================
    public static final StandardEncodingsEnum EBCDIC =
        new StandardEncodingsEnum(1, "EBCDIC");
    /**
     * The ids 1 and 2 are the only values getId can return; the two constants are the only
     * instances, since the constructor is private.
     */
    public static final StandardEncodingsEnum ASCII =
        new StandardEncodingsEnum(2, "ASCII");

    // ==============================================================
    // INSTANCE VARIABLES
    // ==============================================================
    private int m_id;
    private String m_name;

    // ==============================================================
    // CONSTRUCTORS
    // ==============================================================
    private StandardEncodingsEnum(int val, String label)
    {
        m_id = val;
        m_name = label;
    }

    // ==============================================================
    // PUBLIC METHODS
    // ==============================================================
    public final int getId()
    {
        return m_id;
    }

    /**
     * Parse the incoming string into an enumeration value.
     *
     * The incoming string needs to be a case insensitive match
     * of the legal possibilities
     *
     * @param stringToParse a String representation of this enumeration.
     * @return the enumeration corresponding to the input string.
     * @throws ParmException if the string can not be parsed.
     */
    public static StandardEncodingsEnum parseString(String stringToParse)
        throws ParmException {
        DebugContext dc = m_dcParseString;
        dc.entry();
        
        // Matching ignores case, so "ebcdic" and "Ascii" both parse. A null argument throws
        // NullPointerException rather than ParmException.
        if(stringToParse.equalsIgnoreCase("EBCDIC"))
            return EBCDIC;
        if(stringToParse.equalsIgnoreCase("ASCII"))
            return ASCII;
        
        // Any other text, including the empty string, is reported as an invalid value for
        // "StandardEncodings" and then thrown.
        ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,"StandardEncodings",stringToParse));
        dc.exception(pe);
        throw pe;
    }

    /**
     * Determine if this enumeration is equal to the incoming string.
     *
     * The incoming string needs to exactly match the case of the legal
     * possibilities.
     *
     * @param val the string to compare to.
     * @return true iff the values are equal.
     */
    public boolean equals(String val)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();

        // Unlike parseString, this is case sensitive: "ascii" does not equal ASCII. A null val
        // throws NullPointerException.
        boolean result = val.equals(m_name);

        dc.exit(result);

        return result;
    }

    /**
     * Return the standard name of this enumeration.
     *
     * @return Returns the String contents of this enumeration.
     */
    @Override
    public String toString()
    {
        return m_name;
    }
}
