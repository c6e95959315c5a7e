/*
 * Type-safe enumeration of the GenerateFormdef choices, No and Auto, with a private constructor so
 * the two static constants are the only instances. FormdefOptionsParmHandler's GenerateFormdef
 * item parses resolved text through parseString, starts at NO and checks for the default with ==,
 * which relies on the constants being the only instances.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class GenerateFormdefEnum implements Serializable
{

    public static final GenerateFormdefEnum NO = new GenerateFormdefEnum(1, "No");
    public static final GenerateFormdefEnum AUTO = new GenerateFormdefEnum(2, "Auto");
   
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.GenerateFormdefEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.GenerateFormdefEnum.equals");

    private String m_name;
    private int m_id;

    private GenerateFormdefEnum(int id, String name)
    {
        this.m_id = id;
        this.m_name = name;
    }

    public final int getId()
    {
        return this.m_id;
    }

    /**
     * Case-insensitive, so "auto" yields AUTO; value must be non-null, and any other text throws a
     * ParmException with INVALID_ENUM, GenerateFormdef and the value.
     */
    public static GenerateFormdefEnum parseString(String value) throws ParmException
    {
        m_dcParseString.entry();
        
        if(value.equalsIgnoreCase("No"))
            return NO;
        if(value.equalsIgnoreCase("Auto"))
            return AUTO;

        ParmException ex =
        new ParmException(
        new ParmMessage(
        ParmMessageID.INVALID_ENUM,
        "GenerateFormdef",
        value));

        m_dcParseString.exception(ex);
        throw ex;

    }

    /**
     * Compares a String case-sensitively with the name; the GenerateFormdef item's equals uses
     * this as a fallback, passing the other item's value through toString.
     */
    public boolean equals(String name)
    {
        m_dcEquals.entry();
        
        boolean ret = name.equals(this.m_name);

        m_dcEquals.exit(ret);
        return ret;
    }

    public String toString()
    {
        return m_name;
    }

}
