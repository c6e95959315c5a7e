package com.selverix.d2e.transform.component.meta.common.jsl.value;

//*****************************************************************************
// OutputModify ::= [ CmeId[Ref] [? , Value[Int], ] | '(', CmeId[Ref], [ ? , Value[Int] ] ? , ')']
//               | 'NONE'
//*****************************************************************************


/**
 * Use this class to represent a value for a JSL OUTPUT: MODIFY keyword
 */
public class JslValueOutputModify implements IJslValue {

  /**
   * Shared NONE instance. Its id and values are null and reached only through the NONE branch.
   */
  public static final JslValueOutputModify NONE = new JslValueOutputModify(true);

  private JslValueInt m_init;

  private JslValueRef m_cmeId;

  private JslValueInt m_copies;

  private boolean m_none = false;
  

 
  public JslValueOutputModify(boolean val) {
    // Special constructor for NONE
    m_none = val;
  }

	/**
	 * cmeId must be non-null. init and copies may each be null.
	 */
	public JslValueOutputModify(JslValueRef cmeId, JslValueInt init, JslValueInt copies) {
		m_cmeId = cmeId;
		m_init = init;
		m_copies = copies;
		m_none = false;
	}
 
  public JslValueRef getCmeId() {
    return  m_cmeId; 
  }

  public JslValueInt getInit() {
    return m_init;
  }

  public JslValueInt getCopies() {
    return m_copies;
  }
  
  /**
   * Method implemented to satisfy base class. Value is formatted in JSL:<br>
   *  <pre>
   * OutputModify ::= [ CmeId[Ref] [? , Value[Int], ] | '(', CmeId[Ref], [ ? , Value[Int] ] ? , ')']
   *               | 'NONE'
   *   </pre>                               
   */
  public String toString() {
    return "JslValueOutputModify: " + getJslText();
  }

  /** Method implemented to satisfy base class. See method 'toString()' above.
   * @return the generated JSL
   */
  public String getJslText() {
    //-
    //- Write the JSL keyword containing this value
    StringBuffer buff = null;
    String result = null;
    if (m_none) {
      result = "NONE";
    }
    else if (m_init == null && m_copies == null) {
      //- If there are no parms then we will always write a simple token
      result = m_cmeId.getJslText();
    }
    else {
      //- if there are any other parms then we will always use a parenthized string
      buff = new StringBuffer();
      buff.append('(');
      buff.append(m_cmeId.getJslText());
      // The comma after the id is always written, so only copies 3 gives (ID,,3).
      buff.append(',');
      if (m_init != null) {
        buff.append(m_init.getJslText());
      }


      // The copies slot and its comma are left out entirely when copies is null.
      if (m_copies != null) {
        buff.append(',');
        buff.append(m_copies.getJslText());
      }
      buff.append(')');
      
      result = buff.toString();
    }

    return result;
  }

}
//= JslValueOutputModify
