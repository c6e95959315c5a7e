/*
 * Defines a closed set of two bit fill order values, LEFTRIGHT and RIGHTLEFT, as shared instances
 * behind a private constructor, so no other instances can exist. parseString maps text to one of
 * them, ignoring case, and logs and throws a ParmException with INVALID_ENUM for anything else.
 * equals(String) and toString work on the stored name.
 */
package com.selverix.d2e.transform.component.image.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class TiffBitFillOrderEnum implements Serializable 
{
    // Debug contexts
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.TiffBitFillOrderEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.TiffBitFillOrderEnum.equals");

    /**
     * The two constants carry ids 1 and 2, which getId returns.
     */
    public static final TiffBitFillOrderEnum LEFTRIGHT = new TiffBitFillOrderEnum(1, "LEFTRIGHT");

    public static final TiffBitFillOrderEnum RIGHTLEFT = new TiffBitFillOrderEnum(2, "RIGHTLEFT");

    private int m_id;
    private String m_name;
    
    private TiffBitFillOrderEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    public final int getId()
    {
        return m_id;
    }

    /**
     * Matching ignores case, so "leftright" and "LeftRight" both give LEFTRIGHT; a null argument
     * throws NullPointerException at the first comparison rather than ParmException.
     */
    public static TiffBitFillOrderEnum parseString(String in) throws ParmException
    {
        m_dcParseString.entry();

        if (in.equalsIgnoreCase("LEFTRIGHT")) {
            return TiffBitFillOrderEnum.LEFTRIGHT;
        }

        if (in.equalsIgnoreCase("RIGHTLEFT")) {
            return TiffBitFillOrderEnum.RIGHTLEFT;
        }

        ParmException exception = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "TiffBitFillOrder", in));

        m_dcParseString.exception(exception);

        throw exception;
    }

    /**
     * Overloads rather than overrides Object.equals and compares case-sensitively, so
     * equals("leftright") is false on LEFTRIGHT even though parseString accepts that text.
     */
    public boolean equals(String name)
    {
        m_dcEquals.entry();

        boolean result = name.equals(m_name);

        m_dcEquals.exit(result);

        return result;
    }
    
    public String toString()
    {
        return m_name;
    }

}
