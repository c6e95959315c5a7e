package com.selverix.d2e.transform.component.meta.common.jsl.value;

//=============================================================================
// MessageOtext ::= Value[Str] 
//      | ( Value[Str] [, Value[Int]] [, 'END'] [, 'WAIT'] ) | 'NONE'
//=============================================================================

/** JSL  'OTEXT' keyword value.
 */
public class JslValueMessageOtext implements IJslValue {

  /**
   * Shared instance for the keyword NONE. Its string, pass number and flags stay unset and only
   * the NONE text is ever produced from it.
   */
  public static final JslValueMessageOtext NONE = 
        new JslValueMessageOtext(true);

  private JslValueString m_stringConstant;
  private JslValueInt m_passNum;
  private boolean m_end;
  private boolean m_wait;
  
  private boolean m_none = false;
  
  /**
   * Private so that the only NONE-form instance is the shared constant above.
   */
  private JslValueMessageOtext(boolean valIsNone) {
    m_none = valIsNone;
  }
  
  /**
   * Pass null for passNum to leave the pass number out. The two flags add END or WAIT to the
   * output.
   */
  public JslValueMessageOtext(JslValueString string, 
      JslValueInt passNum, boolean endParamUsed, boolean waitParamUsed) {
    m_stringConstant = string;
    m_passNum = passNum;
    m_end = endParamUsed;
    m_wait = waitParamUsed;
  }
  
  public JslValueString getStringConstant() {
    return m_stringConstant;
  }
  
  public JslValueInt getPassNum() {
    return m_passNum;
  }
  
  public boolean displayAtEnd() {
    return m_end;
  }
  
  public boolean waitForContinue() {
    return m_wait;
  }

  public boolean isNone() {
    return m_none;
  }
  /**
   * Value is formatted in JSL:<br>
   *  <pre>
   * MessageOtext ::= Value[Str]
   *               | '(', Value[Str], [ , Value[Int] ] ?, [ , 'END' ] ?, [ , 'WAIT' ] ?, ')'
   *               | 'NONE'
   *   </pre>                               
   */
  public String toString() {
    return "JslValueMessageOtext: " + getJslText();
  }

  /** Method implemented to satisfy base class. See method 'toString()' above.
   * @return the generated JSL
   */
  public String getJslText() {
    //-
    //- Write the JSL keyword containing this value
    StringBuffer buff = null;
    // This also covers an instance that is not NONE but has a null string: it is still written as
    // NONE.
    String result = "NONE";
    
    if (m_none) {
      result = "NONE";
    }
    else if (m_stringConstant != null) {
      // Any optional part forces the parenthesized form, for example a string, pass 2 and WAIT
      // give ("X", 2, WAIT) with the string's own JSL quoting.
      if (m_passNum != null || m_end || m_wait) {
        //- If there are any other parms then we will always use a parenthized string
        buff = new StringBuffer();
        buff.append("(");
        buff.append(m_stringConstant.getJslText());
  
  
        // Optional parts are always written in grammar order: pass number, then END, then WAIT.
        if (m_passNum != null) {
          buff.append(", ");
          buff.append(m_passNum.getJslText());
        }
        if (m_end) {
          buff.append(", ");
          buff.append("END");
        }
        if (m_wait) {
          buff.append(", ");
          buff.append("WAIT");
        }        
        
        buff.append(")");
        
        result = buff.toString();        
      }
      else {
        //- otherwise we will just do a simple String constant
        result = m_stringConstant.getJslText();
      }
      
    }

    
    return result;
  }

}
//= JslValueMessageOtext
