package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Enumeration of the different ways the AWT font will be used to raster fonts
 */
public class AwtRasterMethodEnum implements Serializable
{
  private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AwtRasterMethodEnum.parseString" );
  private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AwtRasterMethodEnum.equals" );


  // BufferedGlyphs definition
  public static final AwtRasterMethodEnum BUFFEREDGLYPHS
                = new AwtRasterMethodEnum( 1, "BufferedGlyphs" );

  // FullString definition
  public static final AwtRasterMethodEnum FULLSTRING
                = new AwtRasterMethodEnum( 2, "FullString" );

  /**
   * Constructs an awt raster method
   * @param id the unique id of the instance
   * @param name the name of the instance
   */
  private AwtRasterMethodEnum( int id, String name )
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
  public static AwtRasterMethodEnum parseString( String name ) throws ParmException
  {
    m_dcParseString.entry();
    // Matching is case-insensitive; a null name throws NullPointerException rather than
    // ParmException.
    if( name.equalsIgnoreCase( "BufferedGlyphs" ))
    {
      return BUFFEREDGLYPHS;
    }
    if( name.equalsIgnoreCase( "FullString" ))
    {
      return FULLSTRING;
    }

    // Every name other than the two listed ones, including an empty string, is reported as an
    // invalid value for "AwtRasterMethod".
    ParmException ex = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "AwtRasterMethod", name ) );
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
    // This check is case-sensitive, unlike parseString, so "fullstring" does not equal FULLSTRING
    // here.
    boolean rval = name.equals( m_name );
    m_dcEquals.exit( rval );
    return rval;
  }

  /**
   * Returns the constructor name, which parseString maps back to the same instance.
   */
  public String toString()
  {
    return m_name;
  }

  private int m_id;
  private String m_name;
}
