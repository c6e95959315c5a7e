package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Enumeration of the allowed AFP output font types
 */
public class AfpOutputFontTypeEnum implements Serializable
{
  private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontTypeEnum.parseString" );
  private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontTypeEnum.equals" );


  // StandardAfpFont definition
  public static final AfpOutputFontTypeEnum STANDARDAFPFONT
                = new AfpOutputFontTypeEnum( 1, "StandardAfpFont" );

  // OpenTypeFont definition
  public static final AfpOutputFontTypeEnum OPENTYPEFONT
                = new AfpOutputFontTypeEnum( 2, "OpenTypeFont" );

  /**
   * Constructs an afp output font type info
   * @param id the unique id of the instance
   * @param name the name of the instance
   */
  private AfpOutputFontTypeEnum( int id, String name )
  {
    m_id = id;
    m_name = name;
  }

  /**
   * Returns the unique identifier of the class
   * @return the identifier
   */
  public final int getId()
  {
    return m_id;
  }

  /**
   * Converts the string value of an enumerated type to the approrpiate static instance
   * @param name the string value of the enumerated type
   * @return the static enumerated instance
   * @throws ParmException
   */
  public static AfpOutputFontTypeEnum parseString( String name ) throws ParmException
  {
    m_dcParseString.entry();
    // Matching is case-insensitive, so "opentypefont" also maps to OPENTYPEFONT; a null name
    // throws NullPointerException rather than ParmException.
    if( name.equalsIgnoreCase( "StandardAfpFont" ))
    {
      return STANDARDAFPFONT;
    }
    if( name.equalsIgnoreCase( "OpenTypeFont" ))
    {
      return OPENTYPEFONT;
    }

    // Any unmatched name, including an empty string, ends here and is reported as an invalid enum
    // value for "AwtOutputFontType".
    ParmException ex = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "AfpOutputFontType", name ) );
    m_dcParseString.exception( ex );
    throw ex;
  }

  /**
   * Equality operator comparing wth the string label of the instance
   * @param name the string value to compare the instance with
   * @return boolean equality result
   */
  public boolean equals( String name )
  {
    m_dcEquals.entry();
    // Unlike parseString this comparison is case-sensitive, so equals("standardafpfont") is false
    // even though parseString accepts it.
    boolean rval = name.equals( m_name );
    m_dcEquals.exit( rval );
    return rval;
  }

  /**
   * Returns the exact name passed to the constructor, which parseString accepts back, so toString
   * and parseString round-trip.
   */
  public String toString()
  {
    return m_name;
  }

  private int m_id;
  private String m_name;
}
