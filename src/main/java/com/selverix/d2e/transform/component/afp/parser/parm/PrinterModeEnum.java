/*
 * Defines a closed set of four printer modes as shared constants, each holding an integer id and a
 * display name. parseString turns configuration text into one of these constants and rejects
 * anything else with a ParmException. equals(String) and toString expose the stored name, and two
 * debug contexts trace calls to parseString and equals.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Printer Mode enumeration.
 *
 */

public class PrinterModeEnum implements Serializable {
   private static final DebugContext m_dcParseString
         = Debug.getDC(
         "com.selverix.d2e.transform.component.afp.parser.parm.PrinterModeEnum.parseString");
   private static final DebugContext m_dcEquals
         = Debug.getDC(
         "com.selverix.d2e.transform.component.afp.parser.parm.PrinterModeEnum.equals");

   public static final PrinterModeEnum NONE
         = new PrinterModeEnum(1, "None");
   public static final PrinterModeEnum SOSI1
         = new PrinterModeEnum(2, "Sosi1");
   public static final PrinterModeEnum SOSI2
         = new PrinterModeEnum(3, "Sosi2");
   public static final PrinterModeEnum SOSI3
         = new PrinterModeEnum(4, "Sosi3");

   private int m_id;
   private String m_name;

   /**
    * The constructor is private, so code outside this class cannot create further modes.
    */
   private PrinterModeEnum(int id, String name) {
      m_id = id;
      m_name = name;
   }

   public final int getId() {
      return m_id;
   }

   /**
    * Matching ignores case, so "SOSI2" returns SOSI2; a null name throws NullPointerException at
    * the first comparison.
    */
   public static PrinterModeEnum parseString(String name)
         throws ParmException {
      DebugContext dc = m_dcParseString;
      dc.entry();

      if (name.equalsIgnoreCase("None")) {
         return NONE;
      } else if (name.equalsIgnoreCase("Sosi1")) {
         return SOSI1;
      } else if (name.equalsIgnoreCase("Sosi2")) {
         return SOSI2;
      } else if (name.equalsIgnoreCase("Sosi3")) {
         return SOSI3;
      } else {
         // Any other text, such as "Sosi4", is logged to the debug context and rejected with an
         // INVALID_ENUM message naming "PrinterMode" and the rejected value.
         ParmException pe = new ParmException(
               new ParmMessage(ParmMessageID.INVALID_ENUM, "PrinterMode",
                     name));
         dc.exception(pe);

         throw pe;
      }
   }

   /**
    * This overloads equals rather than overriding Object.equals, and it compares case-sensitively:
    * "none" does not match NONE, even though parseString accepts it.
    */
   public boolean equals(String name) {
      DebugContext dc = m_dcEquals;
      dc.entry();

      boolean b = name.equals(m_name);

      dc.exit(b);

      return b;
   }

   public String toString() {
      return m_name;
   }

}
