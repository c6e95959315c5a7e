package com.selverix.d2e.xdc.component.pagemarkup.formatters;

import com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParm;

import java.text.ParseException;

/**
 * This class takes in one input string which will
 * be operated on and re-formatted by inserting spaces inbetwen certain
 * characters.
 */
public class WordBreakFormatter extends AbstractFormatter {

  private static final char SPACE = " ".charAt( 0 );

  /**
   * <p>Implementation of the abstract method inside the <tt>AbstractFormatter</tt> class.</tt></p>
   *
   * @param   value - The actual string on which the formatting will be performed.
   * @param   parms - The parm which will control the processing of the format method.
   */
  @Override
  public String format( String value, RangeParm parms )
      throws ParseException
  {
    String result           = null;
    int    inputLength      = value.length( );

    // Resolve the range first so we know if the user wants to transform the whole string or just a portion of it
    resolveRange( value, parms, range );

    // they want to transform the whole string
    if( range.getStart( ) == 0 && range.getEnd( ) == inputLength ) {
      result = insertSpaces( value );

    // transform a substring
    } else  {
      StringBuffer buf = new StringBuffer( value.length( ) + 10 );

      // before the range
      if( range.getStart( ) > 0 ) buf.append( value.toCharArray( ), 0, range.getStart( ) );

      // the range itself is transformed
      buf.append( insertSpaces( value.substring( range.getStart( ), range.getEnd( ) ) ) );

      // after the range...
      if( ( value.length( ) - range.getEnd( ) ) > 0 ) buf.append( value.toCharArray( ), range.getEnd( ), value.length( ) - range.getEnd( ) );
      result = buf.toString( );
    }
    return result;
  }

  /**
   * <p>Insert a <tt>SPACE</tt> character after each digit and each <em>-</em>.</p>
   *
   * @param   inStr - The input value into which spaces need to be inserted
   */
  private final String insertSpaces( String inStr ) {
      String  outStr  = null;
      int     length  = inStr.length( );
      StringBuffer   buf;

  // always allocate 2 x the current string to make lite work of the preallocate

      buf = new StringBuffer( length << 1 );
      for( int i = 0; i < length; i++ ) {
        char test = inStr.charAt( i );
        buf.append( test );

        // digits and the hyphen
        if( test > '/' && test < ':' || test == '-' ) buf.append( SPACE );
      }
      outStr = buf.toString( );

      return outStr;
  }

}
