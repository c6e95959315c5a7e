package com.selverix.d2e.transform.component.ps.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.transform.common.xif.vector.XifVectorBezier;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorLine;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * Vector paths of a PostScript page as PsVectorDrawer writes them into the page contents.
 */
class PsVectorDrawerTest
{
    @Test
    void aPathAfterAStrokedPathStartsWithAMove() throws Exception
    {
        XifVectorPath first = new XifVectorPath();
        first.addVector(new XifVectorLine(72000, 72000, 144000, 72000));
        XifVectorPath next = new XifVectorPath();
        XifVectorBezier lines = new XifVectorBezier();   // a line-to segment of two points
        lines.addSegment((byte) 1, new Point[] { new Point(72000, 144000), new Point(144000, 144000) }, 0, 2);
        next.addVector(lines);
        XifVectorElement element = new XifVectorElement();
        element.addPath(first);
        element.addPath(next);

        PsWriter contents = new PsWriter("PsVectorDrawerTest", 256);
        new PsVectorDrawer(new XifElement[] { element }, new CoordMapper(XifTestPages.WIDTH, XifTestPages.HEIGHT, 0),
                new StrokeState(), null, contents).drawPaths();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        contents.writeTo(out);
        String ps = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        // the second path begins after the first one's stroke, where there is no current point
        String second = ps.substring(ps.indexOf("SK"));
        assertTrue(second.matches("(?s).*\\b72 648 M\\s+144 648 LT\\b.*"), ps);
    }
}
