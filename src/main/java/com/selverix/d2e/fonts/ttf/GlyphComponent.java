package com.selverix.d2e.fonts.ttf;

/**
 * A component of a composite glyph that is placed by matching points rather than by an offset:
 * the point of the parent (x) to which the component's point (y) is aligned.
 */
public class GlyphComponent
{
    /** The point number in the glyph built so far. **/
    public final int x;
    /** The point number in the component. **/
    public final int y;

    /**
     * x holds the parent's point and y the component's point. Each short is widened to int with
     * its sign.
     */
    public GlyphComponent(short parentPoint, short componentPoint)
    {
        x = parentPoint;
        y = componentPoint;
    }
}
