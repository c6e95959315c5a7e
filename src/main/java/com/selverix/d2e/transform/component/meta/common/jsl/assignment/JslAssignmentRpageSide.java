package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRpageSide;

//===========================================================================
// This parser assists with the parsing of a side and offset field.
//===========================================================================
public class JslAssignmentRpageSide extends JslAssignment {
  private JslToken[] m_possibleTokens;

  protected JslAssignmentRpageSide(JslKeyword kw)
  {
    super(kw);
  }

  @Override
  public boolean validateValue(final IJslValue value)
  {
    return true;
  }

  @Override
  public IJslValue getDefault(JslManager jslManager)
  {
    return JslValueRpageSide.DEFAULT;
  }

  /**
   * Takes a side keyword, an offset keyword, or both, bare or in parens; whatever is not given
   * keeps the defaults NUFRONT and NOFFSET.
   */
  @Override
  public IJslValue parseAssignment(JslStream js, IJslValue value)
  {
    JslValueRpageSide rcRpageSide = null;

    // Set the defaults for side and offset
    JslKeyword side = JslKeyword.NUFRONT;
    JslKeyword offset = JslKeyword.NOFFSET;

    // See if open paren.
    // This code assumes, that if you wrote JSL with an open paren, you will
    // close it
    if (js.isLeftParen()) {
      js.skipToken();
      if (js.isKeyword(JslKeyword.NUFRONT)) {
        side = JslKeyword.NUFRONT;
        JslKeyword.NUFRONT.parseRequiredToken(js); // Skip over it
      } else if (js.isKeyword(JslKeyword.BACK)) {
        side = JslKeyword.BACK;
        JslKeyword.BACK.parseRequiredToken(js); // Skip over it
      } else if (js.isKeyword(JslKeyword.NUBACK)) {
        side = JslKeyword.NUBACK;
        JslKeyword.NUBACK.parseRequiredToken(js); // Skip over it
      } else if (js.isKeyword(JslKeyword.NEXT)) {
        side = JslKeyword.NEXT;
        JslKeyword.NEXT.parseRequiredToken(js);
      } else if (js.isKeyword(JslKeyword.NOFFSET)) {
        offset = JslKeyword.NOFFSET;
        JslKeyword.NOFFSET.parseRequiredToken(js);
      } else if (js.isKeyword(JslKeyword.OFFSET)) {
        offset = JslKeyword.OFFSET;
        JslKeyword.OFFSET.parseRequiredToken(js);
      }

      // Check to see if offset field follows the front flag
      if (js.isKeyword(JslKeyword.NOFFSET)) {
        offset = JslKeyword.NOFFSET;
        JslKeyword.NOFFSET.parseRequiredToken(js);
      } else if (js.isKeyword(JslKeyword.OFFSET)) {
        offset = JslKeyword.OFFSET;
        JslKeyword.OFFSET.parseRequiredToken(js);
      }

      rcRpageSide = new JslValueRpageSide(side, offset);

      // Skips to the right paren without checking what came between.
      js.skipPastRightParen();
    } else {
      if (js.isKeyword(JslKeyword.NUFRONT)) {
        side = JslKeyword.NUFRONT;
        JslKeyword.NUFRONT.parseRequiredToken(js); // Skip over it
      } else if (js.isKeyword(JslKeyword.BACK)) {
        side = JslKeyword.BACK;
        JslKeyword.BACK.parseRequiredToken(js); // Skip over it
      } else if (js.isKeyword(JslKeyword.NUBACK)) {
        side = JslKeyword.NUBACK;
        JslKeyword.NUBACK.parseRequiredToken(js); // Skip over it
      } else if (js.isKeyword(JslKeyword.NEXT)) {
        side = JslKeyword.NEXT;
        JslKeyword.NEXT.parseRequiredToken(js);
      } else if (js.isKeyword(JslKeyword.NOFFSET)) {
        offset = JslKeyword.NOFFSET;
        JslKeyword.NOFFSET.parseRequiredToken(js);
      } else if (js.isKeyword(JslKeyword.OFFSET)) {
        offset = JslKeyword.OFFSET;
        JslKeyword.OFFSET.parseRequiredToken(js);
      }

      // Check to see if offset field follows the side flag
      if (js.isKeyword(JslKeyword.NOFFSET)) {
        offset = JslKeyword.NOFFSET;
        JslKeyword.NOFFSET.parseRequiredToken(js);
      } else if (js.isKeyword(JslKeyword.OFFSET)) {
        offset = JslKeyword.OFFSET;
        JslKeyword.OFFSET.parseRequiredToken(js);
      }

      // An unknown or missing keyword is not an error: it still gives the default side and offset.
      rcRpageSide = new JslValueRpageSide(side, offset);
    }

    return rcRpageSide;
  }
}
