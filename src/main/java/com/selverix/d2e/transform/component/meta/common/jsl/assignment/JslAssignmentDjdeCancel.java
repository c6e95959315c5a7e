/*
 * Parses a cancel list into a JslValueDjdeCancel. The keyword ALL cancels everything, a single
 * name gives a one-entry list, and a parenthesized list gives its names, with commas optional and
 * empty names left out. Any other token yields an empty list without consuming input. getDefault
 * returns null.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeCancel;
import com.selverix.d2e.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Class JslAssignmentDjdeCancel
 */
public class JslAssignmentDjdeCancel extends JslAssignment {

  // Constants -----------------------------------------------

  //
  // Member variables
  //
  private JslToken[] m_possibleTokens; 

  // Constructor ---------------------------------------------
  /**
   * JslAssignmentDjdeCancel.java Constructor
   */
  protected JslAssignmentDjdeCancel(JslKeyword keyword) {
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
    JslValueDjdeCancel result = null;
    // ALL uses the boolean constructor, so no name list is built.
    if (stream.isKeyword(JslKeyword.ALL)) {
      stream.skipToken();
      result = new JslValueDjdeCancel(true);

    } else {
      List<String> list = new ArrayList<String>();
      if (stream.isName()) {
        list.add(stream.parseName());
      } else if (stream.isLeftParen()) {
        stream.skipToken();
        int watchdog = 0;
        // At most 500 entries are read, so a stream that never yields a right paren cannot loop
        // forever; the closing paren is consumed when present.
        while (!stream.isRightParen() && watchdog++ < 500) {
          String name = stream.parseName();
          // Empty or null names are skipped, so a name read that yields nothing adds no blank
          // entry.
          if (StringUtil.isNotEmptyOrNull(name)) {
            list.add(name);
          }
          stream.skipPossibleComma();
        }
        // If the watchdog ended the loop the stream is not at a right paren, and nothing more is
        // consumed.
        if (stream.isRightParen()) {
          stream.skipToken();
        }
      }
      result = new JslValueDjdeCancel(list);
    }
    return result;
  }

}
