package com.selverix.d2e.transform.component.afp.parser.pagedata;

import static com.selverix.d2e.transform.component.afp.parser.AfpTestParser.ebcdic;
import static com.selverix.d2e.transform.component.afp.parser.AfpTestParser.ptx;
import static com.selverix.d2e.transform.component.afp.parser.AfpTestParser.sf;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.AfpTestParser;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;

/**
 * The AFP job on a page whose Include Object (IOB) record places a page segment from the page
 * segment library.
 */
class ImageObjectTest
{
    /** BPS, a text object, EPS. */
    static byte[] pageSegment()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sf(out, 0xD3A85F, ebcdic("S1      "));
        sf(out, 0xD3A89B, ebcdic("TEXT    "));
        sf(out, 0xD3EE9B, ptx("SEG"));
        sf(out, 0xD3A99B, ebcdic("TEXT    "));
        sf(out, 0xD3A95F, ebcdic("S1      "));
        return out.toByteArray();
    }

    /** A page with an IOB of the page segment S1 at 1 in, 1 in, and no triplets. */
    static byte[] document()
    {
        ByteArrayOutputStream iob = new ByteArrayOutputStream();
        iob.writeBytes(ebcdic("S1      "));
        iob.writeBytes(new byte[] { 0, 0x5F, 0, 0x05, (byte) 0xA0, 0, 0x05, (byte) 0xA0, 0, 0, 0x2D, 0, 0, 0, 0, 0, 0, 0, 0 });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sf(out, 0xD3A8A8, ebcdic("DOC     "));
        sf(out, 0xD3A8AF, ebcdic("PAGE    "));
        // active environment group: page and text descriptors, 1440 units per inch, 8.5 x 11 in
        sf(out, 0xD3A8C9, ebcdic("AEG     "));
        sf(out, 0xD3A6AF, new byte[] { 0, 0, 0x38, 0x40, 0x38, 0x40, 0, 0x2F, (byte) 0xD0, 0, 0x3D, (byte) 0xE0, 0, 0, 0 });
        sf(out, 0xD3B19B, new byte[] { 0, 0, 0x38, 0x40, 0x38, 0x40, 0, 0x2F, (byte) 0xD0, 0, 0x3D, (byte) 0xE0, 0, 0 });
        sf(out, 0xD3A9C9, ebcdic("AEG     "));
        sf(out, 0xD3AFC3, iob.toByteArray());
        sf(out, 0xD3A9AF, ebcdic("PAGE    "));
        sf(out, 0xD3A9A8, ebcdic("DOC     "));
        return out.toByteArray();
    }

    @Test
    void pageSegmentWithoutMappingOptionIsPlaced(@TempDir Path dir) throws Exception
    {
        Files.write(dir.resolve("S1"), pageSegment());
        AfpParserParm parm = AfpTestParser.parm();
        FileDefList pageSegs = new FileDefList();
        pageSegs.addEntry(new FileDef("{afp}" + dir + "/{0}"));
        parm.setFdPageSegs(pageSegs);
        AfpParser p = AfpTestParser.start(dir, document(), parm);

        List<XifPage> pages = new ArrayList<>();
        XifBinder b;
        for (int i = 0; i < 10 && (b = p.getNextPage()) != null && !(b instanceof XifEndOfDocument); i++)
            if (b instanceof XifPage)
                pages.add((XifPage) b);
        assertEquals(1, pages.size(), "the page is delivered");
        assertEquals(1, pages.get(0).getFormRefElements().length, "the page segment is placed on the page");
    }
}
