package com.selverix.d2e.fonts.ttf;

import com.selverix.d2e.fonts.encoding.EncodingUtil;
import com.selverix.d2e.fonts.glyphs.Glyph;
import com.selverix.d2e.fonts.glyphs.GlyphPathBuilder;
import com.selverix.d2e.fonts.glyphs.GlyphProperties;
import com.selverix.d2e.transform.component.pdf.common.font.EncodingScheme;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Glyph lookup and creation over one parsed TrueType or CFF-flavoured font. Tables are set by
 * parse, which must run before any glyph is requested.
 */
public class TtfGlyphSet extends GlyphProperties {

    //Helps process the cmap tables and convert glyph index to unicode char.
    private CmapTable cmap;
    private PostTable postTable;
    private GlyfTable glyfTable;
    private HmtxTable hmtxTable;
    private TtfReader glyphReader;
    private Os2Table os2Table;
    private static final DebugContext embeddedGlyphDebug = Debug.getDC("com.selverix.d2e.fonts.ttf.TtfGlyphSet.getEmbeddedGlyph");
    private static final DebugContext ttfGlyphDebug = Debug.getDC("com.selverix.d2e.fonts.ttf.TtfGlyphSet.getTtfGlyph");
    /**
     * If custom encoding this will be set
     */
    protected boolean customEncoding;
    protected int[] codeMap;

    //Bounding box x1,y1, x2,y2
    protected float fontBBox[] = {0, 0, 1000, 1000};    
    /**
     * Number of glyphs in the font
     */
    int numGlyphs = 0;
    /**
     * Returned by parse and getSize. parse changes it to 6 only when the OS/2 table reports CFF.
     */
    int fontType = 1217103210;
    private int unitsPerEm;
    private boolean isCff;

    public int getUnitsPerEm() {
        return unitsPerEm;
    }

    /**
     * get the glyph for the given data, matrix and scaling used for all non-embedded fonts
     */
    public synchronized Glyph buildGlyph(GlyphPathBuilder builder, String cid, float[][] Trm, int key,
                                       char unicode, String currentFontEncoding, float textSize,
                                       String currentUnlabelledGlyph) {

        //Check if font has custom encoding data.
        if (customEncoding) {
            // codeMap must be at least key + 1 long, or this throws.
            key = codeMap[key];
        }

        int glyphNumber = key;

        // make sure we have a mapping for this
        if (cmap != null && ((!super.fillEnabled) || (!isCached()))) {

            //Look for TtfGlyph that matches name.
            glyphNumber = cmap.getGlyphNumber(cid, key, -1, super.hidden, super.pinned);


            // If the lookup failed and cid is just the decimal form of the key, such as "65" for
            // key 65, the Standard encoding name is tried for codes 0 to 255. After that, the
            // lookup is tried again with the unicode char.
            if ((glyphNumber < 1) && (String.valueOf(key).equals(cid))) {

                //Look for standard encoding with code
                if (key >= 0 && key <= 255) {
                    cid = EncodingScheme.Standard.getCharNamesArray()[key];
                    glyphNumber = cmap.getGlyphNumber(cid, key, -1, super.hidden, super.pinned);
                }

                if (glyphNumber < 1) {
                    glyphNumber = cmap.getGlyphNumber(cid, key, unicode, super.hidden, super.pinned);
                }
            }
        }

        Glyph glyph = null;

        //Use postTable glyph names to get glyph number to find right glyph.
        if (glyphNumber < 1) { //glyph num can be 0 for non-embedded

            // Glyph number 0 or below counts as not found, so the post table names are tried next.
            glyphNumber = postTable.getGlyphNumber(cid);
            //Check if the unicode char maps to a known glyph name
            if ((glyphNumber < 1) && (!fillEnabled)) {
                String symbolGlyphLookup = EncodingUtil.getGlyphName(unicode);
                glyphNumber = postTable.getGlyphNumber(symbolGlyphLookup);
            }
        }

        // Any exception leaves glyph null, so callers must handle a null result.
        try {
            if (isCff) {

                glyph = os2Table.createGlyph(builder, cid, Trm, key, currentFontEncoding, textSize, currentUnlabelledGlyph);
                glyph.setWidth(getCharWidth(cid, key, unicode, currentFontEncoding, false));
            } else {
                glyph = createTtfGlyph(glyphNumber, cid, key, currentFontEncoding, textSize);
            }
        } catch (Exception e) {
        }

        return glyph;
    }

    //------------------------------------------------------------------------------
    //C R E A T E   T T F   G L Y P H
    //------------------------------------------------------------------------------
    public synchronized Glyph createTtfGlyph(int glyphCode, String cid, int key, String currentFontEncoding, float textSize) {

        TtfGlyph result = null;

        try {
            //If glyph number specified then create glyph.
            if (glyphCode != -1 && glyfTable.getOffset(glyphCode) != -1) {
                //Create a TtfGlyph character for font
                result = new TtfGlyph(cid, false, glyfTable, glyphReader, hmtxTable, glyphCode, unitsPerEm / 1000.0f);
            }
        } catch (Exception e) {
            return null;
        }

        return result;
    }

    public void applyHinting(boolean isHintingAllowed, int sz, boolean resetFlag, boolean non_symbolic, boolean drawOnscreen) {

        if (cmap != null) {
            cmap.applyHinting(isHintingAllowed, sz, resetFlag, non_symbolic, drawOnscreen);
        }
    }

    //------------------------------------------------------------------------------
    //G E T   C H A R    W I D T H
    //------------------------------------------------------------------------------
    private final float getCharWidth(String cid, int key, char unicode, String currentFontEncoding, boolean isSymbolic) {

        //Lookup cid to get glyph number
        float result = 0;
        int glyphNumber = key;

        try {

            if (!isSymbolic && cmap != null) {
                glyphNumber = cmap.getGlyphNumber(cid, key, unicode, super.hidden, super.pinned);
            }

            if (glyphNumber < 1) {
                glyphNumber = postTable.getGlyphNumber(cid);
            }

            result = hmtxTable.getAdvanceWidth(glyphNumber);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * set a custom encoding table
     */
    public void setCodeMap(int[] codes) {
        // Once set, every later buildGlyph call remaps keys through this table.
        this.customEncoding = true;
        this.codeMap = codes;
    }

    /**
     * setup the glyphs from the current font
     *
     * @return The PDF font file type.
     */
    public int parse(boolean fillEnabled, byte[] data) {
        super.fillEnabled = fillEnabled;

        //Create a TtfReader for reading the font file data.
        TtfReader reader = new TtfReader(data);

        //Process font table data
        HeadTable headTable = new HeadTable(reader);

        //Read the post script data table.
        postTable = new PostTable(reader);

        //Read the maxp table describing no of glyph characters.
        MaxpTable maxpTable = new MaxpTable(reader);

        //Number of characters in font. Number of characters is needed to process other information.
        numGlyphs = maxpTable.getNumGlyphs();

        //Read LOCA table containing locations of glyph character data in GLYF table.
        LocaTable locaTable = new LocaTable(reader, numGlyphs, headTable.getIndexToLocFormat());

        //Read the GLYF table containing the geometry information
        glyfTable = new GlyfTable(reader, numGlyphs, locaTable.getOffsets());

        os2Table = new Os2Table(reader, super.fillEnabled);

        isCff = os2Table.isCff();

        if (isCff) {
            fontType = 6;
        }

        //Read Horizontal Header table containing information about horizontal metrics.
        HheaTable hheaTable = new HheaTable(reader);

        //Bounding box x1,y1, x2,y2
        fontBBox = headTable.getFontBBox();

        // record hmtx
        hmtxTable = new HmtxTable(reader, numGlyphs, hheaTable.getNumberOfHMetrics(), (int) fontBBox[3]);

        //Used to decode CMAP table to get glyph number required to access glyph data.
        int cMap = reader.getTableOffset(TtfReader.CMAP);

        //Read the cMap table containing the glyph/glyph index information.
        if (cMap != 0) {
            cmap = new CmapTable(reader, cMap, glyfTable);
        }

        //Store units/em value for the glyph shape.
        unitsPerEm = headTable.getUnitsPerEm();

        //Reader over the glyph data used when glyphs are created.
        glyphReader = new TtfReader(glyfTable.getData(), true);

        return fontType;
    }

    public float[] getFontBBox() {
        return this.fontBBox;
    }

    @Override
    public int getSize() {
        return fontType;
    }

}
