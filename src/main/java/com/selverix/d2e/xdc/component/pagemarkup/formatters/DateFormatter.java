package com.selverix.d2e.xdc.component.pagemarkup.formatters;

import com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParm;

import java.text.ParseException;

/**
 * This class takes in one input string, a date
 * which will be parsed by the specified parseFormat, and reformatted to the
 * desired output Format.
 */
public class DateFormatter extends AbstractFormatter {

    DatePatternConverter converter;

    public DateFormatter( DatePatternConverter _converter ) {
        converter = _converter;
    }

    @Override
    public String format(String value, RangeParm parms) throws ParseException {
        // A null value throws here, before the range is resolved.
        int inputLength = value.length( );

        resolveRange( value, parms, range );

        char[ ] charArray;

        // the whole string is converted once up front; its result is not used
        if( range.getStart( ) == 0 && range.getEnd( ) == inputLength ) {
            // A ParseException from this call still propagates and aborts formatting, even though
            // the result is discarded.
            converter.convert( value );
        }

        StringBuffer buf = new StringBuffer( value.length( ) + 10 );

        // before
        if( range.getStart( ) > 0 ) {
            charArray = value.toCharArray( );
            buf.append( charArray, 0, range.getStart( ) );
        }


        // middle
        String start = value.substring( range.getStart( ), range.getEnd( ) );
        String transformed = converter.convert( start );
        if( transformed != null ) {
            buf.append( transformed );
        } else {
            String error = "DateFormatter could not parse input date: '" + value + "'";
            throw new ParseException( error, 0 );
        }

        // after
        if( ( value.length( ) - range.getEnd( ) ) > 0 ) {
            charArray = value.toCharArray( );
            buf.append( charArray, range.getEnd( ), value.length( ) - range.getEnd( ) );
        }

        return buf.toString( );
    }
}
