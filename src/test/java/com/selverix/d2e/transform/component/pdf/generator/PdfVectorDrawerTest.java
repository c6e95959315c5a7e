package com.selverix.d2e.transform.component.pdf.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.transform.common.xif.XifClippingPathElement;
import com.selverix.d2e.transform.common.xif.vector.XifVector;
import com.selverix.d2e.transform.common.xif.vector.XifVectorBezier;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorLine;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfUnits;

import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Paths of a page as PdfPageTranslator hands them to the page's PdfVectorDrawer.
 */
class PdfVectorDrawerTest
{
    /** The path construction operators (m l c h) of the content. */
    static List<String> pathOperators(PdfStream content) throws Exception
    {
        return Arrays.stream(new String(content.getByteArray(), StandardCharsets.ISO_8859_1).trim().split("\\s+"))
            .filter(t -> t.matches("[mlch]")).toList();
    }

    /** A stroked path of the given vectors. */
    static XifVectorPath path(XifVector... vectors)
    {
        XifVectorPath path = new XifVectorPath();
        path.setIsStroked(true);
        for (XifVector v : vectors)
            path.addVector(v);
        return path;
    }

    /** A vector of one line segment through the given points (x, y pairs, in XIF units). */
    static XifVectorBezier lineTo(int... xy)
    {
        Point[] points = new Point[xy.length / 2];
        for (int i = 0; i < points.length; i++)
            points[i] = new Point(xy[2 * i], xy[2 * i + 1]);
        XifVectorBezier line = new XifVectorBezier();
        line.addSegment((byte) 1, points, 0, points.length);
        return line;
    }

    /**
     * A path that begins with a line of several points: the first point starts the path and lines
     * run through the others.
     */
    @Test
    void pathBeginningWithALineKeepsAllItsPoints() throws Exception
    {
        PdfStream content = new PdfStream();
        PdfVectorDrawer drawer = new PdfVectorDrawer(new PdfUnits(792000), new GraphicsStateWriter(content), null);
        XifVectorElement element = new XifVectorElement();
        element.addPath(path(lineTo(0, 0, 72000, 0, 72000, 72000)));

        drawer.drawElement(element, content.getStream());

        assertEquals(List.of("m", "l", "l"), pathOperators(content));
    }

    /**
     * A path after one that was left open: it begins where its own first line begins, not at the
     * end of the path before (whose painting ended it).
     */
    @Test
    void pathAfterAnOpenPathStartsAtItsOwnFirstPoint() throws Exception
    {
        PdfStream content = new PdfStream();
        PdfVectorDrawer drawer = new PdfVectorDrawer(new PdfUnits(792000), new GraphicsStateWriter(content), null);
        XifVectorElement element = new XifVectorElement();
        element.addPath(path(new XifVectorLine(0, 0, 72000, 0)));
        element.addPath(path(lineTo(0, 36000), lineTo(72000, 36000)));

        drawer.drawElement(element, content.getStream());

        assertEquals(List.of("m", "l", "m", "l"), pathOperators(content));
    }

    /**
     * A clipping path: the graphics state is saved, the path is built and made the clip (W n),
     * and the state stays saved for the elements the clip applies to.
     */
    @Test
    void clippingPathIsBuiltAndClipsInsideTheSavedState() throws Exception
    {
        PdfStream content = new PdfStream();
        PdfVectorDrawer drawer = new PdfVectorDrawer(new PdfUnits(792000), new GraphicsStateWriter(content), null);
        // a 1 inch square whose last side is a quadratic curve, in XIF units (1/1000 points)
        GeneralPath path = new GeneralPath();
        path.moveTo(0, 0);
        path.lineTo(72000, 0);
        path.lineTo(72000, 72000);
        path.quadTo(36000, 80000, 0, 72000);
        path.closePath();

        assertTrue(drawer.applyClip(new XifClippingPathElement(path), content.getStream(), false), "the clip is pending");

        List<String> operators = Arrays.stream(new String(content.getByteArray(), StandardCharsets.ISO_8859_1).trim().split("\\s+"))
            .filter(t -> !t.matches("[-0-9.]+")).toList();
        assertEquals(List.of("q", "m", "l", "l", "c", "h", "W", "n"), operators);
    }
}
