package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueChar;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCodeAssign;
import com.selverix.d2e.util.translate.Translate;

import java.util.Arrays;

/**
 * This class represents a (@@) CODE statement.<br>
 **/
public class JslStatementCode extends JslStatement {
  
  // -- Assignment Definitions --
  private static final JslAssignment[] THE_ASSIGNMENTS = {
      JslAssignment.CODE_DEFAULT, JslAssignment.CODE_ASSIGN
  };
  
  // -- Index Into Assignment Array --
  private static int ASSIGN_INDEX_DEFAULT = 0;
  /**
   * These indexes must match the order of THE_ASSIGNMENTS.
   */
  private static int ASSIGN_INDEX_ASSIGN  = 1;
  
  // -- Labelled Statements Not Supported --
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = {
  };
  
  // -- Unlabelled Statements Not Supported --
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = {
  };
  
	/**
   * Create a new code statement that is a child of the given statement. 
   * @param parent the parent of this code statement
   * @param mgr the JSL manager
   **/
  public JslStatementCode(JslStatement parent, JslManager mgr) {
    super(JslStatementDef.CODE, THE_ASSIGNMENTS,
                               THE_LABELLED_STATEMENTS,
                               THE_UNLABELLED_STATEMENTS, 
                               parent, mgr);
  }
  
  /**
   * This is a helper method used by other methods of this class in order to 
   * set the value of this statement.
   * @param index the position within the value array
   * @param value the JslValue for this statement
   */
  @Override
  protected void setValue(int index, IJslValue value) {
    // Handle Code Default Character Value.   Convert from incoming
    // character to translate value.  Incoming char can be either:
    //    ASCII        indicates ascii mode
    //    EBCDIC       indicates ebcdic mode
    //    a character  the fill character
    // Note that the "fill" character must be set for the assignment everytime
    // the default is set.
    if (index == ASSIGN_INDEX_DEFAULT) {
      // Build the "fill" char array.
      Translate.Trantab tt;
      // A literal character becomes a 256-entry table in which every slot holds that character.
      if (value instanceof JslValueChar) {
        // Extract given character value.
        char c = (char) ((JslValueChar) value).getValue();
        // Build a complete trantab based on fixed char value.
        char[] charValues = new char[256];
        java.util.Arrays.fill(charValues, c);
        tt = new Translate.Trantab("Custom", true, charValues);
      } else {
        JslKeyword keyword = (JslKeyword) value;
        // ASCII is checked for by identity. Every other keyword value is treated as EBCDIC and
        // gets the META_E2A table.
        if (value == JslKeyword.ASCII) {
          tt = new Translate.Trantab("Ascii", true, (Translate.Trantab) null);
        } else {
          tt = new Translate.Trantab("Ebcdic", true, Translate.META_E2A);
        }
      }
      JslValueCodeAssign jvassign = new JslValueCodeAssign(tt);
      // Set the value into the array.
      m_valueArray[index] = value;
      
      // Now, also set the CODE ASSIGN statement.
      m_valueArray[ASSIGN_INDEX_ASSIGN] = jvassign;
    } else {
      m_valueArray[index] = value;
    }

  }
  
  /**
   * Obtain the translate table associated with the CODE statement.
   * @return trantab in the CODE
   **/
  public JslValueCodeAssign getAssign() {
    return (JslValueCodeAssign) getValue(ASSIGN_INDEX_ASSIGN);
  }
  
  /**
   * Method to set the "assign" value that corresponds to a JslValueCodeAssign
   * object.  Use setDefault to set the more legit default values.
   * @param jvca is the JslValueCodeAssign
   */
  public void setAssign(JslValueCodeAssign jvca) {
	// This sets only the translate table. The stored default is left unchanged, so the two may no
	// longer agree.
	setValue(ASSIGN_INDEX_ASSIGN, jvca);  
  }
  
  /**
   * Obtain the default value associated with the CODE statement.
   * @return the default value in the CODE
   **/
  public IJslValue getDefault() {
    return getValue(ASSIGN_INDEX_DEFAULT);
  }
  
  /**
   * Method to set the default value for the code.  Note that this method
   * will also set the "assign" (translate table) as well.
   * @param jiv is IJslValue, either a keyword or character
   */
  public void setDefault(IJslValue jiv) {
    setValue(ASSIGN_INDEX_DEFAULT, jiv);  
  }
  
}
