/*
 * Parses a parenthesized, comma-separated list of character-code entries into a JslValueCodeAssign
 * built from Translate.META_E2A. parseAssignment walks the list and hands each entry to
 * parseSingleAssign. Each entry is a position character followed either by one replacement
 * character or by a parenthesized run of characters written to consecutive positions. A value
 * passed in from an earlier assignment is updated and returned, so repeated assignments build on
 * one value.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenChar;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueChar;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCodeAssign;
import com.selverix.d2e.util.translate.Translate;

/**
 * Class JslAssignmentCodeAssign
 */
public class JslAssignmentCodeAssign extends JslAssignment {

  // Constants -----------------------------------------------

  //
  // Class members
  //
  
  private static final JslTokenChar TOKEN_CHAR = JslTokenChar.getInstance();
  private static final JslValueChar INPUT_DEFAULT = new JslValueChar(new byte[] { 64 }, 'E');
  private static final JslValueChar OUTPUT_DEFAULT = INPUT_DEFAULT;
  /**
   * Shared instance handed out by getDefault; parseAssignment never writes into it and builds its
   * own value when none is passed in.
   */
  private static final JslValueCodeAssign DEFAULT = new JslValueCodeAssign(Translate.META_E2A);
  
  //
  // Member variables
  //
  private JslToken[] m_possibleTokens; 

  // Constructor ---------------------------------------------
  protected JslAssignmentCodeAssign(JslKeyword keyword) {
    super(keyword);
  }

  @Override
  public boolean validateValue(IJslValue value) {
    return true;
  }

  @Override
  public IJslValue getDefault(JslManager mgr) {
    return DEFAULT;
  }
  
  @Override
  public IJslValue parseAssignment(JslStream stream, IJslValue value) {

    JslValueCodeAssign assign = (JslValueCodeAssign) value;
    JslValueCodeAssign result = assign;
    
    boolean fail = false;

    // With no earlier value a new instance is built, so the entries set below do not land in the
    // shared DEFAULT.
    if(assign == null) {
      assign = new JslValueCodeAssign(Translate.META_E2A);
      result = assign;
    }
    
    if (stream.isLeftParen()) {

      stream.skipToken();

      // Each pass reads one entry. A comma leads to the next entry, a right paren ends the list,
      // and any other token ends parsing as a failure.
      while (!fail) {
        
        fail = parseSingleAssign(assign, stream);
        if (fail) {
          break;
        }

        if (stream.isComma()) {
          stream.skipToken();
          continue;
        }

        if (stream.isRightParen()) {
          stream.skipToken();
          break;
        }

        fail = true;
        break;
      }
    } else {
      fail = true;
    }

    // Every failure, whether a bad entry or a missing separator, is reported under the left-paren
    // message id, and the partly filled value is still returned.
    if (fail) {
      handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, stream, stream.peekAhead());
    }

    return result;
  }
  
  /**
   * Returns true on failure and false on success. If the position character has value 65 and a
   * parenthesized run of three characters follows, they are written at 65, 66 and 67; without
   * parentheses one character is written at 65. Empty parentheses count as failure.
   */
  private final boolean parseSingleAssign(JslValueCodeAssign assign, JslStream stream) {
    
    boolean done = false;
    
    int count = 0;
    
    JslValueChar jvc = (JslValueChar)TOKEN_CHAR.parseRequiredToken(stream);
    if(jvc == null) {
      return true;
    }
    
    int value = jvc.getValue();
    
    if(stream.isLeftParen()) {
      stream.skipToken();
      if(stream.isRightParen()) {
        return true;
      }
      assign.setCharAt(value, (JslValueChar)TOKEN_CHAR.parseRequiredToken(stream));
      value++;
      while(!stream.isRightParen()) {
        JslValueChar next = (JslValueChar)TOKEN_CHAR.parseOptionalToken(stream);
        if(next == null) {
          return true;
        }
        assign.setCharAt(value, next);
        value++;
      }
      stream.skipToken();
    } else {
      assign.setCharAt(value, (JslValueChar)TOKEN_CHAR.parseRequiredToken(stream));
    }
    
    return done;
  }

}
