/*
 * Draws text, or a glyph at a position, with a Named font and mirror flag, and reports the glyphs
 * used as an IntBitSet.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.xif.XifTextElement;

import java.io.IOException;

public interface TextRenderer {

    public void drawText(XifTextElement text, Named font, boolean mirror) throws IOException;

    public void drawGlyphs(int pos, Named font, boolean mirror);

    public IntBitSet getUsedGlyphs(PdfDocumentWriter writer);
}
