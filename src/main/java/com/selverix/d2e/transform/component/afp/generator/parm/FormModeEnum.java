/*
 * Type-safe enumeration of the two form modes, Inline and External, built with a private
 * constructor so the two static constants are the only instances. parseString turns parm text into
 * one of them, so callers can compare the results with ==; toString gives the display name.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class FormModeEnum implements Serializable
{

    public static final FormModeEnum INLINE = new FormModeEnum(1, "Inline");
    public static final FormModeEnum EXTERNAL = new FormModeEnum(2, "External");
   
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.FormModeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.FormModeEnum.equals");

    private String m_name;
    private int m_id;

    private FormModeEnum(int id, String name)
    {
        this.m_id = id;
        this.m_name = name;
    }

    public final int getId()
    {
        return this.m_id;
    }

    /**
     * Matching ignores case, so "inline" and "EXTERNAL" both succeed; value must be non-null, and
     * any other text raises a ParmException with INVALID_ENUM naming FormMode and the rejected
     * value.
     */
    public static FormModeEnum parseString(String value) throws ParmException
    {
        m_dcParseString.entry();
        
        if(value.equalsIgnoreCase("Inline"))
            return INLINE;
        if(value.equalsIgnoreCase("External"))
            return EXTERNAL;

        ParmException ex =
        new ParmException(
        new ParmMessage(
        ParmMessageID.INVALID_ENUM,
        "FormMode",
        value));

        m_dcParseString.exception(ex);
        throw ex;

    }

    /**
     * Takes a String rather than an Object and compares it case-sensitively with the display name,
     * so "inline" gives false here although parseString accepts it.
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
