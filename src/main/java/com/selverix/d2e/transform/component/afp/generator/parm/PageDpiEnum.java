package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Enumeration for valid values for the PageDpi property of AfpGenerator
 */
public class PageDpiEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PageDpiEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PageDpiEnum.equals");

    /** 240 dpi */
    public static final PageDpiEnum VALUE_240 = new PageDpiEnum(1, "240");
    /** 300 dpi */
    public static final PageDpiEnum VALUE_300 = new PageDpiEnum(2, "300");
    /** 600 dpi */
    public static final PageDpiEnum VALUE_600 = new PageDpiEnum(3, "600");
    /** 1440 dpi */
    public static final PageDpiEnum VALUE_1440 = new PageDpiEnum(4, "1440");

    /**
     * Ids run 1 to 4 in declaration order, from 240 to 1440.
     */
    private int m_id;
    private String m_name;

    /**
     * Private, so no other class can construct an instance; the four constants are the values the
     * code hands out.
     */
    private PageDpiEnum(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    /**
     * Returns the id (enumeration number)
     * @return id
     */
    public final int getId()
    { 
        return m_id;
    }

    /**
     * Converts a String to the AfpGenerator PageDpi value.
     * @param enumValue The String parsed from the parm file.
     * @throws ParmException Thrown if the String is not a valid AfpGenerator PageDpi value.
     */
    public static PageDpiEnum parseString(String enumValue) throws ParmException
    {
        m_dcParseString.entry();
        // Digit-only values make the case-insensitive match the same as an exact one; a null
        // enumValue throws NullPointerException here.
        if (enumValue.equalsIgnoreCase("240"))
        {
            return VALUE_240;
        }
        if (enumValue.equalsIgnoreCase("300"))
        {
            return VALUE_300;
        }
        if (enumValue.equalsIgnoreCase("600"))
        {
            return VALUE_600;
        }
        if (enumValue.equalsIgnoreCase("1440"))
        {
            return VALUE_1440;
        }
        // Anything unmatched, including an empty string or a padded value such as "300 ", is
        // rejected with INVALID_ENUM naming the PageDpi property.
        ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "PageDpi", enumValue));
        m_dcParseString.exception(e);
        throw e;
    }

    /**
     * Compares this enumeration object to a String value.
     * @param enumValue The String parsed from the parm file.
     * @return true if the Strings match, else false.
     */
    public boolean equals(String enumValue)
    {
        m_dcEquals.entry();
        // Unlike parseString this is case-sensitive, and a null enumValue throws. It overloads
        // rather than overrides Object.equals, so collections still compare instances by identity.
        boolean isMatch = enumValue.equals(m_name);
        m_dcEquals.exit(isMatch);
        return isMatch;
    }

    /**
     * Presents a String representation of the enumeration object, which is
     * the value written as a String for the parm file.
     * @return String representation.
     */
    public String toString()
    {
        // Returns the same text parseString accepts, so a written value reads back to the same
        // constant.
        return m_name;
    }
}
