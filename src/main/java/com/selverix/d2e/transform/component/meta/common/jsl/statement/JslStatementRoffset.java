/*
 * Wraps an ROFFSET statement with two assignments, passes then test, stored at slots 0 and 1 of
 * the inherited value array and read back through typed getters.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTest;

public class JslStatementRoffset extends JslStatement
{
  /**
   * Array order decides the slot numbers (passes 0, test 1), and the index constants must follow
   * it.
   */
  private static final JslAssignment[] THE_ASSIGNMENTS = { JslAssignment.ROFFSET_PASSES, JslAssignment.ROFFSET_TEST };
  private static int ASSIGN_INDEX_PASSES = 0;
  private static int ASSIGN_INDEX_TEST = 1;
  
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];
  
  public JslStatementRoffset(JslStatement parentStatement, JslManager manager) {
    super(JslStatementDef.ROFFSET, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parentStatement, manager);
  }
  
  /**
   * Passes is held as a keyword rather than as a numeric value, and any other type in slot 0 makes
   * the cast throw ClassCastException.
   */
  public JslKeyword getPasses() {
    return (JslKeyword)super.getValue(ASSIGN_INDEX_PASSES);
  }
  
  public JslValueTest getTest() {
    return (JslValueTest)super.getValue(ASSIGN_INDEX_TEST);
  }
}
