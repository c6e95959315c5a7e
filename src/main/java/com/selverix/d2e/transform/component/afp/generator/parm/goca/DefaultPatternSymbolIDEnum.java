/*
 * Defines sixteen pattern-symbol values, None plus Hex00 through Hex0E, as a class-based
 * enumeration whose constants pair an integer id from 1 to 16 with a name. parseString turns
 * configuration text into a constant without regard to case, and toString returns the name.
 * readResolve swaps a deserialized instance for the constant with the same id.
 * FillColorPatternMapParm compares these constants by identity to derive a numeric symbol id, so
 * keeping one instance per value matters outside this class too.
 */
package com.selverix.d2e.transform.component.afp.generator.parm.goca;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class DefaultPatternSymbolIDEnum implements Serializable{
   /**
    * Debug context obtained once at class load and reused for every parseString call.
    */
   private static final DebugContext m_dcParseString;

   static {
      m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum.parseString");
   }

   private static final DebugContext m_dcEquals;

   static {
      m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum.equals");
   }

   /**
    * NONE has id 1, and HEX00 through HEX0E have ids 2 through 16, two above the number in each
    * name; for example, HEX0A has id 12. readResolve searches by these ids.
    */
   public static final DefaultPatternSymbolIDEnum NONE = new DefaultPatternSymbolIDEnum(1, "None");
   public static final DefaultPatternSymbolIDEnum HEX00 = new DefaultPatternSymbolIDEnum(2, "Hex00");
   public static final DefaultPatternSymbolIDEnum HEX01 = new DefaultPatternSymbolIDEnum(3, "Hex01");
   public static final DefaultPatternSymbolIDEnum HEX02 = new DefaultPatternSymbolIDEnum(4, "Hex02");
   public static final DefaultPatternSymbolIDEnum HEX03 = new DefaultPatternSymbolIDEnum(5, "Hex03");
   public static final DefaultPatternSymbolIDEnum HEX04 = new DefaultPatternSymbolIDEnum(6, "Hex04");
   public static final DefaultPatternSymbolIDEnum HEX05 = new DefaultPatternSymbolIDEnum(7, "Hex05");
   public static final DefaultPatternSymbolIDEnum HEX06 = new DefaultPatternSymbolIDEnum(8, "Hex06");
   public static final DefaultPatternSymbolIDEnum HEX07 = new DefaultPatternSymbolIDEnum(9, "Hex07");
   public static final DefaultPatternSymbolIDEnum HEX08 = new DefaultPatternSymbolIDEnum(10, "Hex08");
   public static final DefaultPatternSymbolIDEnum HEX09 = new DefaultPatternSymbolIDEnum(11, "Hex09");
   public static final DefaultPatternSymbolIDEnum HEX0A = new DefaultPatternSymbolIDEnum(12, "Hex0A");
   public static final DefaultPatternSymbolIDEnum HEX0B = new DefaultPatternSymbolIDEnum(13, "Hex0B");
   public static final DefaultPatternSymbolIDEnum HEX0C = new DefaultPatternSymbolIDEnum(14, "Hex0C");
   public static final DefaultPatternSymbolIDEnum HEX0D = new DefaultPatternSymbolIDEnum(15, "Hex0D");
   public static final DefaultPatternSymbolIDEnum HEX0E = new DefaultPatternSymbolIDEnum(16, "Hex0E");
   private int m_id;
   private String m_name;

   /**
    * Private, so outside deserialization the sixteen constants above are the only instances.
    */
   private DefaultPatternSymbolIDEnum(int id, String name) {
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
   public static DefaultPatternSymbolIDEnum parseString(String s) throws ParmException {
      DebugContext dc = m_dcParseString;
      dc.entry();
      DefaultPatternSymbolIDEnum result;
      // Branches are tried in declaration order and match ignoring case, so "hex0a" returns HEX0A;
      // a null s throws NullPointerException on this first comparison.
      if (s.equalsIgnoreCase(NONE.m_name)) {
         result = NONE;
      } else if (s.equalsIgnoreCase(HEX00.m_name)) {
         result = HEX00;
      } else if (s.equalsIgnoreCase(HEX01.m_name)) {
         result = HEX01;
      } else if (s.equalsIgnoreCase(HEX02.m_name)) {
         result = HEX02;
      } else if (s.equalsIgnoreCase(HEX03.m_name)) {
         result = HEX03;
      } else if (s.equalsIgnoreCase(HEX04.m_name)) {
         result = HEX04;
      } else if (s.equalsIgnoreCase(HEX05.m_name)) {
         result = HEX05;
      } else if (s.equalsIgnoreCase(HEX06.m_name)) {
         result = HEX06;
      } else if (s.equalsIgnoreCase(HEX07.m_name)) {
         result = HEX07;
      } else if (s.equalsIgnoreCase(HEX08.m_name)) {
         result = HEX08;
      } else if (s.equalsIgnoreCase(HEX09.m_name)) {
         result = HEX09;
      } else if (s.equalsIgnoreCase(HEX0A.m_name)) {
         result = HEX0A;
      } else if (s.equalsIgnoreCase(HEX0B.m_name)) {
         result = HEX0B;
      } else if (s.equalsIgnoreCase(HEX0C.m_name)) {
         result = HEX0C;
      } else if (s.equalsIgnoreCase(HEX0D.m_name)) {
         result = HEX0D;
      } else if (s.equalsIgnoreCase(HEX0E.m_name)) {
         result = HEX0E;
      } else {
         // Text that matches none of the sixteen names ends in a ParmException carrying
         // INVALID_ENUM with the parameter name "DefaultPatternSymbolID" and the rejected text,
         // reported to the debug context before it is thrown.
         ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "DefaultPatternSymbolID", s));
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
      // Case-sensitive, unlike parseString, and because it takes a String it overloads
      // Object.equals rather than overriding it.
      boolean result = s.equals(m_name);
      dc.exit(result);
      return result;
   }

   @Override
   public String toString() {
      return m_name;
   }

   private Object readResolve() throws ObjectStreamException {
      // The array must list every constant so the linear search below can match on id; a constant
      // left out of it would deserialize as a separate instance, and identity comparisons against
      // it would then fail.
      DefaultPatternSymbolIDEnum[] all = {NONE, HEX00, HEX01, HEX02, HEX03, HEX04, HEX05, HEX06, HEX07,
            HEX08, HEX09, HEX0A, HEX0B, HEX0C, HEX0D, HEX0E};
      for (DefaultPatternSymbolIDEnum e : all) {
         if (e.m_id == m_id) {
            return e;
         }
      }
      // Reached only for an id held by no constant, in which case the deserialized object is kept
      // as it is.
      return this;
   }
}
