/*
 * Adapts the inherited left, top, width and height properties to and from java.awt.Rectangle.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;

import java.awt.Rectangle;

public class XftRectangleParm extends com.selverix.d2e.transform.common.xft.parm.XftRectangleParmHandler
{
    public XftRectangleParm()
    {
    }

    public Rectangle getRectangle()
    {
        // A new Rectangle is built on each call, so changing it does not touch the stored
        // properties.
        return new Rectangle(getLeft(), getTop(), getWidth(), getHeight());
    }

    public void setRectangle(Rectangle value)
        throws ParmException
    {
        // The double coordinates are cast to int, which drops any fraction; for example, an x of
        // 10.7 is stored as 10.
        setLeft((int)value.getX());
        setTop((int)value.getY());
        setHeight((int)value.getHeight());
        setWidth((int)value.getWidth());
    }
}
