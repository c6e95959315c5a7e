/*
 * Wraps a GeneralPath as an element of type 20; a shift point can be recorded, but the path itself
 * is never changed.
 */
package com.selverix.d2e.transform.common.xif;

import java.awt.Point;
import java.awt.geom.GeneralPath;

/**
 * Represents a clipping path.
 * 
 */
public class XifClippingPathElement extends XifElement
{

    private GeneralPath m_clippingPath = null;

    private Point m_shift = null;

    public XifClippingPathElement(GeneralPath gp)
    {
        m_clippingPath = gp;
    }

    public GeneralPath getClippingPath()
    {
        return m_clippingPath;
    }

    @Override
    public int getType()
    {
        return 20;
    }

    //  for GraphicsPath Shifting 
    @Override
    public void shiftElement(Point p)
    {
        // Replaces any earlier shift rather than adding to it; the stored path is not transformed.
        m_shift = p;
    }
}
