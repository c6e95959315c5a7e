/*
 * A hand-written type-safe enumeration of heading levels, NONE and H1 to H6, each a singleton
 * constant with a numeric id and a name. parseString maps text to a constant without regard to
 * case and throws ParmException for anything else. On deserialisation, readResolve swaps a copy
 * for the constant with the same id, so identity comparisons keep working.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class HeadingInfoEnum
    implements Serializable
{
    private static final DebugContext m_dcParseString =
        Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.HeadingInfoEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.HeadingInfoEnum.equals");

    /**
     * The ids run from 1 to 7 in declaration order, and readResolve maps them back, so a changed
     * id needs the switch changed too.
     */
    public static final HeadingInfoEnum NONE = new HeadingInfoEnum(1, "NONE");
    public static final HeadingInfoEnum H1 = new HeadingInfoEnum(2, "H1");
    public static final HeadingInfoEnum H2 = new HeadingInfoEnum(3, "H2");
    public static final HeadingInfoEnum H3 = new HeadingInfoEnum(4, "H3");
    public static final HeadingInfoEnum H4 = new HeadingInfoEnum(5, "H4");
    public static final HeadingInfoEnum H5 = new HeadingInfoEnum(6, "H5");
    public static final HeadingInfoEnum H6 = new HeadingInfoEnum(7, "H6");

    private int m_id;
    private String    m_name;


    /**
     * The constructor is private, so new instances come only from these constants or from
     * deserialisation.
     */
    private HeadingInfoEnum(int id, String name) {
        m_id = id;
        m_name = name;
    }

    /**
     * Gets the id value
     */
    public final int getId() { return m_id; }

    /**
     * Parses a string into an object of this type
     */
    public static HeadingInfoEnum parseString(final String asString)
        throws ParmException
    {
        final DebugContext dc = m_dcParseString;
        dc.entry();

        // Each check ignores case, so "h3" yields H3; a null argument throws NullPointerException
        // at this first call.
        if (asString.equalsIgnoreCase("NONE"))
        {
            return NONE;
        }
        if (asString.equalsIgnoreCase("H1"))
        {
            return H1;
        }
        if (asString.equalsIgnoreCase("H2"))
        {
            return H2;
        }
        if (asString.equalsIgnoreCase("H3"))
        {
            return H3;
        }
        if (asString.equalsIgnoreCase("H4"))
        {
            return H4;
        }
        if (asString.equalsIgnoreCase("H5"))
        {
            return H5;
        }
        if (asString.equalsIgnoreCase("H6"))
        {
            return H6;
        }
        // Unmatched text such as "H7" is logged to the debug context and thrown as INVALID_ENUM
        // with "HeadingInfo" and the text.
        ParmException exc = new ParmException(new ParmMessage( ParmMessageID.INVALID_ENUM, "HeadingInfo", asString) );
        dc.exception(exc);
        throw exc;
    }

    /**
     * Tests if this object's name equals the specified string
     */
    public boolean equals(final String asString)
    {
        final DebugContext dc = m_dcEquals;
        dc.entry();

        // This overloads equals with a String parameter rather than overriding Object.equals, and
        // it is case-sensitive, unlike parseString, so H1.equals("h1") is false.
        boolean result = asString.equals(m_name);

        dc.exit(result);
        return result;
    }


    @Override
    public String toString() { return(m_name); }

    private Object readResolve()
    {
        // A known id returns the shared constant, so the deserialised copy is discarded.
        switch (m_id)
        {
            case 1: return NONE;
            case 2: return H1;
            case 3: return H2;
            case 4: return H3;
            case 5: return H4;
            case 6: return H5;
            case 7: return H6;
            // An unknown id keeps the deserialised instance itself.
            default: return this;
        }
    }

}
