package com.selverix.d2e.transform.common.xif;

/**
 * Comment for <code>XifImageAnchor</code>
 * 
 * Object to encapsulate an anchor point of an image.
 * 
 * The anchor is the point of the image, that is supposed to be set next to an exisitng anchor, that is, again, supposed
 * to be set next to the image anchor of a XifImage
 */
public class XifImageAnchor
{
    //---- Member-Declarations ------------------------------------------------
    private int m_num = 0;
    private String m_name;

    //---- Constructor(s) -----------------------------------------------------
    /**
     * Create an Anchor
     * 
     * @param no A number to identify the anchor
     * @param name The name of the anchor
     */
    public XifImageAnchor(int no, String name)
    {
        m_num = no;
        m_name = name;
    }

    //---- various predefined anchors ------------------------------------------
    /** variable to declare whether the Image is centered with respect to the anchor */
    public static final XifImageAnchor CENTER = new XifImageAnchor(1, "Center");
    /** variable to declare whether the Image is top left bound with respect to the anchor */
    public static final XifImageAnchor TOPLEFT = new XifImageAnchor(2, "TopLeft");
    /** variable to declare whether the Image is top bound with respect to the anchor */
    public static final XifImageAnchor TOP = new XifImageAnchor(3, "Top");
    /** variable to declare whether the Image is top right bound with respect to the anchor */
    public static final XifImageAnchor TOPRIGHT = new XifImageAnchor(4, "TopRight");
    /** variable to declare whether the Image is left bound with respect to the anchor */
    public static final XifImageAnchor LEFT = new XifImageAnchor(5, "Left");
    /** variable to declare whether the Image is right bound with respect to the anchor */
    public static final XifImageAnchor RIGHT = new XifImageAnchor(6, "Right");
    /**
     * Bottom-left placement with respect to the anchor.
     */
    public static final XifImageAnchor BOTTOMLEFT = new XifImageAnchor(7, "BottomLeft");
    /**
     * Bottom-right placement with respect to the anchor.
     */
    public static final XifImageAnchor BOTTOMRIGHT = new XifImageAnchor(8, "BottomRight");
    /** variable to declare whether the Image is bottom bound with respect to the anchor */
    public static final XifImageAnchor BOTTOM = new XifImageAnchor(9, "Bottom");
    /** variable to declare whether the Image is placed at an abritrary position with respect to the anchor */
    public static final XifImageAnchor ARBITRARY = new XifImageAnchor(10, "Arbitrary");
}
