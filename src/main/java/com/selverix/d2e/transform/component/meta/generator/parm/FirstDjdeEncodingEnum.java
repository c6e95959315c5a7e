/*
 * Typesafe enumeration of the three FirstDjdeEncoding values, each holding an id and an upper-case
 * name. The constructor is private, so only the static fields exist as instances. parseString maps
 * any casing of a name to its shared constant, or throws a ParmException with INVALID_ENUM.
 * toString gives the name back in a form that parseString accepts.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class FirstDjdeEncodingEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.FirstDjdeEncodingEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.FirstDjdeEncodingEnum.equals");

    public static final FirstDjdeEncodingEnum DEFAULT = new FirstDjdeEncodingEnum(1, "DEFAULT");
    public static final FirstDjdeEncodingEnum ASCII = new FirstDjdeEncodingEnum(2, "ASCII");
    public static final FirstDjdeEncodingEnum EBCDIC = new FirstDjdeEncodingEnum(3, "EBCDIC");

    private int m_id;
    private String m_name;

    private FirstDjdeEncodingEnum(int id, String name)
    {
        this.m_id = id;
        this.m_name = name;
    }

    public final int getId()
    {
        return this.m_id;
    }

    /**
     * Ignores case, so "ascii" returns ASCII. If no name matches, the ParmException names the
     * parameter "FirstDjdeEncoding" together with the rejected text, and is logged before it is
     * thrown. A null value fails with NullPointerException.
     */
    public static FirstDjdeEncodingEnum parseString(String value) throws ParmException
    {
        m_dcParseString.entry();
        if(value.equalsIgnoreCase("DEFAULT")) {
            return DEFAULT;
        }
        if(value.equalsIgnoreCase("ASCII")) {
            return ASCII;
        }
        if(value.equalsIgnoreCase("EBCDIC")) {
            return EBCDIC;
        }
        ParmException pe = new ParmException(
            new ParmMessage(ParmMessageID.INVALID_ENUM, "FirstDjdeEncoding", value));
        m_dcParseString.exception(pe);
        throw pe;
    }

    /**
     * Exact, case-sensitive comparison against the stored name, so EBCDIC.equals("Ebcdic") is
     * false. Passing null throws NullPointerException.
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
