package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCriteriaLinenum;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;

/**
 * Class JslAssignmentCriteriaLinenum
 */
public class JslAssignmentCriteriaLinenum extends JslAssignment {

  // Constants -----------------------------------------------

  //
  // Class members
  //

  private static final JslTokenInt TOKEN_INITIAL = new JslTokenInt(1, 1, 255);
  /**
   * The count reuses the line-number token, so both are read with the same settings.
   */
  private static final JslTokenInt TOKEN_COUNT = TOKEN_INITIAL;

  private static final JslValueCriteriaLinenum DEFAULT = new JslValueCriteriaLinenum(new JslValueInt(1),
      new JslValueInt(255));

  //
  // Member variables
  //

  private JslToken[] m_possibleTokens;

  // Constructor ---------------------------------------------
  /**
   * JslAssignmentCriteriaLinenum.java Constructor
   */
  protected JslAssignmentCriteriaLinenum(JslKeyword keyword) {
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

    JslValueCriteriaLinenum result = null;

    if (stream.isLeftParen()) {
      stream.skipToken();

      JslValueInt linenum = (JslValueInt) TOKEN_INITIAL.parseRequiredToken(stream);

      if (stream.isNumber()) {
        JslValueInt count = (JslValueInt) TOKEN_COUNT.parseRequiredToken(stream);
        result = new JslValueCriteriaLinenum(linenum, count);
      } else {
        result = new JslValueCriteriaLinenum(linenum);
      }
      stream.skipPastRightParen();
    } else {
      // A bare number without parens is accepted as a line number alone, and no right paren is
      // consumed. Any other token is an error and leaves the result null.
      if(stream.isNumber()) {
        JslValueInt linenum = (JslValueInt) TOKEN_INITIAL.parseRequiredToken(stream);
        result = new JslValueCriteriaLinenum(linenum);
      } else {
        handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, stream, stream.peekAhead());
      }
    }

    return result;
  }

}
