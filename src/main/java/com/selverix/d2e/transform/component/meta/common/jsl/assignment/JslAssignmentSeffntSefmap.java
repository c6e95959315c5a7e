/*
 * Accepts the SEFFNT and SEFMAP keywords without reading their values: parseAssignment returns
 * null, getDefault returns null, and validateValue accepts any value.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

//===========================================================================
// Parser for the SEFFNT and SEFMAP keywords.
// Parsing is not implemented; every assignment yields null.
//===========================================================================
public class JslAssignmentSeffntSefmap extends JslAssignment {
  private JslToken[] m_possibleTokens;

  protected JslAssignmentSeffntSefmap(JslKeyword kw)
  {
    super(kw);
  }

  @Override
  public boolean validateValue(final IJslValue value)
  {
    // TODO Do something here...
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
    // No token is consumed here, so whatever follows the keyword is left in the stream for the
    // caller.
    return null;
  }
}
