package com.selverix.d2e.transform.common.mfct.awtfont;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A double byte conversion writes one code page per section that has glyphs; section i is lead
 * byte 0x41 + i, so every code value in its code page index starts with that byte.
 */
class BufAwtFnt2AfpFntTest
{
    @Test
    void doubleByteCodeValuesMatchTheirSection(@TempDir Path dir) throws Exception
    {
        File font = new File(getClass().getResource("/com/selverix/d2e/fonts/resources/ttf/cour.ttf").toURI());
        BufAwtFnt2AfpFnt.convertTTF2AFP(Files.newInputStream(font.toPath()), 12, true, "CRD", dir + File.separator);
        File[] pages = dir.toFile().listFiles((d, n) -> n.matches(".*T1CRD\\d+"));
        assertTrue(pages.length > 1, "several sections");
        int entries = 0;
        for (File page : pages) {
            int before = entries;
            int section = Integer.parseInt(page.getName().replaceAll(".*T1CRD", ""));
            byte[] b = Files.readAllBytes(page.toPath());
            for (int p = 0; p < b.length; p += 1 + ((b[p + 1] & 0xFF) << 8 | (b[p + 2] & 0xFF))) {
                int end = p + 1 + ((b[p + 1] & 0xFF) << 8 | (b[p + 2] & 0xFF));
                if (((b[p + 3] & 0xFF) << 16 | (b[p + 4] & 0xFF) << 8 | (b[p + 5] & 0xFF)) != 0xD38C87)
                    continue;
                // extended CPI entries: 8 byte name, 1 byte flags, 2 byte code value
                for (int e = p + 9; e + 11 <= end; e += 11, entries++)
                    assertEquals(0x41 + section, b[e + 9] & 0xFF, page.getName() + " entry at " + e);
            }
            assertTrue(entries > before, page.getName() + " has code values");
        }
        assertTrue(entries > 256, entries + " code values");
    }
}
