package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCmeLine;

/**
 * Parses the CME LINE assignment, the line(s) a constant is merged onto:
 *    LINE=n or LINE=(n)   the single line n
 *    LINE=(n,-) or n-     line n and every line below it
 *    LINE=(n,m)           the range form, stored as JslStatementCme stores it from CME text
 */
public class JslAssignmentCmeLine extends JslAssignment
{
  protected JslAssignmentCmeLine(JslKeyword keyword)
  {
    super(keyword);
  }

  @Override
  public boolean validateValue(IJslValue value)
  {
    return value instanceof JslValueCmeLine;
  }

  /**
   * A CME entry has no line unless one is written.
   */
  @Override
  public IJslValue getDefault(JslManager jslManager)
  {
    return null;
  }

  @Override
  public IJslValue parseAssignment(JslStream stream, IJslValue currentValue)
  {
    JslValueCmeLine line = null;

    if (stream.isNumber())
    {
      int begin = stream.parseInt();
      if (stream.isDash())
      {
        stream.skipToken();
        line = new JslValueCmeLine(begin, true);
      }
      else
      {
        line = new JslValueCmeLine(begin);
      }
    }
    else if (stream.isLeftParen())
    {
      stream.skipToken();
      if (!stream.isNumber())
      {
        handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, stream, stream.peekAhead());
        // Returns at once, without looking for the closing paren.
        return null;
      }
      int begin = stream.parseInt();
      stream.skipPossibleComma();
      if (stream.isDash())
      {
        stream.skipToken();
        line = new JslValueCmeLine(begin, true);
      }
      else if (stream.isNumber())
      {
        // "(3,9)" keeps 3 and 9 as the range form.
        line = new JslValueCmeLine(begin, stream.parseInt());
      }
      else
      {
        line = new JslValueCmeLine(begin);
      }
      if (stream.isRightParen())
      {
        stream.skipToken();
      }
      else
      {
        // A missing right paren is reported, but the line already built is still returned.
        handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_RIGHT_PAREN, stream, stream.peekAhead());
      }
    }
    else
    {
      // Anything other than a number or a paren is an error and leaves the result null.
      handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, stream, stream.peekAhead());
    }
    return line;
  }
}
