package com.selverix.d2e.transform.component.pdf.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.transform.common.xif.XifClippingPathElement;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfUnits;

import java.awt.geom.GeneralPath;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A clipping path of a page as PdfPageTranslator hands it to the page's PdfVectorDrawer: the
 * graphics state is saved, the path is built and made the clip (W n), and the state stays saved
 * for the elements the clip applies to.
 */
class PdfVectorDrawerTest
{
    @Test
    void clippingPathIsBuiltAndClipsInsideTheSavedState() throws Exception
    {
        PdfStream content = new PdfStream();
        PdfVectorDrawer drawer = new PdfVectorDrawer(new PdfUnits(792000), new GraphicsStateWriter(content), null);
        // a 1 inch square whose last side is a quadratic curve, in XIF units (1/1000 points)
        GeneralPath path = new GeneralPath();
        path.moveTo(0, 0);
        path.lineTo(72000, 0);
        path.lineTo(72000, 72000);
        path.quadTo(36000, 80000, 0, 72000);
        path.closePath();

        assertTrue(drawer.applyClip(new XifClippingPathElement(path), content.getStream(), false), "the clip is pending");

        List<String> operators = Arrays.stream(new String(content.getByteArray(), StandardCharsets.ISO_8859_1).trim().split("\\s+"))
            .filter(t -> !t.matches("[-0-9.]+")).toList();
        assertEquals(List.of("q", "m", "l", "l", "c", "h", "W", "n"), operators);
    }
}
