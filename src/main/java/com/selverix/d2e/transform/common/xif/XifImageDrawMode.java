package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.util.raster.RasterCanvas;

/**
 * Comment for <code>XifImageDrawMode</code>
 * 
 */
public class XifImageDrawMode
{
    //---- Member-Declarations ------------------------------------------------
    private int m_no = 0;
    private String m_name;

    //---- Constructor(s) -----------------------------------------------------
    /** Create an ImageDrawMode */
    private XifImageDrawMode(int no, String name)
    {
        m_no = no;
        m_name = name;
    }

    //---- Public methods -----------------------------------------------------
    /** Get the  Mode No
     * @return the mode no
     */
    public int getModeNo()
    {
        return m_no;
    }

    /** Get the matching raster copy mode for this draw mode
     */
    public RasterCanvas.GlyphEntry getRasterCopyMode()
    {
        if (this.equals(XifImageDrawMode.OPAQUE))
            return RasterCanvas.OPAQUE_COPY_MODE;
        else if (this.equals(XifImageDrawMode.TRANSPARENT))
            return RasterCanvas.TRANSPARENT_COPY_MODE;
        else
            return null;
    }

    /** Get a displayable String
     */
    public String toString()
    {
        // Example: the transparent mode prints as "Transparent#1".
        return m_name + "#" + m_no;
    }

    //---- Declare mode constants ---------------------------------------------
    /** variable to declare whether the Image is to be set transparent on the page->no background overwritten */
    public static final XifImageDrawMode TRANSPARENT = new XifImageDrawMode(1, "Transparent");
    /** variable to dclare whether the Image is to set opaque on the page-> background overwritten */
    public static final XifImageDrawMode OPAQUE = new XifImageDrawMode(2, "Opaque");
}
