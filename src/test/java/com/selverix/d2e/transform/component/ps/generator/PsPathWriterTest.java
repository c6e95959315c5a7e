package com.selverix.d2e.transform.component.ps.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.transform.common.xif.XifTestPages;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Paths of a PostScript page as PsVectorDrawer writes them: a PsPathWriter over the page's
 * CoordMapper turns XIF points (72000 per inch, origin top left) into PostScript points (72 per
 * inch, origin bottom left) in front of each path operator. PsPage needs the licensed PsGenerator,
 * so the test starts at the path writer and mapper the page hands its content writer to.
 */
class PsPathWriterTest
{
    private static List<String> tokens(PsWriter writer) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.writeTo(out);
        List<String> tokens = new ArrayList<>();
        for (String t : new String(out.toByteArray(), StandardCharsets.ISO_8859_1).trim().split("\\s+"))
        {
            try
            {
                double d = Double.parseDouble(t);
                tokens.add(d == Math.rint(d) ? Long.toString((long) d) : Double.toString(d));
            }
            catch (NumberFormatException e)
            {
                tokens.add(t);
            }
        }
        return tokens;
    }

    @Test
    void xifPointsBecomePostScriptPoints() throws Exception
    {
        PsWriter contents = new PsWriter("PsPathWriterTest", 256);
        PsPathWriter path = new PsPathWriter(new CoordMapper(XifTestPages.WIDTH, XifTestPages.HEIGHT, 0), contents);

        path.moveTo(new Point(72000, 72000));      // 1 inch from the left and from the top
        path.lineTo(new Point(360000, 72000));
        path.lineTo(new Point(360000, 792000));    // the bottom edge of the page
        path.stroke();

        assertEquals(List.of("72", "720", "M", "360", "720", "LT", "360", "0", "LT", "NP"), tokens(contents));
    }

    @Test
    void integerPathsTruncateToWholePoints() throws Exception
    {
        PsWriter contents = new PsWriter("PsPathWriterTest", 256);
        PsPathWriter path = new PsPathWriter(new CoordMapper(XifTestPages.WIDTH, XifTestPages.HEIGHT, 0), contents);
        path.moveTo(1500, 1500);
        assertEquals(List.of("1", "790", "M"), tokens(contents));
    }
}
