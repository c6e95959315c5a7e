package com.selverix.d2e.transform.component.pdf.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The graphics state of a PDF page content stream (PdfPage hands its content stream to one
 * GraphicsStateWriter that every element painter of the page shares): an operator is written only
 * when the state changes, and q/Q save and restore the tracked state with the PDF one, so a value
 * set inside q..Q is written again after Q.
 */
class GraphicsStateWriterTest
{
    private static List<String> tokens(PdfStream content)
    {
        return Arrays.asList(new String(content.getByteArray(), StandardCharsets.ISO_8859_1).trim().split("\\s+"));
    }

    private static long count(List<String> tokens, String operator)
    {
        return tokens.stream().filter(operator::equals).count();
    }

    @Test
    void operatorsFollowTheTrackedState() throws Exception
    {
        PdfStream content = new PdfStream();
        GraphicsStateWriter state = new GraphicsStateWriter(content);
        MfctColor red = new MfctColor("red", 255, 0, 0);
        MfctColor blue = new MfctColor("blue", 0, 0, 255);

        state.setLineWidth(1.0);             // the PDF initial width: nothing to write
        state.setFillColor(red);
        state.setFillColor(new MfctColor(255, 0, 0));  // same colour, other instance
        state.saveState();
        state.setFillColor(blue);
        state.setLineWidth(2.0);
        state.restoreState();
        state.setFillColor(red);             // red again after Q: the PDF state is red already
        state.setLineWidth(2.0);             // the width went back to 1 with Q

        List<String> t = tokens(content);
        assertEquals(List.of("1", "0", "0", "rg", "q", "0", "0", "1", "rg", "2", "w", "Q", "2", "w"),
            t.stream().map(GraphicsStateWriterTest::plain).toList(), t.toString());
        assertEquals(2, count(t, "rg"));
    }

    @Test
    void restoreWithoutSaveFallsBackToTheInitialState() throws Exception
    {
        PdfStream content = new PdfStream();
        GraphicsStateWriter state = new GraphicsStateWriter(content);
        state.setLineWidth(3.0);
        state.restoreState();
        state.setLineWidth(1.0);             // back at the initial width: not written
        List<String> t = tokens(content);
        assertEquals(1, count(t, "w"), t.toString());
        assertEquals(1, count(t, "Q"), t.toString());
    }

    /**
     * Path joins as PdfVectorDrawer writes them: miter is the PDF initial join and is not written,
     * bevel is join code 2 and round code 1.
     */
    @Test
    void joinStylesAreWrittenWithTheirPdfCodes() throws Exception
    {
        GraphicsStateWriter state = new GraphicsStateWriter(new PdfStream());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        state.writeJoinStyle(XifVectorPath.JOIN_STYLE_MITER, out);
        state.writeJoinStyle(XifVectorPath.JOIN_STYLE_BEVEL, out);
        state.writeJoinStyle(XifVectorPath.JOIN_STYLE_ROUND, out);
        assertEquals(List.of("2", "j", "1", "j"),
            Arrays.asList(new String(out.toByteArray(), StandardCharsets.ISO_8859_1).trim().split("\\s+")));
    }

    /** Numbers are written with up to 5 decimals ("1.00000" or "1"): compare their value. */
    private static String plain(String token)
    {
        try
        {
            double d = Double.parseDouble(token);
            return d == Math.rint(d) ? Long.toString((long) d) : Double.toString(d);
        }
        catch (NumberFormatException e)
        {
            return token;
        }
    }
}
