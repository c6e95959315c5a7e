/*
 * Fixed set of five change permissions: GeneralEditing, CommentAuthoring, FormFieldFill,
 * DocumentAssembly and None. The constructor is private, so the five constants are the only
 * instances made here. parseString turns text into one of them, and toString returns the display
 * name.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ChangesAllowedEnum implements Serializable
{
    private static final DebugContext m_dcParseString =
        Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.parm.ChangesAllowedEnum.parseString");
    private static final DebugContext m_dcEquals =
        Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.parm.ChangesAllowedEnum.equals");
    /**
     * Ids run 1 to 5 in declaration order and are exposed through getId.
     */
    public static final ChangesAllowedEnum GENERALEDITING =
        new ChangesAllowedEnum(1, "GeneralEditing");
    public static final ChangesAllowedEnum COMMENTAUTHORING =
        new ChangesAllowedEnum(2, "CommentAuthoring");
    public static final ChangesAllowedEnum FORMFIELDFILL =
        new ChangesAllowedEnum(3, "FormFieldFill");
    public static final ChangesAllowedEnum DOCUMENTASSEMBLY =
        new ChangesAllowedEnum(4, "DocumentAssembly");
    public static final ChangesAllowedEnum NONE = new ChangesAllowedEnum(5, "None");
    private ChangesAllowedEnum(int id, String name)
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
     * Matching is case-insensitive, so "formfieldfill" returns FORMFIELDFILL. Anything else, for
     * example "Printing", throws ParmException with INVALID_ENUM naming ChangesAllowed and the
     * rejected text. A null name throws NullPointerException.
     */
    public static ChangesAllowedEnum parseString(String name) throws ParmException
    {
        DebugContext dc = m_dcParseString;
        dc.entry();
        if (name.equalsIgnoreCase("GeneralEditing"))
        {
            return GENERALEDITING;
        }
        else if (name.equalsIgnoreCase("CommentAuthoring"))
        {
            return COMMENTAUTHORING;
        }
        else if (name.equalsIgnoreCase("FormFieldFill"))
        {
            return FORMFIELDFILL;
        }
        else if (name.equalsIgnoreCase("DocumentAssembly"))
        {
            return DOCUMENTASSEMBLY;
        }
        else if (name.equalsIgnoreCase("None"))
        {
            return NONE;
        }
        ParmException e =
            new ParmException(
                new ParmMessage(ParmMessageID.INVALID_ENUM, "ChangesAllowed", name));
        dc.exception(e);
        throw e;
    }
    
    /**
     * Case-sensitive overload, not an override of Object.equals: NONE.equals("None") is true but
     * NONE.equals("none") is false, and a null argument throws.
     */
    public boolean equals(String s)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();
        boolean result = s.equals(m_name);
        dc.exit(result);
        return result;
    }    
    
    /**
     * Returns the exact display name, so passing toString output to parseString gives the same
     * constant back.
     */
    public String toString()
    {
        return m_name;
    }
}
