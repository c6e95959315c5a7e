package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.Iterator;
import java.util.Vector;

//*****************************************************************************
// OutputCycleforms           ::= OutputForms [, OutputForms] | 'NONE'
//     - always use the same list encoding for OutputForms with an OutputCycleforms even if there is only one.
//*****************************************************************************

/** JslValue class for JslValueOutputCycleforms, used for JSL keyword OutputCycleforms
 * List of 'JslValueOutputForms' instances. 
 */
public class JslValueOutputCycleforms implements IJslValue {
  
  /**
   * Shared NONE instance. Its form list is null, so the list methods must not be called on it.
   */
  public static final JslValueOutputCycleforms NONE = new JslValueOutputCycleforms(true);
  
  private boolean m_none = false;
  
  private Vector m_allForms = null;
  
  
  /**
   * Constructor for 'NONE' forms
   */
  public JslValueOutputCycleforms(boolean val) {
    m_none = val;
  }

  /** Default constructor, starts with an empty list of forms.
	 */
	public JslValueOutputCycleforms() {
    m_allForms = new Vector();	  
	}

  /** Adds one form to the list of cycleforms.
   *  @param frm the form object
	 */
  public void addForm(JslValueOutputForms frm) {
    m_allForms.add(frm);
	}

  /** Gets the list of cycleforms.
   *  @return all the forms in a vector
	 */
  public Vector getAllForms() {
    return m_allForms;
	}

  /** Gets the form for the given 1-based position, cycling through the list.
   *  @param n position
   *  @return the form, or null if there are none
   */
  public JslValueOutputForms getForm(int n) {
    JslValueOutputForms frm = null;
	  
	  if (m_none) {
	    return null;
	  }
    int size = m_allForms.size();
    if (size > 0) {
      n = n % size;
      // A remainder of 0 means a multiple of the size, which maps to the last form.
      if (n == 0) { 
        n = size -1;
      }
      else {
        n--;
      }
      frm = (JslValueOutputForms)m_allForms.get(n);
 
    }
  
    return frm;
  }
  
	/** True if the special value of NONE was provided for this instance
	 *  @return true if this instance has a value of 'NONE'  
	 */
	public boolean hasNone() {
		return m_none;
	}

  /**
   * Returns a description containing the generated JSL.
   */
  public String toString() {
    return "JslValueOutputCycleforms: " + getJslText();
  }

  /** Method implemented to satisfy base class.
   * @return the generated JSL
   */
  public String getJslText() {

    // Output is "(form, form, ...)", always in parentheses even for a single form, as the header
    // grammar requires.
    StringBuffer buff = new StringBuffer();
            

    if (m_none) {
      buff.append("NONE");
    }
    else {
      buff.append("(");
    
  	  JslValueOutputForms frm;
  	
  	  Iterator iter = m_allForms.iterator();
  	  while (iter.hasNext()) {
  	    frm = (JslValueOutputForms)iter.next();
  	    // The NONE form writes no text, but a comma separator is still emitted around its
  	    // position.
  	    if (frm != JslValueOutputForms.NONE) {
    	    buff.append(frm.getFormId().getJslText());
          
          // We allow INK to handle the case of COLOR 
          Vector vInks = frm.getInkList();
          if (vInks != null && vInks.size() > 0) {
            buff.append("(INK, ");
            for (int i=0;  i<vInks.size(); i++) {
              buff.append(((IJslValue)vInks.get(i)).getJslText());
              if (i+1 < vInks.size()) {
                buff.append(", ");
              }
            }
            buff.append(")");
          }
          
          
  	    }
  	    
  	    // The separator depends only on whether more forms follow, not on whether anything was
  	    // written.
  	    if (iter.hasNext()) 
  	      buff.append(", ");
  	  }
      buff.append(")");
    }
    
    return buff.toString();
  }


}
//= JslValueOutputCycleforms
