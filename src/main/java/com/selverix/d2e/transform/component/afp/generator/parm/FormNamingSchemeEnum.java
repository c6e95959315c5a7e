/*
 * Type-safe enumeration of the form naming schemes, Incremental and Descriptive, whose private
 * constructor leaves the two static constants as the only instances. Text from a parm is mapped to
 * a constant by parseString, after which identity comparison with == is enough; toString returns
 * the name that parseString matches.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class FormNamingSchemeEnum implements Serializable
{

    public static final FormNamingSchemeEnum INCREMENTAL = new FormNamingSchemeEnum(1, "Incremental");
    public static final FormNamingSchemeEnum DESCRIPTIVE = new FormNamingSchemeEnum(2, "Descriptive");
   
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.FormNamingSchemeEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.FormNamingSchemeEnum.equals");

    private String m_name;
    /**
     * Ids are 1 for INCREMENTAL and 2 for DESCRIPTIVE, exposed through getId.
     */
    private int m_id;

    private FormNamingSchemeEnum(int id, String name)
    {
        this.m_id = id;
        this.m_name = name;
    }

    public final int getId()
    {
        return this.m_id;
    }

    /**
     * Case is ignored, so "descriptive" yields DESCRIPTIVE; value must be non-null, and text
     * matching neither name throws a ParmException with INVALID_ENUM, FormNamingScheme and the bad
     * value.
     */
    public static FormNamingSchemeEnum parseString(String value) throws ParmException
    {
        m_dcParseString.entry();
        
        if(value.equalsIgnoreCase("Incremental"))
            return INCREMENTAL;
        if(value.equalsIgnoreCase("Descriptive"))
            return DESCRIPTIVE;

        ParmException ex =
        new ParmException(
        new ParmMessage(
        ParmMessageID.INVALID_ENUM,
        "FormNamingScheme",
        value));

        m_dcParseString.exception(ex);
        throw ex;

    }

    /**
     * A String overload, not Object.equals: the match is exact and case-sensitive, so
     * "Incremental" is true for INCREMENTAL while "incremental" is false.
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
