/*
 * Adds java.awt.Rectangle conversion to the rectangle parameter. getRect builds a new Rectangle
 * from x, y, w and h. setRect sets those in that order and stops silently at the first rejected
 * value.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.ParmException;

import java.awt.Rectangle;

public class RectParm extends RectParmHandler {
    public Rectangle getRect() {
        return new Rectangle(getX(), getY(), getW(), getH());
    }
    
    public void setRect(Rectangle rect) {
        try {
            setX(rect.x);
            setY(rect.y);
            setW(rect.width);
            setH(rect.height);
        } catch(ParmException e) {
            // ignore it
        }
    }
}
