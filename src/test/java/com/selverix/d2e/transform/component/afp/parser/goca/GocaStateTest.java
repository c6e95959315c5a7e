package com.selverix.d2e.transform.component.afp.parser.goca;

import static com.selverix.d2e.transform.component.afp.parser.AfpTestParser.ebcdic;
import static com.selverix.d2e.transform.component.afp.parser.AfpTestParser.sf;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.AfpTestParser;
import com.selverix.d2e.util.raster.Raster2;

/**
 * The AFP job on a page holding a GOCA object: an area filled with a pattern symbol, in an object
 * area turned by the OBP. The fill pattern is turned with the object.
 */
class GocaStateTest
{
    /**
     * One page, 1440 units per inch, with a one inch square GOCA object at one inch from the top
     * left, its x axis at the given OBP rotation (0x2D00 a quarter turn, 0x5A00 a half turn); the
     * drawing fills a box with the dotted level 2 pattern (symbol 2), rows of dots every fourth row.
     */
    static byte[] document(int xRotation, int yRotation)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sf(out, 0xD3A8A8, ebcdic("DOC     "));
        sf(out, 0xD3A8AF, ebcdic("PAGE    "));
        sf(out, 0xD3A8C9, ebcdic("AEG     "));
        sf(out, 0xD3A6AF, new byte[] { 0, 0, 0x38, 0x40, 0x38, 0x40, 0, 0x2F, (byte) 0xD0, 0, 0x3D, (byte) 0xE0, 0, 0, 0 });
        sf(out, 0xD3A9C9, ebcdic("AEG     "));
        sf(out, 0xD3A8BB, ebcdic("GRAPHIC "));                                 // BGR
        sf(out, 0xD3A8C7, ebcdic("OEG     "));                                 // BOG
        sf(out, 0xD3A66B, new byte[] { 3, 0x43, 1,                             // OBD: OBP id 1,
                8, 0x4B, 0, 0, 0x38, 0x40, 0x38, 0x40,                         // 1440 per inch,
                9, 0x4C, 2, 0, 0x05, (byte) 0xA0, 0, 0x05, (byte) 0xA0 });     // one inch square
        sf(out, 0xD3AC6B, new byte[] { 1, 23, 0, 0x05, (byte) 0xA0, 0, 0x05, (byte) 0xA0, // OBP
                (byte) (xRotation >> 8), (byte) xRotation, (byte) (yRotation >> 8), (byte) yRotation, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0x2D, 0, 0 });
        sf(out, 0xD3A6BB, new byte[] { (byte) 0xF6, 0x12, 0, 0, 0, 0,          // GDD window:
                0x38, 0x40, 0x38, 0x40, 0, 0,                                  // 1440 per inch,
                0, 0, 0x05, (byte) 0x9F, 0, 0, 0x05, (byte) 0x9F });           // 0 to 1439
        sf(out, 0xD3A9C7, ebcdic("OEG     "));                                 // EOG
        sf(out, 0xD3EEBB, new byte[] { 0x28, 2,                                // pattern symbol
                0x68, 0,                                                       // begin area
                (byte) 0xC0, 10, 0, 0, 0, 100, 0, 100, 0x05, 0, 0x05, 0,       // box
                0x60, 0 });                                                    // end area
        sf(out, 0xD3A9BB, ebcdic("GRAPHIC "));                                 // EGR
        sf(out, 0xD3A9AF, ebcdic("PAGE    "));
        sf(out, 0xD3A9A8, ebcdic("DOC     "));
        return out.toByteArray();
    }

    /** The fill patterns of the page's GOCA paths, as the AFP job makes them. */
    static List<Raster2> fillPatterns(Path dir, byte[] afp) throws Exception
    {
        AfpParser p = AfpTestParser.start(dir, afp, AfpTestParser.parm());

        List<Raster2> patterns = new ArrayList<>();
        XifBinder b;
        for (int i = 0; i < 10 && (b = p.getNextPage()) != null; i++)
            if (b instanceof XifPage)
                for (XifVectorElement v : ((XifPage) b).getVectorElements())
                    for (XifVectorPath path : v.getPathArray())
                        if (path.getPatternFill() != null)
                            patterns.add(path.getPatternFill().getRaster());
        return patterns;
    }

    static Raster2 dotted()
    {
        GocaRasterPattern d = GocaRasterPattern.DOTTED_LEVEL_2;
        return new Raster2(d.getWidth(), d.getHeight(), d.getBytes(), Raster2.BILEVEL, "dotted", 0);
    }

    @Test
    void theFillPatternTurnsWithTheObject(@TempDir Path dir) throws Exception
    {
        List<Raster2> patterns = fillPatterns(dir.resolve("half"), document(0x5A00, 0x8700));
        assertEquals(1, patterns.size(), "one filled area");
        Raster2 expected = dotted().rotate(180);
        Raster2 got = patterns.get(0);
        assertEquals(expected.getWidth(), got.getWidth(), "a half turn keeps the rows of dots across");
        assertArrayEquals(expected.getBytes(null), got.getBytes(null));

        // a quarter turn clockwise, as the object's own transform and its images turn
        patterns = fillPatterns(dir.resolve("quarter"), document(0x2D00, 0x5A00));
        assertEquals(1, patterns.size(), "one filled area");
        expected = dotted().rotate(90);
        assertArrayEquals(expected.getBytes(null), patterns.get(0).getBytes(null));
    }
}
