package com.selverix.d2e.transform.component.txt.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.transform.common.xif.XifTextElement;

import org.junit.jupiter.api.Test;

/** The text generator lists a page's elements, one line per element, as TextPage writes them. */
class TextGeneratorTest
{
    private static String render(XifPage page) throws Exception
    {
        TextGenerator generator = new TextGenerator(new ComponentParm());
        TextPage textPage = new TextPage(generator, page, null, 1, 2);
        textPage.process(null);
        assertEquals(1L, generator.getGeneratorStatus().getPagesGenerated());
        return new String(textPage.toBytes());
    }

    @Test
    void pageIsListedElementByElement() throws Exception
    {
        XifPage page = XifTestPages.page(null, null);
        page.addText(new XifTextElement());
        String[] lines = render(page).split(System.lineSeparator());

        // rule, text, shade count, shade, image, then the page break (rules and text present)
        assertEquals(6, lines.length, String.join("|", lines));
        assertEquals("", lines[0]);
        assertEquals("PRINT(\"", lines[1]);
        assertEquals("1 Shade Elements", lines[2]);
        assertTrue(lines[3].startsWith("SHADE(\"Raster=<"), lines[3]);
        assertTrue(lines[3].contains("bbox(x,y,w,h)=(72000,216000,72000,72000)"), lines[3]);
        assertTrue(lines[4].startsWith("IMAGE(\"dpi = 16"), lines[4]);
        assertTrue(lines[4].endsWith(",scale = 1.0)"), lines[4]);
        assertEquals("PGBK()", lines[5]);
    }

    @Test
    void noPageBreakWithoutText() throws Exception
    {
        String out = render(XifTestPages.page(null, null));
        assertFalse(out.contains("PGBK()"), out);
        assertFalse(out.contains("PRINT("), out);
    }
}
