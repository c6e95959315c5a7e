/*
 * Parses a change criterion of the form left paren, offset, length, optional NE, optional LAST,
 * right paren into a JslValueCriteriaChange that holds only the offset and the length. Without a
 * leading left paren it reports an error and returns null. getDefault also returns null, so the
 * keyword has no default value.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCriteriaChange;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;

/**
 * Class JslAssignmentCriteriaChange
 */
public class JslAssignmentCriteriaChange extends JslAssignment {

  // Constants -----------------------------------------------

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
   * JslAssignmentCriteriaChange.java Constructor
   */
  protected JslAssignmentCriteriaChange(JslKeyword keyword) {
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

    // Stays null unless the left-paren branch completes, and null is what the caller receives on
    // that syntax error.
    JslValueCriteriaChange result = null;

    if (stream.isLeftParen()) {
      stream.skipToken();

      JslValueInt offset = (JslValueInt) TOKEN_OFFSET.parseRequiredToken(stream);

      JslValueInt length = (JslValueInt) TOKEN_LENGTH.parseRequiredToken(stream);

      // Skip the optional keyword token "NE"
      JslKeyword.NE.parseOptionalToken(stream);

      // Skip the optional keyword token "LAST"
      JslKeyword.LAST.parseOptionalToken(stream);

      // Consumes everything up to and past the closing paren, so NE and LAST are accepted here but
      // never reach the result.
      stream.skipPastRightParen();

      result = new JslValueCriteriaChange(offset, length);
    } else {
      handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, stream, stream.peekAhead());
    }

    return result;
  }

}
