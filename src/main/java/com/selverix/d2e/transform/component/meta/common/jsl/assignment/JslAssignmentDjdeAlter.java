/*
 * Parses alter entries and appends one JslValueDjdeAlter per call to a JslValueDjdeAlterArray.
 * Each entry is a parenthesized reference, width, height, optional scale factor and optional
 * nested ink list. parseAssignment reuses the array passed in from an earlier assignment, so
 * repeated assignments accumulate, and it calls parseSingleAlter only when the stream is at a left
 * paren. The ink list must start with INKS and may mix numbers and strings, with empty comma slots
 * filled by placeholders.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenScaleFactor;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenSize;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeAlter;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeAlterArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOverrideInkList;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueScaleFactor;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

/**
 * Class JslAssignmentDjdeAlter
 */
public class JslAssignmentDjdeAlter extends JslAssignment {

  // Constants -----------------------------------------------

  //
  // Class members
  //

  private static final JslTokenRef TOKEN_REF = JslTokenRef.getInstance();
  /**
   * Width and height are both read with this size token, built from 0 and the IN unit.
   */
  private static final JslTokenSize TOKEN_SIZE = new JslTokenSize(0f, JslValueSize.IN);
  private static final JslTokenScaleFactor TOKEN_SCALE_FACTOR = new JslTokenScaleFactor();
  private static final JslTokenString ALTER_INK_STRING_TOKEN = JslTokenString.getInstance();

  // Constructor ---------------------------------------------
  /**
   * JslAssignmentDjdeAlter.java Constructor
   */
  protected JslAssignmentDjdeAlter(JslKeyword keyword) {
    super(keyword);
  }
  
  @Override
  public boolean validateValue(IJslValue value) {
    return true;
  }

  @Override
  public IJslValue getDefault(JslManager mgr) {
    return null;
  }

  @Override
  public IJslValue parseAssignment(JslStream stream, IJslValue value) {

    JslValueDjdeAlterArray result = (JslValueDjdeAlterArray) value;

    if (result == null) {
      result = new JslValueDjdeAlterArray();
    }
    
    JslValueDjdeAlter alter = null;
    
    if (!stream.isLeftParen()) {
      handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, stream, stream.peekAhead());
    } else {
      parseSingleAlter(stream, result);
    }
    
    return result;
  }

  /**
   * Expects the stream at the alter's left paren, which it consumes first.
   */
  public void parseSingleAlter(JslStream stream, JslValueDjdeAlterArray result) {

    JslValueDjdeAlter alter = null;

    stream.skipToken();

    JslValueRef ref = null;
    JslValueSize width = null;
    JslValueSize height = null;
    JslValueScaleFactor scaleFactor = null;
    JslValueOverrideInkList inkList = null;

    ref = (JslValueRef) TOKEN_REF.parseRequiredToken(stream);
    width = (JslValueSize) TOKEN_SIZE.parseRequiredToken(stream);
    height = (JslValueSize) TOKEN_SIZE.parseRequiredToken(stream);
    scaleFactor = (JslValueScaleFactor) TOKEN_SCALE_FACTOR.parseOptionalToken(stream);

    // Next token is ( if this is an INK alter token
    if (stream.isLeftParen()) {

      stream.skipToken();

      // Without INKS after the inner paren, the error is reported and the method returns at once,
      // leaving both closing parens unconsumed.
      if (!stream.isKeyword(JslKeyword.INKS)) {
        handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_KEYWORD, stream, new Object[] {
            JslKeyword.INK, stream.peekAhead() });
        result.addAlter(alter);
        return;
      }

      stream.skipToken();

      int next = 0;

      JslValueInt alterInk = null;

      inkList = new JslValueOverrideInkList();

      // Counts the extra commas in a row, which mark empty slots. Before the next entry each empty
      // slot becomes a placeholder: -1 before a number, NULLSTRING before a string.
      int commaCount = 0;

      // For example, 3,,5 gives 3, -1, 5: the first comma after 3 is skipped at the top, the
      // second is counted, and it is skipped on the next pass before 5 is read. A single leading
      // comma is absorbed, empty slots just before the right paren are dropped, and any other
      // token ends the loop.
      while (!stream.isRightParen()) {

        if (stream.isComma()) {
          stream.skipToken();
        }

        if (stream.isNumber()) {
          int ink = stream.parseInt();
          while (commaCount-- > 0) {
            inkList.addInk(new JslValueInt(-1));
          }
          inkList.addInk(new JslValueInt(ink));
          commaCount = 0;
          continue;
        } else if (stream.isString()) {
          while (commaCount-- > 0) {
            inkList.addInk(JslValueString.NULLSTRING);
          }
          commaCount = 0;
          JslValueString str = (JslValueString) ALTER_INK_STRING_TOKEN.parseRequiredToken(stream);
          inkList.addInk(str);
          continue;
        }

        if (stream.isComma()) {
          commaCount++;
        } else {
          break;
        }
      }
      // This skip closes the ink list; the skip below closes the alter itself.
      stream.skipPastRightParen();
    }

    stream.skipPastRightParen();

    alter = new JslValueDjdeAlter(ref, width, height, scaleFactor, inkList);
    result.addAlter(alter);

    return;
  }

}
