/*
 * Holds an image's index, name, file path and bounds; WebGenerator rewrites the path relative to
 * the output file.
 */
package com.selverix.d2e.transform.component.web.generator;

import java.awt.Rectangle;

public class ImageRef
{
    public int index;
    public String name;
    public String path;
    public Rectangle bounds;

    public ImageRef(int i, String n, String f, Rectangle b)
    {
        index = i;
        name = n;
        path = f;
        bounds = b;
    }
}
