/*
 * Holds a fixed set of grayscale image compression choices, each one shared instance made when the
 * class loads, with a numeric id and a display name. parseString turns user text into one of these
 * instances without regard to case, or throws a ParmException carrying an invalid-enum message.
 * toString gives back the exact display name, and equals(String) checks text against it.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class GrayscaleImagesEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC(
    "com.selverix.d2e.transform.component.afp.generator.parm.GrayscaleImagesEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC(
    "com.selverix.d2e.transform.component.afp.generator.parm.GrayscaleImagesEnum.equals");
      /**
       * The ids 1 and 2 are distinct, and the private constructor keeps other code from creating
       * further instances.
       */
      public static final GrayscaleImagesEnum NONE = new GrayscaleImagesEnum(1, "None");
      public static final GrayscaleImagesEnum JPEGDCT = new GrayscaleImagesEnum(2, "JpegDct");
      private int m_id;
      private String m_name;

      private GrayscaleImagesEnum(int id, String name)
      {
          m_id = id;
          m_name = name;
      }

      public final int getId( )
      {
          return m_id;
      }

      public static GrayscaleImagesEnum parseString(String s) throws ParmException
      {
           m_dcParseString.entry();
           // A null argument throws NullPointerException here; "jpegdct" matches JPEGDCT, while
           // "Jpeg" falls through to the exception.
           if (s.equalsIgnoreCase("None"))
           {
               return NONE;
           }
           if (s.equalsIgnoreCase("JpegDct"))
           {
               return JPEGDCT;
           }
          ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "GrayscaleImages", s));
          m_dcParseString.exception(pe);
          throw pe;
      }

      public boolean equals(String str)
      {
           m_dcEquals.entry();
          // The match is case-sensitive, so NONE.equals("none") is false even though
          // parseString("none") returns NONE. This overloads rather than overrides equals(Object).
          boolean eq = str.equals(m_name);
          m_dcEquals.exit(eq);
          return eq;
      }

      public String toString()
      {
          return m_name;
      }
}
