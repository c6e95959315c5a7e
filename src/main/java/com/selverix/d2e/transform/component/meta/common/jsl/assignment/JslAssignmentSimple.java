package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

//===========================================================================
// Parser for many keywords which only needs to parse simple
// types. 
//===========================================================================
public class JslAssignmentSimple extends JslAssignment {

  private static final DebugContext m_dcParseAssignment = Debug
      .getDC("com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignmentSimple");

  /**
   * The tokens that are valid for this parser
   */
  private JslToken[] m_possibleTokens;

  /**
   * Can assignment values be skipped and defaults assumed?
   */
  private boolean m_allowDefaults = true;

  /**
   * When true, getDefault takes the online default from token 0 and the offline default from token
   * 1, so at least two tokens must be given.
   */
  private boolean m_hasDifferentValuesForOnOffline = false;

  private JslAssignmentSimple(JslKeyword kw, final JslToken[] aTokens)
  {
    super(kw);
    m_possibleTokens = aTokens;
  }

  private JslAssignmentSimple(JslKeyword kw, final JslToken token)
  {
    super(kw);

    m_possibleTokens = new JslToken[]
    { token };
  }

  protected JslAssignmentSimple(JslKeyword kw, final JslToken token,
      final boolean bAllowDefaults, final boolean bHasDefaultsForOnOffline)
  {
    this(kw, token);
    m_allowDefaults = bAllowDefaults;
    m_hasDifferentValuesForOnOffline = bHasDefaultsForOnOffline;
  }

  protected JslAssignmentSimple(JslKeyword kw, final JslToken[] aTokens,
      final boolean bAllowDefaults, final boolean bHasDefaultsForOnOffline)
  {
    this(kw, aTokens);
    m_allowDefaults = bAllowDefaults;

    m_hasDifferentValuesForOnOffline = bHasDefaultsForOnOffline;
  }

  /**
   * All we ever do here is pick out a value from a well-defined set. If we were
   * passed something incorrect, we would have picked nothing out.
   */
  @Override
  public boolean validateValue(final IJslValue value)
  {
    return true;
  }

  /**
   * Returns the default value for this keyword.
   * 
   * @return the default value for this keyword or null to allow the user of the
   *         keyword to assume that it is null - i.e. unassigned.
   */
  @Override
  public IJslValue getDefault(JslManager jslManager)
  {
    // With defaults turned off, a keyword left out stays unassigned (null).
    if (m_allowDefaults==false) return null;
    
    if (m_hasDifferentValuesForOnOffline == false) {
      return m_possibleTokens[0].getDefault();
    } else {
      if (jslManager.isOnline()) {
        return m_possibleTokens[0].getDefault();
      } else {
        return m_possibleTokens[1].getDefault();
      }
    }
  }

  /**
   * Tries each possible token in order and returns the first that matches, or null if none does.
   */
  @Override
  public IJslValue parseAssignment(JslStream js, IJslValue value)
  {
    IJslValue tokenVal = null;
    DebugContext dc = m_dcParseAssignment;
    dc.entry();

    String sBefore = null;
    if (dc.isEnabled(9)) {
      sBefore = js.peekAhead();
    }

    // For example, the token value might have been inside parenthesis
    boolean bHasParen = false;
    int i = 0;
    while (i < m_possibleTokens.length) {
      // A paren found on one pass keeps bHasParen set for the later passes, so a right paren is
      // then checked after each try.
      if (js.isLeftParen()) {
        js.skipToken();
        bHasParen = true;
      }
      tokenVal = m_possibleTokens[i].confirmToken(js);
      if (bHasParen) {
        if (js.isRightParen()) {
          js.skipToken();
        } else {
          // A missing right paren is reported as a warning, and parsing goes on.
          JslAssignment.handleAssignmentParsingError(
              MetaParserMessageId.JSL_WRONG_TOKEN_WARNING, js, js
                  .peekAhead());
        }
      }

      if (tokenVal == null) {
        i++;
      } else {
        if (dc.isEnabled(9)) {
          String sTmp = " >, peek ahead was < ";
          dc.log(9, "Value parsed < "
              + tokenVal.toString() + sTmp + sBefore
              + " ...>, peek ahead is now <" + js.peekAhead() + ">");
        }

        break;

      }
    }

    dc.exit(tokenVal);
    return tokenVal;
  }


}
