package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
* This class represents an enumeration of the valid values of the Precision parm.
*/
public class PrecisionEnum
    implements Serializable
{
   private static final DebugContext m_dcParseString =
                       Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionEnum.parseString");

   private static final DebugContext m_dcEquals =
                       Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionEnum.equals");

    /**
    * Valid value for parm
    */
    public static final PrecisionEnum LOW = new PrecisionEnum(1, "low");

    /**
    * Valid value for parm
    */
    public static final PrecisionEnum MEDIUM = new PrecisionEnum(2, "medium");

    /**
    * Valid value for parm
    */
    public static final PrecisionEnum HIGH = new PrecisionEnum(3, "high");

    /**
    * Valid value for parm
    */
    public static final PrecisionEnum HIGHEST = new PrecisionEnum(4, "highest");

    /**
     * Each constant has a fixed id from 1 to 4, rising from low to highest, which callers can use
     * to order precision levels.
     */
    private int m_id;
    private String m_name;

    /**
    * Constructor for PrecisionEnum
    *
    * @param id int: Parm id
    * @param name String: parm name
    *
    */
    private PrecisionEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    /**
    * get parm id
    *
    * @return int: Parm id
    *
    */
    public final int getId()
    {
        return m_id;
    }

    /**
    * parse String to PrecisionEnum
    *
    * @param value String to parse
    *
    * @return PrecisionEnum: Parsed value
    *
    * @exception ParmException
    *
    */
    public static PrecisionEnum parseString(String value)
        throws ParmException
    {
        DebugContext dc = m_dcParseString;

        dc.entry();

        // Matching ignores case, but equals(String) below is case-sensitive. "HIGH" therefore
        // parses to HIGH, yet HIGH.equals("HIGH") is false.
        if (value.equalsIgnoreCase("low"))
            return LOW;
        else if (value.equalsIgnoreCase("medium"))
            return MEDIUM;
        else if (value.equalsIgnoreCase("high"))
            return HIGH;
        else if (value.equalsIgnoreCase("highest"))
            return HIGHEST;

        // A value outside the four names raises INVALID_ENUM, with the parm name and the bad
        // value. A null value throws NullPointerException before this point.
        ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,
                                                         "Precision", value));

        dc.exception(e);

        throw e;
    }

    /**
    * Compare parm to String
    *
    * @param s String to compare with parms name.
    *
    * @return boolean: Result of comparison
    *
    */
    public boolean equals(String s)
    {
        DebugContext dc = m_dcEquals;

        dc.entry();

        // Calling this with a null string throws NullPointerException. This overloads equals and
        // does not override equals(Object), so identity is still what equality means for
        // collections.
        boolean result = s.equals(m_name);

        dc.exit(result);

        return result;
    }

    /**
    * get parm name
    *
    * @return String: name
    *
    */
    @Override
    public String toString()
    {
        return m_name;
    }
}
