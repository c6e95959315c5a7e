package com.selverix.d2e.xdc.component.pagemarkup.formatters;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A utility class which wraps the logic for converting various date patterns
 * from one format to another.
 */
public class DatePatternConverter {

    DateFormat parseFormat;
    DateFormat outputFormat;
    StringBuffer outBuffer;
    StringBuffer tailBuffer;
    int lastPrefixLength;
    int lastTailIndex;
    FieldPosition fieldPosition;

    public DatePatternConverter( ) {
        parseFormat = null;
        outputFormat = null;
        outBuffer = new StringBuffer( 10 );
        tailBuffer = new StringBuffer( 20 );
        lastPrefixLength = 0;
        lastTailIndex = 0;
        fieldPosition = new FieldPosition( 0 );
    }

    public DatePatternConverter ( String parsePattern, String outputPattern,
          String language, String country ) throws IllegalArgumentException
    {

        this( );

        if( language != null && language.length( ) > 0 ) {
          Locale locale;
          if( country == null || country.length( ) <= 0 ) {
              locale = new Locale( language );
          } else {
              locale = new Locale( language, country );
          }
          parseFormat = new SimpleDateFormat( parsePattern, locale );
          outputFormat = new SimpleDateFormat( outputPattern, locale );
        } else {
          parseFormat = new SimpleDateFormat( parsePattern );
          outputFormat = new SimpleDateFormat( outputPattern );
        }
    }


    /**
     * Dates may have leading or trailing text, which is kept around the reformatted date. Returns
     * null if nothing parses. The buffers are reused, so one instance must not be shared between
     * threads.
     */
    public String convert( String line ) throws ParseException {
        ParsePosition parsePosition = new ParsePosition( 0 );
        // A null line fails here before the null check below.
        Date date = parseFormat.parse( line, parsePosition );
        int lineLength = line.length( );
        String result = null;

        if( date != null && line != null ) {
            String datePart = parseFormat.format( date );
            int tailStart = parsePosition.getIndex( );

            // The prefix length is estimated as the parse end minus the length of the date
            // reformatted with the parse pattern. It is exact only when the parsed text
            // round-trips to the same length, for example "on 01/02/2003" gives 13 - 10 = 3.
            int prefixLength = tailStart - datePart.length( );
            if( prefixLength < 0 ) {
                prefixLength = 0;
            }

            // Both branches clear the buffer, so the cached index does not change the output.
            if( tailStart != lastTailIndex ) {
                tailBuffer.setLength( 0 );
                lastTailIndex = tailStart;
            } else {
                tailBuffer.setLength( 0 );
            }

            if( prefixLength != lastPrefixLength ) {
                outBuffer.setLength( 0 );
                lastPrefixLength = prefixLength;
            } else {
                outBuffer.setLength( 0 );
            }

            if( prefixLength > 0 ) {
                CharSequence prefix = line.subSequence( 0, prefixLength );
                outBuffer.append( prefix );
            }

            if( tailStart != lineLength ) {
                CharSequence tail = line.subSequence( tailStart, lineLength );
                tailBuffer.append( tail );
            }
            // The date is appended after the prefix already in outBuffer.
            outputFormat.format( date, outBuffer, fieldPosition );

            if( tailStart != lineLength ) {
                outBuffer.append( tailBuffer );
            }
            result = outBuffer.toString( );
        }
        return result;
    }

}
