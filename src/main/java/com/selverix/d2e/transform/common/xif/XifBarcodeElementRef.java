/*
 * Reference to a root barcode element. The constructor copies the root's attribute, data, position
 * and rotation into the superclass, then lets the root populate this reference. The type comes
 * from the root, and getRootElement follows a chain of references down to the first element that
 * is not a reference.
 */
package com.selverix.d2e.transform.common.xif;

import java.util.ArrayList;

/**
 * Reference to a barcode element.
 */
public class XifBarcodeElementRef extends XifBarcodeElement implements XifGraphicElementRef {

    private XifBarcodeElement m_rootElement = null;
    /**
     * Stays null until setFormRefList is called.
     */
    private ArrayList m_formRefList = null;

    /**
     * Constructor
     *
     */
    public XifBarcodeElementRef(XifBarcodeElement root) throws Exception {
        super(root.getAttribute(), root.getData(), root.getBboxX(), root.getBboxY(), root.getRotation() );
        m_rootElement = root;
        // Runs after m_rootElement is set, with this reference as its target; a null root fails
        // earlier, in the super call.
        m_rootElement.populate(this);
    }

    /**
     * Returns the list of form references.
     */
    public ArrayList getFormRefList() {
    	return m_formRefList;
    }
    
    public void setFormRefList(ArrayList formRefList) {
        m_formRefList = formRefList;
    }    
    /** 
     * @see com.selverix.d2e.transform.common.xif.XifElement#getType()
     */
    @Override
    public int getType() {
        return m_rootElement.getType();
    }
        
    /**
     * Returns the root element of the reference
     */
    public XifGraphicElement getRootElement() {
    	
    	if (m_rootElement != null && m_rootElement instanceof XifGraphicElementRef) {
    		return ((XifGraphicElementRef) m_rootElement).getRootElement();
    	} else {
    	    return m_rootElement;
    	}
    }
}
