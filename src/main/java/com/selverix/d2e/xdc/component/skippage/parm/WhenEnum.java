package com.selverix.d2e.xdc.component.skippage.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * This class contains enumerated Strings used as allowed values in
 * ParmHandler classes.
 */
public class WhenEnum implements Serializable
{
     private static final DebugContext m_dcParseString = 
       Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.WhenEnum.parseString");
     private static final DebugContext m_dcEquals = 
       Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.WhenEnum.equals");

    //
    // ParmHandler Enum Values Block
    //

    // ParmHandler Enums
    public static final WhenEnum
      BLANK = new WhenEnum(1, "Blank"),
      BYCOMMENTVALUE = new WhenEnum(2, "ByCommentValue"),
      BYFIELDVALUE = new WhenEnum(3, "ByFieldValue"),
      BYPAGENUMBER = new WhenEnum(4, "ByPageNumber") ;

    private int m_id;

    /**
     * Return the integer value of the enumeration, readable in the switch statment
     * @return the enumeration value.
     */
    public final int getId()
    {
        return m_id;
    }

    private String m_name;

    /**
     * Private so the four constants above are the only instances; ids 1 to 4 are what getId
     * returns for switch statements.
     */
    private WhenEnum (int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    /**
     * Finds the enumerated value matching a string, ignoring case.
     *
     * @param  s the name of the enum
     * @throws ParmException if the string does not match one of the predefined
     * enums                           
     */

    public static WhenEnum parseString (String s) 
      throws ParmException
    {
        m_dcParseString.entry();

        // The checks run in declaration order and the first case-insensitive match wins, so
        // "blank" and "BLANK" both give BLANK.
        if (s.equalsIgnoreCase ("Blank"))
        {
            return BLANK;
        }

        if (s.equalsIgnoreCase ("ByCommentValue"))
        {
            return BYCOMMENTVALUE;
        }

        if (s.equalsIgnoreCase ("ByFieldValue"))
        {
            return BYFIELDVALUE;
        }

        if (s.equalsIgnoreCase ("ByPageNumber"))
        {
            return BYPAGENUMBER;
        }

        // Reached only when no name matched; the message carries the parameter name "When" and the
        // rejected input.
        ParmException e = new ParmException(new ParmMessage(
             ParmMessageID.INVALID_ENUM,
             new Object[] 
             {
                "When",
                s
             }));
        m_dcParseString.exception(e);
        throw e;
    }

    /**
     * Unlike parseString, this comparison is case-sensitive, so "blank" does not equal BLANK.
     */
    public boolean equals (String s)
    {
        m_dcEquals.entry();
        boolean b = ( s.equals(m_name) );
        m_dcEquals.exit(b);
        return b;
    }

    public String toString ()
    {
        return m_name;
    }

}
