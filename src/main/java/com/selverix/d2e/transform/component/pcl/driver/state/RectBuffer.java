package com.selverix.d2e.transform.component.pcl.driver.state;

import java.awt.Rectangle;

/** A rectangle being converted between coordinate systems. */
public class RectBuffer {
    public int x;
    public int y;
    public int width;
    public int height;

    public void set(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Negative widths or heights are passed on as they are.
     */
    public void copyTo(Rectangle r) {
        r.setBounds(x, y, width, height);
    }
}
