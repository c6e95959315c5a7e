/*
 * Holds an OUTPUT NUMBER value, either as the single NO form or as a tuple of three integers
 * followed by an optional index and an optional ink reference. The boolean constructor chooses the
 * NO form, and the five-argument constructor fills the tuple. getJslText writes pnum, lnum and
 * cnum in that order, then findex and inkRef only when each is set.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

//*****************************************************************************
// OutputNumber               ::= 'NO' [, NONINC] | NumberingStyle ? | OopNumberingStyle[OopNumberingStyle]
// NumberingStyle ::= '(' Value[Int] ',' Value[Int] 
//                     [',' Value[Int] ',' ' Value[Str' '] ?] ? ')'
//*****************************************************************************

public class JslValueOutputNumber implements IJslValue {
  

  /**
   * Built with the flag true, so DEFAULT renders as NO, not as a numbering tuple.
   */
  public static final JslValueOutputNumber DEFAULT = new JslValueOutputNumber(true);


  private JslValueInt m_lnum;
  private JslValueInt m_pnum;
  private JslValueInt m_cnum;
  private JslValueInt m_findex;
  private JslValueString m_inkRef;
  private boolean m_noNumbering = false;


  /**
   * Sets only the flag; all the integer and ink fields stay null.
   */
  public JslValueOutputNumber(boolean noNumbering) {
    m_noNumbering = noNumbering;
  }

	/**
	 * The parameter order is pnum, lnum, cnum, which matches the order getJslText writes them, not
	 * the order the fields are declared.
	 */
	public JslValueOutputNumber(JslValueInt pnum, JslValueInt lnum, JslValueInt cnum, JslValueInt findex, JslValueString inkref) {
		m_noNumbering = false;
    m_pnum = pnum;
    m_lnum = lnum;
    m_cnum = cnum;
    m_findex = findex;
    m_inkRef = inkref;
  }

  public JslValueInt getLnum() {
    return m_lnum;
  }

  public JslValueInt getPnum() {
    return m_pnum;
  }

  public JslValueInt getCnum() {
    return m_cnum;
  }

  public JslValueInt getFindex() {
    return m_findex;
  }

  public JslValueString getInkRef() {
    return m_inkRef;
  }

  public boolean noNumberingPerformed() {
    return m_noNumbering;
  }

  /**
   * Method implemented to satisfy base class. Value is formatted in JSL:<br> <code>NO | (P,L,C[,Findex][,InkRef])</code>
   */
  public String toString() {
    return "JslValueOutputNumber: " + getJslText();
  }

  /** Method implemented to satisfy base class. See method 'toString()' above.
   * @return the generated JSL
   */
  public String getJslText() {
    
    // The NO form ignores every other field.
    if (m_noNumbering) {
      return  "NO";
    }
    
    StringBuffer buff = new StringBuffer();
    buff.append("(");
    // The first three values are written without null checks, so the tuple form needs pnum, lnum
    // and cnum all set.
    buff.append(m_pnum.getJslText());
    buff.append(",");
    buff.append(m_lnum.getJslText());
    buff.append(",");
    buff.append(m_cnum.getJslText());
    
    // Each optional value is appended on its own. For example, pnum 1, lnum 60, cnum 1 and findex
    // 2 with no ink ref gives (1,60,1,2). With an ink ref but no findex, the ink text takes the
    // fourth position.
    if (m_findex != null) {
      buff.append(",");
      buff.append(m_findex.getJslText());
    }
      
    if (m_inkRef != null) {
      buff.append(",");
      buff.append(m_inkRef.getJslText());
    }
    
    buff.append(")");    
    
    return buff.toString();
  }

}
//= JslValueOutputNumber
