package com.selverix.d2e.transform.component.pdf.common.font;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.fonts.parm.FontDescriptorParm;
import com.selverix.d2e.transform.common.xif.font.XifFontMetrics;

/**
 * A style variant of a PDF font takes its own bold and italic flags and leaves the font it was
 * made from as it was.
 */
class PdfXifFontCoreTest
{
    @Test
    void boldAndItalicVariantsLeaveTheRegularFontRegular()
    {
        // as the PDF parser builds a font from a font dictionary
        PdfXifFontCore regular = new PdfXifFontCore("F1-7");
        regular.setFontDescriptorParm(new FontDescriptorParm());
        regular.setFontMetrics(new XifFontMetrics());
        regular.setFamilyName("Helvetica");
        regular.setFontKey("Helvetica");
        regular.setWidthArray(new int[256]);

        PdfXifFontCore bold = regular.getVariantFont(1);
        PdfXifFontCore italic = regular.getVariantFont(2);

        assertTrue(bold.isBold());
        assertFalse(bold.isItalic());
        assertTrue(italic.isItalic());
        assertFalse(italic.isBold());
        assertFalse(regular.isBold());
        assertFalse(regular.isItalic());
    }
}
