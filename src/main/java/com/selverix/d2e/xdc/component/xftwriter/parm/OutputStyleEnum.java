/*
 * Closed set of two output styles, XftStructure and Descriptive, each a shared instance holding an
 * id and a name. Text is turned into an instance by parseString. readResolve maps deserialized
 * copies back onto the shared instances, so comparing with == keeps working.
 */
package com.selverix.d2e.xdc.component.xftwriter.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class OutputStyleEnum implements Serializable
{
   private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.parm.OutputStyleEnum.parseString");
   private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.parm.OutputStyleEnum.equals");
   public static final OutputStyleEnum XFTSTRUCTURE = new OutputStyleEnum(1, "XftStructure");
   public static final OutputStyleEnum DESCRIPTIVE = new OutputStyleEnum(2, "Descriptive");
   
   private int m_id;
   private String m_name;
   
   private OutputStyleEnum( int id, String name )
   {
      m_id = id;
      m_name = name;
   }
   
   public final int getId() { return m_id; }
   
   /**
    * Matching ignores case, so "descriptive" returns DESCRIPTIVE; any other text is logged and
    * raised as a ParmException naming the OutputStyle parameter.
    */
   public static OutputStyleEnum parseString( String text ) throws ParmException
   {
      m_dcParseString.entry();
      if ( text.equalsIgnoreCase( "XftStructure" ) ) { return XFTSTRUCTURE; }
      if ( text.equalsIgnoreCase( "Descriptive" ) ) { return DESCRIPTIVE; }
      ParmException exception = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "OutputStyle", text ) );
      m_dcParseString.exception( exception );
      throw exception;
   }
   /**
    * Unlike parseString this comparison is case-sensitive, so "descriptive" gives false for
    * DESCRIPTIVE.
    */
   public boolean equals( String text )
   {
      m_dcEquals.entry();
      boolean result = text.equals( m_name );
      m_dcEquals.exit( result );
      return result;
   }
   public String toString() {return m_name; }
   /**
    * Picks the shared instance by id, so a deserialized value is == to XFTSTRUCTURE or
    * DESCRIPTIVE; an unknown id keeps the new instance.
    */
   private Object readResolve()
   {
      if ( m_id == XFTSTRUCTURE.m_id ) { return XFTSTRUCTURE; }
      if ( m_id == DESCRIPTIVE.m_id ) { return DESCRIPTIVE; }
      return this;
   }
}
