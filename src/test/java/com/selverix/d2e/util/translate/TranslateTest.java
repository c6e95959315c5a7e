package com.selverix.d2e.util.translate;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** EBCDIC text of AFP and Metacode records is read through these tables. */
class TranslateTest
{
    @Test
    void ebcdicToAsciiAndBack()
    {
        byte[] ebcdic = { (byte) 0xC1, (byte) 0xC2, (byte) 0x40, (byte) 0xF1, (byte) 0x4B };
        // The table maps each byte to one character, so five bytes give the five-character string
        // "AB 1.".
        assertEquals("AB 1.", Translate.bytesToString(Translate.E2A, ebcdic));
        assertArrayEquals(ebcdic, Translate.stringToEbcdicBytes("AB 1."));
        // singleByte returns a signed byte. 0xC1 comes back as -63, and masking with 0xFF restores
        // 193.
        assertEquals(0xC1, Translate.singleByte(Translate.A2E, 'A') & 0xFF);
    }

    @Test
    void hexStrings()
    {
        // The string holds two hex digits per byte: "0A" is 10 and "FF" is 255.
        assertArrayEquals(new byte[] { 0x0A, (byte) 0xFF }, Translate.hexStringToBytes("0AFF"));
    }
}
