/*
 * Maps code type names to twenty-three shared constants, each with a numeric id and an upper-case
 * name. The constructor is private, so the constants declared below are the only instances this
 * class builds, and callers can compare them with ==. parseString is the way in from text: it
 * tries each name in turn, ignoring case, and throws a ParmException when none fits.
 * equals(String) compares against the stored name with case counting, and toString returns that
 * name, so the output of toString always parses back to the same constant.
 */
package com.selverix.d2e.transform.common.xif.xml;

/**
 * Type safe enumeration for CodeType
 */
public class CodeTypeEnum implements java.io.Serializable
{
    /**
     * Ids run from 1 to 23 with no gaps or repeats. They are assigned in the alphabetical order of
     * the names, from AUSTRALIAPOSTCODE (1) to USS_I (23).
     */
    private int m_id;
    private String m_name;

    /**
     * Shared by all calls. parseString reports its entry and any exception here, and equals
     * reports its entry and result on the context that follows.
     */
    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcParseString =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.CodeTypeEnum.parseString");

    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcEquals =
        com.selverix.d2e.util.debug.Debug.getDC(
            "com.selverix.d2e.transform.common.xif.xml.CodeTypeEnum.equals");

    private CodeTypeEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    /**
     * Retrieve the numeric id of this code type
     */
    public final int getId()
    {
        return m_id;
    }
    /**
     * AUSTRALIAPOSTCODE
     */
    public static final CodeTypeEnum AUSTRALIAPOSTCODE =
        new CodeTypeEnum(1, "AUSTRALIAPOSTCODE");

    /**
     * CODE39
     */
    public static final CodeTypeEnum CODE39 = new CodeTypeEnum(2, "CODE39");

    /**
     * DATAMATRIX
     */
    public static final CodeTypeEnum DATAMATRIX =
        new CodeTypeEnum(3, "DATAMATRIX");

    /**
     * EAN13
     */
    public static final CodeTypeEnum EAN13 = new CodeTypeEnum(4, "EAN13");

    /**
     * EAN2
     */
    public static final CodeTypeEnum EAN2 = new CodeTypeEnum(5, "EAN2");

    /**
     * EAN5
     */
    public static final CodeTypeEnum EAN5 = new CodeTypeEnum(6, "EAN5");

    /**
     * EAN8
     */
    public static final CodeTypeEnum EAN8 = new CodeTypeEnum(7, "EAN8");

    /**
     * INDUSTRIAL25
     */
    public static final CodeTypeEnum INDUSTRIAL25 =
        new CodeTypeEnum(8, "INDUSTRIAL25");

    /**
     * INTERLEAVED25
     */
    public static final CodeTypeEnum INTERLEAVED25 =
        new CodeTypeEnum(9, "INTERLEAVED25");

    /**
     * JAPANPOSTCODE
     */
    public static final CodeTypeEnum JAPANPOSTCODE =
        new CodeTypeEnum(10, "JAPANPOSTCODE");

    /**
     * MATRIX25
     */
    public static final CodeTypeEnum MATRIX25 =
        new CodeTypeEnum(11, "MATRIX25");

    /**
     * MAXICODE
     */
    public static final CodeTypeEnum MAXICODE =
        new CodeTypeEnum(12, "MAXICODE");

    /**
     * MSI
     */
    public static final CodeTypeEnum MSI = new CodeTypeEnum(13, "MSI");

    /**
     * PDF417
     */
    public static final CodeTypeEnum PDF417 = new CodeTypeEnum(14, "PDF417");

    /**
     * POSTNET
     */
    public static final CodeTypeEnum POSTNET = new CodeTypeEnum(15, "POSTNET");

    /**
     * RM4SCC
     */
    public static final CodeTypeEnum RM4SCC = new CodeTypeEnum(16, "RM4SCC");

    /**
     * UPC2
     */
    public static final CodeTypeEnum UPC2 = new CodeTypeEnum(17, "UPC2");

    /**
     * UPC5
     */
    public static final CodeTypeEnum UPC5 = new CodeTypeEnum(18, "UPC5");

    /**
     * UPC_A
     */
    public static final CodeTypeEnum UPC_A = new CodeTypeEnum(19, "UPC_A");

    /**
     * UPC_E
     */
    public static final CodeTypeEnum UPC_E = new CodeTypeEnum(20, "UPC_E");

    /**
     * USS_128
     */
    public static final CodeTypeEnum USS_128 =
        new CodeTypeEnum(21, "USS_128");

    /**
     * USS_CODABAR
     */
    public static final CodeTypeEnum USS_CODABAR =
        new CodeTypeEnum(22, "USS_CODABAR");

    /**
     * USS_I
     */
    public static final CodeTypeEnum USS_I = new CodeTypeEnum(23, "USS_I");

    /**
     * Process the string that represents this enum
     *
     */
    public static CodeTypeEnum parseString (String a_string)
        throws com.selverix.d2e.parm.ParmException
    {
        m_dcParseString.entry();

        // Each test compares the whole string and ignores case, so order does not affect the
        // result. For example, "ean1" matches neither EAN13 nor anything else and ends in the
        // exception, while "Ean13" returns EAN13 (id 4). Underscores must match exactly: "upc_a"
        // returns UPC_A, but "UPC-A" and "UPCA" are rejected. A null argument throws
        // NullPointerException on this first call.
        if (a_string.equalsIgnoreCase("AUSTRALIAPOSTCODE"))
        {
            return AUSTRALIAPOSTCODE ;
        }

        if (a_string.equalsIgnoreCase("CODE39"))
        {
            return CODE39 ;
        }

        if (a_string.equalsIgnoreCase("DATAMATRIX"))
        {
            return DATAMATRIX ;
        }

        if (a_string.equalsIgnoreCase("EAN13"))
        {
            return EAN13 ;
        }

        if (a_string.equalsIgnoreCase("EAN2"))
        {
            return EAN2 ;
        }

        if (a_string.equalsIgnoreCase("EAN5"))
        {
            return EAN5 ;
        }

        if (a_string.equalsIgnoreCase("EAN8"))
        {
            return EAN8 ;
        }

        if (a_string.equalsIgnoreCase("INDUSTRIAL25"))
        {
            return INDUSTRIAL25 ;
        }

        if (a_string.equalsIgnoreCase("INTERLEAVED25"))
        {
            return INTERLEAVED25 ;
        }

        if (a_string.equalsIgnoreCase("JAPANPOSTCODE"))
        {
            return JAPANPOSTCODE ;
        }

        if (a_string.equalsIgnoreCase("MATRIX25"))
        {
            return MATRIX25 ;
        }

        if (a_string.equalsIgnoreCase("MAXICODE"))
        {
            return MAXICODE ;
        }

        // Whole-string match, so "MSI" never matches inside a longer name and longer names never
        // match it.
        if (a_string.equalsIgnoreCase("MSI"))
        {
            return MSI ;
        }

        if (a_string.equalsIgnoreCase("PDF417"))
        {
            return PDF417 ;
        }

        if (a_string.equalsIgnoreCase("POSTNET"))
        {
            return POSTNET ;
        }

        if (a_string.equalsIgnoreCase("RM4SCC"))
        {
            return RM4SCC ;
        }

        if (a_string.equalsIgnoreCase("UPC2"))
        {
            return UPC2 ;
        }

        if (a_string.equalsIgnoreCase("UPC5"))
        {
            return UPC5 ;
        }

        if (a_string.equalsIgnoreCase("UPC_A"))
        {
            return UPC_A ;
        }

        if (a_string.equalsIgnoreCase("UPC_E"))
        {
            return UPC_E ;
        }

        if (a_string.equalsIgnoreCase("USS_128"))
        {
            return USS_128 ;
        }

        if (a_string.equalsIgnoreCase("USS_CODABAR"))
        {
            return USS_CODABAR ;
        }

        if (a_string.equalsIgnoreCase("USS_I"))
        {
            return USS_I ;
        }

        // Reached only after all twenty-three tests fail. The message carries INVALID_ENUM, the
        // label "CodeType" and the text as given, and the exception is recorded on the debug
        // context before it leaves the method.
        com.selverix.d2e.parm.ParmException pe =
        new com.selverix.d2e.parm.ParmException(
            new com.selverix.d2e.parm.ParmMessage(
                com.selverix.d2e.parm.ParmMessageID.INVALID_ENUM,
                "CodeType",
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
        // Case-sensitive, so PDF417.equals("pdf417") is false. This is an overload taking String,
        // not an override of Object.equals, so comparing two CodeTypeEnum objects still uses
        // identity. Null input throws NullPointerException.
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
        // Returns the same upper-case name that parseString matches, for example "USS_CODABAR".
        return m_name;
    }
} // end of CodeTypeEnum
