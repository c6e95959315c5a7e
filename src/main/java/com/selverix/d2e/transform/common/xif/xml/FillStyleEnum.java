/*
 * Maps fill style names to four shared constants with ids 1 to 4, and the private constructor
 * keeps these the only instances. parseString reads a name in any case and returns the matching
 * constant, or throws a ParmException. equals(String) and toString use the stored upper-case name,
 * so toString output parses back to the same constant.
 */
package com.selverix.d2e.transform.common.xif.xml;

/**
 * Type safe enumeration for FillStyle
 */
public class FillStyleEnum implements java.io.Serializable
{
    /**
     * Ids are 1 for NONE, 2 for SOLID, 3 for PATTERN and 4 for GRADIENT.
     */
    private int m_id;
    private String m_name;

    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcParseString =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.FillStyleEnum.parseString");

    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcEquals =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.FillStyleEnum.equals");

    private FillStyleEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    /**
     * Retrieve the numeric id of this fill style
     */
    public final int getId()
    {
        return m_id;
    }
    /**
     * NONE
     */
    public static final FillStyleEnum NONE = new FillStyleEnum(1, "NONE");

    /**
     * SOLID
     */
    public static final FillStyleEnum SOLID = new FillStyleEnum(2, "SOLID");

    /**
     * PATTERN
     */
    public static final FillStyleEnum PATTERN =
        new FillStyleEnum(3, "PATTERN");

    /**
     * GRADIENT
     */
    public static final FillStyleEnum GRADIENT =
        new FillStyleEnum(4, "GRADIENT");

    /**
     * Process the string that represents this enum
     *
     */
    public static FillStyleEnum parseString (String a_string)
        throws com.selverix.d2e.parm.ParmException
    {
        m_dcParseString.entry();

        // Each test matches the whole string and ignores case. "None" returns the NONE constant
        // (id 1), whereas an empty string matches nothing and leads to the exception. A null
        // argument throws NullPointerException instead.
        if (a_string.equalsIgnoreCase("NONE"))
        {
            return NONE ;
        }

        if (a_string.equalsIgnoreCase("SOLID"))
        {
            return SOLID ;
        }

        if (a_string.equalsIgnoreCase("PATTERN"))
        {
            return PATTERN ;
        }

        if (a_string.equalsIgnoreCase("GRADIENT"))
        {
            return GRADIENT ;
        }

        // Reached when the text fits none of the four names, such as "HATCH". The message carries
        // INVALID_ENUM, "FillStyle" and the rejected text, and the exception is logged on the
        // debug context before it is thrown.
        com.selverix.d2e.parm.ParmException pe =
        new com.selverix.d2e.parm.ParmException(
            new com.selverix.d2e.parm.ParmMessage(
                com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
                "FillStyle",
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
        // Case-sensitive, unlike parseString: SOLID.equals("solid") is false. It does not override
        // Object.equals.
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
        // Returns the upper-case name given to the constructor, which parseString accepts again.
        return m_name;
    }
} // end of FillStyleEnum
