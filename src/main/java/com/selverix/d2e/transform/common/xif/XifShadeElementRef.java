package com.selverix.d2e.transform.common.xif;

import java.util.ArrayList;

/**
 * A reference to an existing <code>XifShadeElement</code> object.
 * 
 * <P>
 * The <code>XifGraphicElementRef</code> basically mimics
 * <code>XifGraphicElement</code> and returns info from the root graphic
 * element.
 * 
 * @see XifFormRef
 */
public class XifShadeElementRef extends XifShadeElement implements XifGraphicElementRef
{

    /**
     * Constructor: Creates an <code>XifShadeElementRef</code> object for an
     * existing <code>XifShadeElement</code> object (the one being referenced).
     * 
     * @param rootShadeElement The shade element to use as the root element that
     *            this element will be a reference to.
     */
    public XifShadeElementRef(XifShadeElement rootShadeElement)
    {
        // The root's bbox, colour, raster, direction, DPI and draw mode are copied once at build
        // time; later changes to the root do not reach this reference. A texture root passes a
        // null raster, so getTexture() on the reference returns null.
        super(rootShadeElement.getBboxX(), rootShadeElement.getBboxY(), rootShadeElement
                .getBboxWidth(), rootShadeElement.getBboxHeight(), rootShadeElement.getColor(),
                rootShadeElement.getRaster(), rootShadeElement.getFillDirection(),
                rootShadeElement.getDPI(), rootShadeElement.getDrawMode());

        this.m_rootElement = rootShadeElement;
        // Must run after m_rootElement is set; it copies the root's metacode shade ID only if the
        // root has it set explicitly.
        m_rootElement.populate(this);
    }

    public ArrayList getFormRefList()
    {
        // Null until setFormRefList is called; the list passed in is kept, not copied.
        return m_formRefList;
    }

    public void setFormRefList(ArrayList formRefList)
    {
        m_formRefList = formRefList;
    }

    /**
     * Get the type of object. For this class, this is the type of the root
     * element.
     * 
     * @return The type of the root element.
     */
    public int getType()
    {
        return m_rootElement.getType();
    }

    /**
     * Returns the <code>XifGraphicElement</code> object that this object
     * refers to. In the case of chained references, where a
     * <code>XifGraphicElementRef</code> object refers to another
     * <code>XifGraphicElementRef</code> object, the root element is the
     * <code>XifGraphicElement</code> object at the end of the chain.
     * 
     * @return The <code>XifGraphicElement</code> object that this object
     *         refers to.
     */
    public XifGraphicElement getRootElement()
    {
        // Follows the reference chain to the end. A cycle of references would recurse until stack
        // overflow.
        if ((m_rootElement != null) && (m_rootElement instanceof XifGraphicElementRef))
        {
            return ((XifGraphicElementRef) m_rootElement).getRootElement();
        }
        else
        {
            return m_rootElement;
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // Instance Variables
    // /////////////////////////////////////////////////////////////////////////

    private XifShadeElement m_rootElement; // The root element

    @SuppressWarnings("unused")
    private XifPage         m_parentPage;

    private ArrayList       m_formRefList;


}
