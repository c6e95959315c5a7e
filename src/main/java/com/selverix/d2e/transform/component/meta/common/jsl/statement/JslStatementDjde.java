/*
 * Turns a DJDE statement of a JSL into one parsed value per keyword, held in the assignment and
 * value arrays inherited from JslStatement, and hands those values out through typed getters.
 * parseAssignments reads keywords from the stream in a loop and looks each one up in the keyword
 * table. It stores each parsed value through the overridden setValue, which raises presence flags.
 * From FONTS and ILIST values it also builds a running list of fonts and inks, and a JDE
 * assignment empties that list. After parsing, setBinaryPde and mergePageOrientedAssignments can
 * bring in values from a PDE statement or from another DJDE statement.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignmentDjdeFonts;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeAlterArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeCancel;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeComment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeFile;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeGraphics;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeImageArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeLogoArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeSave;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueIdrIlist;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineData;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineIndex;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineOverprint;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueMessageItext;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueMessageOtext;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputForms;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputModify;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputNumber;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputShift;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputTmode;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBeginArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFontsArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRouteRtextArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRpageSide;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSeffntSefmapArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueVfuAssignArray;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;

/**
 * <p>
 * The purpose of this class is to represent the DJDE statement of a JSL.
 * </p>
 */
public class JslStatementDjde extends JslStatement
{
  
  /**
   * Debug context for the whole class. The two below are created under it and named for the
   * methods they trace. The code logs detail at level 9 and unknown keywords at level 1.
   */
  private static final DebugContext m_dc = Debug.getDC(
      "com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementDjde");
  private static final DebugContext m_dcAddEntries = Debug.getDC(m_dc,
      "addEntries");
  private static final DebugContext m_dcParseAssignments = Debug.getDC(m_dc,
      "parseAssignments");
  
  // Jsl's need this array for fonts and inks
  // page handling. Not part of the object model
  private ArrayList m_fntInkList = null;
  
  /**
   * Keyword table handed to the superclass, where an entry's position is the slot that holds its
   * value. The ASSIGN_INDEX_ constants below name those positions. The order is not purely
   * alphabetical: COMMENT comes before CANCEL, and FORMS before FORMAT. Adding, removing or moving
   * an entry therefore means renumbering every constant after it, or getters and flags will read
   * the wrong slot. Example: DJDE_FONTS is the 22nd entry, so ASSIGN_INDEX_FONTS is 21.
   */
  private static final JslAssignment[] THE_ASSIGNMENTS = { 
      JslAssignment.DJDE_ALTER,
      JslAssignment.DJDE_ASSIGN, 
      JslAssignment.DJDE_BATCH, 
      JslAssignment.DJDE_BEGIN,
      JslAssignment.DJDE_BFORM, 
      JslAssignment.DJDE_BOF, 
      JslAssignment.DJDE_BSEQ, 
      JslAssignment.DJDE_BSIDE,
      JslAssignment.DJDE_BSKIP,
      JslAssignment.DJDE_BTEXT, 
      JslAssignment.DJDE_COMMENT, 
      JslAssignment.DJDE_CANCEL,
      JslAssignment.DJDE_COLLATE, 
      JslAssignment.DJDE_COPIES, 
      JslAssignment.DJDE_DATA,
      JslAssignment.DJDE_DEPT, 
      JslAssignment.DJDE_DESTINATION, 
      JslAssignment.DJDE_DUPLEX,
      JslAssignment.DJDE_FEED,
      JslAssignment.DJDE_FILE,
      JslAssignment.DJDE_FONTINDEX, 
      JslAssignment.DJDE_FONTS, 
      JslAssignment.DJDE_FORMS,
      JslAssignment.DJDE_FORMAT,
      JslAssignment.DJDE_GRAPHICS, 
      JslAssignment.DJDE_ICATALOG, 
      JslAssignment.DJDE_IDFAULT,
      JslAssignment.DJDE_IDR,
      JslAssignment.DJDE_ILIST, 
      JslAssignment.DJDE_IMAGE, 
      JslAssignment.DJDE_INKINDEX,
      JslAssignment.DJDE_INVERT,
      JslAssignment.DJDE_IRESULT, 
      JslAssignment.DJDE_ITEXT, 
      JslAssignment.DJDE_JDE, 
      JslAssignment.DJDE_JDL,
      JslAssignment.DJDE_LOGO, 
      JslAssignment.DJDE_MAP, 
      JslAssignment.DJDE_MARGIN,
      JslAssignment.DJDE_MODIFY,
      JslAssignment.DJDE_NUMBER, 
      JslAssignment.DJDE_OTEXT, 
      JslAssignment.DJDE_OVERPRINT,
      JslAssignment.DJDE_PALETTE,
      JslAssignment.DJDE_PMODE, 
      JslAssignment.DJDE_RFORM, 
      JslAssignment.DJDE_RTEXT,
      JslAssignment.DJDE_SAVE, 
      JslAssignment.DJDE_SEFMAP, 
      JslAssignment.DJDE_SF1FUNCTION,
      JslAssignment.DJDE_SF2FUNCTION,
      JslAssignment.DJDE_SHIFT, 
      JslAssignment.DJDE_SIDE, 
      JslAssignment.DJDE_SRECOVER,
      JslAssignment.DJDE_STOCKS,
      JslAssignment.DJDE_TMODE, 
      JslAssignment.DJDE_TOF, 
      JslAssignment.DJDE_TRANS,
      JslAssignment.DJDE_XMP, 
      JslAssignment.DJDE_XSHIFT };
  
  /**
   * Presence flags, raised when a value of that kind reaches this statement by parsing, setValue,
   * setBinaryPde or a merge. Nothing in this class ever sets them back to false. m_hasJde is
   * raised only while parsing.
   */
  private boolean m_hasFormat = false;
  private boolean m_hasFonts = false;
  private boolean m_hasBegins = false;
  private boolean m_hasPmode = false;
  private boolean m_hasJde = false;
  
  /**
   * Slot numbers running from 0 to 59, one for each of the 60 table entries. parseAssignments
   * compares its loop counter against them, so they rely on m_assignmentArray keeping the table's
   * order.
   */
  private static int ASSIGN_INDEX_ALTER = 0;
  private static int ASSIGN_INDEX_ASSIGN = 1;
  private static int ASSIGN_INDEX_BATCH = 2;
  private static int ASSIGN_INDEX_BEGIN = 3;
  private static int ASSIGN_INDEX_BFORM = 4;
  private static int ASSIGN_INDEX_BOF = 5;
  private static int ASSIGN_INDEX_BSEQ = 6;
  private static int ASSIGN_INDEX_BSIDE = 7;
  private static int ASSIGN_INDEX_BSKIP = 8;
  private static int ASSIGN_INDEX_BTEXT = 9;
  private static int ASSIGN_INDEX_COMMENT = 10;
  private static int ASSIGN_INDEX_CANCEL = 11;
  private static int ASSIGN_INDEX_COLLATE = 12;
  private static int ASSIGN_INDEX_COPIES = 13;
  private static int ASSIGN_INDEX_DATA = 14;
  private static int ASSIGN_INDEX_DEPT = 15;
  private static int ASSIGN_INDEX_DESTINATION = 16;
  private static int ASSIGN_INDEX_DUPLEX = 17;
  private static int ASSIGN_INDEX_FEED = 18;
  private static int ASSIGN_INDEX_FILE = 19;
  private static int ASSIGN_INDEX_FONTINDEX = 20;
  private static int ASSIGN_INDEX_FONTS = 21;
  private static int ASSIGN_INDEX_FORMS = 22;
  private static int ASSIGN_INDEX_FORMAT = 23;
  private static int ASSIGN_INDEX_GRAPHIC = 24;
  private static int ASSIGN_INDEX_ICATALOG = 25;
  private static int ASSIGN_INDEX_IDFAULT = 26;
  private static int ASSIGN_INDEX_IDR = 27;
  private static int ASSIGN_INDEX_ILIST = 28;
  private static int ASSIGN_INDEX_IMAGE = 29;
  private static int ASSIGN_INDEX_INKINDEX = 30;
  private static int ASSIGN_INDEX_INVERT = 31;
  private static int ASSIGN_INDEX_IRESULT = 32;
  private static int ASSIGN_INDEX_ITEXT = 33;
  private static int ASSIGN_INDEX_JDE = 34;
  private static int ASSIGN_INDEX_JDL = 35;
  private static int ASSIGN_INDEX_LOGO = 36;
  private static int ASSIGN_INDEX_MAP = 37;
  private static int ASSIGN_INDEX_MARGIN = 38;
  private static int ASSIGN_INDEX_MODIFY = 39;
  private static int ASSIGN_INDEX_NUMBER = 40;
  private static int ASSIGN_INDEX_OTEXT = 41;
  private static int ASSIGN_INDEX_OVERPRINT = 42;
  private static int ASSIGN_INDEX_PALETTE = 43;
  private static int ASSIGN_INDEX_PMODE = 44;
  private static int ASSIGN_INDEX_RFORM = 45;
  private static int ASSIGN_INDEX_RTEXT = 46;
  private static int ASSIGN_INDEX_SAVE = 47;
  private static int ASSIGN_INDEX_SEFMAP = 48;
  private static int ASSIGN_INDEX_SF1FUNCTION = 49;
  private static int ASSIGN_INDEX_SF2FUNCTION = 50;
  private static int ASSIGN_INDEX_SHIFT = 51;
  private static int ASSIGN_INDEX_SIDE = 52;
  private static int ASSIGN_INDEX_SRECOVER = 53;
  private static int ASSIGN_INDEX_STOCKS = 54;
  private static int ASSIGN_INDEX_TMODE = 55;
  private static int ASSIGN_INDEX_TOF = 56;
  private static int ASSIGN_INDEX_TRANS = 57;
  private static int ASSIGN_INDEX_XMP = 58;
  private static int ASSIGN_INDEX_XSHIFT = 59;
  
  /**
   * Both nested-statement tables are empty, so the superclass gets no labelled or unlabelled
   * statement definitions for DJDE.
   */
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = {};
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = {};
  
  // ================ Constructors ================
  /**
   * Create a <code>JslStatementDjde</code>
   * @param statement Statement
   * @param manager JslManager
   */
  public JslStatementDjde(JslStatement statement, JslManager manager)
  {
    // JslStatement receives the DJDE definition and the tables, and it owns m_assignmentArray and
    // m_valueArray, which every method here indexes with the ASSIGN_INDEX_ constants.
    super(JslStatementDef.DJDE, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS,
        THE_UNLABELLED_STATEMENTS, statement, manager);
  }
  
  /**
   * Parse union of all assignments for this type of statement using the
   * JslStream passed in and call the Message Handler for any parsing
   * errors.
   * 
   * @param stream JslStream
   */
  @Override
  protected void parseAssignments(JslStream stream)
  {
    // This tracing entry is paired with the exit() at the bottom; a thrown DJDE_PROCESSING_ERROR
    // leaves before that exit runs.
    m_dcParseAssignments.entry();
    
    // The loop runs while the next token is a keyword with an equal sign, or a stray comma. An end
    // semicolon, EOF or any other text stops it and is judged after the loop. Example: a FONTS
    // assignment, two commas, then a COPIES assignment. FONTS is parsed and its trailing comma is
    // consumed with it, the extra comma takes one pass of its own, and then COPIES is parsed.
    while (stream.isKeywordEqual() || stream.isComma())
    {
      if (stream.isComma())
      {
        // Leading or repeated commas carry no value, so they are consumed and the keyword test
        // runs again.
        stream.skipToken();
        continue;
      }
      
      int i;
      // Linear search of the table. i stops at the matching slot, or reaches the table length when
      // no keyword matches, which the check after the for loop uses to report an unknown keyword.
      for (i = 0; i < m_assignmentArray.length; i++)
      {
        if (!stream.isKeywordEqual(m_assignmentArray[i].getKeyword()))
        {
          continue;
        }
        
        // Tell the stream where we are (in case of error)
        stream.setAssignment(m_assignmentArray[i]);
        
        // The keyword text is only built when level-9 tracing is on, so normal parsing does no
        // string work here.
        if (m_dcParseAssignments.isEnabled(9))
        {
          String keywordString = m_assignmentArray[i].getKeyword()
              .getKeywordString();
          m_dcParseAssignments.log(9,
              "Parsing assignment '" + keywordString + "'");
        }
        
        // Skip the keyword and equal sign
        stream.skipToken();
        
        // Flags are raised before the value is parsed, so they stay set even when parsing returns
        // null. m_hasJde is raised only here, because setValue does not set it.
        if (i == ASSIGN_INDEX_BEGIN)
        {
          m_hasBegins = true;
        }
        
        if (i == ASSIGN_INDEX_FONTS)
        {
          m_hasFonts = true;
        }
        
        if (i == ASSIGN_INDEX_PMODE)
        {
          m_hasPmode = true;
        }
        
        if (i == ASSIGN_INDEX_FORMAT)
        {
          m_hasFormat = true;
        }
        
        if (i == ASSIGN_INDEX_JDE)
        {
          m_hasJde = true;
        }
        
        // Parse the assignment
        IJslValue value = m_assignmentArray[i].parseAssignment(stream,
            m_valueArray[i]);
        //
        // Create the fonts in current list if this
        // if a fonts assignment. Used to keep track of
        // fonts/ink state.
        //
        if (i == ASSIGN_INDEX_FONTS)
        {
          // For FONTS, the result of getFontsInCurrentAssignment goes to addEntries, which appends
          // its fonts. A second FONTS assignment in the same statement adds to the list instead of
          // replacing it.
          JslValuePdeFontsArray fontsAssignnment = (JslValuePdeFontsArray)value;
          JslValuePdeFontsArray pdeFontsAssignment = fontsAssignnment.getFontsInCurrentAssignment();
          // The list is created here and nowhere else, so getFontInkList returns null until a
          // FONTS assignment has been parsed.
          if (m_fntInkList == null)
            m_fntInkList = new ArrayList();
          addEntries(m_fntInkList, pdeFontsAssignment);
        }
        
        if (i == ASSIGN_INDEX_ILIST)
        {
          // ILIST inks are appended only if an earlier FONTS assignment already created the list.
          // Example: FONTS then ILIST leaves fonts followed by inks in the list. ILIST then FONTS
          // leaves only the fonts, though the ILIST value is still stored.
          JslValueIdrIlist ilistAssignment = (JslValueIdrIlist)value;
          JslValueIdrIlist inksInList = ilistAssignment.getInksInCurrentAssignment();
          if (m_fntInkList != null)
            addEntries(m_fntInkList,inksInList);
        }
        // Save the results
        setValue(i, value);
        
        // setValue has now stored the value, after the list updates above. For a JDE assignment it
        // has also emptied the font/ink list, so only FONTS and ILIST entries parsed after the JDE
        // remain in it.
        if (m_dcParseAssignments.isEnabled(9))
        {
          // A null value is only reported in the trace. It is still stored, and parsing moves on
          // to the next token.
          if (value == null)
          {
            m_dcParseAssignments.log(9,
                "Assignment was null!! Parsing problem must have occurred!");
          }
          else
          {
            m_dcParseAssignments.log(9,
                "Parsed assignment < " + value.toString() + " >");
          }
        }
        
        // Skip comma if found.
        if (stream.isComma())
        {
          // A comma right after the value is consumed here so the while test sees the next keyword
          // directly.
          stream.skipToken();
        }
        
        // On ";" skip the text up to the next assignment or end of statement.
        if (stream.isSemicolon())
        {
          // Text after a semicolon that is not the statement end counts as a remark. Tokens are
          // dropped until the next keyword with an equal sign, EOF or the end semicolon, so the
          // while loop can resume or stop where it should.
          stream.skipToken();
          while (!stream.isKeywordEqual() && !stream.isEof()
              && !stream.isEndSemicolon())
          {
            stream.skipToken();
          }
        }
        
        // Each assignment is handled by one table entry only. Leaving the for loop keeps i below
        // the table length, so no unknown-keyword message follows.
        break; // out of for loop
      }
      // i equal to the table length means no keyword matched. The message carries the JSL name,
      // the current line, the statement name and the upcoming text.
      if (i >= m_assignmentArray.length)
      {
        // Report unknown assignment
        Message message = new Message(
            MetaParserMessageId.JSL_UNRECOGNIZED_ASSIGNMENT, new Object[] {
                stream.getJslName(), stream.getCurrentLineNumber() + "",
                stream.getStatementName(), stream.peekAhead() });
        
        stream.getMessageHandler().logMessage(message);
        
        // For the level-1 trace the keyword text comes from parseKeywordEqual, which is called
        // only when that level is enabled.
        if (m_dcParseAssignments.isEnabled(1))
        {
          String assignment = stream.parseKeywordEqual();
          m_dcParseAssignments.log(1, "Uknown assignment '"
              + assignment + "' on line " + stream.getCurrentLineNumber());
        }
        // Otherwise skip the unrecognized assignment
        skipUnrecognizedAssignment(stream);
      }
    }
    
    // At conclusion of all known processing, if it didn't end with EOF or
    // a semicolon, the remaining text is unknown. Throw exception.
    if (!stream.isEof() && !stream.isEndSemicolon())
    {
      // The text from peekAhead(50) goes into the message, and the exception ends parsing of this
      // statement and passes to the caller.
      String unknownText = stream.peekAhead(50);
      throw new SelverixRuntimeException(new Message(
          MetaParserMessageId.DJDE_PROCESSING_ERROR, unknownText));
    }
    // If here- End of statement has been reached.
    m_dcParseAssignments.exit();
  }
  
  /**
   * Return status of hasFonts field.
   * @return boolean
   */
  public boolean hasFonts()
  {
    // True once a FONTS value has been parsed, set through setValue (including by setBinaryPde) or
    // merged into this statement.
    return m_hasFonts;
  }
  
  /**
   * Return status of hasBegins field.
   * @return boolean
   */
  public boolean hasBegins()
  {
    // True once a BEGIN value has been parsed, set through setValue or merged.
    return m_hasBegins;
  }
  
  /**
   * Return status of hasPmode field.
   * @return boolean
   */
  public boolean hasPmode()
  {
    // True once a PMODE value has been parsed, set through setValue or merged.
    return m_hasPmode;
  }
  
  /**
   * Return status of hasFormat field.
   * @return boolean
   */
  public boolean hasFormat()
  {
    // Also true after setBinaryPde, even though that method stores no FORMAT value.
    return m_hasFormat;
  }
  
  /**
   * Return status of hasJde field.
   * @return boolean
   */
  public boolean hasJde()
  {
    // Raised only by parsing a JDE assignment. Merging a JDE value leaves it unchanged.
    return m_hasJde;
  }
  
  /**
   * Appends to sList, in order, every font of a JslValuePdeFontsArray or every ink of a
   * JslValueIdrIlist. Duplicates are kept and nothing is removed. Any other value type adds
   * nothing and shows up only in the level-9 trace.
   */
  private final void addEntries(ArrayList sList, IJslValue value)
  {
    m_dcAddEntries.entry();
    
    if (value instanceof JslValuePdeFontsArray)
    {
      JslValuePdeFontsArray fArray = (JslValuePdeFontsArray)value;
      // getAllFonts() is called again for each size check and element, and each element is added
      // as the reference get returns.
      for (int i = 0; i < fArray.getAllFonts().size(); i++)
      {
        sList.add(fArray.getAllFonts().get(i));
        if (m_dcAddEntries.isEnabled(9))
        {
          m_dcAddEntries.log(9,
              "added font:" + fArray.getAllFonts().get(i).toString()
                  + " to fnt/ink List");
        }
      }
    }
    else
    {
      if (value instanceof JslValueIdrIlist)
      {
        JslValueIdrIlist iArray = (JslValueIdrIlist)value;
        // Inks are handled the same way as fonts above: getAllInks() is read on each pass and its
        // elements are added as returned.
        for (int i = 0; i < iArray.getAllInks().size(); i++)
        {
          sList.add(iArray.getAllInks().get(i));
          if (m_dcAddEntries.isEnabled(9))
          {
            m_dcAddEntries.log(9,
                "added ink:" + iArray.getAllInks().get(i).toString()
                    + " to fnt/ink List");
          }
        }
      }
      else
      {
        // A value of any other type leaves sList unchanged and is only traced.
        if (m_dcAddEntries.isEnabled(9))
        {
          m_dcAddEntries.log(9,"Error entry for font/ink List!" + value.toString());
        }      
      }
    }
  }
  
  /**
   * In addition to the superclass action, detect if assignment
   * that sets the boolean that determines transform method
   * being set, if so set boolean accordingly.
   * @param index int
   * @param value IJslValue
   */
  @Override
  protected void setValue(int index, IJslValue value)
  {
    // Clear the font/ink list when JDE is set.
    if (index == ASSIGN_INDEX_JDE)
    {
      // JDE empties the list in place instead of discarding it, so a reference obtained earlier
      // from getFontInkList becomes empty too. If no list exists yet, nothing happens.
      if (m_fntInkList != null)
        m_fntInkList.clear();
    }
    // These four flags are also raised here so that values stored from outside the parser, as in
    // setBinaryPde, mark their presence. JDE is not among them.
    if (index == ASSIGN_INDEX_BEGIN)
      m_hasBegins = true;
    if (index == ASSIGN_INDEX_FONTS)
      m_hasFonts = true;
    if (index == ASSIGN_INDEX_PMODE)
      m_hasPmode = true;
    if (index == ASSIGN_INDEX_FORMAT)
      m_hasFormat = true;
    // Call superclass
    super.setValue(index, value);
  }
  
  /**
   * @return ArrayList
   */
  public ArrayList getFontInkList()
  {
    // Returns the live list, not a copy. It is null until a FONTS assignment is parsed, and it
    // holds font and ink objects mixed in parse order.
    return m_fntInkList;
  }
  
  // ================ Getters and Setters ================
  /**
   * @return JslValueDjdeAlterArray
   */
  public JslValueDjdeAlterArray getAlter()
  {
    // Each getter reads the slot named by its constant and casts the value to the type that slot's
    // assignment produces. If a different type were stored there, the cast would throw
    // ClassCastException.
    return (JslValueDjdeAlterArray)getValue(ASSIGN_INDEX_ALTER);
  }
  
  /**
   * @return JslValueVfuAssignArray
   */
  public JslValueVfuAssignArray getAssign()
  {
    return (JslValueVfuAssignArray)getValue(ASSIGN_INDEX_ASSIGN);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getBatch()
  {
    // Keyword-valued assignments such as BATCH, DUPLEX or PMODE are stored as JslKeyword.
    return (JslKeyword)getValue(ASSIGN_INDEX_BATCH);
  }
  
  /**
   * @return JslValuePdeBeginArray
   */
  public JslValuePdeBeginArray getBegin()
  {
    return (JslValuePdeBeginArray)getValue(ASSIGN_INDEX_BEGIN);
  }
  
  /**
   * @return JslValueOutputForms
   */
  public JslValueOutputForms getBform()
  {
    return (JslValueOutputForms)getValue(ASSIGN_INDEX_BFORM);
  }
  
  /**
   * @return JslValueInt
   */
  public JslValueInt getBof()
  {
    return (JslValueInt)getValue(ASSIGN_INDEX_BOF);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getBseq()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_BSEQ);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getBside()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_BSIDE);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getBskip()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_BSKIP);
  }
  
  /**
   * @return IJslValue
   */
  public IJslValue getBtext()
  {
    // BTEXT is returned uncast as IJslValue, as are FEED, ICATALOG, IDFAULT, IDR, IRESULT,
    // PALETTE, RFORM and XSHIFT.
    return getValue(ASSIGN_INDEX_BTEXT);
  }
  
  /**
   * @return JslValueDjdeComment
   */
  public JslValueDjdeComment getComment()
  {
    return (JslValueDjdeComment)getValue(ASSIGN_INDEX_COMMENT);
  }
  
  /**
   * @return JslValueDjdeCancel
   */
  public JslValueDjdeCancel getCancel()
  {
    return (JslValueDjdeCancel)getValue(ASSIGN_INDEX_CANCEL);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getCollate()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_COLLATE);
  }
  
  /**
   * @return JslValueInt
   */
  public JslValueInt getCopies()
  {
    // COPIES, BOF and TOF are all stored as JslValueInt.
    return (JslValueInt)getValue(ASSIGN_INDEX_COPIES);
  }
  
  /**
   * @return JslValueLineData
   */
  public JslValueLineData getData()
  {
    return (JslValueLineData)getValue(ASSIGN_INDEX_DATA);
  }
  
  /**
   * @return JslValueString
   */
  public JslValueString getDept()
  {
    return (JslValueString)getValue(ASSIGN_INDEX_DEPT);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getDestination()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_DESTINATION);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getDuplex()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_DUPLEX);
  }
  
  /**
   * @return IJslValue
   */
  public IJslValue getFeed()
  {
    return getValue(ASSIGN_INDEX_FEED);
  }
  
  /**
   * @return JslValueDjdeFile
   */
  public JslValueDjdeFile getFile()
  {
    return (JslValueDjdeFile)getValue(ASSIGN_INDEX_FILE);
  }
  
  /**
   * @return JslValueLineIndex
   */
  public JslValueLineIndex getFontindex()
  {
    return (JslValueLineIndex)getValue(ASSIGN_INDEX_FONTINDEX);
  }
  
  /**
   * @return JslValuePdeFontsArray
   */
  public JslValuePdeFontsArray getFonts()
  {
    // This returns the parsed FONTS value, while getDjdeFontsAssignments below returns the table
    // entry that parses it.
    return (JslValuePdeFontsArray)getValue(ASSIGN_INDEX_FONTS);
  }
  
  /**
   * Retrieve the fonts assignment object.
   * @return JslAssignmentDjdeFonts
   */
  public JslAssignmentDjdeFonts getDjdeFontsAssignments()
  {
    // Returns the assignment object from the table, not a parsed value. The cast assumes slot 21
    // holds a JslAssignmentDjdeFonts.
    return (JslAssignmentDjdeFonts)m_assignmentArray[ASSIGN_INDEX_FONTS];
  }
  
  /**
   * @return JslValueRef
   */
  public JslValueRef getFormat()
  {
    // FORMAT, JDE, JDL, MAP and STOCKS values are all stored as JslValueRef.
    return (JslValueRef)getValue(ASSIGN_INDEX_FORMAT);
  }
  
  /**
   * @return JslValueOutputForms
   */
  public JslValueOutputForms getForms()
  {
    return (JslValueOutputForms)getValue(ASSIGN_INDEX_FORMS);
  }
  
  /**
   * @return JslValueDjdeGraphics
   */
  public JslValueDjdeGraphics getGraphic()
  {
    // Reads slot 24, where DJDE_GRAPHICS values are stored.
    return (JslValueDjdeGraphics)getValue(ASSIGN_INDEX_GRAPHIC);
  }
  
  /**
   * @return JslValueDjdeLogoArray
   */
  public JslValueDjdeLogoArray getLogo()
  {
    return (JslValueDjdeLogoArray)getValue(ASSIGN_INDEX_LOGO);
  }
  
  /**
   * @return IJslValue
   */
  public IJslValue getIcatalog()
  {
    return getValue(ASSIGN_INDEX_ICATALOG);
  }
  
  /**
   * @return IJslValue
   */
  public IJslValue getIdfault()
  {
    return getValue(ASSIGN_INDEX_IDFAULT);
  }
  
  /**
   * @return IJslValue
   */
  public IJslValue getIdr()
  {
    return getValue(ASSIGN_INDEX_IDR);
  }
  
  /**
   * @return JslValueIdrIlist
   */
  public JslValueIdrIlist getIlist()
  {
    // ILIST values are stored as JslValueIdrIlist, the type addEntries reads inks from.
    return (JslValueIdrIlist)getValue(ASSIGN_INDEX_ILIST);
  }
  
  /**
   * @return JslValueDjdeImageArray
   */
  public JslValueDjdeImageArray getImage()
  {
    return (JslValueDjdeImageArray)getValue(ASSIGN_INDEX_IMAGE);
  }
  
  /**
   * @return JslValueLineIndex
   */
  public JslValueLineIndex getInkindex()
  {
    return (JslValueLineIndex)getValue(ASSIGN_INDEX_INKINDEX);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getInvert()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_INVERT);
  }
  
  /**
   * @return IJslValue
   */
  public IJslValue getIresult()
  {
    return getValue(ASSIGN_INDEX_IRESULT);
  }
  
  /**
   * @return JslValueMessageItext
   */
  public JslValueMessageItext getItext()
  {
    return (JslValueMessageItext)getValue(ASSIGN_INDEX_ITEXT);
  }
  
  /**
   * @return JslValueRef
   */
  public JslValueRef getJde()
  {
    return (JslValueRef)getValue(ASSIGN_INDEX_JDE);
  }
  
  /**
   * @return JslValueRef
   */
  public JslValueRef getJdl()
  {
    return (JslValueRef)getValue(ASSIGN_INDEX_JDL);
  }
  
  /**
   * @return JslValueRef
   */
  public JslValueRef getMap()
  {
    return (JslValueRef)getValue(ASSIGN_INDEX_MAP);
  }
  
  /**
   * @return JslValueSize
   */
  public JslValueSize getMargin()
  {
    return (JslValueSize)getValue(ASSIGN_INDEX_MARGIN);
  }
  
  /**
   * @return JslValueOutputModify
   */
  public JslValueOutputModify getModify()
  {
    return (JslValueOutputModify)getValue(ASSIGN_INDEX_MODIFY);
  }
  
  /**
   * @return JslValueOutputNumber
   */
  public JslValueOutputNumber getNumber()
  {
    return (JslValueOutputNumber)getValue(ASSIGN_INDEX_NUMBER);
  }
  
  /**
   * @return JslValueMessageOtext
   */
  public JslValueMessageOtext getOtext()
  {
    return (JslValueMessageOtext)getValue(ASSIGN_INDEX_OTEXT);
  }
  
  /**
   * @return JslValueLineOverprint
   */
  public JslValueLineOverprint getOverprint()
  {
    return (JslValueLineOverprint)getValue(ASSIGN_INDEX_OVERPRINT);
  }
  
  /**
   * @return IJslValue
   */
  public IJslValue getPalette()
  {
    return getValue(ASSIGN_INDEX_PALETTE);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getPmode()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_PMODE);
  }
  
  /**
   * @return IJslValue
   */
  public IJslValue getRform()
  {
    return getValue(ASSIGN_INDEX_RFORM);
  }
  
  /**
   * @return JslValueRouteRtextArray
   */
  public JslValueRouteRtextArray getRtext()
  {
    return (JslValueRouteRtextArray)getValue(ASSIGN_INDEX_RTEXT);
  }
  
  /**
   * @return JslValueDjdeSave
   */
  public JslValueDjdeSave getSave()
  {
    return (JslValueDjdeSave)getValue(ASSIGN_INDEX_SAVE);
  }
  
  /**
   * @return JslValueSeffntSefmapArray
   */
  public JslValueSeffntSefmapArray getSefmap()
  {
    return (JslValueSeffntSefmapArray)getValue(ASSIGN_INDEX_SEFMAP);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getSf1function()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_SF1FUNCTION);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getSf2function()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_SF2FUNCTION);
  }
  
  /**
   * @return JslValueOutputShift
   */
  public JslValueOutputShift getShift()
  {
    return (JslValueOutputShift)getValue(ASSIGN_INDEX_SHIFT);
  }
  
  /**
   * @return JslValueRpageSide
   */
  public JslValueRpageSide getSide()
  {
    return (JslValueRpageSide)getValue(ASSIGN_INDEX_SIDE);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getSrecover()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_SRECOVER);
  }
  
  /**
   * @return JslValueRef
   */
  public JslValueRef getStocks()
  {
    return (JslValueRef)getValue(ASSIGN_INDEX_STOCKS);
  }
  
  /**
   * @return JslValueOutputTmode
   */
  public JslValueOutputTmode getTmode()
  {
    return (JslValueOutputTmode)getValue(ASSIGN_INDEX_TMODE);
  }
  
  /**
   * @return JslValueInt
   */
  public JslValueInt getTof()
  {
    return (JslValueInt)getValue(ASSIGN_INDEX_TOF);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getTrans()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_TRANS);
  }
  
  /**
   * @return JslKeyword
   */
  public JslKeyword getXmp()
  {
    return (JslKeyword)getValue(ASSIGN_INDEX_XMP);
  }
  
  /**
   * @return IJslValue
   */
  public IJslValue getXshift()
  {
    // Last entry of the table, slot 59, returned uncast.
    return getValue(ASSIGN_INDEX_XSHIFT);
  }
  
  /**
   * Mark the format as set and copy the fonts, begin and pmode
   * assignments present in the given PDE statement.
   * @param pde JslStatementPde
   */
  public void setBinaryPde(JslStatementPde pde)
  {
    // The format flag is raised without writing the FORMAT slot, so hasFormat can be true while
    // that slot keeps whatever it held before.
    m_hasFormat = true;
    
    // Each copy goes through setValue, which raises the matching flag. The font/ink list is not
    // fed here, because only parsing adds to it. The object the PDE getter returns is stored as
    // is.
    if (pde.hasFonts())
      setValue(ASSIGN_INDEX_FONTS, pde.getFonts());
    if (pde.hasBegins())
    {
      setValue(ASSIGN_INDEX_BEGIN, pde.getBegin());
    }
    if (pde.hasPmode())
      setValue(ASSIGN_INDEX_PMODE, pde.getPmode());
  }
  
  /**
   * Update <code>this</code> with nonempty object references
   * from the argument. Used by merge for page oriented
   * assignments.
   * @param djdeTarget JslStatementDjde
   */
  public void mergePageOrientedAssignments(JslStatementDjde djdeTarget)
  {
    // The 25 page-oriented slots that a merge may copy. Slots outside this list, such as COPIES or
    // FILE, are never touched by a merge.
    int[] orientedAssignments = { 
        ASSIGN_INDEX_BEGIN, ASSIGN_INDEX_BFORM, ASSIGN_INDEX_DUPLEX,
        ASSIGN_INDEX_FEED, ASSIGN_INDEX_FONTS, ASSIGN_INDEX_FONTINDEX,
        ASSIGN_INDEX_FORMAT, ASSIGN_INDEX_FORMS, ASSIGN_INDEX_ICATALOG,
        ASSIGN_INDEX_IDFAULT, ASSIGN_INDEX_IDR, ASSIGN_INDEX_ILIST,
        ASSIGN_INDEX_INKINDEX, ASSIGN_INDEX_ITEXT, ASSIGN_INDEX_JDE,
        ASSIGN_INDEX_JDL, ASSIGN_INDEX_MARGIN, ASSIGN_INDEX_MODIFY,
        ASSIGN_INDEX_NUMBER, ASSIGN_INDEX_OTEXT, ASSIGN_INDEX_PALETTE,
        ASSIGN_INDEX_PMODE, ASSIGN_INDEX_RTEXT, ASSIGN_INDEX_SHIFT,
        ASSIGN_INDEX_SIDE 
        };
    
    for (int i = 0; i < orientedAssignments.length; i++)
    {
      int index = orientedAssignments[i];
      
      // Only non-null slots of the argument are copied, and a null there leaves this statement's
      // value in place. Example: the argument has FONTS and DUPLEX, and this statement has DUPLEX
      // and MARGIN. Afterwards FONTS and DUPLEX come from the argument and MARGIN stays.
      if (djdeTarget.m_valueArray[index] != null)
      {
        // The slot is written directly, bypassing setValue. A merged JDE neither empties the
        // font/ink list nor raises m_hasJde, and merged FONTS or ILIST values do not feed the
        // list. Both statements then refer to the same value objects.
        m_valueArray[index] = djdeTarget.m_valueArray[index];
        // Because setValue is bypassed, the four presence flags are raised here by hand for the
        // slots that carry them.
        if (index == ASSIGN_INDEX_BEGIN)
          m_hasBegins = true;
        if (index == ASSIGN_INDEX_FONTS)
          m_hasFonts = true;
        if (index == ASSIGN_INDEX_PMODE)
          m_hasPmode = true;
        if (index == ASSIGN_INDEX_FORMAT)
          m_hasFormat = true;
      }      
    }
  }
}
