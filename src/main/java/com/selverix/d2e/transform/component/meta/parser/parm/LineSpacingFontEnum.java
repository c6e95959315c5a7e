package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Type-safe enumeration with two fixed instances. Instances are compared by identity, and the
 * constructor is private so no other instances can be made.
 */
public class LineSpacingFontEnum implements Serializable {

  // ------------------------------------------------------
  // Debug Contexts
  // ------------------------------------------------------
  private static final DebugContext m_dcParseString = Debug
    .getDC( "com.selverix.d2e.transform.component.meta.parser.parm.LineSpacingFontEnum.parseString" );
  private static final DebugContext m_dcEquals = Debug
    .getDC( "com.selverix.d2e.transform.component.meta.parser.parm.LineSpacingFontEnum.equals" );

  // ------------------------------------------------------
  // Enum Definitions
  // ------------------------------------------------------
  public static final LineSpacingFontEnum PREVIOUSPAGEFINAL = new LineSpacingFontEnum(
    1, "PreviousPageFinal" );
  public static final LineSpacingFontEnum CURRENTPAGEINITIAL = new LineSpacingFontEnum(
    2, "CurrentPageInitial" );

  private int m_id;
  private String m_name;

  private LineSpacingFontEnum( int Id, String enumName )
  {
    m_id = Id;
    m_name = enumName;
  }

  public final int getId()
  {
    return m_id;
  }

  /**
   * Parses the given string and turns it into a LineSpacingFont enumeration. The
   * string must match one of the text contants that is enumerated in this enum.
   * 
   * @return LineSpacingFont produced from the given String
   * @param text
   *          String of enumerated constant LineSpacingFont
   * @throws ParmException
   *           Throws a ParmException if the text could not be parsed
   */
  public static LineSpacingFontEnum parseString( String text )
    throws ParmException
  {
    DebugContext dc = m_dcParseString;
    dc.entry();

    // Matching is case-insensitive, so "previouspagefinal" also gives PREVIOUSPAGEFINAL. A null
    // text throws NullPointerException before any ParmException is raised.
    if ( text.equalsIgnoreCase( "PreviousPageFinal" ) )
      return PREVIOUSPAGEFINAL;
    if ( text.equalsIgnoreCase( "CurrentPageInitial" ) )
      return CURRENTPAGEINITIAL;

    // The thrown error names the enum and the text that was rejected.
    ParmException e = new ParmException( new ParmMessage(
      ParmMessageID.INVALID_ENUM, "LineSpacingFont", text ) );
    dc.exception( e );
    throw e;
  }

  /**
   * Returns true if this Enum is the same as the 'name' String
   */
  public boolean equals( String name )
  {
    DebugContext dc = m_dcEquals;
    dc.entry();

    boolean result = name.equals( m_name );
    dc.exit( result );
    return result;
  }

  /**
   * Returns the String that represents this Enumerated Type
   */
  @Override
  public String toString()
  {
    return m_name;
  }

  /**
   * Replaces a deserialized instance with the matching fixed instance.
   */
  private Object readResolve()
  {
    if ( m_id == PREVIOUSPAGEFINAL.m_id )
      return PREVIOUSPAGEFINAL;
    if ( m_id == CURRENTPAGEINITIAL.m_id )
      return CURRENTPAGEINITIAL;
    return this;
  }
}
