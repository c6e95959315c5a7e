package com.selverix.d2e.transform.common.xif;

import java.util.ArrayList;

/**
 * This class represents a line reference element in the intermediate file format. If
 * a line element has appeared in a form definition it will be referenced for each draw
 * operation at a certain position. This type is not intended to be instantiated from an
 * application.
 *
 */
public class XifLineElementRef 
                                extends XifLineElement
  implements XifGraphicElementRef 
{

  /**
   * The element this reference was built from; the box and color are copied from it once, at
   * construction time.
   */
  private XifLineElement  m_rootElement;

  private XifPage m_parentPage;
  /**
   * Null until setFormRefList is called; the list is stored and returned as it is.
   */
  private ArrayList   m_formRefList;


  /**
   * Constructor
   */
  public XifLineElementRef (XifLineElement rootElement) {
    super (
      rootElement.getBboxX(), 
      rootElement.getBboxY(), 
      rootElement.getBboxWidth(), 
      rootElement.getBboxHeight(), 
      rootElement.getColor()
    );
    m_rootElement = rootElement;
  }


  /**
   * Return the form reference list
   */
  public ArrayList  getFormRefList () {
    return m_formRefList;
  }

  /**
   * Set the form reference list
   */
  public void setFormRefList (ArrayList refFormList) {
    m_formRefList = refFormList;
  }


  /**
   * Retrieves the type of this element.
   *
   * @return The type id.
   */
  public int getType () {
    // Reports the root's type, so a reference is handled as the kind of element it points to.
    return m_rootElement.getType();
  }


  /**
   * Provide access to the root element. The root element is
   * the element from which this element is a reference of.
   * If the referenced element is itself a reference, its root element
   * is returned.
   *
   * @return The XifElement being the root of this
   */
  public XifGraphicElement getRootElement () {
    // Follows chains of references, so the result is the first element in the chain that is not
    // itself a reference.
    if (m_rootElement != null && m_rootElement instanceof XifGraphicElementRef) {
      return ((XifGraphicElementRef) m_rootElement).getRootElement();
    } else {
      return m_rootElement;
    }
  }


  /**
   * Tells whether an object is deemed to be equal to this XifLineElementRef.
   * Only the same instance is deemed equal.
   *
   * @param obj Object to check for equality.
   *
   * @return <code>true</code> if the given argument matches this
   *         object; <code>false</code> otherwise.
   */
  public boolean equals (Object obj) {
    // Identity only, so two references to the same root at the same position are still different;
    // hashCode is inherited.
    return (obj != null) ? (obj == this) : false;
  }

} // XifLineElementRef
