package com.selverix.d2e.transform.component.meta.common.jsl.value;

//*****************************************************************************
// OutputTmode  ::= FloatValue[], OutPrintDensity[OutPrintDensity] - TO DO 
//*****************************************************************************

/**
 * Use this class to represent a value for the JSL OUTPUT TMODE keyword:
 * a width and its units.
 */ 
public class JslValueOutputTmode implements IJslValue {

	  private JslValueFloat m_width;
	  private JslValueSize.Unit m_units;
	  
    /**
	   * Constructor for the output TMODE.
	   * @param width the width value
	   * @param units the type of units, i.e., inches or centimeters.
		 */
		public JslValueOutputTmode(JslValueFloat width, JslValueSize.Unit units) {
			m_width = width;
			m_units = units;
		}

	  public JslValueFloat getWidth() {
	    return m_width;
	  }
	  
	  public JslValueSize.Unit getUnits() {
	    return m_units;
	  }
 

  /**
   * Returns a description containing the generated JSL.
   */
  public String toString() {
    return "JslValueOutputTmode: " + getJslText();
  }


  /** Method implemented to satisfy base class.
   *  @return the generated JSL
   */
  public String getJslText() {
    //-
    //- Write the JSL keyword containing this value
    String jslText = "(" +  m_width.getJslText() + ", " +
                            m_units.getJslText() + ")";    
    return jslText;
  }


}
//= JslValueOutputTmode
