package com.selverix.d2e.transform.component.afp.common.font.viewer;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.common.mfct.awtfont.BufAwtFnt2AfpFnt;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;

/**
 * The charset viewer draws the glyph grid of a charset made by the project's converter: every
 * FNM box (width x height rows from its pattern offset) lies in the FNG pattern data.
 */
class CharsetDescriptorTest
{
    @Test
    void viewerDrawsTheGlyphsOfAConvertedCharset(@TempDir Path dir) throws Exception
    {
        String ttf = Paths.get(getClass().getResource("/com/selverix/d2e/fonts/resources/ttf/arial.ttf").toURI()).toString();
        // the converter names its files "<directory>\\<name>", as on Windows: here "o\\<name>" in dir
        BufAwtFnt2AfpFnt.main(new String[] { ttf, "10", "0", "TEST", dir.resolve("o").toString() });
        for (Path f : Files.list(dir).toList())
            Files.move(f, dir.resolve(f.getFileName().toString().substring(2)));
        assertTrue(Files.exists(dir.resolve("C0TEST")), "the converter writes the charset into the directory");

        // as CharsetViewerFrame.loadCharset reads it
        D2EInputStream input = new IoUtility().createInputStream("{afp}", dir.resolve("C0TEST").toString(), "");
        AfpRecord afpRecord = new AfpRecord();
        afpRecord.setInput(input);
        while (afpRecord.currentSfid != Sfid.BFN)
            afpRecord.readNextRecord();
        afpRecord.skipNextRead();
        CharsetDescriptor charset = new CharsetDescriptor(new AfpCharset(afpRecord));
        input.close();

        BufferedImage image = new BufferedImage(charset.getPreviewSize().width, charset.getPreviewSize().height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        charset.paintGlyphs(g);
        g.dispose();

        int black = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xFFFFFF) == 0)
                    black++;
        assertTrue(black > 1000, "glyph pels drawn: " + black);
        assertEquals("C0TEST", charset.getCharsetName());
    }
}
