package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCriteriaChange;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCriteriaConstant;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCriteriaLinenum;

/**
 * This class represents a (@@) Criteria statement.<br>
 **/
public class JslStatementCriteria extends JslStatement {
  // -- Assignment Definitions --
  private static final JslAssignment[] THE_ASSIGNMENTS = {
      JslAssignment.CRITERIA_CHANGE,
      JslAssignment.CRITERIA_CONSTANT,
      JslAssignment.CRITERIA_LINENUM  
  };

  // -- Index Into Assignment Array --
  private static int ASSIGN_INDEX_CHANGE = 0;
  /**
   * These indexes must match the order of THE_ASSIGNMENTS. CHANGE has a getter only and no setter
   * here.
   */
  private static int ASSIGN_INDEX_CONSTANT    = 1;
  private static int ASSIGN_INDEX_LINENUM     = 2;
  
  // -- Labelled Statements Not Supported --
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = {
  };
  
  // -- Unlabelled Statements Not Supported --
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = {
  };
  
  /**
   * Create a new criteria statement that is a child of the given statement. 
   * @param parent the parent of this criteria statement
   * @param mgr the JSL manager
   **/
  public JslStatementCriteria(JslStatement parent, JslManager mgr) {
    super(JslStatementDef.CRITERIA, THE_ASSIGNMENTS,
                                   THE_LABELLED_STATEMENTS,
                                   THE_UNLABELLED_STATEMENTS, 
                                   parent, mgr);
  }
  
  /**
   * Get the "change" portion of the Criteria statement.
   * @return a JslValueCriteriaChange object
   */
  public JslValueCriteriaChange getChange() {
    return (JslValueCriteriaChange) getValue(ASSIGN_INDEX_CHANGE);  
  }
  /**
   * Get the "constant" portion of the Criteria statement.
   * @return a JslValueCriteriaConstant object
   */
  public JslValueCriteriaConstant getConstant() {
    return (JslValueCriteriaConstant) getValue(ASSIGN_INDEX_CONSTANT);  
  }
  
  /**
   * Set the "constant" portion of the Criteria statement.
   * @param jvcc is a JslValueCriteriaConstant object
   */
  public void setConstant(JslValueCriteriaConstant jvcc) {
    setValue(ASSIGN_INDEX_CONSTANT, jvcc);
  }
  
  /**
   * Get the "linenum" portion of the Criteria statement.
   * @return a JslValueCriteriaLinenum object
   */
  public JslValueCriteriaLinenum getLinenum() {
    return (JslValueCriteriaLinenum) getValue(ASSIGN_INDEX_LINENUM);  
  }
  
  /**
   * Set the "linenum" portion of the Criteria statement.
   * @param jvcl is a JslValueCriteriaLinenum object
   */
  public void setLinenum(JslValueCriteriaLinenum jvcl) {
    setValue(ASSIGN_INDEX_LINENUM, jvcl);
  }
}
