package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.Vector;

//= OimageP  ::= SphXref[ItemId], VertexPosn[Size], HorzPosn[Size],ScaleFactor[ScaleFactor], ImageList  


/** JslValue class for an output image: position, scale factor and ink list.
 *
 */
public class JslValueOutputImage implements IJslValue {

  private JslValueSize m_hPos;
  private JslValueSize m_vPos;
  private JslValueScaleFactor m_scaleFactor;
  private Vector m_inkList;
  

 
	/**
	 * The argument order is vertical, then horizontal, the reverse of the field order above.
	 */
	public JslValueOutputImage(JslValueSize vertPos, JslValueSize horzPos, JslValueScaleFactor scaleFactor, Vector inkList) {
		m_vPos = vertPos;
		m_hPos = horzPos;
		m_scaleFactor = scaleFactor;
		m_inkList = inkList;
	}
 
  public JslValueSize getHpos() {
    return m_hPos;
  }

  public JslValueSize getVpos() {
    return m_vPos;
  }

  /**
   * Returns a description containing the generated JSL.
   */
  public String toString() {
    return "JslValueOutputImage: " + getJslText();
  }

  /** Method implemented to satisfy base class.
   * @return the generated JSL
   */
  public String getJslText() {
    // This text is fixed and does not depend on the stored position, scale factor or inks.
    String result = "NOT YET CODED";
    return result;
  }


}
//= JslValueOutputImage
