package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * An enumeration of byte schemes.
 */
public class ByteSchemeEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC(ByteSchemeEnum.class.getName() + ".parseString");
	private static final DebugContext m_dcEquals = Debug.getDC(ByteSchemeEnum.class.getName() + ".equals");

    /**
     * Autodetect.
     */
    public static final ByteSchemeEnum AUTODETECT = new ByteSchemeEnum(1, "AutoDetect");

    /**
     * Single byte.
     */
    public static final ByteSchemeEnum SINGLEBYTE = new ByteSchemeEnum(2, "SingleByte");

    /**
     * Double byte.
     */
    public static final ByteSchemeEnum DOUBLEBYTE = new ByteSchemeEnum(3, "DoubleByte");

    /**
     * Return the id of this enum element.
     * @return the id of this enum element.
     */
    public final int getId() { return m_id; }
    private int m_id;

    /**
     * This enum element's name.
     */
    private String m_name;

    /**
     * Construct this enum with the given id and name.
     * @param id Integer unique id of this enum element.
     * @param name String name of this enum element.
     */
    private ByteSchemeEnum(int id, String name)
    {
        // The ids 1, 2 and 3 are fixed by the three constants; getId is the only way callers can
        // tell elements apart numerically.
        m_id = id;
        m_name = name;
    }

    /**
     * Parse an enum element string value, returning the enum element.
     * Enum element names are case insensitive.
     * @param strEnumVal String value of an enum element.
     * @return Enum element.
     */
    public static ByteSchemeEnum parseString(String strEnumVal) throws ParmException
    {
        m_dcParseString.entry();

        // Parse the string and return the corresponding enum element.
        //
        if (strEnumVal.equalsIgnoreCase("AutoDetect")) { return ByteSchemeEnum.AUTODETECT; }
        if (strEnumVal.equalsIgnoreCase("SingleByte")) { return ByteSchemeEnum.SINGLEBYTE; }
        if (strEnumVal.equalsIgnoreCase("DoubleByte")) { return ByteSchemeEnum.DOUBLEBYTE; }

        // Any other text, including the empty string, is rejected with INVALID_ENUM naming the
        // "ByteScheme" parm and echoing the bad value.
        ParmException exc = new ParmException
        (
            new ParmMessage
            (
                ParmMessageID.INVALID_ENUM,
                "ByteScheme",
                strEnumVal
            )
        );
        // The exception is logged on the debug context before it is thrown, so traced runs show
        // the rejected value.
        m_dcParseString.exception(exc);
        throw (exc);
    }

    /**
     * Return whether the name of this enum element equals the given name (case sensitive).
     * @param strEnumVal String name of an enum element.
     * @return boolean true if enum element name equals the given name.
     */
    public boolean equals(String strEnumVal)
    {
        // Unlike parseString, this comparison is case sensitive and overloads equals with a String
        // argument, so it does not replace Object.equals.
        m_dcEquals.entry();
        // A null argument throws NullPointerException rather than returning false.
        boolean rc = strEnumVal.equals(m_name);
        m_dcEquals.exit(rc);
        return(rc);
    }

    /**
     * Return this enum element's name.
     * @return String this enum element's name.
     */
    public String toString() { return m_name; }

    private Object readResolve()
    {
        if (m_id == AUTODETECT.m_id) { return AUTODETECT; }
        if (m_id == SINGLEBYTE.m_id) { return SINGLEBYTE; }
        if (m_id == DOUBLEBYTE.m_id) { return DOUBLEBYTE; }
        return this;
    }

}
