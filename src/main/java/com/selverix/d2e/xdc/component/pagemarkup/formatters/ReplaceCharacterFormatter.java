package com.selverix.d2e.xdc.component.pagemarkup.formatters;

import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.ReplaceCharacterParm;

import java.text.ParseException;

/**
 * <p>This class when parmed with a start and end range as well as a character to replace and
 * a character to replace it with will search the specified range for instances of character to replace
 * and replace this one for one with replacementCharacter.  If no replacementCharacter was
 * specified, all instances of character to replace will be stripped from the specified range.</p>
 */
public class ReplaceCharacterFormatter extends AbstractFormatter {

  ReplaceCharacterParm replacementParm = null;

  /**
   * Create the formatter and specify a parm
   *
   * @param   parm  the character to replace and its replacement
   */
  public ReplaceCharacterFormatter( ReplaceCharacterParm parm ) {
    replacementParm = parm;
  }

  /**
   * Implementation of the abstract method inside the <tt>AbstractFormatter</tt> class.</tt></p>
   *
   * @param   value - The actual string on which the formatting will be performed.
   * @param   rangeParm - The parm which will control the processing of the format method.
   */
  @Override
  public String format( String value, RangeParm rangeParm )
      throws ParseException
  {
    String result           = null;
    StringBuffer resultBuf;
    int    inputLength      = value.length();

    // Resolve the range first so we know if the user wants to transform the whole string or just a portion of it
     resolveRange( value, rangeParm, range );

    StringBuffer oldBuf = new StringBuffer( value );

    // they want to transform the whole string
    if( range.getStart( ) == 0 && range.getEnd( ) == inputLength ) {
      resultBuf = replaceCharacters( oldBuf, 0, value.length( ) );

    // transform a substring
    } else  {
        StringBuffer newBuf = new StringBuffer( value.length( ) );

        // everything "before" the range...
        if( range.getStart( ) > 0 ) newBuf.append( value.toCharArray( ), 0, range.getStart( ) );

        // the range to munge.
        StringBuffer transformed = replaceCharacters( oldBuf, range.getStart( ), range.getEnd( ) );

        // replaceCharacters never returns null, so this branch is defensive.
        if( transformed != null ) {
            newBuf.append( transformed );
        } else {
          String error = "ReplaceCharacterFormatter could not complete '" + value + "'";
          throw new ParseException( error, 0 );
        }

        // everything "after" the range...
        if( ( value.length( ) - range.getEnd( ) ) > 0 ) newBuf.append( value.toCharArray( ), range.getEnd( ), value.length( ) - range.getEnd( ) );
        resultBuf = newBuf;
    }
    result = resultBuf.toString( );
    return result;
  }

  /**
   * <p>This method does the actual work of stripping instances of <em>characterToReplace</em>
   * or replacing them with <em>replacementCharacter</em>.</p>
   *
   * @param   oldBuf          The input string which the replace is going to be done on
   * @param   startPos        The first position to replace characters in
   * @param   endPos          The position after the last one to replace characters in
   */
  public StringBuffer replaceCharacters( StringBuffer oldBuf, int startPos, int endPos ) {
    // An empty character to replace throws ArrayIndexOutOfBoundsException here.
    char   crepl   = replacementParm.getCharacterToReplace( ).toCharArray( )[ 0 ];
    String strrepl = replacementParm.getReplacementCharacter( );

    StringBuffer outputBuffer = null;

    // If there is no replacement character, remove the instances of character to replace from the specified range
    if( StringUtil.isEmptyOrNull( strrepl ) ) {
        // Only startPos to endPos is written. The caller splices in the text outside it.
        outputBuffer = new StringBuffer( oldBuf.length( ) );
        for( int i = startPos; i < endPos; i++ ) {
            char test = oldBuf.charAt( i );
            if( test != crepl )
            outputBuffer.append( test );
        }

    // Otherwise, replace the instances of character to replace with the character designated as the replacement character
    } else {
        outputBuffer = new StringBuffer( oldBuf.length( ) );
        // Replacement is one for one, so the output length equals the range length.
        char repl = strrepl.toCharArray( )[ 0 ];
        for( int i = startPos; i < endPos; i++ ) {
            char test = oldBuf.charAt( i );
            if( test != crepl ) {
                outputBuffer.append( test );
            } else {
                outputBuffer.append( repl );
            }
        }
    }
    return outputBuffer;
  }
}
