/*
 * Wraps an RDELETE statement whose only assignment is a test, stored at slot 0 and exposed through
 * a typed getter.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTest;

public class JslStatementRdelete extends JslStatement
{
  /**
   * With a one-element list, the only valid slot index is 0.
   */
  private static final JslAssignment[] THE_ASSIGNMENTS = { JslAssignment.RDELETE_TEST };
  private static int ASSIGN_INDEX_TEST = 0;
  
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];
  
  public JslStatementRdelete(JslStatement parentStatement, JslManager manager) {
    super(JslStatementDef.RDELETE, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parentStatement, manager);
  }
  
  public JslValueTest getTest() {
    // The cast fails with ClassCastException when slot 0 holds any other value type.
    return (JslValueTest)super.getValue(ASSIGN_INDEX_TEST);
  }
}
