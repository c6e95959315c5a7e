/*
 * Reformats a date at the start of a line from one SimpleDateFormat pattern to another, keeping
 * leading blanks and any text after the parsed date. convert parses from index 0, then rebuilds
 * the line as prefix, reformatted date and tail, returning null when parsing fails. The buffers
 * and formats are fields reused on every call, so an instance is not for concurrent use, and only
 * the four-argument constructor sets the formats convert needs.
 */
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

    /**
     * Both stay null after the no-arg constructor.
     */
    DateFormat parseFormat;
    DateFormat outputFormat;
    /**
     * Both buffers are cleared at the start of every successful convert.
     */
    StringBuffer outBuffer;
    StringBuffer tailBuffer;
    /**
     * Only recorded; both branches in convert clear the buffers the same way.
     */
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

    /**
     * Uses language plus country, language alone, or the default locale when language is null or
     * empty; a bad pattern throws IllegalArgumentException from SimpleDateFormat.
     */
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
     * With "MM/dd/yyyy" to "yyyy-MM-dd", the line "  01/02/2020 total" gives prefix 2 and tail
     * start 12, so the result is "  2020-01-02 total".
     */
    public String convert( String line ) throws ParseException {
        ParsePosition parsePosition = new ParsePosition( 0 );
        Date date = parseFormat.parse( line, parsePosition );
        int lineLength = line.length( );
        String result = null;

        if( date != null && line != null ) {
            String datePart = parseFormat.format( date );
            // Index just past the last parsed character; the tail begins here.
            int tailStart = parsePosition.getIndex( );

            // Parsing starts at 0 and skips only the blanks in front of a number field, so the
            // prefix is the line's leading blanks less those the parse pattern prints itself.
            int prefixLength = leadingBlanks( line ) - leadingBlanks( datePart );
            // Clamped so a pattern that prints more blanks than the line has never yields a
            // negative prefix.
            if( prefixLength < 0 ) {
                prefixLength = 0;
            }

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

            // The tail is copied before formatting because format appends the date to outBuffer,
            // which must follow the prefix.
            if( tailStart != lineLength ) {
                CharSequence tail = line.subSequence( tailStart, lineLength );
                tailBuffer.append( tail );
            }
            outputFormat.format( date, outBuffer, fieldPosition );

            if( tailStart != lineLength ) {
                outBuffer.append( tailBuffer );
            }
            result = outBuffer.toString( );
        }
        return result;
    }

    /**
     * Counts only spaces and tabs.
     */
    private static int leadingBlanks( String text ) {
        int count = 0;
        while( count < text.length( ) && ( text.charAt( count ) == ' ' || text.charAt( count ) == '\t' ) ) {
            count++;
        }
        return count;
    }

}
