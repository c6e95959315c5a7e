package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A class to find the index of 1 or more occurances of simple string or regular expression.
 */
public class XftStringPatternMatch implements IXftPattern
{
  // Class Static Debug Contexts
  private final static DebugContext m_dcInitPattern = Debug.getDC( "com.selverix.d2e.transform.common.xft.initPattern" );


  // The search pattern type  -- literal or regexp
  private int m_patternHandler = 0;

  // The search string or regular expression.
  private String m_searchString;

  // The Pattern and Mather used for Regular expressions.
  private Pattern m_searchPattern = null;
  /**
   * The matcher is created for each search and cleared afterwards, so it holds no state between
   * calls, though calls sharing one instance must not run at the same time.
   */
  private Matcher m_searchMatcher = null;

  /**
   * Looks for 1 or more occurances of this pattern in a String
   * field.
   *
   * @param rowDataBuffer String with the entire row from the file
   * @param columnStartPos the starting position in the String
   *
   * @return int the character position in the data buffer where the
   * match was found, or -1 if no match was found.
   */
  public int findMatch ( String rowDataBuffer, int columnStartPos )
  {

    int matchIndex = -1;
    // Handler 0 is a literal search and 1 is a regular expression search. Any other value returns
    // -1.
    switch (m_patternHandler)
    {
      case 0:
          matchIndex = findLiteralPattern( rowDataBuffer, columnStartPos );
        break;
      case 1:
          matchIndex = findRegexpPattern( rowDataBuffer, columnStartPos );
        break;
    }
    return matchIndex;
  }

  /**
   * Initializes the search pattern for this instance.
   *
   * @param pdProperties Properties are the pair of name/value
   * settings that define the behavior of this pattern matching
   * instance.
   */

  public void initPattern( Properties pdProperties )
  {

    m_dcInitPattern.entry();
    // Check the name/value pairs for the pattern type.
    String sztype = pdProperties.getProperty( "TYPE" );
    m_searchString = pdProperties.getProperty( "SEARCHSTRING" );

    // A missing TYPE property throws NullPointerException here, and an unknown TYPE leaves the
    // literal handler selected.
    if ( sztype.equals( "LITERAL" ) )
    {
      m_patternHandler = 0;
    }
    else if ( sztype.equals( "REGEXP" ) )
    {
      m_patternHandler = 1;

      // compile the regular expression
      if ( m_searchString != null && (m_searchString.length()) != 0 )
      {
        try
        {
          // compile the regular expression.
            m_searchPattern = Pattern.compile( m_searchString );
        }
        catch (PatternSyntaxException pse)
        {
        // Print a pattern compilation error message.
          m_dcInitPattern.log( 9, "There is error in regular expression:\n"
                               + pse.getDescription() );
        }
      }
    }
  } // end initPattern

  /**
   * getPatternType returns integer representing the type of search
   * pattern in use
   */
  public int getPatternType()
  {
    return m_patternHandler;
  }

  /**
   * Simple literal search for a pattern within a string.
   *
   * @param searchString String with the entire row from the file
   * @param startPos the starting position in the String
   *
   * @return int value of first match or -1.
   *
   */
  private final int findLiteralPattern ( String searchString,
                                         int startPos )
  {
    // A missing SEARCHSTRING makes indexOf throw, while an empty one matches at startPos.
    return searchString.indexOf( m_searchString, startPos );
  }

  /**
   * Applies the regular expression pattern for this search.
   *
   * @param searchString String with the entire row from the file
   * @param startPos the starting position in the String
   *
   * @return int value of first match or -1.
   *
   */
  private final int findRegexpPattern ( String searchString, int startPos )
  {
    int matchIndex = -1;
    if ( m_searchPattern == null || searchString == null || (searchString.length()) == 0 )
    {
      return matchIndex;
    }

    // Searching a substring keeps anchors such as ^ tied to startPos rather than to the row start,
    // and the offset is added back below. For example, startPos 5 with a match at 2 in the rest
    // returns 7.
    String restOfSearchString = searchString.substring( startPos );

    // select region on which to perform search
    m_searchMatcher = m_searchPattern.matcher( restOfSearchString );

    if ( m_searchMatcher != null )
    {
      // attempt pattern match.
      if ( m_searchMatcher.find() )
      {
      // adjust match index to startPos
        matchIndex = startPos + m_searchMatcher.start();
      }

      m_searchMatcher = null;
    }
    return matchIndex;
  }

}
