/*
 * Typesafe enumeration of the four CcType values, each pairing a numeric id with a display name.
 * The private constructor means the static fields are the only instances. parseString turns a
 * case-insensitive name into one of those shared constants, or throws a ParmException carrying
 * INVALID_ENUM. toString returns the name, so the written text parses back to the same constant.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class CcTypeEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.CcTypeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.CcTypeEnum.equals");

    public static final CcTypeEnum ASCIIANSI = new CcTypeEnum(1, "AsciiANSI");
    public static final CcTypeEnum EBCDICANSI = new CcTypeEnum(2, "EbcdicANSI");
    public static final CcTypeEnum MACHINE = new CcTypeEnum(3, "Machine");
    public static final CcTypeEnum DEFAULT = new CcTypeEnum(4, "Default");

    private int m_id;
    private String m_name;

    private CcTypeEnum(int id, String name)
    {
        this.m_id = id;
        this.m_name = name;
    }

    public final int getId()
    {
        return this.m_id;
    }

    /**
     * Checks the names in a fixed order, ignoring case, so "machine" and "MACHINE" both give
     * MACHINE. A null value throws NullPointerException from equalsIgnoreCase before any match.
     * When nothing matches, the exception is logged to the debug context and then thrown.
     */
    public static CcTypeEnum parseString(String value) throws ParmException
    {
        m_dcParseString.entry();
        if(value.equalsIgnoreCase("AsciiANSI")) {
            return ASCIIANSI;
        }
        if(value.equalsIgnoreCase("EbcdicANSI")) {
            return EBCDICANSI;
        }
        if(value.equalsIgnoreCase("Machine")) {
            return MACHINE;
        }
        if(value.equalsIgnoreCase("Default")) {
            return DEFAULT;
        }
        ParmException pe = new ParmException(
            new ParmMessage(ParmMessageID.INVALID_ENUM, "CcType", value));
        m_dcParseString.exception(pe);
        throw pe;
    }

    /**
     * Overloads rather than overrides Object.equals and compares case-sensitively:
     * MACHINE.equals("machine") is false even though parseString accepts that text.
     */
    public boolean equals(String value)
    {
        m_dcEquals.entry();
        boolean rc = value.equals(this.m_name);
        m_dcEquals.exit(rc);
        return rc;
    }

    public String toString()
    {
        return this.m_name;
    }
}
