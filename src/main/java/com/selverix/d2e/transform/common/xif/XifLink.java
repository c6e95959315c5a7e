package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.transform.common.mfct.MfctColor;

/**
 * Represent a link element, which basically represents a hot area
 * within a document and a target for that link. The target could be either
 * an external one (like a www- or local-file target) or an internal
 * one (like a named destination).
 * <BR>Internal targets are named by a string and their respective 
 * position and zoom properties are defined by means of 
 * <code>XifLinkTarget</code>s running through an x,y and a z- coordinate.
 * 
 * @see XifLinkTarget
 * 
 */
public class XifLink {
  
  /**
   * Link kinds stored in m_type; only INTERNAL uses m_internalTarget, the others use
   * m_externalTarget.
   */
  public static final int INTERNAL = 0x0000;
  public static final int URL      = 0x0001;
  public static final int FILE     = 0x0002;
  
  // destination types constants
  public static final int DESTINATION_FIT = 0x0000;
  public static final int DESTINATION_XYZ = 0x0001;

  
  // our object data
  private int m_type                        = INTERNAL;
  /**
   * An external link always has a null internal target, and an internal link always has a null
   * external target.
   */
  private String m_externalTarget           = null;
  private XifLinkTarget m_internalTarget    = null;
  private int m_pageNumber;
  private boolean m_underlined              = false;
  private MfctColor m_linkColor               = null;
  /**
   * Starts as DESTINATION_FIT; setInternalDestinationType turns any value other than
   * DESTINATION_XYZ into DESTINATION_FIT.
   */
  private int m_internalDestinationType     = DESTINATION_FIT;
 
  /**
   * Constructor for an external target link.
   * 
   * @param type       What kind of external file is destinated?
   * @param target     Where to navigate to?
   * @param underlined   Is the link rendered underlined or not.
   * @param linkColor    Which color will be used to render the link?
   */
  public XifLink(int type, String target, boolean underlined, MfctColor linkColor) {
    // The type is not checked, so passing INTERNAL here gives an internal link with no internal
    // target.
    m_type          = type;
    m_externalTarget    = target;
    m_underlined      = underlined;
    m_linkColor       = linkColor;
    // External links are not tied to a page, so the page number is fixed at 0.
    m_pageNumber      = 0;
  }
  
  /**
   * Constructor for an internal target link.
   * 
   * @param target     The internal target of this link
   * @param underlined   Is the link rendered underlined or not.
   * @param linkColor    Which color will be used to render the link?
   * @param pageNumber   The page number where the link is applied.
   */
  public XifLink(XifLinkTarget target, boolean underlined, MfctColor linkColor, 
                                        int pageNumber) {
    m_type            = INTERNAL;
    m_externalTarget  = null;  
    m_internalTarget  = target;
    m_underlined      = underlined;
    m_linkColor       = linkColor;
    m_pageNumber      = pageNumber;
  }
  
  
  /**
   * Return the external target if any
   */
  public String getExternalTarget() {
    return m_externalTarget;
  }


  /**
   * Return the internal target if any.
   */
  public XifLinkTarget getInternalTarget() {
    return m_internalTarget;
  }
  
  
  /**
   * Return the color to use for that link.
   */
  public MfctColor getLinkColor() {
    return m_linkColor;
  }
  
  
  /**
   * Return the page number where the link is applied.
   */
  public int getPageNumber() {
    return m_pageNumber;
  }
  
  
  /**
   * Return the type of external file for this link.
   */
  public int getType() {
    return m_type;
  }

  
  /**
   * Return the type of internal target destination
   * 
   * @return An Integer type of target destination type 
   */
  public int getIternalDestinationType() {
    return m_internalDestinationType;
  }


  /**
   * Set the desired type of internal target destination
   * @param type  Integer. Supported values are: DESTINATION_FIT and
   *              DESTINATION_XYZ. Any value out of scope will yield
   *              as DESTINATION_FIT
   */
  public void setInternalDestinationType(int type) {
    
    if (type == DESTINATION_XYZ)
      m_internalDestinationType = type;
    else m_internalDestinationType = DESTINATION_FIT;
  }
  
  
  /**
   * Should the link be rendered underlined?
   */
  public boolean getUnderlined() {
    return m_underlined;
  }
  
  /**
   * Returns true if this is an internal link or false otherwise.
   */
  public boolean isInternal() {
    return (m_type == INTERNAL);
  }
  

  /**
   * Returns a String, which contains information about
   * all data in this object.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("type="+m_type);
    if (m_externalTarget != null)
      sb.append(",externalTarget="+m_externalTarget);
    if (m_internalTarget != null)
      sb.append(",internalTarget="+m_internalTarget.toString());
    sb.append(",underlined="+m_underlined);
    // The link color is used without a null check, so a link built with a null color makes
    // toString throw.
    sb.append(",color="+m_linkColor.toString());
    sb.append(",page="+m_pageNumber);
    return getClass().getName() + "[" + sb.toString() + "]";
  }
  

}
