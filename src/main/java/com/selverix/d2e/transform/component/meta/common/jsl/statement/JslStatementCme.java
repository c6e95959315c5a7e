package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCmeEntry;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCmeLine;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents a (@@) CME statement.<br>
 **/
public class JslStatementCme extends JslStatement implements IResource {
  // Debugging
  private final static DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCme");
  private final static DebugContext m_dcParseAssignments = Debug.getDC(m_dc, "parseAssignments");
  private static final DebugContext m_dcSetValue = Debug.getDC(m_dc, "setValue");

  // -- Shared Exception Used To Stop Parsing --
  @SuppressWarnings("serial")
  private static final RuntimeException STOP_CME_PARSING_EXCEPTION = new RuntimeException();

  // -- Assignment Label Definitions --
  private static final JslTokenRef NAME_TOKEN = JslTokenRef.getInstance();

  // -- Assignment Definitions --
  private static final JslAssignment[] THE_ASSIGNMENTS = {
      JslAssignment.CME_CONSTANT, JslAssignment.CME_FONT, JslAssignment.CME_INK, JslAssignment.CME_LINE, JslAssignment.CME_POSITION
  };
  
  // -- Index Into Assignment Array --
  public static final int ASSIGN_INDEX_CONSTANT = 0;
  public static final int ASSIGN_INDEX_FONT     = 1;
  public static final int ASSIGN_INDEX_INK      = 2;
  public static final int ASSIGN_INDEX_LINE     = 3;
  public static final int ASSIGN_INDEX_POSITION = 4;
  
  // -- Labelled Statements Not Supported --
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = {
  };
  
  // -- Unlabelled Statements Not Supported --
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = {
  };
  
  // -- Name --
  private String m_jslName;
  
  // -- Source File Name --
  private String m_sourceName;
  
  // -- For POSITION --
  private static final JslValueInt defaultPos = new JslValueInt(1); // Default for position
  
  // -- Each Entry In Array Represents A Separate CME Assignment (dealing with same line) --
  private ArrayList m_allCmeEntries = new ArrayList();
  
  // -- Element Of The Above --
  private JslValueCmeEntry m_currentEntry;
  
  // -- Line Number Within JSL --
  private int m_jslLineNumber;
  
  // -- Used by Message Handler --
  private LogMessageHandler m_messageHandler;

  /**
   * Creates a new CME statement.
   **/
  public JslStatementCme() {
    super(JslStatementDef.CME, THE_ASSIGNMENTS, 
                               THE_LABELLED_STATEMENTS,
                               THE_UNLABELLED_STATEMENTS,
                               null,  /* no parent statement */
                               null); /* no manager*/
  }
  
  /**
   * Create a new CME statement that is a child of the given statement. 
   * @param parent the parent of this CME statement
   * @param mgr the JSL manager
   **/
  public JslStatementCme(JslStatement parent, JslManager mgr) {
    super(JslStatementDef.CME, THE_ASSIGNMENTS,
                               THE_LABELLED_STATEMENTS,
                               THE_UNLABELLED_STATEMENTS, 
                               parent, mgr);
  }
  
  /**
   * Specify the source file name that is associated with the CME.
   * @param sourceName the name of the file.  
   **/
  public void setSourceName(String sourceName) {
    m_sourceName = sourceName;
  }
  
  /**
   * Get the source file name that is associated with the CME.
   * @return the name of the file with data for the CME.
   */
  public String getSourceName() {
    return m_sourceName;
  }
  
  /**
   * This is a "hook" into this class by the JslManager.  It allows the individual
   * statement types to parse their own assignments.  It is assumed that the
   * name token has already been parsed.
   * <p>
   * The CME data up to the semicolon is parsed here, one assignment at a time.
   **/
  @Override
  protected void parseAssignments(JslStream stream)
  {
    DebugContext dc = m_dcParseAssignments;
    dc.entry();
  
    // Initialize instance variables.
    m_jslName = stream.getJslName();
    m_jslLineNumber = stream.getCurrentLineNumber();
    m_messageHandler = stream.getMessageHandler();

    // Print preliminary message, showing the data as we have parsed
    // from the statement. (Possible MVS problem with ASCII convert.)
    byte[] stmtData = stream.getTokenDataUntilSemicolon();
    String s = null;
    try {
      // The statement bytes are decoded as US-ASCII so that the character comparisons below see
      // ASCII letters and punctuation. If that charset cannot be used, the platform default
      // charset is used instead.
      s = new String(stmtData, "US-ASCII");
    } catch (Exception e) {
      // If cannot get ASCII string, on MVS, do not do anything
      // but show the problem.
      if (dc.isEnabled(9)) {
        dc.log(9, "ERROR: CME Statement Data will be incorrect on MVS");
      }
      s = new String(stmtData);
    }
    int len = s.length();
    ModifiableInt idx = new ModifiableInt(0);
    
    // Value of a "space" character.
    final int SPACE_VALUE = 0x20;
    if (dc.isEnabled(9)) {
      dc.log(9, "CME Statement Data: " + s);
    }
    
    // Loop through the data for the CME, processing each piece.
    try {
      // The loop is bounded by the byte count while characters are read from the decoded string,
      // so the two must have the same length. With US-ASCII decoding there is one char per byte.
      parse: while (idx.m_i < stmtData.length) {
        char c = s.charAt(idx.m_i);
        if (dc.isEnabled(9)) {
          dc.log(9, "CME Assignment Data start with " + c);
        }
        switch (c) {
          case 'C':
          case '\'':
          case '(':    processConstantAssignment(s, len, idx); break;
          case 'F':    processFontsAssignment(s, len, idx); break;
          case 'P':    processPositionAssignment(s, len, idx); break;
          case 'I':    processInkAssignment(s, len, idx); break;
          case 'L':    processLineAssignment(s, len, idx); break;
          default:     {
            String str = getMessageSubstring(s, len, idx);
            issueMessage(MetaParserMessageId.JSL_UNRECOGNIZED_ASSIGNMENT,
                         new Object[] {stream.getJslName(), stream.getCurrentLineNumber() + "", "CME", str});
            stream.setHasFatalError(true);
          }
          // Any unrecognised leading character ends the parse after the message is issued.
          // Assignments after it are never examined.
          break parse;
        }  
        // There may be a comma now.
        skipPossibleComma(s, len, idx);
      }
    } catch (RuntimeException re) {
      // Only the shared sentinel is swallowed, because it means a message has already been issued.
      // Any other runtime failure, such as reading past the end of the data, is wrapped with the
      // JSL line number.
      if (re != STOP_CME_PARSING_EXCEPTION) {
        throw new SelverixRuntimeException(re, "Exception occurred processing CME assignments on (or near) line " + m_jslLineNumber);
      }
    } 
    dc.exit();
  }
  
  /**
   * Process a constant assignment.  These can be of the form:
   *     C = ('string')
   *     C = (x 'x')
   *     C = (<x> '<x>')
   *     C = (x'xx')
   *  where <x>  is either repeat count, data type (with default of 'E)
   *           including "A", "E", "O", or "X".
   *        'string' is the data to be matched (quotes needed if imbedded 
   *            spaces, double quotes needed for internal single quotes) 
   *        'x' is a similar qualifier describing the 'string' data
   *        'xx' is hexadecimal data
   **/
  private final void processConstantAssignment(String s, int len, ModifiableInt idx) {
    // The order is fixed: an optional "(n)" repeat count, an optional type letter, then the quoted
    // data. Each step expects the index to sit on the next non-blank character.
    skipKeywordEqualsText(JslKeyword.CONSTANT, s, len, idx);
    // Parse the <x> info.  Incorporate into a JslValueString.
    int count = parseRepeatCount(s, len, idx);
    skipWhitespace(s, len, idx);
    char dataType = parseTypeQualifier(s, len, idx);
    skipWhitespace(s, len, idx);
    // Parse the value (in single quotes).  Incorporate into JslValueString.
    String value = parseConstantStringData(s, len, idx);
    skipWhitespace(s, len, idx);
    setValue(ASSIGN_INDEX_CONSTANT,
             new JslValueString(value.getBytes(), count, dataType));
  }
  
  /**
   * Process a POSITION assignment.  These can be of the form:
   *    P = (nn)
   * where nn is the position to start (1 based).
   **/
  private final void processPositionAssignment(String s, int len, ModifiableInt idx) {
    skipKeywordEqualsText(JslKeyword.POSITION, s, len, idx);
    skipLeftParen(s, len, idx);
    // Parse the digit(s).
    int position = parseInt(s, len, idx);
    // Remove any closing paren.
    skipWhitespace(s, len, idx);
    skipRightParen(s, len, idx);
    setValue(ASSIGN_INDEX_POSITION, new JslValueInt(position));
  }
  
  /**
   * Process a LINE assignment.  These can be of the form:
   *    L = (nn,mm)
   *    L = (nn-)
   *    L = (nnnn) (a single value)
   * where nn and mm are the line number range (begin/end).
   **/
  private final void processLineAssignment(String s, int len, ModifiableInt idx) {
    skipKeywordEqualsText(JslKeyword.LINE, s, len, idx);
    boolean hasParen = skipLeftParen(s, len, idx);
    // Parse the begin digit(s).  Then the end digit.
    int beginNum = parseInt(s, len, idx);
    // A ")" straight after the first number means a single value, as in "L = (12)". The comma and
    // end-number branch is skipped in that case.
    boolean hasParenAfterHyphen = skipRightParen(s, len, idx);
    JslValueCmeLine oneToOne = null;
    if (hasParen && !hasParenAfterHyphen) {
      // Get the end value.
      skipPossibleComma(s, len, idx);
      // A hyphen instead of an end number.
      if (s.charAt(idx.m_i) == '-') {
        idx.m_i++;
        oneToOne = new JslValueCmeLine(beginNum, true);
      } else {
        int endNum = parseInt(s, len, idx);
        oneToOne = new JslValueCmeLine(beginNum, endNum);
      }
      skipRightParen(s, len, idx);
    } else {
      // This is the unparenthesised form. A trailing "-" makes it open-ended, and otherwise the
      // entry covers a single line.
      if (idx.m_i < len && s.charAt(idx.m_i) == '-') {
        idx.m_i++;
        oneToOne = new JslValueCmeLine(beginNum, true);
      } else {
        oneToOne = new JslValueCmeLine(beginNum);
      }
    }
    setValue(ASSIGN_INDEX_LINE, oneToOne);
  }
  
  /**
   * Process a FONTS assignment.  These can be of the form:
   *    F = (nnn)
   * where nnn is a font number.
   **/
  private final void processFontsAssignment(String s, int len, ModifiableInt idx) {
    skipKeywordEqualsText(JslKeyword.FONTS, s, len, idx);
    skipLeftParen(s, len, idx);
    // Parse the digit(s).
    int index = parseInt(s, len, idx);
    skipWhitespace(s, len, idx);
    skipRightParen(s, len, idx);
    setValue(ASSIGN_INDEX_FONT, new JslValueInt(index));
  }
  
  /**
   * Process a INK assignment.  These can be of the form:
   *    I = (nnn)
   * where nnn is a INK number.
   **/
  private final void processInkAssignment(String s, int len, ModifiableInt idx) {
    skipKeywordEqualsText(JslKeyword.INK, s, len, idx);
    skipLeftParen(s, len, idx);
    // Parse the digit(s).
    int index = parseInt(s, len, idx);
    skipWhitespace(s, len, idx);
    skipRightParen(s, len, idx);
    setValue(ASSIGN_INDEX_INK, new JslValueInt(index));
  }
  
  /**
   * Parse the string data associated with a CONSTANT assignment.
   **/
  private final String parseConstantStringData(String s, int len, ModifiableInt idx) {
    // The data has to start with a single-quote.
    char c = s.charAt(idx.m_i);
    if (c != '\'') {
      String str = getMessageSubstring(s, len, idx);
      issueMessage(MetaParserMessageId.JSL_WRONG_TOKEN,
               new Object[] {m_jslName, m_jslLineNumber + "", "CME", "CONSTANT", str});
      throw STOP_CME_PARSING_EXCEPTION;
    }
    // The opening quote is consumed here. A doubled quote inside the data is stored once, so
    // 'it''s' yields it's. If no closing quote is found, the data runs to the end of the string.
    idx.m_i++;
    StringBuffer buf = new StringBuffer(100); // Initial allocation.
    // Gather up till next single quote or end of string.
    for (; idx.m_i < len; idx.m_i++) {
      c = s.charAt(idx.m_i);
      if (c == '\'') {
        // A single quote ends the data.
        // If we have two single quotes together, we actually only store one (with no termination).
        if (idx.m_i + 1 < len && s.charAt(idx.m_i+1) == '\'') {
          idx.m_i++;
        } else {
          // This is the terminator that we are looking for.
          idx.m_i++;
          break;
        }
      }
      buf.append(c);
    }  
    return buf.toString();
  }
  
  /**
   * Parse the repeat count associated with a CONSTANT assignment.
   * Form is (n).  If not found, presume it to be "1".
   **/
  private final int parseRepeatCount(String jslLine, int len, ModifiableInt idx) {
    int i;
    // If there is no "(" the count defaults to 1. "(3)" gives 3, and a missing ")" is tolerated.
    if (jslLine.charAt(idx.m_i) == '(') {
      idx.m_i++;
      i = parseInt(jslLine, len, idx);
      if (jslLine.charAt(idx.m_i) == ')') {
        idx.m_i++;
      }
    } else {
      i = 1;
    }
    return i;
  }
  
  /**
   * Parse the type qualifier associated with a CONSTANT assignment.
   * Form is x where x is A, E, O, or X.  If not found, presume it to be E.
   **/
  private final char parseTypeQualifier(String jslLine, int len, ModifiableInt idx) {
    // Only A, E, O or X is consumed. Any other character is left in place for the quoted data, and
    // the type defaults to E.
    char retChar = 'E';
    char c = jslLine.charAt(idx.m_i);
    switch(c) {
    case 'A':
    case 'E':
    case 'O':
    case 'X':
      retChar = c;
      idx.m_i++;
      break;
    }
    return retChar;  
  }
  
  /**
   * Skip an assignment and whatever follows the keyword for that assignment.
   * Also gets rid of any trailing whitespace.
   *   @param keyword is the JslKeyword expected at the current position
   *   @param jslLine is the input data
   *   @param len is the length of jslline
   *   @param idx is the current index into the data (modified by the method)
   **/
  private final void skipKeywordEqualsText(JslKeyword keyword, String jslLine, int len, ModifiableInt idx) {
    // Skip over the matching part of the keyword (no message yet).
    String keywordString = keyword.getKeywordString();
    int strLen = keywordString.length();
    int i;
    // Only the leading part of the keyword that matches is consumed, so a one-letter form such as
    // "C" stops at the first mismatch. The "=" is optional.
    for (i=0; i<strLen; i++) {
      if (keywordString.charAt(i) == jslLine.charAt(idx.m_i + i)) continue;
      else break;
    }
    idx.m_i += i;
    // Skip whitespace (no message yet).
    skipWhitespace(jslLine, len, idx);
    // If the = sign is there, get past it.
    if (jslLine.charAt(idx.m_i) == '=') idx.m_i++; // Done with =.
    skipWhitespace(jslLine, len, idx);
  }
  
  /**
   * Skip forward in the jsl passed the left paren.  Also, get
   * past any whitespace after the expected paren.
   *   @param jslLine is the input data
   *   @param len is the length of jslline
   *   @param idx is the current index into the data (modified by the method)
   **/
  private final boolean skipLeftParen(String jslLine, int len, ModifiableInt idx) {
    boolean skippedParen = false;
    if (idx.m_i < len) {
      if (jslLine.charAt(idx.m_i) == '(') {
        idx.m_i++;
        skippedParen = true;
      }
      // Always leave index on character after .
      skipWhitespace(jslLine, len, idx);
    }
    return skippedParen;
  }

  /**
   * Skip forward in the jsl passed the right paren.  Also, get
   * past any whitespace after the expected paren.
   *   @param jslLine is the input data
   *   @param len is the length of jslline
   *   @param idx is the current index into the data (modified by the method)
   **/
  private final boolean skipRightParen(String jslLine, int len, ModifiableInt idx) {
    boolean skippedParen = false;
    if (idx.m_i < len) {
      if (jslLine.charAt(idx.m_i) == ')') {
        idx.m_i++;
        skippedParen = true;
      }
      // Always leave index on character after .
      skipWhitespace(jslLine, len, idx);
    }
    return skippedParen;
  }
  
  /**
   * Skip forward in the jsl passed the comma.  Also, get
   * past any whitespace both *before* and *after* the expected comma.
   *   @param jslLine is the input data
   *   @param len is the length of jslline
   *   @param idx is the current index into the data (modified by the method)
   **/
  private final void skipPossibleComma(String jslLine, int len, ModifiableInt idx) {
    // First skip possible whitespace before the comma.
    skipWhitespace(jslLine, len, idx);
    if (idx.m_i < len) {
      // Now skip the comma (if there).
      if (jslLine.charAt(idx.m_i) == ',') {
        idx.m_i++;
      }
      // Then skip any possible whitespace.
      skipWhitespace(jslLine, len, idx);
    }
  }

  /**
   * Skip forward in the jsl line past any whitespace.
   *   @param jslLine is the input data
   *   @param len is the length of jslline
   *   @param idx is the current index into the data (modified by the method)
   */
  private final void skipWhitespace(String jslLine, int len, ModifiableInt idx)
  {
    int trimWhitespace = 0;
    for (int j = idx.m_i; j<len; j++) {
      // Each char is narrowed to its low byte so that the byte-based whitespace test in JslStream
      // can be used.
      if (!JslStream.isWhiteSpace((byte) (jslLine.charAt(j) & 0x00FF))) {
        break;
      }
      trimWhitespace++;
    }
    idx.m_i += trimWhitespace;
  }

  /**
   * Reads consecutive decimal digits and returns 0 when none are present. There is no overflow
   * check. "(12)" yields 12 and leaves the index on ")".
   */
  private final int parseInt(String jslLine, int len, ModifiableInt idx) {
    int retValue = 0;
    char c = jslLine.charAt(idx.m_i);
    while (Character.isDigit(c)) {
      retValue = retValue * 10 + Character.getNumericValue(c);
      idx.m_i++;
      if (idx.m_i >= jslLine.length()) {
        break;
      }
      c = jslLine.charAt(idx.m_i);
    }
    return retValue;
  }
  
  /**
   * This is a helper method used by other methods of this class in order to 
   * set the value of this statement.
   * @param index the position within the value array
   * @param value the JslValue for this statement
   */
  @Override
  protected void setValue(int index, IJslValue value) {

    DebugContext dc = m_dcSetValue;
    dc.entry();
    
    // The first assignment of the statement creates the first entry. Later entries are created
    // only by a differing LINE or POSITION.
    if (m_currentEntry == null) {
    	m_currentEntry = new JslValueCmeEntry();
    	m_allCmeEntries.add(m_currentEntry);
    }
    switch(index) {
      case ASSIGN_INDEX_FONT:
        JslValueInt fontValue = (JslValueInt) value;
        // FONT is stored zero-based: F=(1) is stored as 0.
        int val = fontValue.getValue() - 1;
        m_currentEntry.setFont(new JslValueInt(val));
        break;
      case ASSIGN_INDEX_CONSTANT:
        m_currentEntry.setConstant((JslValueString) value);
        break;
      case ASSIGN_INDEX_INK:
    	  m_currentEntry.setInk((JslValueInt) value);
        break;
      case ASSIGN_INDEX_LINE:
        // A repeated LINE naming the same line is ignored. A different line starts a fresh entry
        // and leaves the earlier entry's font, ink and constant behind.
        if (m_currentEntry.valueIsAlreadySet(index)) {
          
          JslValueCmeLine latestLine = (JslValueCmeLine) value;
          if (!latestLine.isSameLine(m_currentEntry.getLine())) {
            m_currentEntry = new JslValueCmeEntry();
            m_allCmeEntries.add(m_currentEntry);
            m_currentEntry.setLine((JslValueCmeLine) value);
          }
        } else {
          m_currentEntry.setLine((JslValueCmeLine) value);
        }
        break;
      case ASSIGN_INDEX_POSITION:
        if (m_currentEntry.valueIsAlreadySet(index)) {
          JslValueInt latestPosition = (JslValueInt) value;
          // The same line with a new position becomes a new entry that copies the line, so both
          // positions stay separately addressable.
          if (latestPosition.getValue() != m_currentEntry.getPosition().getValue()) {
            // If the line number is the same but the position is different, we still need a new CME
            JslValueCmeLine theLine = m_currentEntry.getLine();
        	m_currentEntry = new JslValueCmeEntry();
            m_allCmeEntries.add(m_currentEntry);
            m_currentEntry.setLine(theLine);
            m_currentEntry.setPosition((JslValueInt) value);
          }
        } else {
          m_currentEntry.setPosition((JslValueInt) value);
        }
        break;
    }
    if (dc.isEnabled(9)) dc.log(9, "Entry#: " + m_allCmeEntries.size() + " content: " + m_currentEntry.getJslText());
    dc.exit();
  }

  /**
   * Obtain all of the Control Method Entries originally processed by the 
   * JSL.  This should only be used for echoing the original contents.
   * It should not be used to actually execute the JSL.
   * @return a list of CME entries, all of which were originally in the JSL
   */
  public ArrayList getAllEntries() {
    return m_allCmeEntries;
  }

  /**
   * Add an entry to the Control Method Entries being kept in this
   * statement.
   * <p>
   * This should only be used for specialized situations, like generating
   * a JSL statement dynamically.
   * 
   * @param cmeEntry the statement entry to add
   */
  public void addEntry(JslValueCmeEntry cmeEntry) {
    m_allCmeEntries.add(cmeEntry);
  }
  
  /**
   * Obtain a filtered set of Control Method Entries originally 
   * processed by the JSL.
   * <p>
   * The filtering is based on the input line number.  A CME is
   * included in the filtered set only if the CME's ranges contain
   * the specified line.
   * 
   * @param lineNum the line number to filter by
   * @return a filtered set of CMEs
   */
  public JslValueCmeEntry[] getEntriesForLine(int lineNum) {
    ArrayList chosen = new ArrayList();
    JslValueCmeEntry cme;
    JslValueCmeEntry[] cmeArray = null;
    // Get some storage the maximum size of the source array.
    int size = m_allCmeEntries.size();
    cmeArray = new JslValueCmeEntry[size];
    int maxUsed = 0;
    for (int i=0;i<size;i++) {
      cme = (JslValueCmeEntry)m_allCmeEntries.get(i);
      // Every stored entry must have a line set, or this call fails. An entry with no POSITION is
      // given the shared default of 1 here, which changes the stored entry itself.
      if (cme.getLine().isLineDefined(lineNum)) {
    	cmeArray[maxUsed] = cme;
    	if (cme.getPosition() == null) {
          // If position is still null, meaning it was never set in the JSL, 
          // set the position to the default position.  In other words,
    	  // POSITION=(1) is already in place.
          cme.setPosition(defaultPos);
    	}
        maxUsed++;
      }
    }
    // The array is trimmed to the matches. With 5 entries and 2 matches, a length-2 array is
    // returned.
    if (maxUsed < size) {
      JslValueCmeEntry[] cmeArray2 = new JslValueCmeEntry[maxUsed];
      System.arraycopy(cmeArray, 0, cmeArray2, 0, maxUsed);
      cmeArray = cmeArray2;
    } 
    return cmeArray;
  }
  
  /**
   * Return the most recent FONT index ("most recent" meaning that
   * the line to the right of the FONT is a smaller (prior)
   * line number than the line of interest.  This can be used to
   * determine the "current value" at the time a document is rejected
   * for (say) not having enough data for a CME.
   * 
   * @param lineNum the line number to filter by.
   * @return the most recent FONT index found, or -1 if none.
   */
  public int getMostRecentFontIndexValue(int lineNum) {
    // Loop through all entries.  Return the font of the last entry
    // with a font whose line range starts before the given line.
    int fontIndex = -1;
    int size = m_allCmeEntries.size();
    for (int i=0; i<size; i++) {
      JslValueCmeEntry cme = (JslValueCmeEntry) m_allCmeEntries.get(i);
      // The entry must start strictly before lineNum to count. Later entries override earlier
      // ones, so the last qualifying font wins.
      if (cme.getLine().getStartLine() < lineNum) {
        if (cme.getFont() != null) {
          fontIndex = cme.getFont().getValue();
        }
      }
    }
    // Note that a font index of -1 implies the font is undefined, and 
    // this would be the response.
    return fontIndex;
  }
  
  /**
   * Writes the statement value out to a printwriter so that it can
   * be re-printed out in source JSL format.
   * <p>
   * Note that this method does *not* change the span in any way.
   * 
   * @param out the print writer to write to
   * @param indentLevel the indent level to use for the printing
   */
  @Override
  public void echoOut(PrintWriter out, int indentLevel) {
    JslValueCmeEntry entry;
    Iterator iter = m_allCmeEntries.iterator();
    boolean printedIt = false;
    
    while (iter.hasNext()) {
      if (!printedIt) {
        // A blank line is printed once, before the first entry only. With no entries nothing is
        // written.
        out.println("");
        printedIt = true;
      }
      entry = (JslValueCmeEntry) iter.next();
      indent(out, indentLevel);
      out.println(entry.getJslText());
    }
  }
  
  // Handle message issuance.
  private final void issueMessage(MetaParserMessageId msgId, Object[] params) {
    m_messageHandler.logMessage(msgId, params);
  }
  
  /**
   * Method to return up to 10 characters of the JSL string starting at
   * the current index. Guaranteed to stay within the provided JSL bounds.
   * 
   * @param jslLine the input data
   * @param len the length of jslLine
   * @param idx the current index into the data
   * @return substring to be used in the message
   */
  private final String getMessageSubstring(String jslLine, int len, ModifiableInt idx) {
    String msgStr = "???";
    try {
      if (idx.m_i < len) {
        // At most 10 characters from idx are returned. If idx is already at or past the end, "???"
        // is returned.
        int max = len - idx.m_i;
        max = Math.min(10, max);  // Should be no issue with the int conversion.
        max += idx.m_i;  // 10 after the current index.
        if (max >= len) {
          msgStr = jslLine.substring(idx.m_i);
        } else {
          msgStr = jslLine.substring(idx.m_i, max);
        }
      }
    } catch (StringIndexOutOfBoundsException sioobe) {
    }
    return msgStr;
  }

  @Override
  public String toString() {
    // If echoing fails, "???" is returned instead of an exception.
    String retStr = "???";
    try {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      echoOut(pw, 0);
      pw.close();
      sw.close();
      retStr = sw.toString();
    } catch (Exception e) {
    }
    return retStr;
  }
}
