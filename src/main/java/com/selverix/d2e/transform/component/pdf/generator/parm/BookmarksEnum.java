/*
 * Fixed set of two bookmark states, Closed and Open, as a class whose constructor is private, so
 * CLOSED and OPEN are the only instances made here. parseString maps text to them
 * case-insensitively and rejects anything else. toString gives back the display name.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class BookmarksEnum implements Serializable
{
    private static final DebugContext m_dcParseString =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.BookmarksEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.BookmarksEnum.equals");
    public static final BookmarksEnum CLOSED = new BookmarksEnum(1, "Closed");
    public static final BookmarksEnum OPEN = new BookmarksEnum(2, "Open");
    private BookmarksEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    private int m_id;
    private String m_name;

    public final int getId()
    {
        return m_id;
    }

    /**
     * For example, "open" or "OPEN" returns OPEN, while "Expanded" throws ParmException with
     * INVALID_ENUM naming Bookmarks and the rejected text. A null name throws
     * NullPointerException.
     */
    public static BookmarksEnum parseString(String name) throws ParmException
    {
        DebugContext dc = m_dcParseString;
        dc.entry();
        if (name.equalsIgnoreCase("Closed"))
        {
            return CLOSED;
        }
        else if (name.equalsIgnoreCase("Open"))
        {
            return OPEN;
        }
        ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Bookmarks", name));
        dc.exception(e);
        throw e;
    }
    
    /**
     * Overloads rather than overrides Object.equals and compares case-sensitively with the stored
     * name, so OPEN.equals("open") is false.
     */
    public boolean equals(String s)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();
        boolean result = s.equals(m_name);
        dc.exit(result);
        return result;
    }    

    public String toString()
    {
        return m_name;
    }
}
