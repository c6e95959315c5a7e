package com.selverix.d2e.transform.component.afp.common.font;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.mfct.awtfont.BufAwtFnt2AfpFnt;

/**
 * The coded font scanner tool (main), run outside a job, loads the coded fonts of a folder made by
 * the project's converter, with their named BCF and BCP records, and lists each with its charset's
 * description.
 */
class CodedFontScannerTest
{
    @Test
    void mainListsTheCodedFontsOfAFolder(@TempDir Path dir) throws Exception
    {
        String ttf = Paths.get(getClass().getResource("/com/selverix/d2e/fonts/resources/ttf/times.ttf").toURI()).toString();
        // the converter names its files "<directory>\\<name>", as on Windows: here "o\\<name>" in dir
        BufAwtFnt2AfpFnt.main(new String[] { ttf, "9", "0", "SCAN", dir.resolve("o").toString() });
        for (Path f : Files.list(dir).toList())
            Files.move(f, dir.resolve(f.getFileName().toString().substring(2)));

        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            CodedFontScanner.main(new String[] { dir.toString() });
        }
        finally {
            System.setOut(old);
        }
        String out = buf.toString();
        assertFalse(out.contains("Exception"), out);
        assertTrue(out.contains("Found 1 codedFonts."), out);
        assertTrue(out.matches("(?s).*X0SCAN +1 +Raster.*9\\.0pt.*<Liberation Serif>.*"), out);
        assertTrue(out.trim().endsWith("Done."), out);
    }
}
