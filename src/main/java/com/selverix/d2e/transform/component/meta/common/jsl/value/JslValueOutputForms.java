package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.Iterator;
import java.util.Vector;

//*****************************************************************************
// OutPageDetail :==FormId[Ref], [  FormFeed ]?, [Copies ]?, [InkList]?  
//*****************************************************************************


/** JslValue class for JslValueOutputForms, used for JSL keyword OutputForms
 *
 */
public class JslValueOutputForms implements IJslValue {
  
  /**
   * Shared NONE instance with a null form id. It is rendered only through the NONE branch.
   */
  public static final JslValueOutputForms NONE = new JslValueOutputForms(true);
  
  private JslValueRef m_formId;
  private boolean m_none = false;
  private JslValueInt m_init;
  private JslValueInt m_copies;
  private Vector m_inkList;
  
  
  /**
   * Constructor for 'NONE' forms
   */
  private JslValueOutputForms(boolean val) {
    m_none = val;
  }

  /** Constructor for a form with its optional parameters.
	 *  @param formId reference to the form
	 *  @param init initial value, may be null
	 *  @param copies number of copies, may be null
	 *  @param inkList list of inks, may be null
	 */
	public JslValueOutputForms(JslValueRef formId, JslValueInt init, JslValueInt copies, Vector inkList) {
		m_formId = formId;
		m_init = init;
		m_copies = copies;
		m_inkList = inkList;
		m_none = false;
	}

  public JslValueRef getFormId() {
    return m_formId;
  }

  public JslValueInt getInit() {
    return m_init;
  }
  
  public JslValueInt getCopies() {
    return m_copies;
  }
  
  public Vector getInkList() {
    return m_inkList;
  }


  /**
   * Returns a description containing the generated JSL.
   */
  public String toString() {
    return "JslValueOutputForms: " + getJslText();
  }

  /** Method implemented to satisfy base class.
   * @return the generated JSL
   */
  public String getJslText() {

    StringBuffer buff = new StringBuffer();
            

    if (m_none) {
      buff.append("NONE");
    }
    else if (m_init == null && m_copies == null && m_inkList == null)  {
      buff.append(m_formId.getJslText());
    }
    else {
      buff.append("(");
      buff.append(m_formId.getJslText());
      // Once any optional part is present, all three slots are written with their commas, and
      // absent values are left blank. For example, only copies 2 gives (F, , 2, ).
      buff.append(", ");
      if (m_init != null) {
        buff.append(m_init.getJslText());
      }
      buff.append(", ");
      if (m_copies != null) {
        buff.append(m_copies.getJslText());
      }
      buff.append(", ");
      if (m_inkList != null) {
        // Inks are written as (INK, a, b) in list order. An empty list gives "(INK, )".
        buff.append("(INK, ");
        Iterator iter = m_inkList.iterator();
        while (iter.hasNext()) {
          buff.append(((IJslValue)iter.next()).getJslText());
          if (iter.hasNext()) {
            buff.append(", ");
          }
        }
        buff.append(")");
      }
      buff.append(")");
    }
    
    
    return buff.toString();
  }


}
//= JslValueOutputForms
