/*
 * Maps line cap style names to three constants whose ids run 1 to 3, and the private constructor
 * keeps these the only instances. parseString accepts a name in any case and returns the shared
 * constant, or throws a ParmException. equals(String) and toString use the exact upper-case name
 * given to the constructor.
 */
package com.selverix.d2e.transform.common.xif.xml;

/**
 * Type safe enumeration for CapStyle
 */
public class CapStyleEnum implements java.io.Serializable
{
    /**
     * Ids are 1 for BUTT, 2 for ROUND and 3 for PROJECTING.
     */
    private int m_id;
    private String m_name;

    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcParseString =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.CapStyleEnum.parseString");

    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcEquals =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.CapStyleEnum.equals");

    private CapStyleEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    /**
     * Retrieve the numeric id of this cap style
     */
    public final int getId()
    {
        return m_id;
    }
    /**
     * BUTT
     */
    public static final CapStyleEnum BUTT = new CapStyleEnum(1, "BUTT");

    /**
     * ROUND
     */
    public static final CapStyleEnum ROUND = new CapStyleEnum(2, "ROUND");

    /**
     * PROJECTING
     */
    public static final CapStyleEnum PROJECTING =
        new CapStyleEnum(3, "PROJECTING");

    /**
     * Process the string that represents this enum
     *
     */
    public static CapStyleEnum parseString (String a_string)
        throws com.selverix.d2e.parm.ParmException
    {
        m_dcParseString.entry();

        // Whole-string matches that ignore case. For example, "Round" fails BUTT and then returns
        // ROUND, id 2. A null argument throws NullPointerException.
        if (a_string.equalsIgnoreCase("BUTT"))
        {
            return BUTT ;
        }

        if (a_string.equalsIgnoreCase("ROUND"))
        {
            return ROUND ;
        }

        if (a_string.equalsIgnoreCase("PROJECTING"))
        {
            return PROJECTING ;
        }

        // Only unmatched text reaches this point, such as "SQUARE". It is reported with
        // INVALID_ENUM and the label "CapStyle", logged to the debug context, and then thrown.
        com.selverix.d2e.parm.ParmException pe =
        new com.selverix.d2e.parm.ParmException(
            new com.selverix.d2e.parm.ParmMessage(
                com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
                "CapStyle",
                a_string));
        m_dcParseString.exception(pe);
        throw pe ;
    }

    /**
     * An equals method that allows comparisons with plain
     * strings.
     */
    public boolean equals(String a_string)
    {
        m_dcEquals.entry();
        // Compares against the stored name with case counting, so ROUND.equals("round") is false
        // even though parseString("round") returns ROUND.
        boolean result = a_string.equals(m_name);
        m_dcEquals.exit(result);
        return result;
    }

    /**
     * return the String representation of this enum instance
     */
    @Override
    public String toString()
    {
        // Returns the upper-case name exactly as it was passed to the constructor, which
        // parseString accepts again.
        return m_name;
    }
} // end of CapStyleEnum
