package com.selverix.d2e.transform.component.web.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The markup of a web page's elements as the page writers build it: WebImageHandler.writeImageTag
 * nests an IMG with the image's file name in a DIV positioned by a CssStyle, and
 * WebTextHandler.printText writes each text run as a SPAN whose id names its font rule and whose
 * style places it, reusing one SPAN through reset(). (The handlers need the licensed
 * WebGenerator's page; the test starts at the tags they write with.)
 */
class HtmlTagTest
{
    @Test
    void imageAndTextMarkup() throws Exception
    {
        ByteArrayOutputStream page = new ByteArrayOutputStream();

        HtmlTag divTag = new HtmlTag(HtmlTag.DIV);
        CssStyle style = new CssStyle();
        style.setProperty("position", "absolute");
        style.setProperty("left", "72px");
        style.setProperty("top", "360px");
        // The declarations come in the order they were set, each ending in "; ". The attribute
        // reads "position: absolute; left: 72px; top: 360px; ".
        divTag.setAttribute("style", style.getDeclarations());
        HtmlTag imgTag = new HtmlTag(HtmlTag.IMG);
        imgTag.setAttribute("src", "img/page1_1.png");
        // The argument is the parent: this writes the IMG into the DIV.
        imgTag.writeChild(divTag);
        divTag.writeTo(page);

        HtmlTag textTag = new HtmlTag(HtmlTag.SPAN);
        textTag.setAttribute("id", "font1");
        textTag.setAttribute("style", "left: 72px; top: 60px; ");
        textTag.append("Hello web");
        textTag.writeTo(page);
        // Without reset the second run would keep the first run's text and style.
        textTag.reset();
        textTag.setAttribute("id", "font2");
        textTag.append("second run");
        textTag.writeTo(page);

        // ISO-8859-1 maps each byte to one character, so the indexOf positions below match the
        // bytes written.
        String html = page.toString("ISO-8859-1");
        int div = html.indexOf("<div style=\"position: absolute; left: 72px; top: 360px; \">");
        int img = html.indexOf("<img src=\"img/page1_1.png\">");
        int divEnd = html.indexOf("</div>");
        assertTrue(div >= 0 && div < img && img < divEnd, "image inside its positioned div: " + html);
        assertFalse(html.contains("</img>"), "IMG has no end tag");

        int span1 = html.indexOf("font1"), text1 = html.indexOf("Hello web"), span2 = html.indexOf("font2");
        assertTrue(span1 > divEnd && span1 < text1 && text1 < span2, html);
        assertTrue(html.contains("style=\"left: 72px; top: 60px; \""), html);
        // reset clears the content and the attributes of the reused span
        String second = html.substring(span2);
        assertTrue(second.contains("second run") && !second.contains("Hello web") && !second.contains("style="), second);
        // With limit -1 the piece after the last </span> is kept. Two spans therefore give three
        // pieces.
        assertEquals(2, html.split("</span>", -1).length - 1);

        // each element takes its own copy of the shared tag constant's attributes
        HtmlTag other = new HtmlTag(HtmlTag.IMG);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        other.writeTo(plain);
        assertFalse(plain.toString("ISO-8859-1").contains("page1_1"), "attributes leaked through the constant");
    }

    @Test
    void emptyElementRefusesContent()
    {
        HtmlTag img = new HtmlTag(HtmlTag.IMG);
        assertThrows(IOException.class, () -> img.append("text"));
        // An empty element can be neither given content nor written into another tag.
        assertThrows(IOException.class, () -> new HtmlTag(HtmlTag.SPAN).writeChild(img));
    }
}
