package com.selverix.d2e.transform.component.pdf.parser;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.transform.common.xif.XifGraphicStateElement.BlendingMode;
import com.selverix.d2e.transform.common.xif.XifGraphicStateElement.Transparency;

import org.junit.jupiter.api.Test;

/**
 * The transparency of a PDF graphics state, as an ExtGState sets it (PdfTranslator).
 */
class PdfGraphicsStateTest
{
    @Test
    void partialOpacityWithoutABlendModeIsNormalBlending()
    {
        // an ExtGState with /ca 0.5 and no /BM
        PdfGraphicsState gs = new PdfGraphicsState();
        gs.setFillOpacity(0.5);

        Transparency t = gs.getTransparency();
        assertEquals(BlendingMode.Normal, t.getBlendingMode());
        assertEquals(0.5, t.getFillAlpha());
        assertEquals(1.0, t.getStrokeAlpha());
    }
}
