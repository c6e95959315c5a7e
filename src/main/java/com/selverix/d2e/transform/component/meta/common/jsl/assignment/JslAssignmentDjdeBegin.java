/*
 * Parsing and validation come unchanged from JslAssignmentPdeBegin. Overriding getDefault to
 * return null is the whole difference, so asking a manager for this keyword's default yields
 * nothing.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

/**
 * Class DJDEBEGIN
 * 
 * CONTRASTING POINTS WITH PDEBEGIN:
 *   1. getDefault(JslManager) returns no default
 */
public class JslAssignmentDjdeBegin extends JslAssignmentPdeBegin {

  // Constructor ---------------------------------------------

  /**
   * JslAssignmentDjdeBegin.java Constructor
   */
  protected JslAssignmentDjdeBegin(JslKeyword keyword) {
    super(keyword);
  }
  
  @Override
  public IJslValue getDefault(JslManager mgr) {
    return null;
  }

}
