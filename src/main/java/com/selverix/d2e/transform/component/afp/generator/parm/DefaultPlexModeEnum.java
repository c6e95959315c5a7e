/*
 * Type-safe enumeration with exactly two instances, SIMPLEX (id 1) and DUPLEX (id 2). The private
 * constructor means no others can be created. parseString turns text into one of them and throws
 * ParmException with INVALID_ENUM naming DefaultPlexMode for anything else. readResolve maps a
 * deserialised copy back to the matching shared instance so == comparisons keep working.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class DefaultPlexModeEnum implements Serializable
{
    private DefaultPlexModeEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    public final int getId()
    {
        return m_id;
    }

    public static DefaultPlexModeEnum parseString(String str)
        throws ParmException
    {
        DebugContext dc = m_dcParseString;
        dc.entry();

        // Matching ignores case, so "duplex" and "DUPLEX" both return DUPLEX.
        if (str.equalsIgnoreCase("Simplex"))
            return SIMPLEX;
        else if (str.equalsIgnoreCase("Duplex"))
            return DUPLEX;

        ParmException ex =  new ParmException(new ParmMessage(
            ParmMessageID.INVALID_ENUM,
            "DefaultPlexMode",
            str));
        dc.exception(ex);
        throw ex;
    }

    /**
     * This is an overload taking a String, not an override of Object.equals. It compares the name
     * exactly and case-sensitively, so equals("Simplex") is true on SIMPLEX but equals("simplex")
     * is false.
     */
    public boolean equals(String obj)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();

        boolean b = obj.equals(m_name);

        dc.exit(b);
        return b;
    }

    public String toString()
    {
        return m_name;
    }

    private Object readResolve() throws ObjectStreamException
    {
        // Only id 2 maps to DUPLEX; any other id becomes SIMPLEX.
        return (m_id == DUPLEX.m_id) ? DUPLEX : SIMPLEX;
    }

    private int m_id;
    private String m_name;

    // enumeration values
    public static final DefaultPlexModeEnum SIMPLEX =
        new DefaultPlexModeEnum(1, "Simplex");

    public static final DefaultPlexModeEnum DUPLEX =
        new DefaultPlexModeEnum(2, "Duplex");

    // debug
    private static final DebugContext m_dcParseString =
        Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.DefaultPlexModeEnum.parseString");

    private static final DebugContext m_dcEquals =
        Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.DefaultPlexModeEnum.equals");
}
