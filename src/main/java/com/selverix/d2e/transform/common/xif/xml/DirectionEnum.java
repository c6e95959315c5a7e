/*
 * Maps direction names to four shared constants with ids 1 to 4, built only through the private
 * constructor. parseString accepts the names in any case and returns the shared instance, so
 * callers can compare results with ==. Unknown text raises a ParmException. equals(String) and
 * toString work with the exact upper-case name.
 */
package com.selverix.d2e.transform.common.xif.xml;

/**
 * Type safe enumeration for Direction
 */
public class DirectionEnum implements java.io.Serializable
{
    /**
     * Ids are 1 for HORIZONTAL, 2 for VERTICAL, 3 for LEFTDIAG and 4 for RIGHTDIAG.
     */
    private int m_id;
    private String m_name;

    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcParseString =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.DirectionEnum.parseString");

    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcEquals =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.DirectionEnum.equals");

    private DirectionEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    /**
     * Retrieve the numeric id of this direction
     */
    public final int getId()
    {
        return m_id;
    }
    /**
     * HORIZONTAL
     */
    public static final DirectionEnum HORIZONTAL =
        new DirectionEnum(1, "HORIZONTAL");

    /**
     * VERTICAL
     */
    public static final DirectionEnum VERTICAL =
        new DirectionEnum(2, "VERTICAL");

    /**
     * LEFTDIAG
     */
    public static final DirectionEnum LEFTDIAG =
        new DirectionEnum(3, "LEFTDIAG");

    /**
     * RIGHTDIAG
     */
    public static final DirectionEnum RIGHTDIAG =
        new DirectionEnum(4, "RIGHTDIAG");

    /**
     * Process the string that represents this enum
     *
     */
    public static DirectionEnum parseString (String a_string)
        throws com.selverix.d2e.parm.ParmException
    {
        m_dcParseString.entry();

        // Whole-string matches that ignore case. "rightdiag" fails the first three tests and
        // returns RIGHTDIAG, id 4, while "DIAG" matches nothing. Null input throws
        // NullPointerException at this call.
        if (a_string.equalsIgnoreCase("HORIZONTAL"))
        {
            return HORIZONTAL ;
        }

        if (a_string.equalsIgnoreCase("VERTICAL"))
        {
            return VERTICAL ;
        }

        if (a_string.equalsIgnoreCase("LEFTDIAG"))
        {
            return LEFTDIAG ;
        }

        if (a_string.equalsIgnoreCase("RIGHTDIAG"))
        {
            return RIGHTDIAG ;
        }

        // Only text that matched none of the four names gets here. It is wrapped with INVALID_ENUM
        // and the label "Direction", recorded on the debug context, and thrown.
        com.selverix.d2e.parm.ParmException pe =
        new com.selverix.d2e.parm.ParmException(
            new com.selverix.d2e.parm.ParmMessage(
                com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
                "Direction",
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
        // Case-sensitive comparison with the stored name, so VERTICAL.equals("vertical") is false.
        // A null argument throws NullPointerException. Comparisons between DirectionEnum objects
        // still use Object.equals, which means identity.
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
        return m_name;
    }
} // end of DirectionEnum
