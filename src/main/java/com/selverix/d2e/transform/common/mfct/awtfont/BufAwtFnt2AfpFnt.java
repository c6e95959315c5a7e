package com.selverix.d2e.transform.common.mfct.awtfont;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.font.creator.CodedFontBlock;
import com.selverix.d2e.transform.component.afp.common.font.creator.CodedFontIndex;
import com.selverix.d2e.transform.component.afp.common.font.creator.FontDescriptorWriter;
import com.selverix.d2e.transform.component.afp.common.font.creator.FontGlyphWriter;
import com.selverix.d2e.transform.component.afp.common.font.creator.FontIndexWriter;
import com.selverix.d2e.transform.component.afp.common.font.creator.FontResourceWriter;
import com.selverix.d2e.util.PJABufferedImageUtil;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BufAwtFnt2AfpFnt {

    private static final DebugContext m_dc = Debug.getDC(BufAwtFnt2AfpFnt.class.getName());

    private Font m_awtFont;

    private int m_glyphRasterDpi;

    private BufferedAwtGlyph4AfpFnt m_allBufferedGlyphs[][]
            = new BufferedAwtGlyph4AfpFnt[256][];

    private static final int DEFAULT_DPI = 72;

    private static final Graphics2D m_bufferedContext = getGraphicsContext();

    // The font creator objects
    private CodedFontIndex m_codedFontFC;
    private CodedFontBlock m_codepageFC[];
    private FontResourceWriter m_charsetFC[];

    // the number of code pages and charsets possible in this font
    private int m_numSections;

    // the number of glyphs in each section; a section without glyphs is not written
    private int m_sectionGlyphs[];

    // The font creator stream objects
    private String m_codedFontName;
    private String m_codepageName;
    private String m_charsetName;
    private String m_outputPath;
    private AfpRecordOutputStream m_codedFontStream;
    private AfpRecordOutputStream m_codepageStream[];
    private AfpRecordOutputStream m_charsetStream[];

    private boolean m_isDoubleByte;

    private int m_maxNumGlyphsToProcess;

    // needed by getMaxCharBounds()
    private FontRenderContext m_frc;

    private Rectangle2D m_maxCharBounds;

    // fontName groups together a family of different styled output
    private String m_familyName;
    private String m_fullFontName;

    // glyph to substitute if font receives request for glyph not in font
    private int m_missingGlyphCode;

    // these are calculated strictly on the availability of an awt glyph
    private int m_numAwtFontGlyphs;

    // size is in points, also essentially the height dimension
    private int m_awtFontPointsize;
    private float m_awtFontPointsizeFloat;

    private boolean m_awtFontHasUniformLineMetrics;

    private boolean m_isBold;
    private boolean m_isItalic;
    private boolean m_isPlain;

    private FontMetrics m_fontMetrics;

    private int m_maxAdvance;   //max_advance_width

    private int m_maxAscender;  //ascender_height
    private int m_maxDescender; //descender_depth
    private int m_maxHeight; //idbox_size

    // this is to be used for calculations within this instance
    private char m_availableGlyphs[];


    /**
     * Double byte fonts allow up to 0xbe (190) sections, one per lead byte from 0x41 to 0xFE,
     * matching the range getEbcdic can produce. Single byte fonts always have one section. Every
     * possible section gets its creators and streams here; processAwtGlyphs later drops the ones
     * left unused.
     */
    public BufAwtFnt2AfpFnt(boolean isDoubleByte) {

        m_glyphRasterDpi = 300;

        if (isDoubleByte) {
            m_numSections = 0xbe;
        } else {
            m_numSections = 1;
        }

        m_codedFontFC = new CodedFontIndex();
        m_codepageFC = new CodedFontBlock[m_numSections];
        m_charsetFC = new FontResourceWriter[m_numSections];

        // set the coded font output stream
        m_codedFontStream = new AfpRecordOutputStream
                ("AfpFontCreatorCodedFontStream");
        m_codedFontFC.setOutput(m_codedFontStream);

        // set the code page and charset output streams
        m_codepageStream = new AfpRecordOutputStream[m_numSections];
        m_charsetStream = new AfpRecordOutputStream[m_numSections];

        // create and output streams for every section
        for (int i = 0; i < m_numSections; i++) {
            // the AFP font creators for this section
            m_codepageFC[i] = new CodedFontBlock();
            m_charsetFC[i] = new FontResourceWriter();

            // the AFP output streams for this section
            m_codepageStream[i] = new AfpRecordOutputStream
                    ("AfpFontCreatorCodepageStream" + i);
            m_codepageFC[i].setOutput(m_codepageStream[i]);

            m_charsetStream[i] = new AfpRecordOutputStream
                    ("AfpFontCreatorCharsetStream" + i);
            m_charsetFC[i].setOutput(m_charsetStream[i]);
        }

        m_isDoubleByte = isDoubleByte;
    }


    /**
     * Order matters: processAwtGlyphs fills every creator, the creators then write into their
     * in-memory record streams, and only after that are the streams copied to files. The result is
     * one coded font file plus one code page file and one charset file per section that is still
     * in use.
     */
    public void convert2AFP()
            throws IOException {
        this.processAwtGlyphs();

        m_codedFontFC.write();

        for (int i = 0; i < m_numSections; i++) {
            m_codepageFC[i].write();
            m_charsetFC[i].write();
        }

        // With no directory given, output goes to the root of C:. A trailing backslash is added so
        // the file name can be appended directly.
        if (m_outputPath == null) {
            m_outputPath = "C:\\";
        }
        if (m_outputPath.charAt(m_outputPath.length() - 1) != '\\') {
            m_outputPath += "\\";
        }

        String codedFontPathName = m_outputPath + m_codedFontName;

        OutputStream oStream = new FileOutputStream(codedFontPathName);
        m_codedFontStream.writeTo(oStream);
        oStream.close();

        // m_numSections has already been reduced by processAwtGlyphs, and empty sections are
        // skipped, so only sections that received glyphs are written.
        for (int i = 0; i < m_numSections; i++) {
            if (m_sectionGlyphs[i] == 0) {
                continue;
            }
            String codePagePathName = m_outputPath +
                    deriveName(m_codepageName, i);
            String fontPathName = m_outputPath +
                    deriveName(m_charsetName, i);

            OutputStream outStream = new FileOutputStream(codePagePathName);
            // write the code page and the charset to their files
            m_codepageStream[i].writeTo(outStream);
            outStream.close();

            outStream = new FileOutputStream(fontPathName);
            m_charsetStream[i].writeTo(outStream);
            outStream.close();
        }


    }


    /**
     * @param codedFontFileName this is the coded font name
     * @param codepageName      this is the code page name
     * @param charsetName       this is the charset name
     * @param directory         this is the directory in which the font will be output
     */
    public void setOutputFileNames(String codedFontFileName,
                                   String codepageName,
                                   String charsetName,
                                   String directory) {
        m_codedFontName = codedFontFileName;
        m_codepageName = codepageName;
        m_charsetName = charsetName;
        m_outputPath = directory;
    }


    /**
     * Builds every code page and charset structure from the AWT font. The font must be set before
     * this runs. The glyph list must be built first, because the section count, and with it
     * deriveName, depends on it.
     */
    private final void processAwtGlyphs() {
        this.createArrayOfAvailableGlyphs();

        // a glyph's section is the high byte of its code point (getEbcdic adds the 0x41 of the
        // lead byte), so the sections run up to that of the last available glyph
        int numSections = 0;
        if (m_numAwtFontGlyphs > 0) {
            numSections = (m_availableGlyphs[m_numAwtFontGlyphs - 1] >> 8) + 1;
        }
        int usedSections = 0;
        m_sectionGlyphs = new int[numSections];
        for (int g = 0; g < m_numAwtFontGlyphs; g++) {
            if (m_sectionGlyphs[m_availableGlyphs[g] >> 8]++ == 0) {
                usedSections++;
            }
        }

        // get rid of open streams and objects we are not going to use
        for (int i = numSections; i < m_numSections; i++) {
            m_codepageStream[i] = null;
            m_codepageFC[i].setOutput(m_codepageStream[i]);

            m_charsetStream[i] = null;
            m_charsetFC[i].setOutput(m_charsetStream[i]);

            m_codepageFC[i] = null;
            m_charsetFC[i] = null;
        }
        // From here on deriveName sees the reduced count. A double byte font whose glyphs all lie
        // below 0x100 therefore has one section and uses the undecorated names.
        m_numSections = numSections;

        m_frc = m_bufferedContext.getFontRenderContext();

        m_maxCharBounds = m_awtFont.getMaxCharBounds(m_frc);

        m_familyName = m_awtFont.getFamily();
        m_fullFontName = m_awtFont.getFontName();

        m_missingGlyphCode = m_awtFont.getMissingGlyphCode();

        m_awtFontPointsize = m_awtFont.getSize();
        m_awtFontPointsizeFloat = m_awtFont.getSize2D();

        m_awtFontHasUniformLineMetrics = m_awtFont.hasUniformLineMetrics();

        m_isBold = m_awtFont.isBold();
        m_isItalic = m_awtFont.isItalic();
        m_isPlain = m_awtFont.isPlain();

        m_fontMetrics = m_bufferedContext.getFontMetrics(m_awtFont);
        m_maxAdvance = m_fontMetrics.getMaxAdvance();
        m_maxAscender = m_fontMetrics.getMaxAscent();
        m_maxDescender = m_fontMetrics.getMaxDescent();
        m_maxHeight = m_maxAscender + m_maxDescender;

        /**
         * coded font set up
         */

        m_codedFontFC.getCharSetBegin().setCharSetName(m_codedFontName);

        m_codedFontFC.getEndCodedFont().setName(m_codedFontName);

        int numEntries = 1;
        int startCodePage = 0;

        // Double byte section numbers start at 0x41, the same lead byte that getEbcdic adds. The
        // entry count never exceeds the number of sections actually in use, and a double byte
        // section without glyphs gets no entry.
        if (m_isDoubleByte) {
            numEntries = 0x00be;
            if (numEntries > usedSections) {
                numEntries = usedSections;
            }
            startCodePage = 0x00000041;
        }

        m_codedFontFC.setEntryCount(numEntries);
        m_codedFontFC.setEnabled(m_isDoubleByte);

        for (int i = 0, e = 0; e < numEntries; i++) {
            if (m_isDoubleByte && m_sectionGlyphs[i] == 0) {
                continue;
            }
            m_codedFontFC.getEntry(e).setCodePageName(deriveName(m_codepageName, i));
            m_codedFontFC.getEntry(e).setCharacterId(deriveName(m_charsetName, i));
            m_codedFontFC.getEntry(e++).setAttribute((byte) (startCodePage + i));
        }

        int currentGEIdx = 0;
        int currentCPValue = 0;
        int numSingluarCharacters = 1;

        // set up the headers of every section
        for (int i = 0; i < m_numSections; i++) {

            // calculate the true number of glyphs that can be handled
            // by the current section
            int numGlyphs = m_sectionGlyphs[i];

            /**
             * CodePageBegin
             */

            m_codepageFC[i].getCodePageBegin().setCodePageName(deriveName(m_codepageName, i));
            String descString = "Selverix Generated codepage for " +
                    m_awtFontPointsizeFloat + " point True Type Font " +
                    m_fullFontName;
            m_codepageFC[i].getCodePageBegin().setDescription(descString);

            /**
             * CodePageDescriptor
             */

            String description = m_fullFontName;
            m_codepageFC[i].getCodePageDescriptor().setCodePageName(description);

            m_codepageFC[i].getCodePageDescriptor().setCodePageSize(m_numAwtFontGlyphs);
            FontDescriptorWriter.CharacterDescriptor cd;

            // values that depend on single or double byte
            int ns_gcsgid;
            int vector_offset;
            if (m_isDoubleByte) {
                m_codepageFC[i].getCodePageDescriptor();
                ns_gcsgid = 0x00008200;
                vector_offset = 0;
            } else {
                m_codepageFC[i].getCodePageDescriptor();
                ns_gcsgid = 0x00000100;
                vector_offset = 1004;
            }

            m_codepageFC[i].getCodePageDescriptor().setEntryCount(ns_gcsgid);

            m_codepageFC[i].getCodePageDescriptor().setCodePageOffset(vector_offset);

            /**
             * Character Package Control
             */

            // set the space value
            m_codepageFC[i].getCharacterPackageControl().setName
                    (this.getUnicodeIdString(' '));

            m_codepageFC[i].getCharacterPackageControl().setSpacing(m_isDoubleByte);
            m_codepageFC[i].getCharacterPackageControl().setDefaultSize(m_isDoubleByte);

            /**
             * Code Page Index
             */

            m_codepageFC[i].getCodePageIndex().setExtended(m_isDoubleByte);
            m_codepageFC[i].getCodePageIndex().setCount(numGlyphs);

            /**
             * Code Page End
             */

            m_codepageFC[i].getEndCodePage().setName(deriveName(m_codepageName, i));

            /**
             * FontBegin
             */

            m_charsetFC[i].getFontBegin().setFontName(deriveName(m_charsetName, i));
            descString = "Selverix Generated charset for " +
                    m_awtFontPointsizeFloat + " point True Type Font " +
                    m_fullFontName;
            m_charsetFC[i].getFontBegin().setDescription(descString);

            /**
             * Font Descriptor
             */

            m_charsetFC[i].getFontDescriptor().setFontName(m_fullFontName);

            m_charsetFC[i].getFontDescriptor().setPitchType(m_isBold);

            m_charsetFC[i].getFontDescriptor().setWidths(getVerticalSizeInTenthOfPoint());

            m_charsetFC[i].getFontDescriptor().setHeights(getHorizontalSizeIn1440Dpi());

            // the italic flag, all other style flags are off
            m_charsetFC[i].getFontDescriptor().setStyleFlags(m_isItalic,
                    false,
                    false,
                    false);

            /**
             * Character Identifiers
             */

            m_charsetFC[i].getCharacterIdentifiers().allocateEntries(numGlyphs);

            /**
             * CharacterWidths
             */

            m_charsetFC[i].getCharacterWidths().allocateDescriptors(numSingluarCharacters);

            // With a single descriptor, j is 0, so the orientation and the index are both 0.
            for (int j = 0; j < numSingluarCharacters; j++) {
                cd = m_charsetFC[i].getCharacterWidths().getDescriptor(j);
                cd.setRotation(j * 90);
                cd.setFlags(j);
            }

            /**
             * FontAttributes
             */

            m_charsetFC[i].getFontAttributes().allocateGlyphs(numSingluarCharacters);

            /**
             * FontPatterns
             */

            m_charsetFC[i].getFontPatterns().allocateEntries(numGlyphs);

            /**
             * CharacterIndex
             */

            m_charsetFC[i].getCharacterIndex().allocateChunks(numGlyphs);

            /**
             * FontEnd
             */

            m_charsetFC[i].getFontEnd().setName(deriveName(m_charsetName, i));

        } // end for loop creating headers

        boolean fixedCharSize = true;
        int first_char_width = 0;
        int first_char_height = 0;
        int max_ci = 0;
        int max_char_width = 0;
        int min_char_width = 0;
        int max_char_height = 0;
        int min_char_height = 0;
        int current_char_cd_idx = 0;
        int max_ascender = 0;
        int max_descender = 0;
        int default_space_gcc = 0;
        int default_zero_gcc = 0;
        int default_lsb = 0;
        int x_height = 0;
        int capM_height = 0;
        int max_baseLine_extent = 50;
        boolean underscore_ascen_defined = true;

        int codePage;
        int codePageIndex;
        int sectionPatternBytes[] = new int[m_numSections];
        int sectionFill[] = new int[m_numSections];

        // loop over all available glyphs
        for (char gidx = 0; gidx < m_numAwtFontGlyphs; gidx++) {

            // this will always 0 for singluar (non)double byte case.
            codePage = m_availableGlyphs[gidx] >> 8;

            // this will always equal idx for singluar (non)double byte case.
            codePageIndex = sectionFill[codePage]++;

            // the pattern data offset restarts with every section
            if (codePageIndex == 0) {
                current_char_cd_idx = 0;
            }

            char awt_codepoint = m_availableGlyphs[gidx];

            int ebcdicValue = this.getEbcdic(awt_codepoint);

            // Entries in m_availableGlyphs were already filtered by getEbcdic, so this branch only
            // guards against a value of -1.
            if (ebcdicValue == -1) {
                continue;
            }

            char caebcd_codepoint = (char) ebcdicValue;
            int charset = caebcd_codepoint / 256;

            BufferedAwtGlyph4AfpFnt baglyph = this.getBufferedGlyph(awt_codepoint);

            // here we are just going to suck raw info out of the awt font baglyph
            float charAdvance = baglyph.getGlyphMetrics().getAdvance();
            Rectangle2D bounds = baglyph.getGlyphMetrics().getBounds2D();
            int raster_width = baglyph.getRasterWidth();
            int raster_height = baglyph.getRasterHeight();
            int lsb = baglyph.getRasterLeftSideBearing();
            int hax = raster_width;
            int rsb = baglyph.getRasterRightSideBearing();
            int char_ci = this.calculateCharacterIncrement(lsb, hax, rsb);
            int raster_ascender = baglyph.getRasterAscender();
            int raster_descender = baglyph.getRasterDescender();
            // The FNC declares laser matrix patterns (technology 5) on one-byte alignment: each
            // glyph is stored as its uncompressed byte-aligned rows, box width x height from the
            // FNM offset, as the charset readers take it.
            byte[] imagedata = baglyph.getGlyphRaster().getCompressedBytes(Raster2.COMPRESSION_NONE);

            // just get the character flags and just wrap them
            boolean cf_combining = baglyph.getGlyphMetrics().isCombining();
            boolean cf_component = baglyph.getGlyphMetrics().isComponent();
            boolean cf_ligature = baglyph.getGlyphMetrics().isLigature();
            boolean cf_standard = baglyph.getGlyphMetrics().isStandard();
            boolean cf_whitespace = baglyph.getGlyphMetrics().isWhitespace();

            /***
             * fill all data structures using our custom font creator API
             */

            //char with idx gidx should be in codepage for which section_number=codepage

            String gcc_name = this.getUnicodeIdString(awt_codepoint);

            m_codepageFC[codePage].getCodePageIndex().setEntry(codePageIndex,
                    gcc_name,
                    0,
                    caebcd_codepoint);

            m_charsetFC[codePage].getCharacterIdentifiers().setEntry(codePageIndex,
                    raster_width,
                    raster_height,
                    current_char_cd_idx);

            FontIndexWriter.IndexEntry ieFontPatterns =
                    m_charsetFC[codePage].getFontPatterns().getEntry(codePageIndex);

            ieFontPatterns.setName(gcc_name);
            ieFontPatterns.setFirstCode(getRelativeValue(char_ci, m_glyphRasterDpi));
            ieFontPatterns.setLastCode(getRelativeValue(raster_ascender, m_glyphRasterDpi));
            ieFontPatterns.setBaseline(getRelativeValue(raster_descender, m_glyphRasterDpi));
            ieFontPatterns.setXOffset(codePageIndex);
            ieFontPatterns.setYOffset(getRelativeValue(lsb, m_glyphRasterDpi));
            ieFontPatterns.setCellWidth(getRelativeValue(hax, m_glyphRasterDpi));
            ieFontPatterns.setCellHeight(getRelativeValue(rsb, m_glyphRasterDpi));

            m_charsetFC[codePage].getCharacterIndex().setChunk(codePageIndex, imagedata);

            /**
             * set the last of our stats
             */

            // initialze defaults to first
            if (gidx == 0) {
                first_char_width = raster_width;
                first_char_height = raster_height;
                max_char_width = raster_width;
                max_char_height = raster_height;
                min_char_width = raster_width;
                min_char_height = raster_height;

                max_ascender = raster_ascender;
                max_descender = raster_descender;
                max_ci = char_ci;
                default_lsb = lsb;
            } else {
                if (!((raster_width == first_char_width) && (raster_height == first_char_height))) {
                    fixedCharSize = false;
                }
                max_char_width = Math.max(max_char_width, raster_width);
                max_char_height = Math.max(max_char_height, raster_height);

                min_char_width = Math.min(min_char_width, raster_width);
                min_char_height = Math.min(min_char_height, raster_height);

                max_ascender = Math.max(max_ascender, raster_ascender);
                max_descender = Math.max(max_descender, raster_descender);

                max_ci = Math.max(max_ci, char_ci);
                // The smallest left side bearing, which may be negative, is reported as the
                // minimum left side bearing.
                default_lsb = Math.min(default_lsb, lsb);
            }

            // set the default space glyph character increment
            if (this.getUnicodeIdString(awt_codepoint).equals(m_codepageFC[0].getCharacterPackageControl().getName())) {
                default_space_gcc = char_ci;
            }

            //one off code for determining spot checking offsets
            if (awt_codepoint == '0') {
                default_zero_gcc = char_ci;
            }
            if (awt_codepoint == 'x') {
                x_height = raster_ascender;
            }
            if (awt_codepoint == 'M') {
                capM_height = raster_ascender;
            }
            // If the font has '_', the underscore extent becomes that glyph's ascent plus descent
            // as a raster value. Otherwise the default of 50 is kept, and it is already in
            // relative units.
            if (awt_codepoint == '_') {
                int underscoreBLE = this.calculateBaselineExtent(raster_ascender, raster_descender);
                max_baseLine_extent = underscoreBLE;
                underscore_ascen_defined = false;
            }

            // Advances the pattern offset by this glyph's compressed size, so the next glyph's
            // image starts right after it.
            current_char_cd_idx = current_char_cd_idx + imagedata.length;
            sectionPatternBytes[codePage] = current_char_cd_idx;

        } //end for

        /*******
         *   Figure out stats with set and squeeze values into fonts
         */

        // based on what we have gathered figure out various stats now
        int baseline_extent = this.calculateBaselineExtent(max_ascender, max_descender);

        int startCodePageNumber;
        if (m_isDoubleByte) {
            startCodePageNumber = 0x00000041;
        } else {
            startCodePageNumber = 0x00000000;
        }

        FontDescriptorWriter.CharacterDescriptor cd;
        for (int i = 0; i < m_numSections; i++) {

            // font control values
            m_charsetFC[i].getFontControl().setFlags(fixedCharSize, startCodePageNumber + i);
            m_charsetFC[i].getFontControl().setXResolution(max_char_width);
            m_charsetFC[i].getFontControl().setYResolution(max_char_height);
            // sectionPatternBytes holds the pattern bytes accumulated for each section.
            m_charsetFC[i].getFontControl().setMaxSize(sectionPatternBytes[i]);

            // set the character widths which is identical accross all codepages
            // we only have a single glyph for the CharacterWidths
            for (int k = 0; k < numSingluarCharacters; k++) {
                cd = m_charsetFC[i].getCharacterWidths().getDescriptor(k);

                cd.setLeftMargin(getRelativeValue(max_ascender, m_glyphRasterDpi));
                cd.setTopMargin(getRelativeValue(max_ci, m_glyphRasterDpi));
                cd.setWidth(getRelativeValue(default_space_gcc, m_glyphRasterDpi));
                cd.setHeight(getRelativeValue(baseline_extent, m_glyphRasterDpi));
                cd.applyFlagBit(fixedCharSize, startCodePageNumber + i);
                cd.setCharOffset(getRelativeValue(default_zero_gcc, m_glyphRasterDpi));
                cd.setAscent(getRelativeValue(default_lsb, m_glyphRasterDpi));
            }

            /**
             * FontAttributes
             */
            // we only have a single glyph for the CharacterWidths
            for (int k = 0; k < numSingluarCharacters; k++) {
                FontGlyphWriter.GlyphEntry ge = m_charsetFC[i].getFontAttributes().getGlyph(k);
                ge.setAscender(getRelativeValue(x_height, m_glyphRasterDpi));
                ge.setDescender(getRelativeValue(capM_height, m_glyphRasterDpi));
                ge.setLeftBearing(getRelativeValue(max_ascender, m_glyphRasterDpi));
                ge.setAdvance(getRelativeValue(max_descender, m_glyphRasterDpi));
                // When the underscore was found, its extent is a raster value and still needs
                // converting. The default is passed unchanged.
                if (underscore_ascen_defined) {
                    ge.setSpacing(max_baseLine_extent);
                } else {
                    ge.setSpacing(getRelativeValue(max_baseLine_extent, m_glyphRasterDpi));
                }
            }
        }


    } // end processAwtGlyphs()


    public void setAwtFont(Font awtFont) {
        m_awtFont = awtFont;
    }


    public Font getAwtFont() {
        return m_awtFont;
    }


    /**
     * Lazy two-level cache indexed by high byte and then low byte. For example, 0x4E2D uses row
     * 0x4E and slot 0x2D. Each row of 256 entries is created only when first used. Both levels use
     * double-checked creation under a lock on the outer array, so concurrent callers create each
     * row and each glyph only once.
     */
    public BufferedAwtGlyph4AfpFnt
    getBufferedGlyph(char awtCodePoint) {
        BufferedAwtGlyph4AfpFnt baglyph;

        int hiByte = awtCodePoint >> 8;
        int lowByte = awtCodePoint - (hiByte << 8);

        BufferedAwtGlyph4AfpFnt array4hiByte[] =
                m_allBufferedGlyphs[hiByte];
        if (array4hiByte == null) {
            synchronized (m_allBufferedGlyphs) {
                array4hiByte = m_allBufferedGlyphs[hiByte];
                if (array4hiByte == null) {
                    array4hiByte = new BufferedAwtGlyph4AfpFnt[256];
                    m_allBufferedGlyphs[hiByte] = array4hiByte;
                }
            }
        }

        baglyph = array4hiByte[lowByte];
        if (baglyph == null) {
            synchronized (m_allBufferedGlyphs) {
                baglyph = array4hiByte[lowByte];
                if (baglyph == null) {
                    baglyph = new BufferedAwtGlyph4AfpFnt(m_awtFont,
                            awtCodePoint);
                    array4hiByte[lowByte] = baglyph;
                }
            }
        }

        return baglyph;
    }


    public int getGlyphRasterDpi() {
        return m_glyphRasterDpi;
    }


    // create super quick object helper method
    private static final Graphics2D getGraphicsContext() {
        BufferedImage buffer = null;

        boolean pjaEnabled = false;
        String pjaProp = StringUtil.notNull
                (System.getProperty("pjaEnabled"));
        if (pjaProp.equalsIgnoreCase("yes")) {
            pjaEnabled = true;
        }

        Graphics2D g2DC = null;

        if (pjaEnabled) {
            buffer = (BufferedImage) new PJABufferedImageUtil()
                    .getPJABufferedImageObject(1, 1, BufferedImage.TYPE_BYTE_BINARY);
        } else {
            buffer = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_BINARY);
        }
        final Graphics g1 = buffer.createGraphics();

        //here we just connect the two
        g2DC = (Graphics2D) g1;

        // note we do not hold reference to the raster and buffered image
        // only the graphics context!
        return g2DC;
    }


    public boolean awtFontHasGlyph(char awt_codepoint) {
        return m_awtFont.canDisplay(awt_codepoint);
    }


    // "UNI" followed by the zero padded decimal code point, 8 characters in total
    private final String getUnicodeIdString(char awt_codepoint) {
        String charStr = (int) awt_codepoint + "";
        String fixedLengthId = "UNI";
        int fixedLength = 8;
        int nzeros = fixedLength - (fixedLengthId.length() + charStr.length());
        for (int i = 0; i < nzeros; i++) {
            fixedLengthId += "0";
        }
        fixedLengthId += charStr;
        return fixedLengthId;
    }


    /**
     * Rounds to the nearest tenth of a point. For example, 10.5 points gives 105 and 12 points
     * gives 120.
     */
    private final int getVerticalSizeInTenthOfPoint() {
        float tenthOfPointf = m_awtFontPointsizeFloat * 10.0f;
        return (int) (tenthOfPointf + .50);
    }


    /**
     * Point size times 1440/216. For example, 12 points gives 80.
     */
    private final int getHorizontalSizeIn1440Dpi() {
        // being 1440 measurements per inch
        double _1440Units = m_awtFontPointsizeFloat *
                (1440.0 / 216.0);
        return (int) (_1440Units + .50);
    }


    /**
     * Inverse of getRelativeValue. For example, 600 units at 12 points and 300 dpi is 600*12/72000
     * = 0.1 inch, which gives 30.
     */
    private final int getFixedValue(int fontUnits, int dpi) {
        // fontUnits are thousandths of the point size, converted here to inches
        float inches = fontUnits * m_awtFontPointsizeFloat / 72000.0f;

        // set the positive value based on the desired resoltuion
        float fvf = inches * dpi;

        return (int) (fvf + .50);
    }


    /**
     * Example: a raster value of 30 at 300 dpi for a 12 point font gives 30*72/(12*300)*1000 =
     * 600. fontUnits*72 is integer arithmetic; the division is done in float.
     */
    private final int getRelativeValue(int fontUnits, int dpi) {
        // fontUnits is a raster value at the given dpi,
        // the result is given in thousandths of the point size
        float charUnitsf = (fontUnits * 72) / (m_awtFontPointsizeFloat * dpi) * 1000;

        return (int) (charUnitsf + .50);
    }


    /**
     * Negative bearings are ignored and only positive ones widen the increment. For example, lsb
     * -2, width 20 and rsb 3 give 23.
     */
    private final int calculateCharacterIncrement(int lsb, int rw, int rsb) {
        int charIncrement = rw;

        if (lsb > 0) {
            charIncrement += lsb;
        }

        if (rsb > 0) {
            charIncrement += rsb;
        }

        return charIncrement;
    }


    private final int calculateBaselineExtent(int ascent, int descent) {
        int baseline_extent = 0;
        if (ascent > 0) {
            baseline_extent += ascent;
        }
        if (descent > 0) {
            baseline_extent += descent;
        }
        return baseline_extent;
    }


    /**
     * Names are limited to 8 characters. The prefix is cut so the section number fits. For
     * example, "T1ABCDEF" with idx 3 becomes "T1ABCDE3", and "T1ABC" with idx 12 becomes
     * "T1ABC12".
     */
    private final String deriveName(String prefix, int idx) {

        // with a single section just use the name
        if (m_numSections == 1) {
            return prefix;
        }

        String numStr = idx + "";
        String name = prefix;

        // shorten the prefix so that prefix and number fit into 8 characters
        int excess = (name.length() + numStr.length()) - 8;
        if (excess > 0) {
            name = name.substring(0, name.length() - excess);
        }

        name += numStr;

        return name;
    }


    /**
     * Single byte fonts keep the code point unchanged. Double byte fonts add 0x4100, so 'A' (0x41)
     * maps to 0x4141. Code points above 0xBDFF would pass 0xFEFF and return -1.
     */
    private final int getEbcdic(char awt_codepoint) {

        // if we have asingluar (non)double byte case just retrun
        if (!m_isDoubleByte) {
            return 0x0000FFFF & awt_codepoint;
        }

        int ucodepoint = 0x0000FFFF & awt_codepoint;

        final int ebcdic = 0x00004100 + ucodepoint;

        // ebcdic can now range up to 0xFEFF
        if (ebcdic > 0x0000FEFF) {
            return -1;
        }

        return ebcdic;
    } // end method getEbcdic()


    /**
     * The array is sized by the full displayable count. Each skipped glyph lowers that count, so
     * the count always equals the number of filled slots. Single byte fonts stop at the first
     * displayable code point above 0xFF and keep only what was collected up to then.
     */
    private final void createArrayOfAvailableGlyphs() {

        int avaliable_awt_glyphs = this.getRealNumAwtFontGlyphs();
        int cursor = 0;
        m_availableGlyphs = new char[avaliable_awt_glyphs];
        for (int i = 0x00000000; i <= 0x0000FFFF; i++) {

            if (this.awtFontHasGlyph((char) i)) {


                if (!m_isDoubleByte) {
                    if (i > 0x000000FF) {
                        avaliable_awt_glyphs = cursor;
                        break;
                    }
                }


                // here the the great filter
                int ebcdic = this.getEbcdic((char) i);
                if (ebcdic != -1) {
                    m_availableGlyphs[cursor] = (char) i;
                    ++cursor;
                    if (cursor == avaliable_awt_glyphs) {
                        break;
                    }
                } else {
                    // we are going to skip this glyph, so it no longer
                    // counts as available
                    --avaliable_awt_glyphs;
                }
            } //end if m_awtFont.canDisplay(i)
        }

        m_numAwtFontGlyphs = avaliable_awt_glyphs;

        // Final limits are 256 glyphs for single byte fonts and 65536 for double byte fonts.
        if (m_numAwtFontGlyphs > 0x100 && !m_isDoubleByte) {
            m_numAwtFontGlyphs = 0x100;
        }

        if (m_isDoubleByte) {
            m_maxNumGlyphsToProcess = 0x00010000;
        } else {
            m_maxNumGlyphsToProcess = 0x00000100;
        }

        if (m_numAwtFontGlyphs > m_maxNumGlyphsToProcess) {
            m_numAwtFontGlyphs = m_maxNumGlyphsToProcess;
        }

    } // end createArrayOfAvailableGlyphs()


    /**
     * Scans all 65536 char values. It is called once per build because canDisplay is checked for
     * each one.
     */
    private final int getRealNumAwtFontGlyphs() {
        int cursor = 0;
        // count every code point the font can display
        for (int i = 0x00000000; i <= 0x0000FFFF; i++) {
            if (this.awtFontHasGlyph((char) i)) {
                ++cursor;
            }
        }
        return cursor;
    } // end method getRealNumAwtFontGlyphs()


    /**
     * Convenience method to convert TTF Fonts to AFP
     *
     * @param ttfInputStream this is just a stream to input ttf file
     * @param fontSize       this is float point size
     * @param createDbcs     this is to create dual byte afp or single
     * @param afpFontName    this is the 3 characters for 2 byte and 6 characters for
     *                       else name for the afp created
     * @param outputPath     this is the directory to output into.
     *                       <p/>
     *                       NOTE: there is no need to pass in a buffered input stream
     *                       <p/>
     *                       NOTE: there is no need to pass in a actual font object
     */
    public static void convertTTF2AFP(InputStream ttfInputStream,
                                      float fontSize,
                                      boolean createDbcs,
                                      String afpFontName,
                                      String outputPath) throws Exception {

        // truncate the name to the allowed length
        String fontNamePrefix = "";
        int length;
        if (createDbcs) {
            length = 3;
        } else {
            length = 6;
        }
        // Names are cut to 3 characters for double byte fonts and 6 otherwise. With the
        // two-character prefix this gives 5 or 8 characters. In the double byte case that leaves
        // room for up to three section digits within deriveName's 8-character limit.
        if (afpFontName.length() > length) {
            afpFontName = afpFontName.substring(0, length);
        }

        // The font is created at size 1 and derived to the requested float size. The caller's
        // stream is closed here once the font has been read.
        Font ttfot = Font.createFont(Font.TRUETYPE_FONT,
                ttfInputStream);
        ttfot = ttfot.deriveFont(fontSize);

        ttfInputStream.close();


        BufAwtFnt2AfpFnt font = new BufAwtFnt2AfpFnt(createDbcs);
        font.setAwtFont(ttfot);
        font.setOutputFileNames("X0" + afpFontName,
                "T1" + afpFontName,
                "C0" + afpFontName,
                outputPath);
        font.convert2AFP();
    }


    public static void main(String arg[]) {

        try {
            String fontFile = arg[0];
            float fontSize = Float.parseFloat(arg[1]);
            // Any value other than 0 or 1 leaves the font single byte.
            int dbcsBoolean = Integer.parseInt(arg[2]);
            String afpFontName = arg[3];
            String directory = arg[4];
            boolean isDbcs = false;
            if (dbcsBoolean == 0) {
                isDbcs = false;
            } else if (dbcsBoolean == 1) {
                isDbcs = true;
            }

            String namePrefix;
            int length;
            if (isDbcs) {
                length = 3;
            } else {
                length = 6;
            }
            if (afpFontName.length() > length) {
                afpFontName = afpFontName.substring(0, length);
            }

            FileInputStream fot = new FileInputStream(fontFile);
            Font ttfot = Font.createFont(Font.TRUETYPE_FONT,
                    fot);
            ttfot = ttfot.deriveFont(fontSize);

            fot.close();


            BufAwtFnt2AfpFnt font = new BufAwtFnt2AfpFnt(isDbcs);
            font.setAwtFont(ttfot);
            font.setOutputFileNames("X0" + afpFontName,
                    "T1" + afpFontName,
                    "C0" + afpFontName,
                    directory);
            font.convert2AFP();

            System.out.println("Font converted successfully.");

        } catch (Exception exception) {


            System.out.println("Error: ");
            System.out.println(ExceptionUtil.getFullString(exception));
            System.out.println("\n------------------------\n");
            System.out.println("This class will accept a TrueType font and generate an AFP font");
            System.out.println("Usage:");
            System.out.println("  java " + BufferedAwtFont.class.getName() + " <fontFile> <ptSize> <isDoubleByte 0 no 1 yes> <afp font root name> <afp font directory>");

        }
    } // end main(...)


} // end class
