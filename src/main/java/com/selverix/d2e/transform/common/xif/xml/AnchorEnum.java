/*
 * Turns anchor names into one of ten shared constants, each holding a numeric id and an upper-case
 * name. The constructor is private, so the constants declared here are the only instances this
 * class creates. Text comes in through parseString, which ignores case and throws a ParmException
 * for any other name. toString and equals(String) use the exact upper-case name, so
 * parseString(TOP.toString()) returns TOP itself.
 */
package com.selverix.d2e.transform.common.xif.xml;

/**
 * Type safe enumeration for Anchor
 */
public class AnchorEnum implements java.io.Serializable
{
    /**
     * Ids run from 1 for CENTER to 10 for ARBITRARY in declaration order, and no two constants
     * share one.
     */
    private int m_id;
    private String m_name;

    /**
     * Both debug contexts are static and shared by every call: parseString reports entry and its
     * exception to this one, and equals reports entry and its result to the next.
     */
    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcParseString =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.AnchorEnum.parseString");

    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcEquals =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.AnchorEnum.equals");

    private AnchorEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    /**
     * Retrieve the numeric id of this anchor
     */
    public final int getId()
    {
        return m_id;
    }
    /**
     * CENTER
     */
    public static final AnchorEnum CENTER = new AnchorEnum(1, "CENTER");

    /**
     * TOPLEFT
     */
    public static final AnchorEnum TOPLEFT = new AnchorEnum(2, "TOPLEFT");

    /**
     * TOP
     */
    public static final AnchorEnum TOP = new AnchorEnum(3, "TOP");

    /**
     * TOPRIGHT
     */
    public static final AnchorEnum TOPRIGHT = new AnchorEnum(4, "TOPRIGHT");

    /**
     * LEFT
     */
    public static final AnchorEnum LEFT = new AnchorEnum(5, "LEFT");

    /**
     * RIGHT
     */
    public static final AnchorEnum RIGHT = new AnchorEnum(6, "RIGHT");

    /**
     * BOTTOMLEFT
     */
    public static final AnchorEnum BOTTOMLEFT =
        new AnchorEnum(7, "BOTTOMLEFT");

    /**
     * BOTTOM
     */
    public static final AnchorEnum BOTTOM = new AnchorEnum(8, "BOTTOM");

    /**
     * BOTTOMRIGHT
     */
    public static final AnchorEnum BOTTOMRIGHT =
        new AnchorEnum(9, "BOTTOMRIGHT");

    /**
     * ARBITRARY
     */
    public static final AnchorEnum ARBITRARY =
        new AnchorEnum(10, "ARBITRARY");

    /**
     * Process the string that represents this enum
     *
     */
    public static AnchorEnum parseString (String a_string)
        throws com.selverix.d2e.parm.ParmException
    {
        // Each test below is an exact match that ignores case, so the order of the tests does not
        // decide the result. For example, "toPLeft" fails CENTER and matches TOPLEFT (id 2), while
        // "TOP" can never match TOPLEFT. A null argument throws NullPointerException at the first
        // test.
        m_dcParseString.entry();

        if (a_string.equalsIgnoreCase("CENTER"))
        {
            return CENTER ;
        }

        if (a_string.equalsIgnoreCase("TOPLEFT"))
        {
            return TOPLEFT ;
        }

        if (a_string.equalsIgnoreCase("TOP"))
        {
            return TOP ;
        }

        if (a_string.equalsIgnoreCase("TOPRIGHT"))
        {
            return TOPRIGHT ;
        }

        if (a_string.equalsIgnoreCase("LEFT"))
        {
            return LEFT ;
        }

        if (a_string.equalsIgnoreCase("RIGHT"))
        {
            return RIGHT ;
        }

        if (a_string.equalsIgnoreCase("BOTTOMLEFT"))
        {
            return BOTTOMLEFT ;
        }

        if (a_string.equalsIgnoreCase("BOTTOM"))
        {
            return BOTTOM ;
        }

        if (a_string.equalsIgnoreCase("BOTTOMRIGHT"))
        {
            return BOTTOMRIGHT ;
        }

        if (a_string.equalsIgnoreCase("ARBITRARY"))
        {
            return ARBITRARY ;
        }

        // Reached only when no name matched, as with "MIDDLE". The exception carries INVALID_ENUM,
        // the type label "Anchor" and the rejected text, and is passed to the debug context before
        // it is thrown.
        com.selverix.d2e.parm.ParmException pe =
        new com.selverix.d2e.parm.ParmException(
            new com.selverix.d2e.parm.ParmMessage(
                com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
                "Anchor",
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
        // Unlike parseString, this check is case-sensitive, so CENTER.equals("center") is false.
        // It overloads rather than overrides Object.equals, so comparisons between two AnchorEnum
        // objects still use identity. A null argument throws NullPointerException.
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
} // end of AnchorEnum
