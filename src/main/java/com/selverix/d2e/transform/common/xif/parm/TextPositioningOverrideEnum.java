/*
 * Type-safe enumeration of four text positioning override choices, None and three forcing modes,
 * each carrying an id from 1 to 4 and a display name. The constructor is private, so instances are
 * created only for the four constants. parseString maps text to one of them, toString returns the
 * name, and equals(String) checks a name exactly.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class TextPositioningOverrideEnum implements Serializable
{
   private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.TextPositioningOverrideEnum.parseString" );
   private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.TextPositioningOverrideEnum.equals" );

   public static final TextPositioningOverrideEnum NONE = new TextPositioningOverrideEnum( 1, "None" );
   public static final TextPositioningOverrideEnum FORCERELATIVEPOSITIONING = new TextPositioningOverrideEnum( 2, "ForceRelativePositioning" );
   public static final TextPositioningOverrideEnum FORCEWORDPOSITIONING = new TextPositioningOverrideEnum( 3, "ForceWordPositioning" );
   public static final TextPositioningOverrideEnum FORCECHARACTERPOSITIONING = new TextPositioningOverrideEnum( 4, "ForceCharacterPositioning" );

   private String m_name;
   private int m_id;

   private TextPositioningOverrideEnum( int id, String name )
   {
      m_id = id;
      m_name = name;
   }

   /**
    * Ids follow declaration order, from NONE at 1 to FORCECHARACTERPOSITIONING at 4.
    */
   public final int getId() { return m_id; }

   /**
    * Tests the four names in order, ignoring case, so "forcewordpositioning" returns
    * FORCEWORDPOSITIONING. Unmatched text throws a ParmException with INVALID_ENUM naming
    * TextPositioningOverride and the value, and null throws NullPointerException.
    */
   public static TextPositioningOverrideEnum parseString( String value ) throws ParmException
   {
      DebugContext debugContext = m_dcParseString;
      debugContext.entry();
      if ( value.equalsIgnoreCase( "None" ) )
      {
         return NONE;
      }
      if ( value.equalsIgnoreCase( "ForceRelativePositioning" ) )
      {
         return FORCERELATIVEPOSITIONING;
      }
      if ( value.equalsIgnoreCase( "ForceWordPositioning" ) )
      {
         return FORCEWORDPOSITIONING;
      }
      if ( value.equalsIgnoreCase( "ForceCharacterPositioning" ) )
      {
         return FORCECHARACTERPOSITIONING;
      }
      ParmException pe = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "TextPositioningOverride", value ) );
      debugContext.exception( pe );
      throw pe;
   }


   /**
    * Exact, case-sensitive match against the name. It overloads equals, so equals(Object) keeps
    * its identity comparison.
    */
   public boolean equals( String value )
   {
      DebugContext debugContext = m_dcEquals;
      debugContext.entry();
      boolean result = value.equals( m_name );
      debugContext.exit( result );
      return result;
   }


   public String toString()
   {
      return m_name;
   }
}
