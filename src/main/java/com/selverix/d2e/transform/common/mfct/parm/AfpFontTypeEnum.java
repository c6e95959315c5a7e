/*
 * Defines the two allowed AFP font types as fixed instances with an id and a name. parseString
 * maps text to one of them or throws. The private constructor means STANDARDAFPFONT and
 * OPENTYPEFONT, ids 1 and 2, are the only instances this class creates.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * This object defines valid values of the AfpFontType attribute
 * for the AFP generator.
 * 
 */
public class AfpFontTypeEnum
    implements
        Serializable
{
    private static final DebugContext m_dcParseString = 
        Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.AfpFontTypeEnum.parseString");
    private static final DebugContext m_dcEquals = 
        Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.AfpFontTypeEnum.equals");
    
    public static final AfpFontTypeEnum STANDARDAFPFONT =
        new AfpFontTypeEnum(1, "StandardAfpFont");

    public static final AfpFontTypeEnum OPENTYPEFONT =
        new AfpFontTypeEnum(2, "OpenTypeFont");

    private int m_id;

    private String m_name;

    /** Creates a new instance of AfpFontTypeEnum */
    private AfpFontTypeEnum (int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    public final int getId()
    {
        return m_id;
    }

    /**
     * The match ignores case, so "openTypeFont" returns OPENTYPEFONT. Any other text is logged to
     * the debug context and rejected with an INVALID_ENUM message naming "AfpFontType" and the bad
     * value. A null typeName throws NullPointerException.
     */
    public static AfpFontTypeEnum parseString (String typeName)
        throws ParmException
    {
        DebugContext dc = m_dcParseString;
        dc.entry();

        if (typeName.equalsIgnoreCase ("StandardAfpFont"))
        {
            return STANDARDAFPFONT;
        }
        if (typeName.equalsIgnoreCase ("OpenTypeFont"))
        {
            return OPENTYPEFONT;
        }

        ParmException pe =
             new ParmException(new ParmMessage(
                ParmMessageID.INVALID_ENUM, "AfpFontType", typeName));
        dc.exception (pe);
        throw pe;

    }

    /**
     * This overloads equals for a String and does not override Object.equals. It compares with
     * exact case, so "opentypefont" gives false here although parseString would accept it.
     */
    public boolean equals (String inClass)
    {
        DebugContext dc = m_dcEquals;
        dc.entry();

        boolean result = inClass.equals (m_name);

        dc.exit (result);
        return result;
    }

    public String toString()
    {
        return m_name;
    }

}
