package com.selverix.d2e.transform.component.afp.common.font.util;

import static com.selverix.d2e.transform.component.afp.parser.AfpTestParser.sf;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The font resource extractor finds the structured fields of a pseudo font file and writes each
 * resource, from its first record to the End record that closes it (an SFID whose name tells
 * " - End"), to a .fnt file named after the font description.
 */
class FontResourceExtractorTest
{
    private static byte[] ebcdic(String s, int len) throws Exception
    {
        byte[] b = new byte[len];
        Arrays.fill(b, (byte) 0x40);
        byte[] e = s.getBytes("Cp037");
        System.arraycopy(e, 0, b, 0, e.length);
        return b;
    }

    @Test
    void writesTheCharsetUpToItsEndRecord() throws Exception
    {
        ByteArrayOutputStream charset = new ByteArrayOutputStream();
        sf(charset, 0xD3A889, ebcdic("C0TEST10", 8));                 // BFN
        sf(charset, 0xD3A689, ebcdic("XTRACTED FONT", 40));           // FND: the name of the output
        sf(charset, 0xD3EE89, new byte[] { (byte) 0xFF, 0x00 });      // FNG
        sf(charset, 0xD3A989, ebcdic("C0TEST10", 8));                 // EFN
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        raw.write(charset.toByteArray());
        sf(raw, 0xD3A88A, ebcdic("X0TEST10", 8));                     // BCF: the next resource begins

        FontResourceExtractor extractor = new FontResourceExtractor();
        Field rawData = FontResourceExtractor.class.getDeclaredField("rawData");
        rawData.setAccessible(true);
        rawData.set(extractor, raw.toByteArray());
        File written = new File("c:\\temp\\optio\\XTRACTED.fnt");
        try {
            extractor.extract();
            assertTrue(written.exists(), "the charset is written to " + written);
            assertArrayEquals(charset.toByteArray(), Files.readAllBytes(written.toPath()));
        }
        finally {
            written.delete();
        }
    }

    @Test
    void writesTheLastResourceWhoseEndRecordClosesTheFile() throws Exception
    {
        ByteArrayOutputStream charset = new ByteArrayOutputStream();
        sf(charset, 0xD3A889, ebcdic("C0TEST10", 8));                 // BFN
        sf(charset, 0xD3A689, ebcdic("LASTFONT", 40));                // FND
        sf(charset, 0xD3EE89, new byte[] { (byte) 0xFF, 0x00 });      // FNG
        sf(charset, 0xD3A989, ebcdic("C0TEST10", 8));                 // EFN, the last record

        FontResourceExtractor extractor = new FontResourceExtractor();
        Field rawData = FontResourceExtractor.class.getDeclaredField("rawData");
        rawData.setAccessible(true);
        rawData.set(extractor, charset.toByteArray());
        File written = new File("c:\\temp\\optio\\LASTFONT.fnt");
        try {
            extractor.extract();
            assertArrayEquals(charset.toByteArray(), Files.readAllBytes(written.toPath()));
        }
        finally {
            written.delete();
        }
    }
}
