/*
 * Defines the six value types as a closed set of shared constants, each with a numeric id from 1
 * to 6 and a name. parseString turns configuration text into a constant. readResolve maps a
 * deserialized object back to the constant with the same id, so identity comparisons such as
 * getValue() == NONE keep working after serialization.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class ValueTypeEnum
    implements Serializable
{
    // ==================================================================
    //      Diagnostics
    // ==================================================================
    private static final DebugContext m_dcParseString = Debug.getDC
    ("com.selverix.d2e.transform.common.data.parm.ValueTypeEnum.parseString");

    private static final DebugContext m_dcEquals = Debug.getDC
    ("com.selverix.d2e.transform.common.data.parm.ValueTypeEnum.equals");

    public static final ValueTypeEnum XFT_FIELD = new ValueTypeEnum (1, "XFT_FIELD");

    public static final ValueTypeEnum XFT_TABLE = new ValueTypeEnum (2, "XFT_TABLE");

    public static final ValueTypeEnum STRUCT_VALUE = new ValueTypeEnum (3, "STRUCT_VALUE");

    public static final ValueTypeEnum TLE = new ValueTypeEnum (4, "TLE");

    public static final ValueTypeEnum NOP = new ValueTypeEnum (5, "NOP");

    public static final ValueTypeEnum NONE = new ValueTypeEnum (6, "NONE");

    private int m_id;

    private String m_name;

    /**
     * With the constructor private, the six static fields are the only instances normal code
     * creates; deserialization can produce others, which readResolve replaces.
     */
    private ValueTypeEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    public final int getId()
    {
        return m_id;
    }

    /**
     * Matching ignores case, so "struct_value" returns STRUCT_VALUE. Any other text throws
     * ParmException with INVALID_ENUM, naming ValueType and the rejected text, and a null argument
     * throws NullPointerException.
     */
    public static ValueTypeEnum parseString(String s)
    throws ParmException
    {
        DebugContext dc = m_dcParseString;
        dc.entry();

        if (s.equalsIgnoreCase("XFT_FIELD"))
            return XFT_FIELD;
        if (s.equalsIgnoreCase("XFT_TABLE"))
            return XFT_TABLE;
        if (s.equalsIgnoreCase("STRUCT_VALUE"))
            return STRUCT_VALUE;
        if (s.equalsIgnoreCase("TLE"))
            return TLE;
        if (s.equalsIgnoreCase("NOP"))
            return NOP;
        if (s.equalsIgnoreCase("NONE"))
            return NONE;

        ParmException pe = new ParmException
            (new ParmMessage(ParmMessageID.INVALID_ENUM, "ValueType", s));
        dc.exception(pe);
        throw pe;
    }

    // Compares against the name of the value
    public boolean equals(String s)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();

        // This overloads rather than overrides Object.equals and is case-sensitive:
        // NONE.equals("NONE") is true but NONE.equals("none") is false.
        boolean b = s.equals(m_name);
        dc.exit(b);
        return b;
    }

    @Override
    public String toString()
    {
        return m_name;
    }

    private Object readResolve()
    throws ObjectStreamException
    {
        switch (m_id)
        {
            case 1: return XFT_FIELD;
            case 2: return XFT_TABLE;
            case 3: return STRUCT_VALUE;
            case 4: return TLE;
            case 5: return NOP;
            case 6: return NONE;
            // An id outside 1 to 6 keeps the deserialized object itself.
            default: return this;
        }
    }
}
