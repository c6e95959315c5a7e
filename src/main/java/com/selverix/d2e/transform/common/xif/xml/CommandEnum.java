/*
 * Maps path command names to nine shared constants with ids 1 to 9. The private constructor limits
 * the instances to those declared here. parseString reads a command name in any case and returns
 * the matching constant, or throws a ParmException that names the type "Command". equals(String)
 * checks a string against the exact upper-case name, and toString returns that name, so printed
 * commands parse back to the same constants.
 */
package com.selverix.d2e.transform.common.xif.xml;

/**
 * Type safe enumeration for Command
 */
public class CommandEnum implements java.io.Serializable
{
    /**
     * Ids follow declaration order: MOVETO 1, LINETO 2, CUBETO 3, QUADTO 4, ARCTO 5, FILLETTO 6,
     * MARKERTO 7, CLOSE 8, END 9.
     */
    private int m_id;
    private String m_name;

    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcParseString =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.CommandEnum.parseString");

    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcEquals =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.CommandEnum.equals");

    private CommandEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    /**
     * Retrieve the numeric id of this command
     */
    public final int getId()
    {
        return m_id;
    }
    /**
     * MOVETO
     */
    public static final CommandEnum MOVETO = new CommandEnum(1, "MOVETO");

    /**
     * LINETO
     */
    public static final CommandEnum LINETO = new CommandEnum(2, "LINETO");

    /**
     * CUBETO
     */
    public static final CommandEnum CUBETO = new CommandEnum(3, "CUBETO");

    /**
     * QUADTO
     */
    public static final CommandEnum QUADTO = new CommandEnum(4, "QUADTO");

    /**
     * ARCTO
     */
    public static final CommandEnum ARCTO = new CommandEnum(5, "ARCTO");

    /**
     * FILLETTO
     */
    public static final CommandEnum FILLETTO =
        new CommandEnum(6, "FILLETTO");

    /**
     * MARKERTO
     */
    public static final CommandEnum MARKERTO =
        new CommandEnum(7, "MARKERTO");

    /**
     * CLOSE
     */
    public static final CommandEnum CLOSE = new CommandEnum(8, "CLOSE");

    /**
     * END
     */
    public static final CommandEnum END = new CommandEnum(9, "END");

    /**
     * Process the string that represents this enum
     *
     */
    public static CommandEnum parseString (String a_string)
        throws com.selverix.d2e.parm.ParmException
    {
        m_dcParseString.entry();

        // Each test matches the whole string and ignores case. For example, "lineTo" fails MOVETO
        // and returns LINETO, id 2. Text with surrounding spaces, such as " CLOSE", matches
        // nothing and reaches the exception. A null argument throws NullPointerException here.
        if (a_string.equalsIgnoreCase("MOVETO"))
        {
            return MOVETO ;
        }

        if (a_string.equalsIgnoreCase("LINETO"))
        {
            return LINETO ;
        }

        if (a_string.equalsIgnoreCase("CUBETO"))
        {
            return CUBETO ;
        }

        if (a_string.equalsIgnoreCase("QUADTO"))
        {
            return QUADTO ;
        }

        if (a_string.equalsIgnoreCase("ARCTO"))
        {
            return ARCTO ;
        }

        if (a_string.equalsIgnoreCase("FILLETTO"))
        {
            return FILLETTO ;
        }

        if (a_string.equalsIgnoreCase("MARKERTO"))
        {
            return MARKERTO ;
        }

        if (a_string.equalsIgnoreCase("CLOSE"))
        {
            return CLOSE ;
        }

        // END is the last test, so "end" passes through eight failed tests before it returns the
        // constant with id 9.
        if (a_string.equalsIgnoreCase("END"))
        {
            return END ;
        }

        // Reached only when the text matched none of the nine names, such as "CURVETO". The
        // exception holds INVALID_ENUM, "Command" and the rejected string, and is handed to the
        // debug context before it is thrown.
        com.selverix.d2e.parm.ParmException pe =
        new com.selverix.d2e.parm.ParmException(
            new com.selverix.d2e.parm.ParmMessage(
                com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
                "Command",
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
        // Case-sensitive, unlike parseString: CLOSE.equals("Close") is false. Being an overload on
        // String, it does not change how two CommandEnum objects compare, which is still by
        // identity.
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
        // Gives back the exact upper-case name stored at construction, such as "MOVETO".
        return m_name;
    }
} // end of CommandEnum
