package com.selverix.d2e.transform.component.web.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.transform.common.mfct.DefaultMfctXifFont;
import com.selverix.d2e.transform.common.mfct.HtmlOutputFont;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontTable;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

/**
 * The style sheet of a web page: WebTextHandler.printText asks the page's FontRulesTable for the
 * rule of each text element's font, colour and output size, and writes the returned name as the
 * span's id; the page then writes the table's rules into its style element. (WebPage and
 * WebTextHandler need the licensed WebGenerator; the test starts at the table they share.)
 */
class FontRulesTableTest
{
    private static MfctXifFont font(HtmlOutputFont html)
    {
        // Each font gets a table of its own holding just the given HTML font.
        MfctXifFont font = new DefaultMfctXifFont(null, 12, null, new MfctSession());
        OutputFontTable table = new OutputFontTable("test");
        table.setOutputFont(html);
        font.setOutputFontTable(table);
        return font;
    }

    @Test
    void oneRulePerCombinationWrittenInOrder() throws Exception
    {
        FontRulesTable rules = new FontRulesTable();
        MfctXifFont sans = font(HtmlOutputFont.DEFAULT_HTML_PROPORTIONAL);
        MfctXifFont mono = font(HtmlOutputFont.DEFAULT_HTML_FIXED);

        // Rule names are numbered from 1, in the order of first request. One rule exists per font
        // family, colour and size.
        assertEquals("font1", rules.resolveFont(sans, "#000000", 12.0f));
        assertEquals("font1", rules.resolveFont(sans, "#000000", 12.0f), "same combination, same rule");
        assertEquals("font2", rules.resolveFont(sans, "#ff0000", 12.0f), "other colour");
        // 16.7 differs from 12.0, so it gets a new rule. Its size is written as "16.7px".
        assertEquals("font3", rules.resolveFont(sans, "#000000", 16.7f), "other size");
        assertEquals("font4", rules.resolveFont(mono, "#000000", 12.0f), "other family");

        ByteArrayOutputStream css = new ByteArrayOutputStream();
        int written = rules.writeTo(css);
        String sheet = css.toString("ISO-8859-1");
        // writeTo returns the count of bytes written. In ISO-8859-1 that count equals the string's
        // length.
        assertEquals(sheet.length(), written);
        int f1 = sheet.indexOf("#font1{"), f2 = sheet.indexOf("#font2{"), f3 = sheet.indexOf("#font3{"),
            f4 = sheet.indexOf("#font4{");
        assertTrue(f1 >= 0 && f1 < f2 && f2 < f3 && f3 < f4, "rules in creation order: " + sheet);
        // Each rule runs up to where the next one starts. The last rule runs to the end of the
        // sheet.
        String rule1 = sheet.substring(f1, f2), rule3 = sheet.substring(f3, f4), rule4 = sheet.substring(f4);
        assertTrue(rule1.contains("font-family: sans-serif;"), rule1);
        assertTrue(rule1.contains("font-size: 12.0px;"), rule1);
        assertTrue(rule1.contains("color: #000000;"), rule1);
        assertTrue(rule1.contains("position: absolute;"), rule1);
        assertTrue(rule3.contains("font-size: 16.7px;"), rule3);
        assertTrue(rule4.contains("font-family: monospace;"), rule4);
        assertTrue(sheet.substring(f2, f3).contains("color: #ff0000;"));
    }
}
