package com.selverix.d2e.transform.component.pdf.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.mfct.parm.OutputFontParm;
import com.selverix.d2e.transform.common.mfct.parm.PclFontMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParm;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.driver.PdfReader;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParm;
import com.selverix.d2e.util.encoding.parm.HexMapParm;
import com.selverix.d2e.util.encoding.parm.TranslationTableParm;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A Type 1 font of the font mapping table as the PDF generator writes it: every PCL font is
 * mapped to the output font TEST, whose PDF font is "TestFont" with its metrics in an AFM file
 * (and no PFB file). The PCL page "Hello" goes through the PCL parser into the PDF generator in
 * a job behind the licence check, as PdfGeneratorJobTest runs it, and the file is read back with
 * the project's PDF reader.
 */
class PdfFontTest
{
    static final String AFM = "StartFontMetrics 4.1\nFontName TestFont\nFontBBox -20 -200 900 800\n"
        + "Ascender 700\nDescender -200\nCapHeight 650\nXHeight 450\nItalicAngle 0\nIsFixedPitch false\n"
        + "StartCharMetrics 3\nC 32 ; WX 250 ; N space ;\nC 65 ; WX 700 ; N A ;\nC 101 ; WX 450 ; N e ;\n"
        + "EndCharMetrics\nEndFontMetrics\n";

    /** Runs the generator on "Hello" with the font TEST, and returns the page's font F1. */
    static PdfDictionary font(Path dir, PdfOutputFontParm pdfFont, TranslationTableParm table) throws Exception
    {
        Files.writeString(dir.resolve("testfont.afm"), AFM);
        MfctParm mfct = new MfctParm();
        if (table != null)
            mfct.addTranslationTables(table);
        OutputFontParm outputFont = new OutputFontParm();
        outputFont.setName("TEST");
        pdfFont.setTypeface("TestFont");
        pdfFont.setAfm("testfont");
        outputFont.setPdf(pdfFont);
        mfct.addOutputFonts(outputFont);
        PclFontMappingParm mapping = new PclFontMappingParm();
        mapping.setTypeface("*");
        mapping.setOutputFont("TEST");
        mfct.addPclFontMapping(mapping);

        PdfGeneratorParm parm = new PdfGeneratorParm();
        parm.getFdAfm().addEntry(location(dir.resolve("{0}.afm").toString()));
        parm.getFdEncoding().addEntry(location(dir.resolve("{0}").toString()));
        PdfReader reader = PdfGeneratorJobTest.run(dir, PdfGeneratorJobTest.Pdf::new, "VPDFG", parm,
            PdfGeneratorJobTest.ESC + "*p300x300YHello", mfct);
        PdfDictionary resources = reader.getPageResources(reader.getPage(1));
        PdfDictionary fonts = (PdfDictionary) reader.resolve(resources.get(new PdfName("Font")));
        PdfDictionary font = (PdfDictionary) reader.resolve(fonts.get(new PdfName("F1")));
        assertNotNull(font, "the text's font F1 (TestFont); the page has " + fonts);
        assertEquals(new PdfName("TestFont"), font.get(new PdfName("BaseFont")));
        PdfDictionary descriptor = (PdfDictionary) reader.resolve(font.get(new PdfName("FontDescriptor")));
        font.add(new PdfName("FontDescriptor"), descriptor);
        font.add(new PdfName("Encoding"), reader.resolve(font.get(new PdfName("Encoding"))));
        font.add(new PdfName("Widths"), reader.resolve(font.get(new PdfName("Widths"))));
        return font;
    }

    static FileDef location(String location) throws Exception
    {
        FileDef fd = new FileDef();
        fd.parseLocation(location);
        return fd;
    }

    /**
     * A translation table of the output font that maps a character above 255 (the euro sign) to
     * a code: the font is still made, with the widths of the AFM file.
     */
    @Test
    void transtabWithCharacterAbove255KeepsTheFont(@TempDir Path dir) throws Exception
    {
        TranslationTableParm table = new TranslationTableParm();
        table.setName("EURO");
        HexMapParm map = new HexMapParm();
        map.setParmByName("In", String.valueOf(0x20AC));
        map.setParmByName("Out", String.valueOf(0x80));
        table.addHexMaps(map);
        PdfOutputFontParm pdf = new PdfOutputFontParm();
        pdf.setTranstab("EURO");
        PdfArray widths = (PdfArray) font(dir, pdf, table).get(new PdfName("Widths"));
        assertEquals(256, widths.size());
        assertEquals(700, ((PdfNumber) widths.get(65)).intValue());
    }

    /** An encoding file of several lines, longer than one read of 80 bytes: every line is kept. */
    @Test
    void encodingFileGivesEveryLine(@TempDir Path dir) throws Exception
    {
        StringBuilder file = new StringBuilder();
        List<String> expected = new ArrayList<>(List.of("65"));
        for (int c = 0; c < 10; c++)
        {
            file.append(65 + c).append(" glyph").append((char) ('A' + c)).append('\n');
            expected.add("glyph" + (char) ('A' + c));
        }
        Files.writeString(dir.resolve("testenc"), file);
        PdfOutputFontParm pdf = new PdfOutputFontParm();
        pdf.setEncodingfile("testenc");
        PdfDictionary encoding = (PdfDictionary) font(dir, pdf, null).get(new PdfName("Encoding"));
        PdfArray differences = (PdfArray) encoding.get(new PdfName("Differences"));
        List<String> read = new ArrayList<>();
        for (int i = 0; i < differences.size(); i++)
            read.add(differences.get(i).toString());
        assertEquals(expected, read);
    }

    /** Without a PFB file there is no font program to embed: the descriptor links no font file. */
    @Test
    void fontWithoutPfbLinksNoFontFile(@TempDir Path dir) throws Exception
    {
        PdfDictionary descriptor = (PdfDictionary) font(dir, new PdfOutputFontParm(), null).get(new PdfName("FontDescriptor"));
        assertNull(descriptor.get(new PdfName("FontFile")), descriptor.toString());
    }
}
