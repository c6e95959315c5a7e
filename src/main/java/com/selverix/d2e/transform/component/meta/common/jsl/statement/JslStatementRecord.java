/*
 * Models a RECORD statement with ten assignments, each in its own slot of the inherited value
 * array at the position given by THE_ASSIGNMENTS. The getters only read slots and cast them.
 * Format and structure come back as keywords, constant comes back as a string, and the other seven
 * come back as integer values. No setters are declared here.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

public class JslStatementRecord
  extends JslStatement
{
  /**
   * Entries are in alphabetical order, and each ASSIGN_INDEX constant below is that entry's
   * position, so inserting an assignment shifts every later index.
   */
  private static final JslAssignment[] THE_ASSIGNMENTS = { JslAssignment.RECORD_ADJUST, JslAssignment.RECORD_CONSTANT, JslAssignment.RECORD_FORMAT, JslAssignment.RECORD_LENGTH, JslAssignment.RECORD_LMULT, JslAssignment.RECORD_LTHFLD, JslAssignment.RECORD_OFFSET, JslAssignment.RECORD_POSTAMBLE, JslAssignment.RECORD_PREAMBLE, JslAssignment.RECORD_STRUCTURE };
  
  /**
   * The indices run from adjust at 0 to structure at 9, ten slots in all.
   */
  private static int ASSIGN_INDEX_ADJUST = 0;
  private static int ASSIGN_INDEX_CONSTANT = 1;
  private static int ASSIGN_INDEX_FORMAT = 2;
  private static int ASSIGN_INDEX_LENGTH = 3;
  private static int ASSIGN_INDEX_LMULT = 4;
  private static int ASSIGN_INDEX_LTHFLD = 5;
  private static int ASSIGN_INDEX_OFFSET = 6;
  private static int ASSIGN_INDEX_POSTAMBLE = 7;
  private static int ASSIGN_INDEX_PREAMBLE = 8;
  private static int ASSIGN_INDEX_STRUCTURE = 9;
  
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
  
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];
  
  public JslStatementRecord(JslStatement parentStatement, JslManager manager)
  {
    super(JslStatementDef.RECORD, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parentStatement, manager);
  }
  
  public JslValueInt getAdjust() {
    return (JslValueInt)super.getValue(ASSIGN_INDEX_ADJUST);
  }
  
  public JslValueString getConstant() {
    return (JslValueString)super.getValue(ASSIGN_INDEX_CONSTANT);
  }
  
  public JslKeyword getFormat() {
    // The FORMAT slot is read as a JslKeyword rather than a value object, and the cast throws
    // ClassCastException on any other type.
    return (JslKeyword)super.getValue(ASSIGN_INDEX_FORMAT);
  }
  
  public JslValueInt getLength() {
    return (JslValueInt)super.getValue(ASSIGN_INDEX_LENGTH);
  }
  
  public JslValueInt getLmult() {
    return (JslValueInt)super.getValue(ASSIGN_INDEX_LMULT);
  }
  
  public JslValueInt getLthfld() {
    return (JslValueInt)super.getValue(ASSIGN_INDEX_LTHFLD);
  }
  
  public JslValueInt getOffset() {
    return (JslValueInt)super.getValue(ASSIGN_INDEX_OFFSET);
  }
  
  public JslValueInt getPostamble() {
    return (JslValueInt)super.getValue(ASSIGN_INDEX_POSTAMBLE);
  }
  
  public JslValueInt getPreamble() {
    return (JslValueInt)super.getValue(ASSIGN_INDEX_PREAMBLE);
  }
  
  public JslKeyword getStructure() {
    // Like format, structure is read as a keyword.
    return (JslKeyword)super.getValue(ASSIGN_INDEX_STRUCTURE);
  }
}
