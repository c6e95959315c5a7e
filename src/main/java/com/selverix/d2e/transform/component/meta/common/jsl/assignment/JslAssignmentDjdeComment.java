/*
 * Accepts the keyword without reading any value. parseAssignment returns null and consumes no
 * tokens, validateValue accepts any value, and getDefault returns null, so the keyword carries no
 * value.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

/**
 * Class JslAssignmentDjdeComment
 */
public class JslAssignmentDjdeComment extends JslAssignment {

  // Constants -----------------------------------------------

  //
  // Member variables
  //

  private JslToken[] m_possibleTokens; 
  
  // Constructor ---------------------------------------------
  /**
   * JslAssignmentDjdeComment.java Constructor
   */
  protected JslAssignmentDjdeComment(JslKeyword keyword) {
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

  /**
   * Returning null without touching the stream leaves any following tokens in place.
   */
  @Override
  public IJslValue parseAssignment(JslStream stream, IJslValue value) {
    return null;
  }

}
