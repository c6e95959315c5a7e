/*
 * Type-safe enumeration with two instances, NONE and JPEGDCT, created through a private
 * constructor so that references can be compared directly. parseString maps text to an instance,
 * ignoring case, and toString maps it back. getId returns its integer code.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

//-----------------------------------------------------------------------------------------------------------------------
//  RGBImagesEnum class
//-----------------------------------------------------------------------------------------------------------------------

public class RGBImagesEnum
   implements Serializable
{
   private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.RGBImagesEnum.parseString");
   private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.RGBImagesEnum.equals");

   /**
    * Ids 1 and 2 follow declaration order, and the names are the spellings that parseString,
    * equals(String) and toString use.
    */
   public static final RGBImagesEnum NONE = new RGBImagesEnum(1, "None");
   public static final RGBImagesEnum JPEGDCT = new RGBImagesEnum(2, "JpegDct");

   //-------------------------------------------------------------------------------------------------------------------
   // constructor
   //-------------------------------------------------------------------------------------------------------------------

   private RGBImagesEnum(int id, String name) { m_id = id; m_name = name; }

   public final int getId() { return m_id; }

   /**
    * Matching ignores case, so "jpegdct" returns JPEGDCT, whose getId is 2. Any other text throws
    * ParmException with an INVALID_ENUM message naming "RGBImages" and the value. value must not
    * be null.
    */
   public static RGBImagesEnum parseString(String value) throws ParmException
   {
      m_dcParseString.entry();

      if (value.equalsIgnoreCase("None")) return NONE;
      if (value.equalsIgnoreCase("JpegDct")) return JPEGDCT;

      // The exception is recorded on the debug context before it is thrown, so the failed value
      // shows in the trace.
      ParmException ex = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,"RGBImages",value));
      m_dcParseString.exception(ex);
      throw ex;
   }

   /**
    * This overloads Object.equals and compares case-sensitively: JPEGDCT.equals("JpegDct") is
    * true, while JPEGDCT.equals("JPEGDCT") is false.
    */
   public boolean equals(String value)
   {
      m_dcEquals.entry();
      boolean result = value.equals(m_name);
      m_dcEquals.exit(result);
      return result;
   }

   /**
    * parseString(e.toString()) returns e, so the name round-trips through text.
    */
   public String toString() { return m_name; }

   //-------------------------------------------------------------------------------------------------------------------
   // private variables
   //-------------------------------------------------------------------------------------------------------------------
   private int m_id;
   private String m_name;

}  // class

//EOF
