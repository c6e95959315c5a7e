/*
 * Parses a table constant into a JslValueTableConstant holding a list of string values. A single
 * string gives a one-element list, and a parenthesized run of strings gives a list of all of them
 * in order. Any other start reports an expected-left-paren error and returns null.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTableConstant;

import java.util.ArrayList;
import java.util.List;

//===========================================================================
// Parses a table constant: either a single string or a parenthesized
// list of strings.
//===========================================================================
public class JslAssignmentTableConstant extends JslAssignment {
  
  /**
   * A token for Strings.
   */
  private static final JslTokenString TOKEN_STRING = JslTokenString.getInstance();

  /**
   * The tokens that are valid for this parser
   */
  private JslToken[] m_possibleTokens;

  protected JslAssignmentTableConstant(JslKeyword kw)
  {
    super(kw);
  }

  @Override
  public boolean validateValue(final IJslValue value)
  {
    // TODO Do something here
    return true;
  }

  @Override
  public IJslValue getDefault(JslManager jslManager)
  {
    return null;
  }

  @Override
  public IJslValue parseAssignment(JslStream js, IJslValue value)
  {
    JslValueTableConstant returnValue = null;
    if (js.isString()) {
      IJslValue stringValue = TOKEN_STRING.parseRequiredToken(js);
      // Only a parsed string is wrapped; if the token yields null, returnValue stays null.
      if (stringValue != null) {
        List tmpList = new ArrayList();
        tmpList.add(stringValue);

        returnValue = new JslValueTableConstant(tmpList);
      }
    } else if (js.isLeftParen()) {
      js.skipToken();

      List tmpList = new ArrayList();
      // Strings are read until a right paren; the loop stops early when parseRequiredToken returns
      // null, leaving that token for the right-paren check below to report.
      while (!js.isRightParen()) {
        IJslValue stringValue = TOKEN_STRING.parseRequiredToken(js);
        if (stringValue == null) break;

        tmpList.add(stringValue);
      }

      if (js.isRightParen()) {
        js.skipToken();
      } else {
        JslAssignment.handleAssignmentParsingError(
            MetaParserMessageId.JSL_EXPECTED_RIGHT_PAREN, js, js
                .peekAhead());
      }

      // The value is built even when the closing paren is missing, holding the strings read so
      // far; an empty pair of parens gives an empty list.
      returnValue = new JslValueTableConstant(tmpList);
    } else {
      JslAssignment.handleAssignmentParsingError(
          MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, js, js.peekAhead());
    }

    return returnValue;
  }
}
