/*
 * Wraps a SEFFNT statement with two assignments, map at slot 0 and sefmap at slot 1 of the
 * inherited value array, each read back through a typed getter.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSeffntSefmapArray;

public class JslStatementSeffnt extends JslStatement
{
  /**
   * The positions here fix the index constants below: MAP is 0 and SEFMAP is 1.
   */
  private static final JslAssignment[] THE_ASSIGNMENTS = { JslAssignment.SEFFNT_MAP, JslAssignment.SEFFNT_SEFMAP };
  private static int ASSIGN_INDEX_MAP = 0;
  private static int ASSIGN_INDEX_SEFMAP = 1;
  
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];
  
  public JslStatementSeffnt(JslStatement parentStatement, JslManager manager) {
    super(JslStatementDef.SEFFNT, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parentStatement, manager);
  }
  
  /**
   * Map is a single reference value, cast to JslValueRef.
   */
  public JslValueRef getMap() {
    return (JslValueRef)super.getValue(ASSIGN_INDEX_MAP);
  }
  
  /**
   * Sefmap is cast to the array type JslValueSeffntSefmapArray, and another type in slot 1 throws
   * ClassCastException.
   */
  public JslValueSeffntSefmapArray getSefmap() {
    return (JslValueSeffntSefmapArray)super.getValue(ASSIGN_INDEX_SEFMAP);
  }
}
