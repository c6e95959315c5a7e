/*
 * Wraps an RFEED statement with one assignment, a test, held in slot 0 of the inherited value
 * array.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRfeedTest;

public class JslStatementRfeed extends JslStatement
{
  private static final JslAssignment[] THE_ASSIGNMENTS = { JslAssignment.RFEED_TEST };
  private static int ASSIGN_INDEX_TEST = 0;
  
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];
  
  public JslStatementRfeed(JslStatement parentStatement, JslManager manager) {
    super(JslStatementDef.RFEED, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parentStatement, manager);
  }
  
  /**
   * The slot is cast to JslValueRfeedTest, so a value of any other type there makes the cast throw
   * ClassCastException.
   */
  public JslValueRfeedTest getTest() {
    return (JslValueRfeedTest)super.getValue(ASSIGN_INDEX_TEST);
  }
}
