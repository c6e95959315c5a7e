/*
 * Defines a fixed set of six color-mode values as a class-based enumeration with a private
 * constructor, where each constant pairs an integer id with a display name. Configuration text
 * becomes a constant through parseString, and toString gives the name back. readResolve maps a
 * deserialized instance to the constant with the same id, so callers can compare values with ==.
 * Two debug contexts are created once at class load and used to trace parseString and equals.
 */
package com.selverix.d2e.transform.component.afp.generator.parm.goca;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ColorModeEnum implements Serializable {
   /**
    * Debug context obtained once at class load and reused for every parseString call.
    */
   private static final DebugContext m_dcParseString;

   static {
      m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.ColorModeEnum.parseString");
   }

   private static final DebugContext m_dcEquals;

   static {
      m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.ColorModeEnum.equals");
   }

   /**
    * Ids run 1 to 6 in declaration order, and readResolve switches on these exact ids, so a new
    * constant needs a matching case there and a branch in parseString.
    */
   public static final ColorModeEnum USEPROCESSCOLORS = new ColorModeEnum(1, "UseProcessColors");
   public static final ColorModeEnum MAPOCABYCOLORVALUE = new ColorModeEnum(2, "MapOcaByColorValue");
   public static final ColorModeEnum MAPOCABYGRAYVALUE = new ColorModeEnum(3, "MapOcaByGrayValue");
   public static final ColorModeEnum MAPVIAMFCTGOCATABLE = new ColorModeEnum(4, "MapViaMfctGocaTable");
   public static final ColorModeEnum BLACKWHITEGRAYCOLORONLY = new ColorModeEnum(5, "BlackWhiteGrayColorOnly");
   public static final ColorModeEnum NOCOLORCOMMANDS = new ColorModeEnum(6, "NoColorCommands");
   private int m_id;
   private String m_name;

   /**
    * Private, so outside deserialization the six constants above are the only instances.
    */
   private ColorModeEnum(int id, String name) {
      this.m_id = id;
      this.m_name = name;
   }

   public final int getId() {
      return this.m_id;
   }
   /*#-------------------------------------------------------------------------------#
    *#                                   parseString                                 #
    *#-------------------------------------------------------------------------------#

    * throws ParmException
    *#                                                                               #*/
   public static ColorModeEnum parseString(String s) throws ParmException {
      DebugContext dc = m_dcParseString;
      dc.entry();
      ColorModeEnum result;
      // Matching ignores case, so "useprocesscolors" and "USEPROCESSCOLORS" both yield
      // USEPROCESSCOLORS; a null s throws NullPointerException on this first comparison.
      if (s.equalsIgnoreCase(USEPROCESSCOLORS.m_name)) {
         result = USEPROCESSCOLORS;
      } else if (s.equalsIgnoreCase(MAPOCABYCOLORVALUE.m_name)) {
         result = MAPOCABYCOLORVALUE;
      } else if (s.equalsIgnoreCase(MAPOCABYGRAYVALUE.m_name)) {
         result = MAPOCABYGRAYVALUE;
      } else if (s.equalsIgnoreCase(MAPVIAMFCTGOCATABLE.m_name)) {
         result = MAPVIAMFCTGOCATABLE;
      } else if (s.equalsIgnoreCase(BLACKWHITEGRAYCOLORONLY.m_name)) {
         result = BLACKWHITEGRAYCOLORONLY;
      } else if (s.equalsIgnoreCase(NOCOLORCOMMANDS.m_name)) {
         result = NOCOLORCOMMANDS;
      } else {
         // Text that matches no name ends in a ParmException carrying INVALID_ENUM with the
         // parameter name "ColorMode" and the rejected text, which is reported to the debug
         // context before it is thrown.
         ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "ColorMode", s));
         dc.exception(pe);
         throw pe;
      }
      return result;
   }
   /*#-------------------------------------------------------------------------------#
    *#                                     equals                                    #
    *#-------------------------------------------------------------------------------#

    *#                                                                               #*/
   public boolean equals(String s) {
      DebugContext dc = m_dcEquals;
      dc.entry();
      // Unlike parseString, this comparison is case-sensitive, and because it takes a String it
      // overloads Object.equals rather than overriding it.
      boolean result = s.equals(m_name);
      dc.exit(result);
      return result;
   }

   @Override
   public String toString() {
      return m_name;
   }

   /**
    * Java serialization calls this after reading an object; returning the constant with the same
    * id keeps one instance per value, so identity checks keep working. An id outside 1 to 6
    * returns the deserialized copy itself.
    */
   private Object readResolve() {
      switch (m_id) {
         case 1: return USEPROCESSCOLORS;
         case 2: return MAPOCABYCOLORVALUE;
         case 3: return MAPOCABYGRAYVALUE;
         case 4: return MAPVIAMFCTGOCATABLE;
         case 5: return BLACKWHITEGRAYCOLORONLY;
         case 6: return NOCOLORCOMMANDS;
         default: return this;
      }
   }
}
