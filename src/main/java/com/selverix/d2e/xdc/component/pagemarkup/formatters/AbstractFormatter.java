package com.selverix.d2e.xdc.component.pagemarkup.formatters;

import com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParm;

import java.text.ParseException;

/**
 * The abstract class which each conversion class will extend.  It contains
 * an abstract method format( ), and a variety of utility functions
 * for resolving ranges and counting lines.
 */
public abstract class AbstractFormatter {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    RangeParm range;


    public AbstractFormatter( ) {
        range = new RangeParm( );
    }


    public abstract String format(String value, RangeParm parms) throws Exception;


    /**
     * Returns 0 for null or empty text, otherwise separators plus one. The search starts at 1, so
     * a separator at index 0 is not counted.
     */
    public int countLines( String value ) {
      int lastIndex = 0;
      int numRows = 0;

      // count the lines in the string....
      if( value != null && value.length( ) > 0 ) {
          numRows = 1;
          lastIndex = value.indexOf(LINE_SEPARATOR, 1);
          while( lastIndex != -1 ) {
              numRows++;
              lastIndex = value.indexOf( LINE_SEPARATOR, lastIndex + 1 );
          }
      }
      return numRows;
    }


    /**
     * Returns the index just past the separator that ends the given zero-based line. If there are
     * fewer lines, the last separator found is used. If there is no separator at all, the result
     * is the separator length, not 0.
     */
    public int lineOffset( String value, int zeroBasedLineNum ) {
        int lastIndex = 0;
        int nextIndex = 0;

        // walk forward to the separator in front of the requested line
        if( value != null && value.length( ) > 0 ) {
            nextIndex = value.indexOf( LINE_SEPARATOR, lastIndex );
            if( nextIndex != -1 ) {
                for( int i = 0; i < zeroBasedLineNum; i++ ) {
                    lastIndex = nextIndex;
                    nextIndex = value.indexOf( LINE_SEPARATOR, nextIndex + 1 );
                    if( nextIndex == -1 ) break;
                }
            }
        }
        return lastIndex + LINE_SEPARATOR.length( );
    }


    /**
     * Input lines are one-based. Zero and negative values count from the last line, so -1 with 5
     * lines means line 4. The results hold character offsets, start inclusive and end exclusive. A
     * null value gives 0..0.
     */
    public void resolveRange( String value, RangeParm inputRange, RangeParm results ) throws ParseException {
      try {
          results.setStart( 0 );
          results.setEnd( 0 );
          if( value == null ) return;

          // remember the length of the string so we don't call length( )
          // over and over...
          int valueLength = value.length( );

          results.setStart( 0 );
          results.setEnd( valueLength );

          // shortcut for case of "fromLine=1 toLine=0", which just means the whole
          // string.  We already have this information, so we can skip the computation
          // below...
          int start = inputRange.getStart( );
          int end = inputRange.getEnd( );

          // "fromLine=1 toLine=0" keeps the full 0..length range set above.
          if( start == 1 && end == 0 ) return;

          int inputStart = inputRange.getStart( );
          int inputEnd = inputRange.getEnd( );
          int numLines = 0;

          if( start <= 0 || end <= 0 ) {
              // The line count is needed only when a bound is relative to the end.
              numLines = countLines( value );
          }

          // negative values count back from the last line
          if( inputStart < 0 ) {
              inputStart = numLines + start;
              if( inputStart < 0 ) inputStart = 0;
          }

          if( inputEnd < 0 ) {
              inputEnd = numLines + end;
              if( inputEnd < 0 ) inputEnd = 0;
          }

          // Zero, whether given or clamped, means the last line.
          if( inputStart == 0 ) inputStart = numLines;
          if( inputEnd == 0 ) inputEnd = numLines;

          int fromIndex = 0, toIndex = valueLength;

          if( inputStart > 1 ) {
             fromIndex = lineOffset( value, inputStart - 1 );
          }

          // When the range ends on the last line, the end offset stays at the string length.
          if( inputEnd != numLines ) {
             int nextLine = inputEnd > 1 ? lineOffset( value, inputEnd - 1 ) : 0;
             toIndex = value.indexOf( LINE_SEPARATOR, nextLine );
          }

          if( fromIndex == -1 ) fromIndex = 0;
          if( toIndex == -1 ) toIndex = valueLength;

          results.setStart( fromIndex );
          results.setEnd( toIndex );

      } catch( Exception err ) {
          // Any runtime failure, such as a bad index, is reported as a ParseException at offset 0.
          throw new ParseException( err.getLocalizedMessage( ), 0 );
      }
    }
}
