/*
 * Wraps a ROUTE statement with two assignments, rform at slot 0 and rtext at slot 1, both read
 * from the inherited value array.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRouteRtextArray;

public class JslStatementRoute
  extends JslStatement
{
  private static final JslAssignment[] THE_ASSIGNMENTS = { JslAssignment.ROUTE_RFORM, JslAssignment.ROUTE_RTEXT };
  
  private static int ASSIGN_INDEX_RFORM = 0;
  private static int ASSIGN_INDEX_RTEXT = 1;
  
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
  
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];
  
  public JslStatementRoute(JslStatement parentStatement, JslManager manager)
  {
    super(JslStatementDef.ROUTE, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parentStatement, manager);
  }
  
  /**
   * Returned uncast as IJslValue, so callers get whatever value type the slot holds and must check
   * its type themselves.
   */
  public IJslValue getRform()
  {
    return super.getValue(ASSIGN_INDEX_RFORM);
  }
  
  /**
   * Rtext, by contrast, is cast to JslValueRouteRtextArray and throws ClassCastException for any
   * other type.
   */
  public JslValueRouteRtextArray getRtext() {
    return (JslValueRouteRtextArray)super.getValue(ASSIGN_INDEX_RTEXT);
  }
}
