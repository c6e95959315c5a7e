/*
 * Wraps an RPAGE statement with three assignments in the inherited value array: side at slot 0,
 * test at slot 1 and when at slot 2. Test and when can be replaced through setValue, while side is
 * only read here.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRpageSide;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTest;

public class JslStatementRpage extends JslStatement
{
  private static final JslAssignment[] THE_ASSIGNMENTS = { JslAssignment.RPAGE_SIDE, JslAssignment.RPAGE_TEST, JslAssignment.RPAGE_WHEN };
  
  private static int ASSIGN_INDEX_SIDE = 0;
  private static int ASSIGN_INDEX_TEST = 1;
  private static int ASSIGN_INDEX_WHEN = 2;
  
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];
  
  public JslStatementRpage(JslStatement parentStatement, JslManager manager) {
    super(JslStatementDef.RPAGE, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parentStatement, manager);
  }
  
  /**
   * Cast to JslValueRpageSide, so another type in slot 0 throws ClassCastException.
   */
  public JslValueRpageSide getSide() {
    return (JslValueRpageSide)super.getValue(ASSIGN_INDEX_SIDE);
  }
  
  public JslValueTest getTest() {
    return (JslValueTest)super.getValue(ASSIGN_INDEX_TEST);
  }
  
  /**
   * Writes slot 1 through the inherited setValue, the same slot that getTest reads.
   */
  public void setTest(JslValueTest test) {
    setValue(ASSIGN_INDEX_TEST, test);
  }
  
  public JslKeyword getWhen() {
    return (JslKeyword)super.getValue(ASSIGN_INDEX_WHEN);
  }
  
  /**
   * Stores the keyword in slot 2, and getWhen casts it back to JslKeyword.
   */
  public void setWhen(JslKeyword when) {
    setValue(ASSIGN_INDEX_WHEN, when);
  }
}
