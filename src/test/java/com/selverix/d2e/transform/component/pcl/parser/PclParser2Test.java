package com.selverix.d2e.transform.component.pcl.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.component.pcl.common.PclElement;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeCode;

/**
 * The PCL command reader of the pcl.parser package (used by the PCL generator to copy soft fonts
 * out of PCL files): a stream of text, a cursor position and a filled rectangle is split into
 * its escape sequences. (The page job itself, PclDriver, takes its fonts through the parser's
 * Job, which only exists behind the licence check.)
 */
class PclParser2Test
{
    static final String ESC = "\u001B";

    static List<PclEscapeCode> parse(byte[] pcl) throws Exception
    {
        PclParser2 parser = new PclParser2(new ByteArrayInputStream(pcl));
        List<PclEscapeCode> out = new ArrayList<>();
        PclElement e;
        while ((e = parser.next()) != null)
            if (e instanceof PclEscapeCode)
                out.add((PclEscapeCode) e);
        return out;
    }

    static byte[] b(String s)
    {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    static String describe(PclEscapeCode c)
    {
        return "" + (char) c.getCode() + (c.getParameter() > 0 ? "" + (char) c.getParameter() : "")
                + (c.getSubCode() > 0 ? "" + (char) c.getSubCode() + c.getValue() : "");
    }

    @Test
    void textCursorAndRectangleAreSplitIntoCommands() throws Exception
    {
        List<PclEscapeCode> codes = parse(b(ESC + "E" + ESC + "*p300x600Y" + "Hello PCL"
                + ESC + "*c600a30b0P" + "\f" + ESC + "E"));
        List<String> names = new ArrayList<>();
        for (PclEscapeCode c : codes)
            names.add(describe(c));
        assertEquals(List.of("E", "*pX300", "*pY600", "*cA600", "*cB30", "*cP0", "E"), names);
    }

    @Test
    void rasterDataIsTakenWhole() throws Exception
    {
        // the data bytes hold an ESC E that must not be read as a command
        byte[] pcl = b(ESC + "*b3W" + ESC + "E\u0000" + ESC + "E");
        List<PclEscapeCode> codes = parse(pcl);
        assertEquals(2, codes.size());
        assertEquals("*bW3", describe(codes.get(0)));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (PclEscapeCode c : codes)
            c.writeTo(out);
        assertArrayEquals(pcl, out.toByteArray(), "written back byte for byte");
    }

    @Test
    void signsAndFractionsOfValues() throws Exception
    {
        List<PclEscapeCode> codes = parse(b(ESC + "%-12345X" + ESC + "&a-2.7H" + ESC + "(s+12V"));
        assertEquals("%X-12345", describe(codes.get(0)));
        assertEquals("&aH-2", describe(codes.get(1)), "a real value keeps its whole part");
        assertEquals("(sV12", describe(codes.get(2)));
    }

    @Test
    void commandsAfterAnAsciiPclXlStreamAreRead() throws Exception
    {
        // a PJL job whose PCL XL part has the ASCII binding (header quote byte), then PCL again
        List<PclEscapeCode> codes = parse(b(ESC + "%-12345X@PJL ENTER LANGUAGE=PCLXL\n"
                + "' HP-PCL XL;2;0\nubyte eInch Measure BeginSession\n" + ESC + "%-12345X" + ESC + "E"));
        List<String> names = new ArrayList<>();
        for (PclEscapeCode c : codes)
            names.add(describe(c));
        assertEquals(List.of("%X-12345", "%X-12345", "E"), names);
    }

    @Test
    void commandsAfterAPostScriptPartAreRead() throws Exception
    {
        List<PclEscapeCode> codes = parse(b(ESC + "%-12345X@PJL ENTER LANGUAGE=PS\n%!PS\nshowpage\n"
                + ESC + "%-12345X" + ESC + "E"));
        assertEquals(3, codes.size());
        assertEquals("E", describe(codes.get(2)));
    }

    @Test
    void aStreamEndingInAnEscapeEnds() throws Exception
    {
        // the last byte of the file is an escape with nothing after it
        List<PclEscapeCode> codes = assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> parse(b(ESC + "*c1E" + ESC)));
        assertEquals(1, codes.size());
        assertEquals("*cE1", describe(codes.get(0)));
    }
}
