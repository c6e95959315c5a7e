/*
 * Provides a fixed set of decimal-format choices as a class-based enum: three public constants
 * with ids 1, 2 and 3. The constructor is private, so code creates no other instances. parseString
 * maps text to a constant ignoring case, and equals(String) checks a name exactly.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class DecimalFormatEnum implements Serializable
{
   private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.DecimalFormatEnum.parseString"); //DBGDC
   private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.DecimalFormatEnum.equals"); //DBGDC

   private int    m_id;
   private String m_name;

   public final static DecimalFormatEnum NO_CHANGE = new DecimalFormatEnum(1, "NO_CHANGE");
   public final static DecimalFormatEnum DECIMAL = new DecimalFormatEnum(2, "DECIMAL");
   public final static DecimalFormatEnum COMMA = new DecimalFormatEnum(3, "COMMA");

   private DecimalFormatEnum(int id, String name)
   {
      m_id   = id;
      m_name = name;
   }

   public final int getId()
   {
      return m_id;
   }

   /**
    * Matching ignores case, so "comma" returns COMMA. Unknown text is traced and then throws
    * ParmException with INVALID_ENUM, naming DecimalFormat and the text. A null str throws
    * NullPointerException.
    */
   static public DecimalFormatEnum parseString(String str)
         throws ParmException
   {
      m_dcParseString.entry(); //DBGDC  Trace method Entry
      if (str.equalsIgnoreCase("NO_CHANGE"))
         return NO_CHANGE;
      else if (str.equalsIgnoreCase("DECIMAL"))
         return DECIMAL;
      else if (str.equalsIgnoreCase("COMMA"))
         return COMMA;
      ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "DecimalFormat", str));
      m_dcParseString.exception(e); //DBGDC Trace method Exception
      throw e;
   }

   /**
    * Overloads rather than overrides Object.equals, so equals(Object) between two instances stays
    * identity. This overload compares case-sensitively, so "comma" does not match COMMA, and a
    * null name throws NullPointerException.
    */
   public boolean equals(String name)
   {
      m_dcEquals.entry(); //DBGDC  Trace method Entry
      boolean equals = name.equals(m_name);
      m_dcEquals.exit(equals); //DBGDC Trace method Exit return value
      return equals;
   }

   public String toString()
   {
      return m_name;
   }
}
