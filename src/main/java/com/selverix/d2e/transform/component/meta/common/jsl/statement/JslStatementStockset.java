/*
 * Represents a STOCKSET statement whose three assignment slots are declared to the JslStatement
 * base class through a fixed assignment array. Typed getters read those slots by index. The base
 * class stores and looks up the values, and this class only fixes the slot layout and the casts.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueStocksetAssign;

public class JslStatementStockset extends JslStatement {

  /**
   * The order here sets the slot numbers, because the ASSIGN_INDEX fields below are positions in
   * this array; reordering it without changing them makes each getter read a different assignment.
   */
  private static final JslAssignment[]    THE_ASSIGNMENTS                  =
                                                                              new JslAssignment[] {
                                                                                JslAssignment.STOCKSET_ASSIGN,
                                                                                JslAssignment.STOCKSET_INIFEED,
                                                                                JslAssignment.STOCKSET_SYSPAGE };
  private static int                     ASSIGN_INDEX_ASSIGN              = 0;
  private static int                     ASSIGN_INDEX_INIFEED             = 1;
  private static int                     ASSIGN_INDEX_SYSPAGE             = 2;
  /**
   * Both arrays are empty, so this statement declares no labelled or unlabelled nested statement
   * definitions.
   */
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS          = new JslStatementDef[0];
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS        = new JslStatementDef[0];

  public JslStatementStockset(JslStatement parent, JslManager mgr) {
    super(JslStatementDef.STOCKSET, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parent, mgr);
  }

  // ////////////////////////////////////////////////////////////////////
  // Accessor Methods
  //
  public JslValueStocksetAssign getAssign() {
    // The cast throws ClassCastException if the slot holds any other value type.
    return (JslValueStocksetAssign) getValue(ASSIGN_INDEX_ASSIGN);
  }

  public IJslValue getInifeed() {
    return getValue(ASSIGN_INDEX_INIFEED);
  }

  public IJslValue getSyspage() {
    return getValue(ASSIGN_INDEX_SYSPAGE);
  }

}
