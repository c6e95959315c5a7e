/*
 * Type-safe enumeration of the plex modes, built on a private constructor so that SIMPLEX, DUPLEX
 * and TUMBLE are the only instances created and callers can compare them by reference. parseString
 * maps text to one of the instances, ignoring case. toString returns its display name and getId
 * returns its small integer code.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

//-----------------------------------------------------------------------------------------------------------------------
//  PlexEnum class
//-----------------------------------------------------------------------------------------------------------------------

public class PlexEnum
   implements Serializable
{
   private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PlexEnum.parseString");
   private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PlexEnum.equals");

   /**
    * Ids run from 1 to 3 in declaration order, and the names are the exact spellings that
    * parseString and equals(String) test against.
    */
   public static final PlexEnum SIMPLEX = new PlexEnum(1, "Simplex");
   public static final PlexEnum DUPLEX = new PlexEnum(2, "Duplex");
   public static final PlexEnum TUMBLE = new PlexEnum(3, "Tumble");

   //-------------------------------------------------------------------------------------------------------------------
   // constructor
   //-------------------------------------------------------------------------------------------------------------------

   private PlexEnum(int id, String name) { m_id = id; m_name = name; }

   public final int getId() { return m_id; }

   /**
    * Matching ignores case, so "duplex" and "DUPLEX" both return DUPLEX, whose getId is 2. Any
    * other text, including an empty string, throws ParmException with an INVALID_ENUM message
    * naming "Plex" and the rejected value. A null value fails at the first equalsIgnoreCase call.
    */
   public static PlexEnum parseString(String value) throws ParmException
   {
      m_dcParseString.entry();

      if (value.equalsIgnoreCase("Simplex")) return SIMPLEX;
      if (value.equalsIgnoreCase("Duplex")) return DUPLEX;
      if (value.equalsIgnoreCase("Tumble")) return TUMBLE;

      // The exception is recorded on the debug context before it is thrown, so the rejected value
      // appears in the trace.
      ParmException ex = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,"Plex",value));
      m_dcParseString.exception(ex);
      throw ex;
   }

   /**
    * This overloads Object.equals rather than overriding it. Unlike parseString it compares
    * case-sensitively: DUPLEX.equals("Duplex") is true, but DUPLEX.equals("duplex") is false.
    * value must not be null.
    */
   public boolean equals(String value)
   {
      m_dcEquals.entry();
      boolean result = value.equals(m_name);
      m_dcEquals.exit(result);
      return result;
   }

   /**
    * Returns the spelling parseString accepts, so parseString(p.toString()) returns p.
    */
   public String toString() { return m_name; }

   //-------------------------------------------------------------------------------------------------------------------
   // private variables
   //-------------------------------------------------------------------------------------------------------------------
   private int m_id;
   private String m_name;

}  // class

//EOF
