/*
 * Represents a TABLE statement with a constant slot and a mask slot, declared to the JslStatement
 * base class and read or written by index through typed accessors.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTableConstant;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTableMask;

public class JslStatementTable extends JslStatement {

  /**
   * Index 0 is the constant and index 1 is the mask, and the ASSIGN_INDEX fields must keep
   * matching these positions.
   */
  private static final JslAssignment[]    THE_ASSIGNMENTS           = new JslAssignment[] {
    JslAssignment.TABLE_CONSTANT, JslAssignment.TABLE_MASK         };
  private static int                      ASSIGN_INDEX_CONSTANT     = 0;
  private static int                      ASSIGN_INDEX_MASK         = 1;
  private static final JslStatementDef[]  THE_LABELLED_STATEMENTS   = new JslStatementDef[0];
  private static final JslStatementDef[]  THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];

  public JslStatementTable(JslStatement parent, JslManager mgr) {
    super(JslStatementDef.TABLE, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parent, mgr);
  }

  // ////////////////////////////////////////////////////////////////////
  // Accessor Methods
  //
  public JslValueTableConstant getConstant() {
    // Casts the slot's value, so a value of another type stored there fails with
    // ClassCastException.
    return (JslValueTableConstant) getValue(ASSIGN_INDEX_CONSTANT);
  }

  /**
   * Only the constant slot can be set from this class; the mask is read-only here.
   */
  public void setConstant(JslValueTableConstant value) {
    setValue(ASSIGN_INDEX_CONSTANT, value);
  }

  public JslValueTableMask getMask() {
    return (JslValueTableMask) getValue(ASSIGN_INDEX_MASK);
  }

}
