/*
 * Maps cache type names to three shared constants with ids 1 to 3, built only through the private
 * constructor. parseString turns text into a constant and ignores case. equals(String) and
 * toString work with the stored upper-case name, so a name produced by toString parses back to the
 * same constant.
 */
package com.selverix.d2e.transform.common.xif.xml;

/**
 * Type safe enumeration for CacheType
 */
public class CacheTypeEnum implements java.io.Serializable
{
    /**
     * Ids are 1 for SYS, 2 for APP and 3 for JOB, one per constant.
     */
    private int m_id;
    private String m_name;

    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcParseString =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.CacheTypeEnum.parseString");

    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcEquals =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.CacheTypeEnum.equals");

    private CacheTypeEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    /**
     * Retrieve the numeric id of this cache type
     */
    public final int getId()
    {
        return m_id;
    }
    /**
     * SYS
     */
    public static final CacheTypeEnum SYS = new CacheTypeEnum(1, "SYS");

    /**
     * APP
     */
    public static final CacheTypeEnum APP = new CacheTypeEnum(2, "APP");

    /**
     * JOB
     */
    public static final CacheTypeEnum JOB = new CacheTypeEnum(3, "JOB");

    /**
     * Process the string that represents this enum
     *
     */
    public static CacheTypeEnum parseString (String a_string)
        throws com.selverix.d2e.parm.ParmException
    {
        m_dcParseString.entry();

        // The match ignores case but must be the whole string: "app" returns APP, while "APPS" or
        // " APP" falls through to the exception. Null input throws NullPointerException here.
        if (a_string.equalsIgnoreCase("SYS"))
        {
            return SYS ;
        }

        if (a_string.equalsIgnoreCase("APP"))
        {
            return APP ;
        }

        if (a_string.equalsIgnoreCase("JOB"))
        {
            return JOB ;
        }

        // Any text that matched none of the three names ends here. The message holds INVALID_ENUM,
        // the label "CacheType" and the rejected string, and the exception is recorded on the
        // debug context before it is thrown.
        com.selverix.d2e.parm.ParmException pe =
        new com.selverix.d2e.parm.ParmException(
            new com.selverix.d2e.parm.ParmMessage(
                com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
                "CacheType",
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
        // Case-sensitive, unlike parseString: JOB.equals("JOB") is true but JOB.equals("job") is
        // false.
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
} // end of CacheTypeEnum
