/*
 * Wraps an RSTACK statement with five assignments in slots 0 to 4 of the inherited value array:
 * acctinfo, delimiter, hrptna, print and test. Typed getters exist for delimiter, print and test,
 * while the acctinfo and hrptna slots have no accessor in this class.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTest;

public class JslStatementRstack
  extends JslStatement
{
  /**
   * Slot order follows this array, so the five index constants run from 0 to 4 in the same order.
   */
  private static final JslAssignment[] THE_ASSIGNMENTS = { JslAssignment.RSTACK_ACCTINFO, JslAssignment.RSTACK_DELIMITER, JslAssignment.RSTACK_HRPTNA, JslAssignment.RSTACK_PRINT, JslAssignment.RSTACK_TEST };
  
  private static int ASSIGN_INDEX_ACCTINFO = 0;
  private static int ASSIGN_INDEX_DELIMITER = 1;
  private static int ASSIGN_INDEX_HRPTNA = 2;
  private static int ASSIGN_INDEX_PRINT = 3;
  private static int ASSIGN_INDEX_TEST = 4;
  
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
  
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];
  
  public JslStatementRstack(JslStatement parentStatement, JslManager manager)
  {
    super(JslStatementDef.RSTACK, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parentStatement, manager);
  }
  
  /**
   * Delimiter and print are both read as keywords, and a different type in either slot makes the
   * cast throw ClassCastException.
   */
  public JslKeyword getDelimiter() {
    return (JslKeyword)super.getValue(ASSIGN_INDEX_DELIMITER);
  }
  
  public JslKeyword getPrint() {
    return (JslKeyword)super.getValue(ASSIGN_INDEX_PRINT);
  }
  
  public JslValueTest getTest() {
    return (JslValueTest)super.getValue(ASSIGN_INDEX_TEST);
  }
}
