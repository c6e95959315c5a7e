/*
 * Holds the single measurement unit value PELS, with id 1, as a shared instance behind a private
 * constructor. parseString accepts "Pels" in any letter case and throws a ParmException with
 * INVALID_ENUM and the label Units for any other text. equals(String) and toString work on the
 * stored name.
 */
package com.selverix.d2e.transform.component.image.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class UnitsEnum implements Serializable 
{
    // Debug contexts
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.UnitsEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.UnitsEnum.equals");

    public static final UnitsEnum PELS = new UnitsEnum(1, "Pels");

    private int m_id;
    private String m_name;
    
    private UnitsEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    public final int getId()
    {
        return m_id;
    }

    /**
     * A null argument throws NullPointerException rather than ParmException.
     */
    public static UnitsEnum parseString(String in) throws ParmException
    {
        m_dcParseString.entry();

        if (in.equalsIgnoreCase("Pels")) {
            return UnitsEnum.PELS;
        }

        ParmException exception = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "Units", in));

        m_dcParseString.exception(exception);

        throw exception;
    }

    /**
     * Exact, case-sensitive match, so equals("PELS") is false even though parseString("PELS")
     * returns PELS.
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
