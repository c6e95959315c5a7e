/*
 * Defines the constants END_DOC, END_PAGE, END_ROW and NOT_APPLICABLE as shared instances with ids
 * 1 to 4. It follows the same pattern as ValueTypeEnum: a case-insensitive parseString, a
 * case-sensitive equals(String) overload, and readResolve to map deserialized copies back to the
 * shared constants.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class WhenEnum
    implements Serializable
{
    // ==================================================================
    //      Diagnostics
    // ==================================================================
    private static final DebugContext m_dcParseString = Debug.getDC
    ("com.selverix.d2e.transform.common.data.parm.WhenEnum.parseString");

    private static final DebugContext m_dcEquals = Debug.getDC
    ("com.selverix.d2e.transform.common.data.parm.WhenEnum.equals");

    public static final WhenEnum END_DOC = new WhenEnum (1, "END_DOC");

    public static final WhenEnum END_PAGE = new WhenEnum (2, "END_PAGE");

    public static final WhenEnum END_ROW = new WhenEnum (3, "END_ROW");

    public static final WhenEnum NOT_APPLICABLE = new WhenEnum (4, "NOT_APPLICABLE");

    private int m_id;

    private String m_name;

    /**
     * Only the four static constants are built through this private constructor.
     */
    private WhenEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    public final int getId()
    {
        return m_id;
    }

    // Keeps one shared instance per value after deserialization
    private Object readResolve()
    {
        switch (m_id)
        {
            case 1: return END_DOC;
            case 2: return END_PAGE;
            case 3: return END_ROW;
            case 4: return NOT_APPLICABLE;
            // An unknown id leaves the deserialized object as it is.
            default: return this;
        }
    }

    /**
     * For example, "end_row" returns END_ROW. Unmatched text throws ParmException tagged
     * INVALID_ENUM with the label When, and a null argument throws NullPointerException.
     */
    public static WhenEnum parseString(String s)
    throws ParmException
    {
        DebugContext dc = m_dcParseString;
        dc.entry();

        if (s.equalsIgnoreCase("END_DOC"))
            return END_DOC;
        if (s.equalsIgnoreCase("END_PAGE"))
            return END_PAGE;
        if (s.equalsIgnoreCase("END_ROW"))
            return END_ROW;
        if (s.equalsIgnoreCase("NOT_APPLICABLE"))
            return NOT_APPLICABLE;

        ParmException pe = new ParmException
            (new ParmMessage(ParmMessageID.INVALID_ENUM, "When", s));
        dc.exception(pe);
        throw pe;
    }

    // Compares against the name of the value
    public boolean equals(String s)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();

        // Case-sensitive: END_PAGE.equals("END_PAGE") is true but END_PAGE.equals("end_page") is
        // false.
        boolean b = s.equals(m_name);
        dc.exit(b);
        return b;
    }

    @Override
    public String toString()
    {
        return m_name;
    }
}
