/*
 * Represents a VFU statement with assign-array, bof and tof slots, declared to the JslStatement
 * base class and read or written by index through typed getters and setters. NONE is a shared
 * instance created with no parent or manager, and the code here sets no values on it.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueVfuAssignArray;

public class JslStatementVfu extends JslStatement {

  /**
   * Positions here are the slot numbers used by the ASSIGN_INDEX fields: assign is 0, bof is 1 and
   * tof is 2.
   */
  private static final JslAssignment[]    THE_ASSIGNMENTS           = new JslAssignment[] {
    JslAssignment.VFU_ASSIGN, JslAssignment.VFU_BOF,
    JslAssignment.VFU_TOF                                          };
  private static int                      ASSIGN_INDEX_ASSIGN       = 0;
  private static int                      ASSIGN_INDEX_BOF          = 1;
  private static int                      ASSIGN_INDEX_TOF          = 2;
  private static final JslStatementDef[]  THE_LABELLED_STATEMENTS   = new JslStatementDef[0];
  private static final JslStatementDef[]  THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];

  /**
   * Declared after the assignment arrays because static fields initialize in order and the
   * constructor needs those arrays.
   */
  public static final JslStatementVfu     NONE                      = new JslStatementVfu();

  private JslStatementVfu() {
    super(JslStatementDef.VFU, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, null, null);
  }

  public JslStatementVfu(JslStatement parent, JslManager mgr) {
    super(JslStatementDef.VFU, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parent, mgr);
  }

  // ////////////////////////////////////////////////////////////////////
  // Accessor Methods
  //
  public JslValueVfuAssignArray getAssignArray() {
    return (JslValueVfuAssignArray) getValue(ASSIGN_INDEX_ASSIGN);
  }

  /**
   * Each setter writes through setValue at its index, and each getter casts the stored value to
   * the type its setter accepts.
   */
  public void setAssignArray(JslValueVfuAssignArray value) {
    setValue(ASSIGN_INDEX_ASSIGN, value);
  }

  public JslValueInt getBof() {
    return (JslValueInt) getValue(ASSIGN_INDEX_BOF);
  }

  public void setBof(JslValueInt value) {
    setValue(ASSIGN_INDEX_BOF, value);
  }

  public JslValueInt getTof() {
    return (JslValueInt) getValue(ASSIGN_INDEX_TOF);
  }

  public void setTof(JslValueInt value) {
    setValue(ASSIGN_INDEX_TOF, value);
  }

}
