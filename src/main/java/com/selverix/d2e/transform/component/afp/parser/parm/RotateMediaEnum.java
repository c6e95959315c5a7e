/*
 * Enumerates the media rotation choices as four shared constants, each with an id and a name. The
 * constructor is private, so these are the only instances and parseString always returns one of
 * them. parseString maps text to a constant without regard to case or throws ParmException, and
 * toString gives the name back, so the two round-trip.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Specifies how the media are to be rotated.
 */
public class RotateMediaEnum implements Serializable
{
   private static final DebugContext m_dcParseString =
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.parseString");
   private static final DebugContext m_dcEquals =
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.equals");
   
   public static final RotateMediaEnum ASPERFORMDEF = new RotateMediaEnum(1, "AsPerFormDef");
   public static final RotateMediaEnum ROTATE_90 = new RotateMediaEnum(2, "Rotate_90");
   public static final RotateMediaEnum ROTATE_180 = new RotateMediaEnum(3, "Rotate_180");
   public static final RotateMediaEnum ROTATE_270 = new RotateMediaEnum(4, "Rotate_270");

   private RotateMediaEnum(int id, String name)
   {
      m_id = id;
      m_name = name;
   }
   
   private int m_id;
   public final int getId()
   {
      return m_id;
   }

   private String m_name;
   
   public static RotateMediaEnum parseString(String parmVal)
   throws ParmException
   {
      DebugContext dc = m_dcParseString;
      dc.entry();
      // Matching ignores case, so "rotate_90" returns ROTATE_90; any other text, including an
      // empty string, reaches the exception below.
      if (parmVal.equalsIgnoreCase("AsPerFormDef"))
         return ASPERFORMDEF;
      if (parmVal.equalsIgnoreCase("Rotate_90"))
         return ROTATE_90;
      if (parmVal.equalsIgnoreCase("Rotate_180"))
         return ROTATE_180;
      if (parmVal.equalsIgnoreCase("Rotate_270"))
         return ROTATE_270;
      
      // The message names the RotateMedia parameter and the rejected text, and it is logged to the
      // debug context before being thrown.
      ParmException pe =
         new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "RotateMedia", parmVal));
      dc.exception(pe);
      throw pe;
   }
   
   public boolean equals(String nameOfValue)
   {
      DebugContext dc = m_dcEquals;
      dc.entry();
      // This is an exact, case-sensitive match, unlike parseString, so "rotate_90" doesn't match
      // ROTATE_90. It overloads rather than overrides Object.equals, so equals(Object) still
      // compares identity.
      boolean result = nameOfValue.equals(m_name);
      dc.exit(result);
      return result;
   }
   
   public String toString()
   {
      return m_name;
   }
}
