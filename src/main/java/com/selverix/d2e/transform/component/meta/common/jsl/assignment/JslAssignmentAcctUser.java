package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueAcctUser;

/**
 * Parses the ACCT USER assignment: NONE, BOTH, BIN or TRAY, where the accounting page is
 * delivered.
 */
public class JslAssignmentAcctUser extends JslAssignment
{
  private static final JslKeyword[] POSSIBLE_KEYWORDS =
    { JslKeyword.NONE, JslKeyword.BOTH, JslKeyword.BIN, JslKeyword.TRAY };

  /**
   * Matched by position with POSSIBLE_KEYWORDS, so both arrays must list the four entries in the
   * same order.
   */
  private static final JslValueAcctUser[] VALUES =
    { JslValueAcctUser.NONE, JslValueAcctUser.BOTH, JslValueAcctUser.BIN, JslValueAcctUser.TRAY };

  protected JslAssignmentAcctUser(JslKeyword keyword)
  {
    super(keyword);
  }

  @Override
  public boolean validateValue(IJslValue value)
  {
    return value instanceof JslValueAcctUser;
  }

  /**
   * Without a USER assignment no accounting page is delivered.
   */
  @Override
  public IJslValue getDefault(JslManager jslManager)
  {
    return JslValueAcctUser.NONE;
  }

  @Override
  public IJslValue parseAssignment(JslStream stream, IJslValue currentValue)
  {
    JslValueAcctUser value = null;
    JslKeyword keyword = stream.parsePossibleKeyword(POSSIBLE_KEYWORDS);
    // A null keyword skips the loop and falls through to the error below.
    for (int i = 0; i < POSSIBLE_KEYWORDS.length && keyword != null; i++)
    {
      if (POSSIBLE_KEYWORDS[i] == keyword)
      {
        value = VALUES[i];
        break;
      }
    }
    if (value == null)
    {
      // An unknown word is reported as a wrong token and answered with null.
      handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, stream, stream.peekAhead());
    }
    return value;
  }
}
