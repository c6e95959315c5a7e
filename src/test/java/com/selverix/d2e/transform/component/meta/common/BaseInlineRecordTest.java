package com.selverix.d2e.transform.component.meta.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;

class BaseInlineRecordTest
{
    static class Rec extends BaseInlineRecord
    {
        Rec(byte[] bytes)
        {
            super(0, "TST", null, null, null);
            data = bytes;
            dataEnd = bytes.length - 1;
        }

        protected boolean hasFont() { return false; }
        protected void selectFont(int fontId) { }
        protected MfctColor getDefaultColor() { return null; }
        protected MetaXifFont loadFont(int sample) { return null; }
    }

    /** Reshape 0x08 with colour shading on and a shape other than 16: its three bytes are consumed, nothing drawn. */
    @Test
    void reshapeOfUndrawnShapeUnderColourShadingSkipsItsPayload()
    {
        Rec r = new Rec(new byte[] { (byte) 0xfe, (byte) 0xfb, 0x20, 0x41 });
        r.colorShading = true;
        r.noSpacing = true;
        r.dispatchMetacode(8);
        assertEquals(3, r.dataPos);
        assertFalse(r.noSpacing);
    }
}
