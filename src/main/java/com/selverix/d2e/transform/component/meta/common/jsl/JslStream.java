package com.selverix.d2e.transform.component.meta.common.jsl;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatement;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementDef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueChar;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueScaleFactor;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public class JslStream
{
  /**
   * Named debug channels; logging that builds strings is guarded by isEnabled so the peekAhead
   * text is only built when the level is active.
   */
  private static DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.meta.common.jsl.JslStream");
  private static DebugContext m_dcLoadJsl = Debug.getDC(m_dc, "loadJsl");
  private static DebugContext m_dcIdentifyToken = Debug.getDC(m_dc, "identifyToken");
  private static DebugContext m_dcIdTokDeterminNumberTokens = Debug.getDC(m_dc, "idTokDeterminNumberTokens");
  private static DebugContext m_dcIsEBCDICWhiteSpace = Debug.getDC(m_dc, "isEBCDICWhiteSpace");
  private final static int DEFAULT_PEEK_AMOUNT = 25;

  /**
   * The is* methods compare token types with ==, and the private TokenType constructor keeps these
   * six constants the only instances, so identity comparison is enough.
   */
  public static final TokenType TOKEN_TYPE_COMMA = new TokenType("COMMA");
  public static final TokenType TOKEN_TYPE_LEFT_PAREN = new TokenType("LEFT_PAREN");
  public static final TokenType TOKEN_TYPE_RIGHT_PAREN = new TokenType("RIGHT_PAREN");
  public static final TokenType TOKEN_TYPE_SEMICOLON = new TokenType("SEMICOLON");
  public static final TokenType TOKEN_TYPE_EOF = new TokenType("EOF");
  public static final TokenType TOKEN_TYPE_OTHER = new TokenType("OTHER");

  public final static byte COMMA_CHAR = ',';
  public final static byte SPACE_CHAR = ' ';
  public final static byte LEFT_PAREN_CHAR = '(';
  public final static byte RIGHT_PAREN_CHAR = ')';
  public final static byte COLON_CHAR = ':';
  public final static byte SEMICOLON_CHAR = ';';
  public final static byte QUOTE_CHAR = '\'';
  public final static byte SLASH_CHAR = '/';
  public final static byte ASTERISK_CHAR = '*';
  public final static byte NEWLINE_CHAR = (byte)'\n';
  public final static byte DOLLAR_CHAR = '$';
  public final static byte PERIOD_CHAR = '.';
  public final static byte MINUS_CHAR = '-';
  public final static byte PLUS_CHAR = '+';
  public final static byte EQUAL_CHAR = '=';
  public final static byte POUND_CHAR = '#';
  /**
   * First byte of a newline in the platform default charset; isEBCDICWhiteSpace compares it with
   * the US-ASCII newline to decide whether byte 0x40 counts as whitespace.
   */
  public final static byte NATIVE_NEWLINE_CHAR = "\n".getBytes()[0];

  /**
   * Lazily filled by isEBCDICWhiteSpace; -1 means not yet computed, or that the lookup failed.
   */
  public static byte nlASCII = -1;
  // keywords that are allowed to follow a number without a space between them
  private static final JslKeyword[] POSSIBLE_UNIT_KEYWORDS =
  {
    JslKeyword.IN, JslKeyword.CM, JslKeyword.DOTS, JslKeyword.XDOTS, JslKeyword.LPI
  };

  /**
   * Classification flags for the current token, all cleared at the start of identifyToken; several
   * can hold together, e.g. a plain "12" is number, size and scale factor at once.
   */
  boolean m_isName       = false;
  boolean m_isLabel      = false;
  boolean m_isKeyword    = false;
  boolean m_isKeywordEqual    = false;
  boolean m_isEndSemicolon = false;
  boolean m_isNumber     = false;
  boolean m_isSize       = false;
  boolean m_isString     = false;
  boolean m_isChar       = false;
  boolean m_isUnknown    = false;
  boolean m_isScaleFactor = false;
  boolean m_isDash        = false;
  boolean m_isSingleTokenEnclosed = false;
  /**
   * Record whether the number, size or scale-factor reading of the token is closed by ")"; each
   * parse method copies its own flag into m_isSingleTokenEnclosed so that skipToken also consumes
   * the closing paren.
   */
  boolean m_isNumberSingleTokenEnclosed = false;
  boolean m_isSizeSingleTokenEnclosed = false;
  boolean m_isScaleFactorSingleTokenEnclosed = false;
  /**
   * Set while identifyToken re-runs itself on the token after "(", so that the inner call does not
   * start its own enclosed check.
   */
  boolean m_checkingEnclosed = false;
  private JslAssignment m_currentAssignment;
  private JslStatement m_currentStatement;
  private LogMessageHandler m_messageHandler;
  private String m_jslName;
  private String m_sourceName;
  private boolean m_hasFatalError = false;

  public boolean hadWhiteSpace() { return m_hadWhiteSpace; }

  /**
   * Whole source held in memory; idTokDetermineWordTokens uppercases letters here in place, so
   * names and keyword comparisons always see uppercase text once a token has been identified.
   */
  byte m_asciiBytes[];
  /**
   * Starts at 1 and is raised for every newline skipped before a token; m_recordsInToken counts
   * newlines inside the current token (quoted data spanning records) and is added by skipToken.
   */
  int m_recordNumber = 1;
  int m_recordsInToken = 0;
  int m_tokenOffset = 0;
  int m_tokenLength;
  int m_nameLength;
  int m_numberTokenLength;
  int m_scaleFactorTokenLength;
  /**
   * All digits are accumulated with the period ignored, and m_numberDivisor is ten to the number
   * of fraction digits, so "1.25" gives value 125 and divisor 100.
   */
  int m_numberValue;
  int m_numberSign = 1;
  int m_numberDivisor;
  /**
   * Both default to 1 in identifyToken; "3/4" sets 3 and 4, a plain "5" sets 5 and 1.
   */
  int m_scaleFactorNumerator;
  int m_scaleFactorDenominator;
  int m_letterOrDigitCount;
  int m_digitCount;
  int m_sizeTokenLength;
  JslKeyword m_sizeType;

  TokenType m_tokenType;
  private boolean m_hadWhiteSpace;

  /**
   * Holds the unescaped content of the last quoted string; only the first 300 bytes are kept,
   * while m_bytesToTheQuote still measures the full span.
   */
  private byte m_quotedData[] = new byte[300];
  private int m_repetitionFactor = 0;
  private int m_quotedDataLength = 0;
  private int m_bytesToTheQuote  = 0;
  private int m_recordsInQuotedData = 0;
  /**
   * One of 'E', 'A', 'X', 'O', or 0 when no single recognised letter precedes the quote.
   */
  private char m_quotedDataQualifier;
  /**
   * Built on the first getCurrentLineNumber call and reused afterwards.
   */
  private ArrayList m_lineNumberInfo;


  /**
   * Reads and normalizes the whole stream first, then identifies the first token so the is*
   * queries are valid right after construction.
   */
  public JslStream(D2EInputStream stream, String jslName, LogMessageHandler messageHandler)
  {
    m_messageHandler = messageHandler;
    m_jslName = jslName;
    m_sourceName = stream.getLocationName();
    m_asciiBytes = loadJsl(stream);
    identifyToken();
  }


  /**
   * Uses the array as given, without the record trimming and newline insertion done by loadJsl,
   * and holds it directly, so word tokens are uppercased in the caller's array.
   */
  public JslStream(byte[] data, String jslName, String sourceName, LogMessageHandler messageHandler)
  {
    m_messageHandler = messageHandler;
    m_jslName = jslName;
    m_sourceName = sourceName;
    m_asciiBytes = data;
    identifyToken();
  }


  /**
   * Offset goes in the upper 32 bits and record number in the lower, e.g. offset 5 and record 3
   * give (5 << 32) + 3; setPosition splits them back.
   */
  public long getPosition()
  {
    return (((long)m_tokenOffset) << 32) + m_recordNumber;
  }


  /**
   * Re-identifies because all flags and lengths still describe the token at the old position.
   */
  public void setPosition(long position)
  {
    m_tokenOffset = (int)(position >> 32);
    m_recordNumber = (int)position;
    identifyToken();
  }


  /**
   * Restores only offset and record number and leaves every flag alone; identifyToken uses it when
   * it rebuilds a bare "(" itself.
   */
  public void setPositionNoIdentify(long position)
  {
    m_tokenOffset = (int)(position >> 32);
    m_recordNumber = (int)position;
  }


  public void setStatement(JslStatement currentStatement)
  {
    m_currentStatement = currentStatement;
  }


  public void setAssignment(JslAssignment assignment)
  {
    m_currentAssignment = assignment;
  }


  public JslAssignment getAssignment()
  {
    return(m_currentAssignment);
  }


  public JslStatement getStatement()
  {
    return(m_currentStatement);
  }


  public String getAssignmentName()
  {
    return((m_currentAssignment == null || m_currentAssignment.getKeyword() == null) ? "(null)" : m_currentAssignment.getKeyword().getKeywordString());
  }


  /**
   * Requires a statement set with setStatement; unlike getAssignmentName there is no "(null)"
   * substitute.
   */
  public String getStatementName()
  {
    return(m_currentStatement.getName());
  }


  /**
   * Advances by m_tokenLength, which a parse method may first narrow to the number, size or
   * scale-factor part; the next identifyToken then counts any newlines before the following token.
   */
  public void skipToken()
  {
    if (m_dc.isEnabled(10))
    {
      m_dc.log(10, "Skipping past token <" + peekAhead(m_tokenLength) + ">");
    }

      if(m_isSingleTokenEnclosed == false)
      {
        m_tokenOffset += m_tokenLength;
        m_recordNumber += m_recordsInToken;
      }
      else
      {
         // For an enclosed token like "( 12 )" the offset sits on "12"; after the two bytes,
         // blanks are skipped and the ")" is consumed so the next token follows the paren.
         m_tokenOffset += m_tokenLength;
         m_recordNumber += m_recordsInToken;
         m_tokenOffset = skipBlanks(m_tokenOffset);
         if((int)m_asciiBytes[m_tokenOffset] == RIGHT_PAREN_CHAR)
         {
            m_tokenOffset += 1;
         }
         m_isSingleTokenEnclosed = false;
      }

    identifyToken();
  }


  public boolean isSingleTokenEnclosed()
  {
    return(m_isSingleTokenEnclosed);
  }

  /**
   * Records are only counted while identifyToken skips whitespace, so the loop stops after the
   * first token whose trailing whitespace contained a newline.
   */
  public void skipPastNewLine()
  {
    m_dc.log(10, "Skipping past new line");
    int startRecordNumber = m_recordNumber;
    while (m_tokenType != TOKEN_TYPE_EOF)
    {
      skipToken();
      if (startRecordNumber != m_recordNumber)
      {
        break;
      }
    }
  }


  /**
   * Stops on the label without consuming it, so parseLabel can read it next.
   */
  public void skipToLabel()
  {
    m_dc.log(10, "Skipping to next label");
    while (m_tokenType != TOKEN_TYPE_EOF && m_isLabel == false)
    {
      skipToken();
    }
  }


  public void skipPossibleComma()
  {
    m_dc.log(10, "Skipping possible comma");
    if (isComma())
    {
      skipToken();
    }
  }


  /**
   * Consumes every consecutive semicolon, so ";;;" is taken in one call.
   */
  public void skipPastSemicolon()
  {
    m_dc.log(10, "Skipping past semi-colon");
    while (m_tokenType != TOKEN_TYPE_EOF && m_tokenType != TOKEN_TYPE_SEMICOLON)
    {
      skipToken();
    }
    while (m_tokenType == TOKEN_TYPE_SEMICOLON)
    {
      skipToken();
    }
  }


  public void skipUntilKeywordEqualOrSemicolon()
  {
    m_dc.log(10, "Skip until keyword or semicolon");
    while(!isKeywordEqual() && !isSemicolon() && !isEof())
    {
      skipToken();
    }
  }


  /**
   * Also consumes the "END;" token itself with the final skipToken.
   */
  public void skipPastEndSemicolon()
  {
    m_dc.log(10, "Skip past end semicolon");
    while (m_tokenType != TOKEN_TYPE_EOF && isEndSemicolon() == false)
    {
      skipToken();
    }
    skipToken();
  }


  /**
   * The final skipToken consumes the ")" that ended the loop.
   */
  public void skipPastRightParen()
  {
    m_dc.log(10, "Skip past right paren");
    while (m_tokenType != TOKEN_TYPE_EOF && m_tokenType != TOKEN_TYPE_RIGHT_PAREN)
    {
      skipToken();
    }
    skipToken();
  }


  public boolean isEof()
  {
    return m_tokenType == TOKEN_TYPE_EOF;
  }


  public boolean isComma()
  {
    return m_tokenType == TOKEN_TYPE_COMMA;
  }

  public boolean isDash()
  {
    return m_isDash;
  }


  public boolean isSemicolon()
  {
    return m_tokenType == TOKEN_TYPE_SEMICOLON;
  }


  public boolean isLeftParen()
  {
    return m_tokenType == TOKEN_TYPE_LEFT_PAREN;
  }


  public boolean isRightParen()
  {
    return m_tokenType == TOKEN_TYPE_RIGHT_PAREN;
  }


  public boolean isName()
  {
    return m_isName;
  }


  public boolean isLabel()
  {
    return m_isLabel;
  }


  public boolean isKeyword()
  {
    return m_isKeyword;
  }


  /**
   * Compares only the m_nameLength bytes of the word, so trailing blanks, ":" or "=" never take
   * part in the match.
   */
  public boolean isKeyword(JslKeyword keyword)
  {
    boolean rc = false;

    if (m_isKeyword)
    {
      rc = keyword.compareBytes(m_asciiBytes, m_tokenOffset, m_nameLength);
    }
    return rc;
  }


  public boolean isKeywordEqual()
  {
    return m_isKeywordEqual;
  }


  /**
   * True for words followed by "=" and also for words followed by "(", both of which set
   * m_isKeywordEqual.
   */
  public boolean isKeywordEqual(JslKeyword keyword)
  {
    boolean rc = false;

    if (m_isKeywordEqual)
    {
      rc = keyword.compareBytes(m_asciiBytes, m_tokenOffset, m_nameLength);
    }

    return rc;
  }


  /**
   * Looks past the label to let the statement definition check the following keyword, then
   * rewinds, so the stream is unchanged when this returns.
   */
  public boolean isLabelledStatement(JslStatementDef jslStatementDef)
  {
    boolean rc = false;
    long pos = this.getPosition();

    if (isLabel() == true)
    {
      skipToken();
      if (jslStatementDef.hasMatchingKeyword(this) == true)
      {
        rc = true;
      }
      // setPosition re-identifies, restoring the label flags for the caller.
      setPosition(pos);
    }
    return rc;
  }


  public boolean isEndSemicolon()
  {
    return m_isEndSemicolon;
  }


  public boolean isNumber()
  {
    return m_isNumber;
  }

  public boolean isScaleFactor()
  {
    return m_isScaleFactor;
  }

  public boolean isSize()
  {
    return m_isSize;
  }


  public boolean isString()
  {
    return m_isString;
  }


  public boolean isChar()
  {
    return m_isChar;
  }


  /**
   * Treats byte values 0 to SPACE_CHAR except the newline as white, including tab and zero;
   * negative bytes (values above 127) never count.
   */
  public static boolean isWhiteSpace(byte data)
  {
    boolean rc = false;

    if (data != NEWLINE_CHAR && data <= SPACE_CHAR && data >= 0)
    {
      rc = true;
    }
    return rc;
  }


  /**
   * Returns true only for byte 0x40, and only when the platform newline differs from the US-ASCII
   * newline; elsewhere every byte gives false.
   */
  public static boolean isEBCDICWhiteSpace(byte b)
  {
    final DebugContext dc = m_dcIsEBCDICWhiteSpace;
    dc.entry();

    boolean rc = false;

    if (nlASCII == -1)
    {
      try
      {
        nlASCII = "\n".getBytes("US-ASCII")[0];
      }
      catch (final Exception e)
      {
        if (dc.isEnabled(1))
        {
          dc.log(1, "ERROR: could not get ascii newline");
        }
      }
    }

    if (nlASCII != -1 && NATIVE_NEWLINE_CHAR != nlASCII)
    {
      if (b == (byte)0x40)
      {
        rc = true;
      }
    }
    dc.exit();
    return rc;
  }


  public boolean isUnknown()
  {
    return m_isUnknown;
  }


  /**
   * Needs a space at the byte just after the start of the COMMENT token; only then does
   * parseDjdeComment treat the rest as free text.
   */
  public boolean isDjdeComment()
  {
    return isKeyword(JslKeyword.COMMENT) && m_asciiBytes[m_tokenOffset + 1] == ' ';
  }


  /**
   * Copies raw bytes from two past the token start up to the first ";" or "," that is not written
   * as "(;)" or "(,)", e.g. "X(;)Y;" yields "X(;)Y"; the separator is consumed but not returned.
   * Returns null when the token is not such a comment, and takes the rest of the data when no
   * separator is found.
   */
  public byte[] parseDjdeComment()
  {
    byte[] comment = null;

    if (isDjdeComment())
    {
      int end = m_tokenOffset + 2;
      int length = 0;
      boolean terminated = false;

      while (end < m_asciiBytes.length)
      {
        byte c = m_asciiBytes[end];

        if (c == SEMICOLON_CHAR || c == COMMA_CHAR)
        {
          // a separator enclosed as "(;)" or "(,)" belongs to the comment text
          boolean enclosed = false;
          if (m_asciiBytes.length > end + 1)
          {
            enclosed = m_asciiBytes[end - 1] == LEFT_PAREN_CHAR && m_asciiBytes[end + 1] == RIGHT_PAREN_CHAR;
          }
          if (enclosed == false)
          {
            terminated = true;
            break;
          }
        }
        end++;
        length++;
      }

      comment = new byte[length];
      final byte[] source = m_asciiBytes;
      System.arraycopy(source, m_tokenOffset + 2, comment, 0, length);
      m_tokenOffset += 2;
      m_tokenOffset += length;

      // Only a real separator is stepped over; at end of data there is nothing left to skip.
      if (terminated == true)
      {
        ++m_tokenOffset;
      }

      identifyToken();
    }

    return comment;
  }


  /**
   * Central classifier, run after every move. It resets the flags, skips whitespace and comments,
   * sets the type and base length from the first byte, and for other tokens tries word then number
   * readings, whose flags can both end up true. A "(" is first tried as a "(n)" repeated string
   * and then as a single token enclosed in parens.
   */
  private final void identifyToken()
  {
    m_isName       = false;
    m_isLabel      = false;
    m_isKeyword    = false;
    m_isKeywordEqual    = false;
    m_isEndSemicolon = false;
    m_isNumber     = false;
    m_isSize       = false;
    m_isUnknown    = false;
    m_isString     = false;
    m_isChar       = false;
    m_isDash       = false;
    m_isScaleFactor = false;
    m_numberSign     = 1;
    m_scaleFactorDenominator = 1;
    m_scaleFactorNumerator = 1;
    m_sizeType = null;
    final DebugContext dc = m_dcIdentifyToken;
    dc.entry();

    idTokSkipWhiteSpace();

    if (dc.isEnabled(10))
    {
      final String peekAhead = peekAhead(20);
      dc.log(10, "idToken at <" + peekAhead);
      if (peekAhead.startsWith("-100 DOT"))
      {
        String stop = "";
      }
    }

    idTokDetermineTokenType();

    // Word and number passes both run; a word such as "12" sets the letter count, and the number
    // pass then adds its number, size and scale-factor readings.
    if (m_tokenType == TOKEN_TYPE_OTHER)
    {
      idTokDetermineWordTokens();
      idTokDetermineNumberTokens();

      // e.g. "*" or "=" at token start: no letters or digits and no number or string, so only
      // isUnknown is true.
      if (m_letterOrDigitCount == 0 && m_isNumber == false && m_isString == false)
      {
        m_isUnknown = true;
      }
    }
    else if (m_tokenType == TOKEN_TYPE_LEFT_PAREN)
    {
      // If a "(n)Q'...'" string is found the type becomes OTHER, which skips the enclosed check
      // below.
      idTokDetermineString();
    }

    if (m_tokenType == TOKEN_TYPE_LEFT_PAREN && m_checkingEnclosed == false)
    {
      m_checkingEnclosed = true;
      long strmPos = this.getPosition();
      // Steps past "(" and classifies the inner token with a recursive call; m_checkingEnclosed
      // keeps that call from nesting further.
      m_tokenOffset += 1;
      idTokSkipWhiteSpace();
      identifyToken();
      // Clear leftovers from the previous token; only this block sets these flags.
      m_isSingleTokenEnclosed = false;
      m_isNumberSingleTokenEnclosed = false;
      m_isSizeSingleTokenEnclosed = false;
      m_isScaleFactorSingleTokenEnclosed = false;

      // Inner token is punctuation or end of data, so "(" stands alone; flags set by the inner
      // call are cleared and the offset is put back on the paren with length 1.
      if(m_tokenType != TOKEN_TYPE_OTHER)
      {
        setPositionNoIdentify(strmPos);
        m_tokenType = TOKEN_TYPE_LEFT_PAREN;
        m_tokenLength = 1;
        m_recordsInToken = 0;
        m_isName       = false;
        m_isLabel      = false;
        m_isKeyword    = false;
        m_isKeywordEqual    = false;
        m_isEndSemicolon = false;
        m_isNumber     = false;
        m_isSize       = false;
        m_isUnknown    = false;
        m_isString     = false;
        m_isChar       = false;
        m_isDash       = false;
        m_isScaleFactor = false;
      }
      else
      {
        // A word, label or string must be followed by ")" after blanks to keep its flags; in "(ABC
        // DEF)" they are cleared.
        if(checkNextCharForRightParen(m_tokenLength) == true)
        {
            m_isSingleTokenEnclosed = true;
        }
        else
        {
          m_isName = false;
          m_isLabel = false;
          m_isKeyword = false;
          m_isKeywordEqual = false;
          m_isEndSemicolon  = false;
          m_isUnknown = false;
          m_isString = false;
          m_isChar = false;
          m_isDash = false;
        }

        // Number, size and scale factor are checked with their own lengths because they can differ
        // from m_tokenLength: in "(-5)" the token length is 1 and fails, but the number length 2
        // reaches ")" and the number stays enclosed.
        if(m_isNumber == true)
        {
          if(checkNextCharForRightParen(m_numberTokenLength) == true)
          {
            m_isNumberSingleTokenEnclosed = true;
          }
          else
          {
            m_isNumber = false;
          }
        }

        if(m_isSize == true)
        {
          if(checkNextCharForRightParen(m_sizeTokenLength) == true)
          {
            m_isSizeSingleTokenEnclosed = true;
          }
          else
          {
            m_isSize = false;
          }
        }

        if(m_isScaleFactor == true)
        {
          if(checkNextCharForRightParen(m_scaleFactorTokenLength) == true)
          {
            m_isScaleFactorSingleTokenEnclosed = true;
          }
          else
          {
            m_isScaleFactor = false;
          }
        }

        // No reading fits between the parens, so the stream goes back to a bare "(" of length 1.
        if((m_isSingleTokenEnclosed == false)         &&
           (m_isNumberSingleTokenEnclosed == false)   &&
           (m_isSizeSingleTokenEnclosed == false)     &&
           (m_isScaleFactorSingleTokenEnclosed == false))
        {
          setPositionNoIdentify(strmPos);
          m_tokenType = TOKEN_TYPE_LEFT_PAREN;
          m_tokenLength = 1;
          m_recordsInToken = 0;
        }
        else
        {
          dc.log(10, "token enclosed in ( )");
          // The offset stays on the inner token, so parse methods read it directly and skipToken
          // later consumes the ")".
          m_tokenType = TOKEN_TYPE_OTHER;
        }
      }
      m_checkingEnclosed = false;
    }

    if (dc.isEnabled(10))
    {
      dc.log(10, "TokenType is " + m_tokenType);
      if (m_isName == true)
      {
        dc.log(10, "Token isName");
      }
      if (m_isLabel == true)
      {
        dc.log(10, "Token m_isLabel");
      }
      if (m_isKeyword == true)
      {
        dc.log(10, "Token m_isKeyword");
      }
      if (m_isKeywordEqual == true)
      {
        dc.log(10, "Token m_isKeywordEqual");
      }
      if(m_isEndSemicolon == true)
      {
        dc.log(10, "Token m_isEndSemicolon");
      }
      if (m_isNumber  == true)
      {
        dc.log(10, "Token m_isNumber");
      }
      if (m_isSize  == true)
      {
        dc.log(10, "Token m_isSize");
      }
      if (m_isString  == true)
      {
        dc.log(10, "Token m_isString");
      }
      if (m_isChar  == true)
      {
        dc.log(10, "Token m_isChar");
      }
      if (m_isDash  == true)
      {
        dc.log(10, "Token m_isDash");
      }
      if (m_isScaleFactor  == true)
      {
        dc.log(10, "Token m_isScaleFactor");
      }
      if (m_isUnknown == true)
      {
        dc.log(10, "Token m_isUnknown");
      }
    }
    dc.exit();
  }

  /**
   * Looks past tokenLength bytes from the token start and any blanks; newlines and comments are
   * not skipped, and end of data gives false.
   */
  private final boolean checkNextCharForRightParen(int tokenLength)
  {
    boolean isRightParenNext = false;
    int shiftAhead = tokenLength + m_tokenOffset;
    shiftAhead = skipBlanks(shiftAhead);

    if(shiftAhead < m_asciiBytes.length)
    {
      if((int)m_asciiBytes[shiftAhead] ==  RIGHT_PAREN_CHAR)
      {
         isRightParenNext = true;
      }
    }
    return(isRightParenNext);
  }


  private final boolean idTokEnclosed()
  {
    boolean isEnclosed = true;

    if(m_tokenType == TOKEN_TYPE_LEFT_PAREN)
    {
      int indexStream = (m_tokenOffset + 1);
      byte active = m_asciiBytes[indexStream];
      while(active != RIGHT_PAREN_CHAR)
      {
        if( (int)active == COMMA_CHAR)
        {
          isEnclosed = false;
          break;
        }
        active = m_asciiBytes[++indexStream];
      }
    }
    return(isEnclosed);
  }

  public void idTokSkipWhiteSpace()
  {
    int localTokenOffset = m_tokenOffset;
    char staticC;
    byte asciiC;

    try
    {
      while (true)
      {
        asciiC = m_asciiBytes[localTokenOffset];
        staticC = (char)asciiC;
        if (asciiC == NEWLINE_CHAR)
        {
          m_recordNumber++;
          localTokenOffset++;
        }
        else if (asciiC == SLASH_CHAR && (int)m_asciiBytes[localTokenOffset+1] == ASTERISK_CHAR)
        {
          // Handle comment
          int level = 1;
          localTokenOffset += 2;  // skip "/*"
          while (true)
          {
            asciiC = m_asciiBytes[localTokenOffset];
            staticC = (char)asciiC;
            if (asciiC == ASTERISK_CHAR && (int)m_asciiBytes[localTokenOffset+1] == SLASH_CHAR)
            {
              --level;
              localTokenOffset += 2;  // skip "*/"
              if (level == 0) break;
              continue;
            }
            if (asciiC == SLASH_CHAR && (int)m_asciiBytes[localTokenOffset+1] == ASTERISK_CHAR)
            {
              ++level;
              localTokenOffset += 2; // skip "/*"
              continue;
            }
            if (asciiC == NEWLINE_CHAR)
            {
              m_recordNumber++;
              localTokenOffset++;
              continue;
            }
            localTokenOffset++;
          }
        }
        else if (isWhiteSpace(asciiC) == false)
        {
          break;
        }
        else
        {
          localTokenOffset++;
        }
      }
    }
    catch (ArrayIndexOutOfBoundsException aioob)
    {
      // Ignore and set to end of data
    }
    // True whenever anything was skipped, comments and newlines included.
    m_hadWhiteSpace = (localTokenOffset > m_tokenOffset);
    m_tokenOffset = localTokenOffset;
  }


  /**
   * Sets the type and a default length of 1 from the first byte; getByte returns 0 past the end,
   * which is how EOF is found.
   */
  private final void idTokDetermineTokenType()
  {
    byte asciiC = getByte(0);
    m_tokenLength = 1;
    m_recordsInToken = 0;

    switch (asciiC)
    {
      case 0:
      {
        m_tokenType =  TOKEN_TYPE_EOF;
        break;
      }

      case SEMICOLON_CHAR:
      {
        m_tokenType =  TOKEN_TYPE_SEMICOLON;
        break;
      }

      case COMMA_CHAR:
      {
        m_tokenType =  TOKEN_TYPE_COMMA;
        break;
      }

      case LEFT_PAREN_CHAR:
      {
        m_tokenType =  TOKEN_TYPE_LEFT_PAREN;
        break;
      }

      case RIGHT_PAREN_CHAR:
      {
        m_tokenType =  TOKEN_TYPE_RIGHT_PAREN;
        break;
      }

      // A bare quoted string takes qualifier 'E' and repetition 1; its length covers both quotes
      // plus the raw span, e.g. "'AB'" has span 2 and length 4.
      case QUOTE_CHAR:
      {
        m_tokenType =  TOKEN_TYPE_OTHER;
        findEndingQuote(m_tokenOffset + 1);
        m_tokenLength = m_bytesToTheQuote + 2;
        m_recordsInToken = m_recordsInQuotedData;
        m_quotedDataQualifier = 'E';
        m_repetitionFactor = 1;
        checkTokenIsChar();
        m_isString = true;
        break;
      }

      default:
      {
        m_tokenType =  TOKEN_TYPE_OTHER;
        break;
      }
    }
  }


  /**
   * Measures a run of digits, periods, letters and "$", then looks past blanks at the next byte to
   * choose label, keyword with "=" or "(", "END;", qualified string, or plain name and keyword.
   */
  private final void idTokDetermineWordTokens()
  {
    int letterOrDigitOffset = m_tokenOffset;

    m_letterOrDigitCount = 0;
    m_digitCount = 0;
    byte asciiC = m_asciiBytes[letterOrDigitOffset];
    boolean longToken = false; // a period in the token means it is not a name

    while (true)
    {
      if (Character.isDigit((char)asciiC) == true || asciiC == PERIOD_CHAR)
      {
        m_digitCount++;
        m_letterOrDigitCount++;
        if(asciiC == PERIOD_CHAR)
        {
          longToken = true;
        }
      }
      else if (Character.isLetter((char)asciiC) == true || asciiC == DOLLAR_CHAR)
      {
        m_letterOrDigitCount++;
        // Uppercasing happens in the shared buffer, so later compareBytes and parse calls see
        // uppercase letters.
        m_asciiBytes[letterOrDigitOffset] = (byte)Character.toUpperCase((char)asciiC);
      }
      else
      {
        break;
      }
      asciiC = m_asciiBytes[++letterOrDigitOffset];
    }

    if (m_letterOrDigitCount > 0)
    {
      m_tokenLength = letterOrDigitOffset-m_tokenOffset;
      // m_nameLength stays at the bare word, while m_tokenLength below may grow to take in blanks
      // and a ":" or "=".
      m_nameLength = letterOrDigitOffset-m_tokenOffset;

      boolean hasBlank = false;
      // Blanks after the word matter: they count toward label and "=" token lengths and stop a
      // letter from qualifying a quote.
      while (isWhiteSpace(asciiC))
      {
        hasBlank = true;
        asciiC = m_asciiBytes[++letterOrDigitOffset];
      }

      if (asciiC == COLON_CHAR)
      {
        m_isLabel = true;
        m_tokenLength = letterOrDigitOffset-m_tokenOffset + 1;
      }
      else if (asciiC == EQUAL_CHAR)
      {
        m_isKeywordEqual = true;
        m_tokenLength = letterOrDigitOffset-m_tokenOffset + 1;
      }
      else if(asciiC == LEFT_PAREN_CHAR)
      {
          // The "(" is left out of the length, so after the name is consumed the paren becomes the
          // next token.
          m_isKeywordEqual = true;
          m_tokenLength = letterOrDigitOffset-m_tokenOffset;
      }
      else if((asciiC == SEMICOLON_CHAR) &&
              (m_letterOrDigitCount == 3) &&
              (m_asciiBytes[m_tokenOffset] == 'E') &&
              (m_asciiBytes[m_tokenOffset + 1] == 'N') &&
              (m_asciiBytes[m_tokenOffset + 2] == 'D'))
      {
        // "END;" only, after uppercasing, so "end;" also matches; the ";" is part of the token.
        m_isEndSemicolon = true;
        m_tokenLength = letterOrDigitOffset-m_tokenOffset + 1;
      }
      else if (asciiC == QUOTE_CHAR && hasBlank == false)
      {
        // Only a single qualifier letter counts; "AB'x'" is still a string, with qualifier 0.
        if (m_letterOrDigitCount==1 && (m_asciiBytes[m_tokenOffset] == 'A' ||
                                        m_asciiBytes[m_tokenOffset] == 'E' ||
                                        m_asciiBytes[m_tokenOffset] == 'X' ||
                                        m_asciiBytes[m_tokenOffset] == 'O'))
        {
          m_quotedDataQualifier = (char)m_asciiBytes[m_tokenOffset];
        }
        else
        {
          m_quotedDataQualifier = 0;
        }
        findEndingQuote(letterOrDigitOffset + 1);
        checkTokenIsQualifiedChar();
        m_repetitionFactor = 1;
        // e.g. "X'12'" has span 2 and one letter, giving length 5.
        m_tokenLength = m_bytesToTheQuote + m_letterOrDigitCount + 2;
        m_recordsInToken = m_recordsInQuotedData;
        m_isString = true;
      }
      else
      {
        // A word with a period, such as "1.5", is neither name nor keyword and is left to number
        // detection.
        if (longToken == false)
        {
          m_isName = true;
          m_isKeyword = true;
        }
      }
    }
  }


  /**
   * Reads an optional sign, digits and a fraction, then an optional unit keyword attached or after
   * blanks, or a "/" denominator. It fills the number, size and scale-factor values and their
   * separate lengths, so parseInt, parseSize and parseScaleFactor each consume a different span.
   */
  private final void idTokDetermineNumberTokens()
  {
    final DebugContext dc = m_dcIdTokDeterminNumberTokens;
    m_numberSign = 1;   // only check for numbers if a + or - or digit or period start the token

    int numberOffset = m_tokenOffset;
    byte asciiC = m_asciiBytes[numberOffset];

    if (asciiC == PLUS_CHAR)
    {
      m_numberSign = 1;
      asciiC = m_asciiBytes[++numberOffset];
    }
    else if(asciiC == MINUS_CHAR)
    {
        // A "-" not followed by a digit or ".digit" keeps m_isDash and returns with no number,
        // e.g. "-A".
        m_isDash = true;
        m_numberSign = (-1);
        asciiC = m_asciiBytes[++numberOffset];
    }

    if (Character.isDigit((char)asciiC))
    {
      m_isDash = false;
    }
    else if (asciiC == PERIOD_CHAR && Character.isDigit((char)m_asciiBytes[numberOffset+1]))
    {
      // Allow for numbers such as: .6
      m_isDash = false;
    }
    else
    {
      // Not a number
      return;
    }

    // Subtracting 0x30 from each digit byte accumulates its decimal value.
    m_numberValue = 0;
    m_numberDivisor = 1;
    boolean hasPeriodInValue = false;

    while (Character.isDigit((char)asciiC))
    {
      m_numberValue = m_numberValue * 10 + (asciiC - 0x30);
      asciiC = m_asciiBytes[++numberOffset];
    }

    // Fraction digits extend the same value and multiply the divisor, so ".6" gives value 6 and
    // divisor 10.
    if (asciiC == PERIOD_CHAR)
    {
      hasPeriodInValue = true;
      asciiC = m_asciiBytes[++numberOffset];

      while (Character.isDigit((char)asciiC))
      {
        m_numberValue = m_numberValue * 10 + (asciiC - 0x30);
        m_numberDivisor *= 10;
        asciiC = m_asciiBytes[++numberOffset];
      }
    }

    // Letters right after the digits must spell a unit keyword, e.g. "10CM" sets the unit and a
    // size length of 4; otherwise, as with "12AB", the token is not a number at all.
    if (Character.isLetter((char)asciiC) == true)
    {
      int letterOffset = numberOffset;
      int count = 0;
      while (Character.isLetter((char)asciiC) == true)
      {
        ++count;
        asciiC = m_asciiBytes[++numberOffset];
      }

      // check against range of known keywords used with numbers
      m_sizeType = null;
      if (count > 0)
      {

        for (int k = 0; k < POSSIBLE_UNIT_KEYWORDS.length; k++)
        {
          if (POSSIBLE_UNIT_KEYWORDS[k].compareBytes(m_asciiBytes, letterOffset, count))
          {
            m_sizeType = POSSIBLE_UNIT_KEYWORDS[k];
            m_sizeTokenLength = numberOffset - m_tokenOffset;
            break;
          }
        }
      }

      if (m_sizeType == null)
      {
        m_isNumber = false;
        m_isSize = false;
        m_numberValue = 0;     // junk
        return;
      }
    }
    // Number and size are both set even without a unit, in which case m_sizeType stays null unless
    // a unit follows after blanks.
    m_isNumber = true;
    m_isSize = true;

    // Only integers can be scale factors; the sign is folded into the numerator, so "-3/4" gives
    // -3 over 4.
    if (hasPeriodInValue == false)
    {
      m_isScaleFactor = true;
      m_scaleFactorNumerator  = m_numberSign * m_numberValue;
    }

    // These lengths stop after the digits and any attached unit, so an attached unit is consumed
    // even by parseInt; the loop below may extend only the scale-factor or size length.
    m_numberTokenLength = numberOffset - m_tokenOffset;
    m_sizeTokenLength = numberOffset - m_tokenOffset;
    m_scaleFactorTokenLength = numberOffset - m_tokenOffset;

    // Look-ahead only: newlines passed here are not counted as records.
    while (numberOffset < m_asciiBytes.length)
    {
      asciiC = m_asciiBytes[numberOffset];
      if (isWhiteSpace(asciiC) || asciiC == NEWLINE_CHAR)
      {
        numberOffset++;
      }
      else if (asciiC == SLASH_CHAR)
      {
        if (m_isScaleFactor == false)
        {
          dc.log(1, "Unexpected detection problem identifying scale factor");
        }
        asciiC = m_asciiBytes[++numberOffset];
        // "3/4" gives denominator 4 and a scale-factor length of 3; if no positive denominator
        // follows, the length stays at the number alone.
        m_scaleFactorDenominator = 0;
        while (Character.isDigit((char)asciiC))
        {
          m_scaleFactorDenominator = m_scaleFactorDenominator * 10 + (asciiC - 0x30);
          asciiC = m_asciiBytes[++numberOffset];
        }
        if(m_scaleFactorDenominator > 0)
        {
          m_scaleFactorTokenLength = numberOffset - m_tokenOffset;
        }
        else
        {
          dc.log(1, "Token-id problem, scale factor data not as expected");
          break;
        }
        break;
      }
      else if (m_sizeType == null)
      {
        // A unit separated by blanks, as in "12 IN", extends only the size length, to 5 here, so
        // parseInt leaves "IN" as the next token while parseSize consumes it.
        int letterOffset = numberOffset;
        int count = 0;
        while (Character.isLetter((char)asciiC) == true)
        {
          count++;
          asciiC = m_asciiBytes[++numberOffset];
        }

        m_sizeType = null;

        if (count > 0)
        {
          for (int k = 0; k < POSSIBLE_UNIT_KEYWORDS.length; k++)
          {
            if (POSSIBLE_UNIT_KEYWORDS[k].compareBytes(m_asciiBytes, letterOffset, count))
            {
              m_sizeType = POSSIBLE_UNIT_KEYWORDS[k];
              m_sizeTokenLength = numberOffset - m_tokenOffset;
              break;
            }
          }
        }
        break;
      }
      else
      {
        break;
      }
    }
  }


  /**
   * Recognizes the repeated-string form "(n) Q'...'" where Q is optional letters, e.g. "(3)X'12'"
   * gives repetition 3 and qualifier 'X'. m_isChar is not set here, so it stays false for this
   * form.
   */
  private final void idTokDetermineString()
  {
    if (m_tokenType == TOKEN_TYPE_LEFT_PAREN)
    {
      int repeatOffset = m_tokenOffset + 1;
      repeatOffset = skipBlanks(repeatOffset);
      byte asciiC = m_asciiBytes[repeatOffset];
      // Without digits, or without a quote after ")", the type remains LEFT_PAREN and the
      // enclosed-token check takes over, so "(3)" alone becomes an enclosed number.
      if (Character.isDigit((char)asciiC))
      {
        m_repetitionFactor = 0;
        while (Character.isDigit((char)asciiC))
        {
          m_repetitionFactor = m_repetitionFactor * 10 + (asciiC - 0x30);
          asciiC = m_asciiBytes[++repeatOffset];
        }
        int qualOffset = repeatOffset;
        qualOffset = skipBlanks(qualOffset);
        if (m_asciiBytes[qualOffset] == RIGHT_PAREN_CHAR)
        {
          int letterOffset = skipBlanks(qualOffset+1);
          int end = skipLetters(letterOffset);
          int count = end - letterOffset;
          int quoteOffset = skipBlanks(end);
          if (m_asciiBytes[quoteOffset] == QUOTE_CHAR)
          {
            m_tokenType = TOKEN_TYPE_OTHER;
            byte letter = (byte)Character.toUpperCase((char)m_asciiBytes[letterOffset]);
            // The qualifier letter is uppercased locally only; more than one letter, or an
            // unrecognised one, gives qualifier 0.
            if (count==0)
            {
              m_quotedDataQualifier = 0;
            }
            else if (count==1 && (letter == 'A' || letter == 'E' || letter == 'X' || letter == 'O'))
            {
              m_quotedDataQualifier = (char)letter;
            }
            else
            {
              m_quotedDataQualifier = 0;
            }
            findEndingQuote(quoteOffset+1);
            // The length runs from "(" to the closing quote. It uses the raw byte count, so
            // doubled quotes and newlines inside the string are counted.
            m_tokenLength = quoteOffset - m_tokenOffset + 2 + m_bytesToTheQuote;
            m_recordsInToken = m_recordsInQuotedData;
            m_isString = true;
          }
        }
      }
    }
  }


  /**
   * Stops at the end of the data or at the first non-white byte; a newline is not white and stops
   * it too.
   */
  private final int skipBlanks(int numberOffset)
  {
    int limit = m_asciiBytes.length;
    while (numberOffset < limit && isWhiteSpace(m_asciiBytes[numberOffset]))
    {
      ++numberOffset;
    }
    return numberOffset;
  }


  /**
   * Unlike skipBlanks it has no end-of-data check and relies on a non-letter byte being reached.
   */
  private final int skipLetters(int numberOffset)
  {
    while (Character.isLetter((char)m_asciiBytes[numberOffset]) == true)
    {
      ++numberOffset;
    }
    return numberOffset;
  }


  /**
   * Returns the integer part truncated toward zero, e.g. "-2.75" gives value 275, divisor 100, 2
   * after division and -2 after the sign. Returns -1 without moving when the token is not a
   * number, which matches a parsed "-1", so callers check isNumber first.
   */
  public int parseInt()
  {
    int rc = -1;

    if (m_isNumber == true)
    {
      rc = m_numberSign * (m_numberValue / m_numberDivisor);
      m_tokenLength = m_numberTokenLength;
      m_isSingleTokenEnclosed = m_isNumberSingleTokenEnclosed;
      skipToken();
    }
    if (m_dc.isEnabled(10))
    {
      m_dc.log(10,  "parsedInt=" + rc);
    }
    return rc;
  }


  /**
   * Same value fields as parseInt without truncation, e.g. "-2.75" gives -2.75.
   */
  public float parseFloat()
  {
    float rc = -1;

    if (m_isNumber == true)
    {
      rc = m_numberSign * ((float)m_numberValue / (float)m_numberDivisor);
      m_tokenLength = m_numberTokenLength;
      m_isSingleTokenEnclosed = m_isNumberSingleTokenEnclosed;
      skipToken();
    }
    if (m_dc.isEnabled(10))
    {
      m_dc.log(10,  "parsedFloat=" + rc);
    }
    return rc;
  }


  /**
   * Consumes through any unit, attached or after blanks. identifyToken resets m_sizeType, so
   * getSizeType must be called before this.
   */
  public float parseSize()
  {
    float rc = -1;

    if (m_isSize == true)
    {
      rc = m_numberSign * ((float)m_numberValue / (float)m_numberDivisor);
      m_tokenLength = m_sizeTokenLength;
      m_isSingleTokenEnclosed = m_isSizeSingleTokenEnclosed;
      skipToken();
    }
    if (m_dc.isEnabled(10))
    {
      m_dc.log(10,  "parsedSize=" + rc);
    }
    return rc;
  }


  /**
   * "3/4" yields 3 over 4 and "-5" yields -5 over 1; decimals never set the flag, so they return
   * null without moving.
   */
  public JslValueScaleFactor parseScaleFactor()
  {
    JslValueScaleFactor scaleFactor = null;

    if (m_isScaleFactor == true)
    {
      scaleFactor = new JslValueScaleFactor(m_scaleFactorNumerator, m_scaleFactorDenominator);
      m_tokenLength = m_scaleFactorTokenLength;
      m_isSingleTokenEnclosed = m_isScaleFactorSingleTokenEnclosed;
      skipToken();
    }
    if (m_dc.isEnabled(10))
    {
      m_dc.log(10, "parsedScaleFactor" + scaleFactor);
    }

    return scaleFactor;
  }


  /**
   * Unit keyword of the current number token, or null; only valid until the next advance.
   */
  public JslKeyword getSizeType()
  {
    return m_sizeType;
  }


  /**
   * The text is uppercase because the buffer was uppercased during identification; returns null
   * and does not move when the token is not a name.
   */
  public String parseName()
  {
    String rc = null;
    if (m_isName == true)
    {
      rc = createAsciiString(m_asciiBytes, m_tokenOffset, m_nameLength);
      skipToken();
    }
    if (m_dc.isEnabled(10))
    {
      m_dc.log(10,  "parsedName=" + rc);
    }
    return rc;
  }


  /**
   * Returns the label text without blanks or ":"; the skip consumes both because the label length
   * includes them.
   */
  public String parseLabel()
  {
    String rc = null;
    if (m_isLabel == true)
    {
      rc = createAsciiString(m_asciiBytes, m_tokenOffset, m_nameLength);
      skipToken();
    }
    if (m_dc.isEnabled(10))
    {
      m_dc.log(10,  "parsedLabel=" + rc);
    }
    return rc;
  }


  /**
   * Checks only m_isString, not m_isChar, and copies the unescaped content, at most 300 bytes,
   * with its qualifier.
   */
  public JslValueChar parseChar()
  {
    JslValueChar jvc = null;

    if (m_isString == true)
    {
      byte data[] = new byte[m_quotedDataLength];
      System.arraycopy(m_quotedData, 0, data, 0, m_quotedDataLength);
      jvc = new JslValueChar(data, m_quotedDataQualifier);
      skipToken();
    }
    if (m_dc.isEnabled(10))
    {
      m_dc.log(10,  "parsedChar, length=" + m_quotedDataLength);
    }
    return jvc;
  }


  /**
   * The repetition factor is 1 for quote forms and n for "(n)Q'...'".
   */
  public JslValueString parseString()
  {
    JslValueString jvs = null;

    if (m_isString == true)
    {
      byte data[] = new byte[m_quotedDataLength];
      System.arraycopy(m_quotedData, 0, data, 0, m_quotedDataLength);
      jvs = new JslValueString(data, m_repetitionFactor, m_quotedDataQualifier);
      skipToken();
    }
    if (m_dc.isEnabled(10))
    {
      m_dc.log(10,  "parsedString length=" + m_quotedDataLength);
    }
    return jvs;
  }


  public String parseKeyword()
  {
    String rc = null;

    if (m_isKeyword == true)
    {
      rc = createAsciiString(m_asciiBytes, m_tokenOffset, m_nameLength);
      skipToken();
    }
    if (m_dc.isEnabled(10))
    {
      m_dc.log(10,  "parsedKeyword=" + rc);
    }
    return rc;
  }


  /**
   * Returns the word alone; the "=" is consumed with it, but a following "(" stays as the next
   * token.
   */
  public String parseKeywordEqual()
  {
    String rc = null;

    if (m_isKeywordEqual == true)
    {
      rc = createAsciiString(m_asciiBytes, m_tokenOffset, m_nameLength);
      skipToken();
    }
    if (m_dc.isEnabled(10))
    {
      m_dc.log(10, "parsedKeyword=" + rc);
    }
    return rc;
  }

  /**
   * The first keyword in array order that matches is consumed; with no match it returns null
   * without moving.
   */
  public JslKeyword parsePossibleKeyword(JslKeyword[] possibleKeywords)
  {
    JslKeyword rc = null;

    if (isKeyword() == true)
    {
      for(int ix=0;  ix < possibleKeywords.length; ++ix)
      {
        if(isKeyword(possibleKeywords[ix]) == true)
        {
          rc = possibleKeywords[ix];
          skipToken();
          break;
        }
      }
    }

    return rc;
  }

  /**
   * Tests the array in order without consuming; an empty array gives false.
   */
  public boolean isKeyword(JslKeyword[] possibleKeywords)
  {
    boolean rc = false;

    for(int ix=0;  ix < possibleKeywords.length; ++ix)
    {
      rc =isKeyword(possibleKeywords[ix]);
      if(rc == true)
      {
        break;
      }
    }

    return rc;
  }


  /**
   * Index is relative to the token start; any position outside the array reads as 0, which
   * identifyToken treats as EOF.
   */
  public byte getByte(int index)
  {
    byte c;
    try
    {
      c = m_asciiBytes[index + m_tokenOffset];
    }
    catch (ArrayIndexOutOfBoundsException aioob)
    {
      c = 0;
    }
    return c;
  }


  /**
   * Collects only the bytes of each token, not the whitespace or comments skipped between them,
   * and for an enclosed token the parens are dropped, so "(ABC)" adds "ABC". The semicolon is left
   * as the current token.
   */
  public byte[] getTokenDataUntilSemicolon()
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream(256);
    int startTokenOffset = m_tokenOffset;

    while (true)
    {
      if (isSemicolon() == true)
      {
        break;
      }

      // m_tokenLength is 1 for EOF and for a zero byte, so at the very end the token runs past
      // the array and collection stops.
      if (m_tokenOffset + m_tokenLength > m_asciiBytes.length)
      {
        break;
      }
      bytes.write(m_asciiBytes, m_tokenOffset, m_tokenLength);
      skipToken();

      // Stops if skipping brings the stream back to the offset where collection began.
      if (m_tokenOffset == startTokenOffset)
      {
        break;
      }
    }
    return bytes.toByteArray();
  }


  /**
   * Scans quoted content from offset up to a single closing quote. Newlines are skipped without
   * being copied and counted in m_recordsInQuotedData; a doubled quote adds one quote to the
   * content but two bytes to the span. For "IT''S'" the content is IT'S (4 bytes) and
   * m_bytesToTheQuote is 5. An unclosed string runs to the end of the data.
   */
  public void findEndingQuote(int offset)
  {
    int end = offset;
    m_recordsInQuotedData = 0;
    m_quotedDataLength = 0;

    try
    {
       while(true)
       {
        byte str = m_asciiBytes[end];
        if (str == NEWLINE_CHAR)
        {
          end += 1;
          m_recordsInQuotedData += 1;
          continue;
        }
        else if (str == QUOTE_CHAR && m_asciiBytes[end+1] != QUOTE_CHAR)
        {
          // The quote is not copied, and end stays on it so the span excludes it.
          break;
        }

        // Content past 300 bytes is dropped, but scanning continues so the span still reaches the
        // closing quote.
        if (m_quotedDataLength < 300)
        {
          m_quotedData[m_quotedDataLength] = str;
          m_quotedDataLength += 1;
        }

        ++end;

        // Steps over the second quote of a doubled pair.
        if (str == QUOTE_CHAR)
        {
          ++end;
        }
      }
    }
    catch (ArrayIndexOutOfBoundsException aioob)
    {
    }
    m_bytesToTheQuote = end - offset;
  }


  /**
   * One byte of content is a char; two bytes count when the first is "#"; up to three bytes count
   * when the first byte is 0x21.
   */
  private final void checkTokenIsChar()
  {
    if (m_quotedDataLength == 1)
    {
      m_isChar = true;
    }
    else if (m_quotedDataLength == 2)
    {
      if (m_quotedData[0] == POUND_CHAR)
      {
        m_isChar = true;
      }
    }
    else if (m_quotedDataLength <= 3 && m_quotedData[0] == 0x21)
    {
      m_isChar = true;
    }
    else
    {
      m_isChar = false;
    }
  }


  /**
   * 'E' and 'A' strings follow the plain rules, 'O' allows up to three bytes and 'X' up to two;
   * with qualifier 0 m_isChar keeps its value from the reset in identifyToken, which is false.
   */
  private final void checkTokenIsQualifiedChar()
  {
    if (m_quotedDataLength == 0)
    {
      m_isChar = false;
    }

    if(m_quotedDataQualifier == 'E'|| m_quotedDataQualifier == 'A')
    {
      checkTokenIsChar();
    }
    else if(m_quotedDataQualifier == 'O')
    {
      if(m_quotedDataLength <= 3)
      {
        m_isChar = true;
      }
    }
    else if(m_quotedDataQualifier == 'X')
    {
      if(m_quotedDataLength <= 2)
      {
        m_isChar = true;
      }
    }

  }


  /**
   * Only instances are the constants in JslStream, since the constructor is private; toString is
   * used in debug logs.
   */
  public static class TokenType
  {
    private final String m_description;

    private TokenType(String description)
    {
      m_description = description;
    }

    public String toString()
    {
      return(m_description);
    }
  }


  /**
   * Handles the result of each read call as one record: only its first 72 bytes are kept, trailing
   * whitespace is trimmed and a newline is appended when none is found. A zero-length read becomes
   * an empty record holding just a newline. A negative length, from end of input or from a read
   * that threw, ends the loop and joins the records into one array.
   */
  protected static byte[] loadJsl(D2EInputStream stream)
  {
    final DebugContext dc = m_dcLoadJsl;
    dc.entry();
    ArrayList chunks = new ArrayList();

    int totalLength = 0;
    boolean done = false;
    byte[] data = new byte[0];

    while (done == false)
    {
      JslChunk jslChunk = new JslChunk();
      // Stays -1 if read throws, which ends input exactly like end of stream.
      int len = -1;

      try
      {
        len = stream.read(jslChunk.m_data);
        if (dc.isEnabled(9) && len >= 0)
        {
          dc.log(9, "Bytes read = " + len + ", Data=<" + new String(jslChunk.m_data, 0, len) + ">");
        }
      }
      catch (Exception e)
      {
        dc.exception(e);
      }

      // The newline byte is chosen per record: the US-ASCII newline when the record passes
      // isAscii, otherwise the platform newline.
      byte nl = NATIVE_NEWLINE_CHAR;

      try
      {
        if (isAscii(jslChunk.m_data, len) == true)
        {
          nl = "\n".getBytes("US-ASCII")[0];
        }
      }
      catch (final Exception e)
      {
        throw new RuntimeException(e);
      }

      if (len == 0)
      {
        jslChunk.m_data[0] = nl;
        jslChunk.m_length = 1;
        chunks.add(jslChunk);
        ++totalLength;
      }
      else if (len > 0)
      {
        int lenLimit = len;

        if (lenLimit > 72)
        {
          lenLimit = 72;
        }

        boolean hadNewline = false;
        int lastOffset = 0;
        // Scans backward from the limit: for "ABC" followed by blanks and no newline, lastOffset
        // is 2 and the record becomes "ABC" plus a newline, length 4. A newline found first keeps
        // everything up to it, trailing blanks included, and drops bytes after it. An all-white
        // record keeps its first byte followed by the newline.
        for (int i = lenLimit - 1; i >= 0; --i)
        {
          if (jslChunk.m_data[i] == nl)
          {
            hadNewline = true;
            lastOffset = i;
            break;
          }
          else if (isWhiteSpace(jslChunk.m_data[i]) == false && isEBCDICWhiteSpace(jslChunk.m_data[i]) == false)
          {
            // Trailing whitespace is trimmed up to the last non-whitespace byte
            lastOffset = i;
            break;
          }
        }

        if (hadNewline == false)
        {
          // Insert a newline at end of record since is not present
          jslChunk.m_data[lastOffset+1] = nl;
          jslChunk.m_length = lastOffset + 2;
          totalLength += jslChunk.m_length;
        }
        else
        {
          jslChunk.m_length = lastOffset + 1;
          totalLength += jslChunk.m_length;
        }

        chunks.add(jslChunk);
      }
      else
      {
        done = true;
        data = new byte[totalLength];
        int dataOffset = 0;
        for (Iterator iterator = chunks.iterator(); iterator.hasNext(); )
        {
          JslChunk chunk = (JslChunk)iterator.next();
          System.arraycopy(chunk.m_data, 0, data, dataOffset, chunk.m_length);
          dataOffset += chunk.m_length;
        }
      }
    }
    try
    {
      // Data that fails isAscii is decoded with the platform default charset and re-encoded as
      // US-ASCII.
      if (isAscii(data, data.length) == false)
      {
        data = new String(data).getBytes("US-ASCII");
      }
    }
    catch (final Exception e)
    {
      dc.exception(e);
    }
    dc.exit();
    return data;
  }
  /**
   * One read buffer of 512 bytes; m_length is the count kept after trimming and newline insertion.
   */
  static class JslChunk
  {
     byte m_data[] = new byte[512];
     int m_length;
  }



  public String peekAhead()
  {
    return peekAhead(DEFAULT_PEEK_AMOUNT);
  }


  /**
   * Returns up to amount bytes from the token start, stopping early at a newline or the end of
   * data; used for debug messages.
   */
  public String peekAhead(int amount)
  {
    byte[] bytes = new byte[amount];
    int i = 0;
    String peekAheadString = "";
    int startTokenOffset = m_tokenOffset;

    for (; startTokenOffset < m_asciiBytes.length &&
            m_asciiBytes[startTokenOffset] != '\n' &&
            i < amount; ++i, ++startTokenOffset)
    {
       bytes[i] = m_asciiBytes[startTokenOffset];
    }

    return createAsciiString(bytes, 0, i);
  }

  public String getJslName()
  {
    return(m_jslName);
  }


  public String getSourceName()
  {
    return(m_sourceName);
  }


  public void setHasFatalError(boolean hasFatalError)
  {
    m_hasFatalError = hasFatalError;
  }


  public boolean hasFatalError()
  {
    return(m_hasFatalError);
  }


  /**
   * Returns 0 when the offset lies after the last newline, i.e. on a final line without one. The
   * number comes from counting newlines from the start of the buffer, not from m_recordNumber.
   */
  public int getCurrentLineNumber()
  {
    int currentLineNumber = 0;

    if (m_lineNumberInfo == null)
    {
      m_lineNumberInfo = buildLineNumberInfo();
    }

    for (Iterator li = m_lineNumberInfo.iterator(); li.hasNext();)
    {
      LineNumberRange lnr = (LineNumberRange)li.next();
      if (lnr.isInRange(m_tokenOffset))
      {
        currentLineNumber = lnr.getLineNumber();
        break;
      }
    }

    return(currentLineNumber);
  }


  private final ArrayList buildLineNumberInfo()
  {
    ArrayList lineNumbers = new ArrayList(100);
    int startOffset = 0;
    int currentLineNumber = 1;

    for (int i = 0; i < m_asciiBytes.length; ++i)
    {
      if (m_asciiBytes[i] == NEWLINE_CHAR)
      {
        LineNumberRange lnr = new LineNumberRange(currentLineNumber, startOffset, i);
        ++currentLineNumber;
        startOffset = i + 1;
        lineNumbers.add(lnr);
      }
    }

    return(lineNumbers);
  }


  public LogMessageHandler getMessageHandler()
  {
    return(m_messageHandler);
  }


  class LineNumberRange
  {
    private int m_lineNumber;
    private int m_beginOffset;
    private int m_endOffset;


    private LineNumberRange(int lineNumber, int beginOffset, int endOffset)
    {
      m_lineNumber = lineNumber;
      m_beginOffset = beginOffset;
      m_endOffset = endOffset;
    }


    public boolean isInRange(int offset)
    {
      // Both bounds are inclusive, so the newline offset belongs to its own line.
      return(offset >= m_beginOffset && offset <= m_endOffset);
    }


    private final int getLineNumber()
    {
      return m_lineNumber;
    }
  }


  /**
   * US-ASCII is a standard charset in every Java runtime, so the empty-string fallback is only for
   * the declared exception.
   */
  private final String createAsciiString(byte[] data, int offset, int len)
  {
    String rc = "";

    try
    {
      rc = new String(data, offset, len, "US-ASCII");
    }
    catch (final UnsupportedEncodingException uee)
    {
    }

    return rc;
  }


  /**
   * True only when every one of the first len bytes is at most 127 and at least one of them
   * differs from 0x40; all 0x40 bytes, or len of 0, give false.
   */
  private static boolean isAscii(byte[] data, int len)
  {
    boolean rc = true;
    boolean start = true;

    for (int i = 0; i < len; ++i)
    {
      int d = data[i] & 0xff;
      if (d > 127)
      {
        rc = false;
        break;
      }
      else if (start == true)
      {
        if (d != 0x40)
        {
          start = false;
        }
      }
    }

    return rc & (start == false);
  }
}
