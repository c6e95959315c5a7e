package com.selverix.d2e.transform.component.afp.parser;

import static com.selverix.d2e.transform.component.afp.parser.AfpTestParser.ebcdic;
import static com.selverix.d2e.transform.component.afp.parser.AfpTestParser.ptx;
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
import com.selverix.d2e.transform.common.xif.XifTextElement;

/**
 * The AFP job on a page of PTOCA text that maps no font: the parser falls back to the system
 * default character set C0D0GT10 with code page T1D0BASE, which the system's own copies give when
 * FdAfpfonts names no font folder, and the text comes out at the positions the PTOCA controls give.
 */
class AfpDefaultFontTest
{
    /** BDT BPG (BAG PGD PTD EAG) BPT, PTX (AMI 1 in, AMB 1 in, TRN text), EPT EPG EDT; 1440 units per inch. */
    static byte[] document(String text)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sf(out, 0xD3A8A8, ebcdic("DOC     "));
        sf(out, 0xD3A8AF, ebcdic("PAGE    "));
        // active environment group: page and text descriptors, 1440 units per inch, 8.5 x 11 in
        sf(out, 0xD3A8C9, ebcdic("AEG     "));
        sf(out, 0xD3A6AF, new byte[] { 0, 0, 0x38, 0x40, 0x38, 0x40, 0, 0x2F, (byte) 0xD0, 0, 0x3D, (byte) 0xE0, 0, 0, 0 });
        sf(out, 0xD3B19B, new byte[] { 0, 0, 0x38, 0x40, 0x38, 0x40, 0, 0x2F, (byte) 0xD0, 0, 0x3D, (byte) 0xE0, 0, 0 });
        sf(out, 0xD3A9C9, ebcdic("AEG     "));
        sf(out, 0xD3A89B, ebcdic("TEXT    "));
        sf(out, 0xD3EE9B, ptx(text));
        sf(out, 0xD3A99B, ebcdic("TEXT    "));
        sf(out, 0xD3A9AF, ebcdic("PAGE    "));
        sf(out, 0xD3A9A8, ebcdic("DOC     "));
        return out.toByteArray();
    }

    @Test
    void ptocaTextUsesTheShippedDefaultFont(@TempDir Path dir) throws Exception
    {
        AfpParser p = AfpTestParser.start(dir, document("Hello AFP"), AfpTestParser.parm());

        List<XifTextElement> text = new ArrayList<>();
        XifBinder b;
        for (int i = 0; i < 10 && (b = p.getNextPage()) != null; i++)
            if (b instanceof XifPage)
                for (XifTextElement t : ((XifPage) b).getTextElements())
                    text.add(t);
        assertEquals(2, text.size(), text.toString());
        assertEquals("Hello", text.get(0).getText());
        assertEquals("AFP", text.get(1).getText());
        assertEquals(72000, text.get(0).getBaseLineX(), "AMI 1 in");
        assertEquals(72000, text.get(0).getBaseLineY(), "AMB 1 in");
        assertTrue(text.get(1).getBaseLineX() > 72000 + 5 * 6000, "the second word follows the first");
    }
}
