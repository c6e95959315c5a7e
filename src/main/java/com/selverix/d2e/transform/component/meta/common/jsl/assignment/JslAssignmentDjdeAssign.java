/*
 * Parses exactly as the inherited JslAssignmentVfuAssign does. Its one override makes getDefault
 * return null, so this keyword has no default value of its own.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

/**
 * Class JslAssignmentDjdeAssign
 */
public class JslAssignmentDjdeAssign extends JslAssignmentVfuAssign {

  // Constructor ---------------------------------------------
  /**
   * JslAssignmentDjdeAssign.java Constructor
   */
  protected JslAssignmentDjdeAssign(JslKeyword keyword) {
    super(keyword);
  }
  
  @Override
  public IJslValue getDefault(JslManager mgr) {
    return null;
  }

}
