package com.selverix.d2e.transform.component.pdf.generator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.io.D2EInputStream;

/**
 * The header keys of an Adobe-style CMap, wherever they fall in the file (the Registry here
 * spans byte 256) and several on one line, and the CMap data as it was read.
 */
class CMapInfoTest
{
    @Test
    void headerKeysAndDataAreRead() throws Exception
    {
        String cmap = "%!PS-Adobe-3.0 Resource-CMap\n" + "%" + "x".repeat(187) + "\n"
            + "/CIDSystemInfo 3 dict dup begin /Registry (Adobe) def /Ordering (Japan1) def /Supplement 4 def end def\n"
            + "/CMapName /Test-H def\n/WMode 0 def\n1 begincodespacerange\n<0000> <FFFF>\nendcodespacerange\nendcmap\n";
        byte[] bytes = cmap.getBytes(StandardCharsets.ISO_8859_1);
        CMapInfo info = new CMapInfo(new D2EInputStream(new ByteArrayInputStream(bytes), "cmap"));
        assertEquals("/Test-H", info.getCMapName());
        assertEquals("(Adobe)", info.getRegistry());
        assertEquals("(Japan1)", info.getOrdering());
        assertEquals("4", info.getSupplement());
        assertEquals("0", info.getWMode());
        assertTrue(info.isValid());
        assertEquals(cmap, new String(info.getData(), StandardCharsets.ISO_8859_1));
    }
}
