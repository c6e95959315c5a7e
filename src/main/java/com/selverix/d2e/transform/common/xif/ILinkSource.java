package com.selverix.d2e.transform.common.xif;

/**
 * This interface identifies graphic elements that share the same capabilities
 * of link sources.
 */
public interface ILinkSource {

    /**
     * Add a link target object reference to the element.
     * 
     * @param target Link target for the element
     */
    public void setLinkTarget(XifLinkTarget target);

    /**
     * Get the link target object reference.
     * 
     * @return link target reference object
     */
    public XifLinkTarget getLinkTarget();

    /**
     * Add a link object reference to the object.
     * 
     * @param link the XIF link associated with the object
     */
    public void setLink(XifLink link);

    /**
     * Get the link object reference.
     * 
     * @return Link object attached to object
     */
    public XifLink getLink();

    /**
     * Get the Rotation angle of the element
     * 
     * @return Rotation angle
     */
    public int getRotationAngle();
}
