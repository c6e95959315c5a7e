package com.selverix.d2e.transform.component.afp.common.font;

import static com.selverix.d2e.transform.component.afp.parser.AfpTestParser.sf;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The charset scanner tool (main) finds the AFP charset files ("C..." names) of a directory tree,
 * loads each as an AfpCharset and prints its name, raster/outline type, point size, style and
 * display name taken from the font descriptor (FND).
 */
class CharsetScannerTest
{
    private static byte[] ebcdic(String s, int len) throws Exception
    {
        byte[] b = new byte[len];
        Arrays.fill(b, (byte) 0x40);
        byte[] e = s.getBytes("Cp037");
        System.arraycopy(e, 0, b, 0, e.length);
        return b;
    }

    /** A raster (pattern technology 5) charset, bold 10 point HELVETICA LATIN1, with one pattern. */
    private static byte[] charset() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sf(out, 0xD3A889, ebcdic("C0TEST10", 8));                 // BFN
        byte[] fnd = new byte[80];
        System.arraycopy(ebcdic("HELVETICA LATIN1", 32), 0, fnd, 0, 32);
        fnd[32] = 7;                                              // weight class: bold
        fnd[33] = 5;                                              // width class: normal
        fnd[37] = 100;                                            // nominal size 10.0 pt (tenths)
        sf(out, 0xD3A689, fnd);                                   // FND
        byte[] fnc = new byte[22];
        fnc[1] = 5;                                               // pattern technology: laser matrix
        fnc[6] = 0x09; fnc[7] = 0x60; fnc[8] = 0x09; fnc[9] = 0x60; // 2400 units
        fnc[14] = fnc[15] = fnc[20] = fnc[21] = (byte) 0xFF;      // repeating group lengths
        sf(out, 0xD3A789, fnc);                                   // FNC
        sf(out, 0xD3A289, new byte[0]);                           // FNM
        sf(out, 0xD3AE89, new byte[0]);                           // FNO
        sf(out, 0xD3AC89, new byte[0]);                           // FNP
        sf(out, 0xD38C89, new byte[0]);                           // FNI
        sf(out, 0xD3EE89, new byte[] { (byte) 0xFF, 0x00 });      // FNG
        sf(out, 0xD3A989, ebcdic("C0TEST10", 8));                 // EFN
        return out.toByteArray();
    }

    @Test
    void mainListsTheCharsetFoundInTheTree(@TempDir Path dir) throws Exception
    {
        Path sub = Files.createDirectories(dir.resolve("fonts"));
        Files.write(sub.resolve("c0test10.fnt"), charset());
        Files.write(dir.resolve("x0test10.fnt"), new byte[] { 1, 2, 3 }); // a coded font name: not scanned

        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            CharsetScanner.main(new String[] { dir.toString() });
        }
        finally {
            System.setOut(old);
        }
        String out = buf.toString();
        assertTrue(out.contains("Found 1 charsets."), out);
        assertTrue(out.contains("C0TEST10    Raster"), out);
        assertTrue(out.contains("10.0pt   Bold"), out);
        assertTrue(out.contains("<HELVETICA LATIN1>"), out);
        assertTrue(out.contains("<HelveticaLatin1-Bold>"), out);
        assertTrue(out.trim().endsWith("Done."), out);
    }
}
