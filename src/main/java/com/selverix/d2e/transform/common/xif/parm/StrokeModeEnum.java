/*
 * Type-safe enumeration of stroke modes with two constants, each holding an id and a display name.
 * The constructor is private, so instances are created only for ORIGINAL and GREYSCALE.
 * parseString maps text to one of them, and toString gives back the name parseString accepts.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class StrokeModeEnum implements Serializable
{
   private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.StrokeModeEnum.parseString" );
   private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.StrokeModeEnum.equals" );

   public static final StrokeModeEnum ORIGINAL = new StrokeModeEnum( 1, "Original" );
   public static final StrokeModeEnum GREYSCALE = new StrokeModeEnum( 2, "Greyscale" );

   private String m_name;
   private int m_id;

   private StrokeModeEnum( int id, String name )
   {
      m_id = id;
      m_name = name;
   }

   public final int getId() { return m_id; }

   /**
    * Matching ignores case, so "greyscale" returns GREYSCALE. Any other text throws a
    * ParmException with INVALID_ENUM naming StrokeMode and the value, and a null value throws
    * NullPointerException.
    */
   public static StrokeModeEnum parseString( String value ) throws ParmException
   {
      DebugContext debugContext = m_dcParseString;
      debugContext.entry();
      if ( value.equalsIgnoreCase( "Original" ) )
      {
         return ORIGINAL;
      }
      if ( value.equalsIgnoreCase( "Greyscale" ) )
      {
         return GREYSCALE;
      }
      ParmException pe = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "StrokeMode", value ) );
      debugContext.exception( pe );
      throw pe;
   }


   /**
    * Overloads rather than overrides equals and compares names exactly, so equals("Greyscale") is
    * true for GREYSCALE but equals("greyscale") is false.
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
