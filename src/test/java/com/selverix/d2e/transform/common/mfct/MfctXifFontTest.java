package com.selverix.d2e.transform.common.mfct;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.util.encoding.EncodingTable;

/**
 * The original bytes a font rebuilds from Unicode text through its code point table when a text
 * element carries none, as the forced rasterization of the text needs them.
 */
class MfctXifFontTest
{
    @Test
    void doubleByteTextGivesTwoBytesPerCharacterHighByteFirst()
    {
        EncodingTable table = new EncodingTable(false);
        // Each character sits at a two-byte code: 'A' at 0x4281 and 'B' at 0x4282.
        table.setChar((char) 0x4281, 'A');
        table.setChar((char) 0x4282, 'B');
        MfctXifFont font = new DefaultMfctXifFont(null, 12, null, new MfctSession());
        byte[] bytes = new byte[4];

        assertTrue(font.resolveOrignalBytes(bytes, "AB", table, false));

        // High byte first: 0x4281 gives 0x42 then 0x81. Two characters fill the 4-byte buffer
        // exactly.
        assertArrayEquals(new byte[] { 0x42, (byte) 0x81, 0x42, (byte) 0x82 }, bytes);
    }
}
