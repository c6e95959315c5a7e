package com.selverix.d2e.fonts.type1;

import com.selverix.d2e.fonts.glyphs.Glyph;
import com.selverix.d2e.fonts.glyphs.GlyphPathBuilder;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Collects the outline a charstring draws, in charstring units, and turns it into a Glyph. One
 * builder builds one glyph at a time: build() hands the outline over and starts a new one.
 */
public class Type1Builder implements GlyphPathBuilder
{
    /**
     * Outlines are filled with the non-zero winding rule.
     */
    private GeneralPath m_path = new GeneralPath(GeneralPath.WIND_NON_ZERO);
    /**
     * Kept across builds, like name, index, width and flatness, until set again.
     */
    private AffineTransform m_transform = null;
    private int m_pointCount = 0;
    private float m_flatness = 0.5f;
    private String m_name = null;
    private int m_glyphIndex = 0;
    private float m_width = 0;

    public Type1Builder()
    {
    }

    /**
     * @param transform the six values of a matrix applied to the outline when it is built, or
     *        null for none
     */
    public void setTransform(double[] transform)
    {
        // The values are in AffineTransform order: m00, m10, m01, m11, m02, m12.
        m_transform = transform == null ? null : new AffineTransform(transform);
    }

    public void moveTo(float x0, float y0)
    {
        m_path.moveTo(x0, y0);
        // Move points count too, so isVisible is true for any glyph given a point.
        m_pointCount++;
    }

    public void lineTo(float x0, float y0)
    {
        // A GeneralPath rejects a line or curve without a current point, so an outline that starts
        // with one begins at the origin.
        ensureStarted();
        m_path.lineTo(x0, y0);
        m_pointCount++;
    }

    public void cubicTo(float x0, float y0, float x1, float y1, float x2, float y2)
    {
        ensureStarted();
        m_path.curveTo(x0, y0, x1, y1, x2, y2);
        // Two control points and the end point.
        m_pointCount += 3;
    }

    /**
     * A quadratic segment given only by its end point has no control point of its own, so it is
     * drawn as a straight segment to that point.
     */
    public void quadTo(float x0, float y0)
    {
        lineTo(x0, y0);
    }

    public void close()
    {
        // A close before any point adds nothing.
        if (m_pointCount > 0)
        {
            m_path.closePath();
        }
    }

    public int getPointCount()
    {
        return m_pointCount;
    }

    /** The flatness used when the glyph's outline is flattened for its bounds. **/
    public void setFlatness(float flatness)
    {
        m_flatness = flatness;
    }

    /** Names the glyph being built. **/
    public void setGlyph(String name, int glyphIndex, float width)
    {
        m_name = name;
        m_glyphIndex = glyphIndex;
        m_width = width;
    }

    /**
     * Ends the outline and returns it as a glyph.
     *
     * @param hinted whether hints were applied; the outline is the same either way
     */
    public Glyph build(boolean hinted)
    {
        GeneralPath path = m_path;
        if (m_transform != null)
        {
            // A transformed copy; m_path itself stays in charstring units.
            path = (GeneralPath)m_path.createTransformedShape(m_transform);
        }
        Glyph glyph = new PathGlyph(path, m_name, m_glyphIndex, m_width, m_pointCount, m_flatness);
        // A fresh path and count for the next glyph, so the glyph just built keeps its own path.
        m_path = new GeneralPath(GeneralPath.WIND_NON_ZERO);
        m_pointCount = 0;
        return glyph;
    }

    private final void ensureStarted()
    {
        if (m_path.getCurrentPoint() == null)
        {
            m_path.moveTo(0, 0);
        }
    }

    /**
     * A glyph defined by its outline path.
     */
    static class PathGlyph implements Glyph
    {
        private final GeneralPath m_outlinePath;
        private final String m_glyphName;
        private final int m_index;
        private float m_advance;
        private final int m_points;
        private final float m_flat;
        private Area m_area = null;
        private int[] m_bounds = null;

        PathGlyph(GeneralPath path, String name, int index, float width, int points, float flatness)
        {
            m_outlinePath = path;
            m_glyphName = name;
            m_index = index;
            m_advance = width;
            m_points = points;
            m_flat = flatness;
        }

        /**
         * Fills the outline, scaled by the given factor; mode 1 also strokes it.
         */
        public void draw(int mode, Graphics2D outBuffer, float scale)
        {
            // Saved and restored so the scale does not stay on the caller's graphics.
            AffineTransform saved = outBuffer.getTransform();
            outBuffer.scale(scale, scale);
            outBuffer.fill(m_outlinePath);
            if (mode == 1)
            {
                outBuffer.draw(m_outlinePath);
            }
            outBuffer.setTransform(saved);
        }

        public float getWidth()
        {
            return m_advance;
        }

        public void setWidth(float width)
        {
            m_advance = width;
        }

        public int getGlyphIndex()
        {
            return m_index;
        }

        /** @return false for a glyph without outline, such as the space **/
        public boolean isVisible()
        {
            return m_points > 0;
        }

        public Area getOutline()
        {
            if (m_area == null)
            {
                // Built once, on first use, then reused.
                m_area = new Area(m_outlinePath);
            }
            return m_area;
        }

        public String getName()
        {
            return m_glyphName;
        }

        /** @return xMin, yMin, xMax, yMax of the outline, all 0 for an empty glyph **/
        public int[] getBounds()
        {
            if (m_bounds == null)
            {
                if (m_points == 0)
                {
                    // No points: 0, 0, 0, 0 without walking the path.
                    m_bounds = new int[4];
                }
                else
                {
                    Rectangle2D r = flatBounds();
                    // Floor and ceil widen the box to whole units: x from 10.2 to 20.1 gives 10
                    // and 21.
                    m_bounds = new int[] { (int)Math.floor(r.getMinX()), (int)Math.floor(r.getMinY()),
                                           (int)Math.ceil(r.getMaxX()), (int)Math.ceil(r.getMaxY()) };
                }
            }
            return m_bounds;
        }

        /** @return the top of the outline above the baseline **/
        public float getAscent()
        {
            return getBounds()[3];
        }

        private final Rectangle2D flatBounds()
        {
            Rectangle2D r = null;
            // A flattened iterator gives only move, line and close segments, so c[0], c[1] is
            // always a point on the outline. Curve control points off the outline do not widen the
            // box, and the flatness bounds how far the box may fall inside a curve.
            java.awt.geom.PathIterator it = m_outlinePath.getPathIterator(null, m_flat);
            float[] c = new float[6];
            for (; !it.isDone(); it.next())
            {
                int type = it.currentSegment(c);
                if (type == java.awt.geom.PathIterator.SEG_CLOSE)
                {
                    // Close segments carry no coordinates.
                    continue;
                }
                if (r == null)
                {
                    r = new Rectangle2D.Float(c[0], c[1], 0, 0);
                }
                else
                {
                    r.add(new Point2D.Float(c[0], c[1]));
                }
            }
            // A path with no coordinates gives an empty box at the origin.
            return r == null ? new Rectangle2D.Float() : r;
        }
    }
}
