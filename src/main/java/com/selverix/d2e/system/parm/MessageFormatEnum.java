/*
 * Represents the message format setting as a closed set of two constant instances, Classic and
 * SelverixFramework, each carrying an integer id and a display name. parseString maps
 * configuration text to a constant, and toString and equals(String) compare or print the name.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class MessageFormatEnum
    implements Serializable
{

    private static final DebugContext m_dcParseString
        = Debug.getDC("com.selverix.d2e.system.parm.MessageFormatEnum.parseString");
    private static final DebugContext m_dcEquals
        = Debug.getDC("com.selverix.d2e.system.parm.MessageFormatEnum.equals");

    private int m_id;
    private String m_name;

    /**
     * The private constructor limits instances to the two constants declared at the end of the
     * class.
     */
    private MessageFormatEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    public final int getId()
    {
        return m_id;
    }

    /**
     * Matching ignores case: "classic" gives CLASSIC and "SELVERIXFRAMEWORK" gives XENOSFRAMEWORK.
     * Any other text raises a ParmException of type INVALID_ENUM naming "MessageFormat" and the
     * rejected input.
     */
    public static MessageFormatEnum parseString(String parmStr)
        throws ParmException
    {
        DebugContext debugCtx = m_dcParseString;
        debugCtx.entry();
        if(parmStr.equalsIgnoreCase("Classic"))
        {
            return CLASSIC;
        }
        if(parmStr.equalsIgnoreCase("SelverixFramework"))
        {
            return XENOSFRAMEWORK;
        } else
        {
            ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "MessageFormat", parmStr));
            debugCtx.exception(e);
            throw e;
        }
    }

    /**
     * This overload takes a String and compares it case-sensitively with the name, so "classic"
     * does not equal CLASSIC even though parseString accepts it.
     */
    public boolean equals(String parmValue)
    {
        DebugContext debugCtx = m_dcEquals;
        debugCtx.entry();
        boolean result = parmValue.equals(m_name);
        debugCtx.exit(result);
        return result;
    }

    public String toString()
    {
        return m_name;
    }

    /**
     * Ids 1 and 2 are what getId returns. The names are what toString prints and what
     * equals(String) matches.
     */
    public static final MessageFormatEnum CLASSIC = new MessageFormatEnum(1, "Classic");
    public static final MessageFormatEnum XENOSFRAMEWORK = new MessageFormatEnum(2, "SelverixFramework");

}
