/*
 * Parses a constant criterion of the form left paren, offset, length, EQ or NE, reference, right
 * paren into a JslValueCriteriaConstant. The result records the offset, the length, whether the
 * test is for equality, and the reference. When tracing is on, the upcoming token is logged at
 * level 9 before parsing starts. A missing left paren reports an error and yields null, and
 * getDefault returns null, so there is no default.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCriteriaConstant;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Class JslAssignmentCriteriaConstant
 */
public class JslAssignmentCriteriaConstant extends JslAssignment {

  // Constants -----------------------------------------------

  private static final DebugContext m_dcParseAssignment = Debug
      .getDC("com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignmentCriteriaConstant.parseAssignment");

  //
  // Class members
  //

  private static final JslTokenInt TOKEN_OFFSET = new JslTokenInt(1);
  private static final JslTokenInt TOKEN_LENGTH = new JslTokenInt(1, 1, 255);

  //
  // Member variables
  //

  private JslToken[] m_possibleTokens;

  // Constructor ---------------------------------------------
  /**
   * JslAssignmentCriteriaConstant.java Constructor
   */
  protected JslAssignmentCriteriaConstant(JslKeyword keyword) {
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

    m_dcParseAssignment.entry();
    // The isEnabled check avoids building the log string when level 9 tracing is off.
    if (m_dcParseAssignment.isEnabled(9)) {
      m_dcParseAssignment.log(9, "Peek ahead = <" + stream.peekAhead() + ">");
    }

    JslValueCriteriaConstant result = null;
    // Starts as equality, so when neither EQ nor NE is present the error is reported but parsing
    // continues, and the result still compares for equality.
    boolean isEqual = true;

    JslTokenRef token = JslTokenRef.getInstance();

    if (!stream.isLeftParen()) {
      handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, stream, stream.peekAhead());
    } else {
      stream.skipToken();

      JslValueInt offset = (JslValueInt) TOKEN_OFFSET.parseRequiredToken(stream);

      JslValueInt length = (JslValueInt) TOKEN_LENGTH.parseRequiredToken(stream);

      // For example, offset 10, length 3, NE and a reference give a result with offset 10, length
      // 3, isEqual false and that reference.
      if (stream.isKeyword(JslKeyword.EQ)) {
        JslKeyword.EQ.parseRequiredToken(stream);
        isEqual = true;
      } else if (stream.isKeyword(JslKeyword.NE)) {
        JslKeyword.NE.parseRequiredToken(stream);
        isEqual = false;
      } else {
        handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_KEYWORD, stream, new Object[] { "EQ/NE",
            stream.peekAhead() });
      }

      // The reference directly follows the comparison keyword; after it, everything up to and
      // including the right paren is consumed.
      JslValueRef ref = (JslValueRef) token.parseRequiredToken(stream);

      stream.skipPastRightParen();

      result = new JslValueCriteriaConstant(offset, length, isEqual, ref);
    }
    return result;
  }

}
