/*
 * Holds a downloaded PCL soft font and turns its data into either a map of bitmap glyphs or an
 * in-memory TrueType font. A subclass parses the font header, sets fontKind, and may hand a global
 * TrueType segment to loadFont, which parses it and fills in any OpenType tables the font needs
 * but lacks. Each later character download goes through parseChar, which checks the subclass's
 * detectMode against fontKind and dispatches to the subclass's add method. TrueType characters end
 * in addTrueTypeChar, which writes glyph data, metrics and cmap entries into the shared font
 * resource. The glyphs map is what getGlyph, deleteGlyph and getGlyphCount read.
 */
package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.OpenTypeNameInfo;
import com.selverix.d2e.fonts.opentype.TableRecord;
import com.selverix.d2e.fonts.opentype.tables.HeadTable;
import com.selverix.d2e.fonts.opentype.tables.HheaTable;
import com.selverix.d2e.fonts.opentype.tables.HmtxTable;
import com.selverix.d2e.fonts.opentype.tables.MaxpTable;
import com.selverix.d2e.fonts.opentype.tables.OS2Table;
import com.selverix.d2e.fonts.opentype.tables.PostTable;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.fonts.opentype.tables.truetype.GlyfTable;
import com.selverix.d2e.fonts.opentype.tables.truetype.LocaTable;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtFont;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.compress.Group4ImageData;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public abstract class PclSoftFont extends FontBase implements Cloneable {

    /**
     * Used by addTrueTypeChar for trace logging at levels 5 and 9, and by Glyph to report raster
     * decode failures.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.driver.font.XifSoftFont");
    protected int orientation;
    protected int scalingTech;
    protected int variety;
    protected int numChars;
    /**
     * Null until loadFont runs; addTrueTypeChar and the subclass's TrueType path need it to be
     * set.
     */
    protected AwtFontResource fontResource;
    /**
     * Keys are decimal strings of the char code, e.g. code 65 is stored under "65"; values are
     * Glyph objects for bitmap chars or Integer glyph indices for TrueType chars.
     */
    protected HashMap glyphs;
    /**
     * Mode of the last char parseChar accepted; while null, getGlyph returns null and deleteGlyph
     * does nothing.
     */
    private FontKind glyphMode;


    /**
     * constructor
     */
    public PclSoftFont(final String p_name, final int p_maxInstances) {
        super(p_name, p_maxInstances);
        orientation = 0;
        scalingTech = 0;
        variety = 0;
        numChars = 0;
        fontResource = null;
        glyphs = new HashMap();
        glyphMode = null;
    }

    /**
     * constructor
     */
    public PclSoftFont(final String p_name, final String p_alias, final int p_maxInstances) {
        super(p_name, p_alias, p_maxInstances);
        orientation = 0;
        scalingTech = 0;
        variety = 0;
        numChars = 0;
        fontResource = null;
        glyphs = new HashMap();
        glyphMode = null;
    }

    /**
     * parse the TrueType font data and complete the tables needed for the soft font
     */
    protected void loadFont(final byte[] p_data) {
        // Only the first call has any effect, so a second global TrueType segment is ignored.
        if (fontResource != null) {
            return;    //already loaded
        }
        fontResource = new AwtFontResource();
        fontResource.parseData(p_data);

        // Runs before the ensure steps, so a table recorded with zero length is dropped and then
        // replaced by a default one.
        removeEmptyTables(fontResource);
        ensureHeadTable(fontResource);
        ensureHmtxTable(fontResource);
        ensureHheaTable(fontResource);
        ensureCmapTable(fontResource);
        // Full name and family both become this soft font's name, whatever the parsed data held.
        setNames(fontResource);
        ensureOs2Table(fontResource);
        ensurePostTable(fontResource);
        ensureGlyfTable(fontResource);
        ensureLocaTable(fontResource);
        // Runs last and resets the glyph count to zero; addTrueTypeChar raises it as glyphs
        // arrive.
        initMaxpTable(fontResource);
    }

    public AwtFontResource getFontResource() {
        return fontResource;
    }

    private final void removeEmptyTables(OpenTypeFontResource p_font) {
        // The record array is read once up front, so removing tables inside the loop does not
        // change what is iterated.
        TableRecord[] td = p_font.getTableDirectory().getRecords();
        if (td != null) {
            for (int i = 0; i < td.length; i++) {
                TableRecord rec = td[i];
                if (rec.getLength() == 0) {
                    p_font.removeTable(rec.getTag());
                }
            }
        }
    }

    private final void ensureHheaTable(OpenTypeFontResource p_font) {
        if (p_font.getTable("hhea") == null) {
            HheaTable hhea = new HheaTable();
            // These defaults match the ascender and descender that ensureOs2Table writes, 2500 and
            // -1000.
            hhea.setAscender(2500);
            hhea.setDescender(-1000);
            hhea.setAdvanceWidthMax(4096);

            p_font.addTable(hhea);
        }
    }

    private final void ensureHeadTable(OpenTypeFontResource p_font) {
        HeadTable head = (HeadTable) p_font.getTable("head");
        if (head == null) {
            head = new HeadTable();
            p_font.addTable(head);
        }
        head.setIndexToLocFormat(1);
    }

    private final void ensureHmtxTable(OpenTypeFontResource p_font) {
        HmtxTable hmtx = (HmtxTable) null;

        if (p_font.getTable("hmtx") == null) {
            hmtx = new HmtxTable(65536);

            p_font.addTable(hmtx);

            // Seeds glyph index 0 with a default metric; later chars set their own indices in
            // addTrueTypeChar.
            hmtx.setMetric(0, new HmtxTable.LongHorMetric());
        }
    }

    private final void ensureCmapTable(OpenTypeFontResource p_font) {
        CmapTable cmap = null;

        if (p_font.getTable("cmap") == null) {
            cmap = new CmapTable();
            p_font.addTable(cmap);
        }
    }

    private final void setNames(OpenTypeFontResource p_font) {
        OpenTypeNameInfo nameInfo = p_font.getNameInfo();

        nameInfo.setFullName(getName());
        nameInfo.setFamily(getName());
    }

    private final void ensureOs2Table(OpenTypeFontResource p_font) {
        OS2Table os2 = null;

        if (p_font.getTable("OS/2") == null) {
            os2 = new OS2Table();
            p_font.addTable(os2);

            // Weight class 400 and width class 5 are the OpenType values for normal weight and
            // medium width; the char index range 0 to 65535 spans the whole 16-bit code space.
            os2.setVersion(3);
            os2.setXAvgCharWidth(1024);
            os2.setWeightClass(400);
            os2.setWidthClass(5);
            os2.setFsType(0);    //Can be linked !
            os2.setFirstCharIndex(0);
            os2.setLastCharIndex(65535);
            os2.setTypoAscender(2500);
            os2.setTypoDescender(-1000);
            os2.setWinAscent(2500);
            os2.setWinDescent(1000);
        }
    }

    private final void ensurePostTable(OpenTypeFontResource p_font) {
        PostTable post = null;

        if (p_font.getTable("post") == null) {
            post = new PostTable();
            p_font.addTable(post);

            // 196608 is 0x00030000, post version 3.0 in 16.16 fixed point, which stores no glyph
            // names.
            post.setVersion(196608L);
        }
    }

    private final void ensureLocaTable(OpenTypeFontResource p_font) {
        LocaTable loca = null;

        if (p_font.getTable("loca") == null) {
            loca = new LocaTable();
            p_font.addTable(loca);
        } else {
            loca = (LocaTable) p_font.getTable("loca");
        }
        // Both flags are applied whether loca was parsed or newly created.
        loca.setFromGlyf(true);
        loca.setLongFormat(false);
    }

    private final void initMaxpTable(OpenTypeFontResource p_font) {
        MaxpTable maxp = (MaxpTable) p_font.getTable("maxp");
        if (maxp == null) {
            maxp = new MaxpTable();
            p_font.addTable(maxp);
        }
        // Applied to a parsed maxp too, so any glyph count in the source data is discarded;
        // addTrueTypeChar sets it to the highest glyph index plus one.
        maxp.setNumGlyphs(0);
    }

    private final void ensureGlyfTable(OpenTypeFontResource p_font) {
        GlyfTable glyf = (GlyfTable) null;

        if (p_font.getTable("glyf") == null) {
            glyf = new GlyfTable(65536);
            p_font.addTable(glyf);
        }
    }

    /**
     * Concatenates up to count keys with no separator, in HashMap iteration order, which is
     * unspecified. The limit is checked after appending, so a count of 0 still yields one key when
     * the map is not empty.
     */
    private final String joinFirstKeys(final int count) {
        final StringBuffer buffer = new StringBuffer();
        int counter = 0;
        Iterator iter = glyphs.keySet().iterator();
        while (iter.hasNext()) {
            buffer.append(iter.next());
            counter++;
            if (counter >= count) {
                break;    //while
            }
        }
        return buffer.toString();
    }

    /**
     * Exports the font to TrueType bytes, writes them to an external .ttf debug file, then loads
     * them through AWT at 50 points and dumps a raster of up to 25 keys. Keys are decimal code
     * strings, so the rendered text is digits: keys "65" and "66" render as "6566". Does nothing
     * before loadFont; any failure is reported to p_os instead of thrown.
     */
    public void dumpFont(final DebugContext p_os) {
        if (fontResource != null) {
            OutputStream stream = null;
            try {
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                fontResource.export(bs);
                byte[] fontProg = bs.toByteArray();
                stream = Debug.getExternalFileStream("PclSoftFont-" + getName(), "ttf");
                stream.write(fontProg);
                Font javaFont = Font.createFont(
                        Font.TRUETYPE_FONT,
                        new ByteArrayInputStream(fontProg)).deriveFont((float) 50);
                BufferedAwtFont awtFont = new BufferedAwtFont(300);
                awtFont.setAwtFont(javaFont);
                awtFont.setResourceName(getName());
                final String textToShow = joinFirstKeys(25);
                awtFont.getTextRaster(textToShow, new ModifiableInt(0), 0, null)
                        .dump(p_os, "PclSoftFontRaster-" + getName() + "-" + textToShow);
            } catch (Exception e) {
                p_os.exception(e);
            } finally {
                // The file stream is closed even when export or rendering fails; a close error is
                // also reported to p_os.
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException imp) {
                    p_os.exception(imp);
                }
            }

        }
    }

    private final Object getGlyphByCode(final int p_charCode) {
        // Bitmap chars are looked up by their decimal code string, the same key addBitmapChar
        // stores them under.
        return glyphs.get(p_charCode + "");
    }

    private final Object getGlyphByIndex(final int p_glyphIndex) {
        //TODO
        return null;
    }

    private final Object getGlyphByKey(final int p_id) {
        return glyphs.get(p_id + "");
    }

    /**
     * parse the char
     *
     * @param p_code     code of the char
     * @param p_dataSize number of bytes in p_charData
     * @param p_charData char data
     */

    public final void parseChar(final int p_code, final int p_dataSize, final ByteArrayRange p_charData) {
        // fontKind is set by the subclass header parse; before that, or for an unsupported scaling
        // technology, every char is dropped.
        if (super.fontKind == null) {
            return;    //no useable font
        }
        final DataRecord rec = new DataRecord(p_charData.m_data, p_charData.m_offset, p_charData.m_length);
        final FontKind mode = detectMode(rec);
        // A char whose format disagrees with the font's kind is dropped, e.g. a bitmap char sent
        // to a TrueType font.
        if (mode == null || mode != super.fontKind) {
            return;
        }
        // Only accepted chars update glyphMode, which then steers getGlyph and deleteGlyph.
        glyphMode = mode;

        if (glyphMode == FontBase.BITMAP) {
            addBitmapChar(p_code, p_dataSize, rec);
        } else if (glyphMode == FontBase.OUTLINE) {
            addOutlineChar(p_code, p_dataSize, rec);
        } else if (glyphMode == FontBase.TRUETYPE) {
            addCharData(p_code, p_dataSize, rec);
        }
    }


    /**
     * get a char
     *
     * @param charId glpyh id
     * @return either a Glyph or a glyph index
     */

    public final Object getGlyph(final int charId) {
        // Returns a Glyph for bitmap fonts and an Integer glyph index for TrueType fonts, or null
        // when the key is absent or no char has been accepted yet; the outline branch yields null.
        if (this.glyphMode == FontBase.BITMAP) {
            return getGlyphByCode(charId);
        } else if (this.glyphMode == FontBase.OUTLINE) {
            return getGlyphByIndex(charId);
        } else if (this.glyphMode == FontBase.TRUETYPE) {
            return getGlyphByKey(charId);
        }
        return null;
    }


    /**
     * get number of glyphs in the font
     */
    @Override
    public final int getGlyphCount() {
        // Counts map entries only, so a TrueType char with code 65535, which addTrueTypeChar keeps
        // out of the map, is not counted.
        return glyphs.size();
    }


    /**
     * delete a char
     *
     * @param charId glyph id
     */
    public final void deleteGlyph(final int charId) {
        // Only the bitmap branch removes an entry; the outline and TrueType branches call methods
        // with empty bodies, so those glyphs stay.
        if (this.glyphMode == FontBase.BITMAP) {
            removeGlyph(charId);
        } else if (this.glyphMode == FontBase.OUTLINE) {
            ignoreGlyph(charId);
        } else if (this.glyphMode == FontBase.TRUETYPE) {
            ignoreCode(charId);
        }
    }

    //
    // ---- Methods to be implemented by derived classes -------------------------------------------------------------
    //

    protected abstract FontKind detectMode(DataRecord rec);


    /**
     * add a char (bitmap)
     *
     * @param p_code     code of the char
     * @param p_charData data of the char
     */
    protected abstract void addBitmapChar(int p_code, int p_dataSize, DataRecord p_charData);


    /**
     * add a char (outline)
     *
     * @param p_code     code of the char
     * @param p_charData data of the char
     */
    protected abstract void addOutlineChar(int p_code, int p_dataSize, DataRecord p_charData);


    protected abstract void addCharData(int p_code, int p_dataSize, DataRecord p_charData);


    //
    // ---- Glyph handling methods -----------------------------------------------------------------------------------
    //
    // these methods will be used by font implemenations which access a glyph by a key (id/code)
    //

    /**
     * remove a glypgh
     *
     * @param p_id glyph id
     */
    private final void removeGlyph(final int p_id) {
        glyphs.remove(p_id + "");
    }


    /**
     * ignore a glyph (not supported by all implementations)
     *
     * @param p_index glyph id
     */
    private final void ignoreGlyph(final int p_index) {
        // nop
    }


    /**
     * ignore a char (not supported by all implementations)
     *
     * @param p_code char code
     */
    private final void ignoreCode(final int p_code) {
        // nop
    }


    /**
     * Record layout from the current position: bytes 2-3 char size, 4-5 left side bearing, 6-7
     * advance width, 8-9 glyph id, then glyph bytes to the end. Needs loadFont to have run, since
     * it takes the glyf, maxp, cmap, hhea and loca tables from fontResource.
     */
    protected void addTrueTypeChar(final int p_charCode, final int p_size, final DataRecord p_rec) {
        final DebugContext dc = debugContext;
        final OpenTypeFontResource font = (OpenTypeFontResource) this.fontResource;

        final int charSize = p_rec.getMvsUInt2(2);
        final int leftSideBearing = p_rec.getMvsUInt2(4);
        final int rawAdvance = p_rec.getMvsUInt2(6);
        final int glyphId = p_rec.getMvsUInt2(8);
        // Skips the 10 header bytes, so getByteArray(0, getBytesLeft()) takes exactly the glyph
        // data.
        p_rec.incrementPosition(10);
        final byte[] glyphData = p_rec.getByteArray(0, p_rec.getBytesLeft());
        final int glyphDataSize = (glyphData != null ? glyphData.length : 0);
        if (dc.isEnabled(5)) {
            dc.log(5, "Adding char to font < {0} >", getName());
            dc.log(5, "  CharCode     = " + p_charCode + " - " + Translate.intToHexString(p_charCode));
            dc.log(5, "  GlyphID      = " + glyphId);
            if (dc.isEnabled(9)) {
                dc.log(9, "  CharDataSize = " + p_size);
                dc.log(9, "  CharSize     = " + charSize);
                dc.log(9, "  Lsb          = " + leftSideBearing);
                dc.log(9, "  AdvanceWidth = " + rawAdvance);
                dc.log(9, "  GlyphData[]  = " + glyphDataSize);
            }
        }
        // unitsPerEm ends up 65536 and is used only as the constructor argument when an hmtx table
        // must be created below.
        int unitsPerEm = 0;
        if (unitsPerEm == 0) {
            unitsPerEm = 65536;
        }
        final int glyphIndex;
        // For code 65535 the glyph data, cmap entry and metric are still stored, but no entry is
        // added to glyphs.
        final boolean isNotDef = (p_charCode == 65535);
        final GlyfTable glyf = (GlyfTable) font.getTable("glyf");
        glyf.setGlyphData(glyphId, glyphData);
        glyphIndex = glyphId;
        final MaxpTable maxp = (MaxpTable) font.getTable("maxp");
        // The glyph count follows the highest index set, not the number of chars: ids 3 and 7 give
        // numGlyphs 8.
        maxp.setNumGlyphs(glyf.getMaxIndex() + 1);

        if (!isNotDef) {
            glyphs.put(p_charCode + "", new Integer(glyphIndex));
        }
        HeadTable head = (HeadTable) font.getTable("head");
        HheaTable hhea = (HheaTable) font.getTable("hhea");
        HmtxTable hmtx = (HmtxTable) font.getTable("hmtx");

        // xMax and xMin come from the font-wide head bounds and go into every char's metric; they
        // stay 0 without a head table.
        int xMax = 0;
        int xMin = 0;
        if (head != null) {
            xMax = head.getXMax();
            xMin = head.getXMin();
        }

        if (hmtx == null) {
            hmtx = new HmtxTable(unitsPerEm);
            font.addTable(hmtx);
        }
        final CmapTable cmap = (CmapTable) font.getTable("cmap");
        cmap.setSoftFontChar(p_charCode, glyphIndex);

        HmtxTable.LongHorMetric lhm = new HmtxTable.LongHorMetric();
        lhm.set(rawAdvance, leftSideBearing, xMax, xMin);
        hmtx.setMetric(glyphIndex, lhm);
        // Refreshed on each char, so hhea reflects hmtx after every addition.
        hhea.setNumberOfHMetrics(hmtx.updateRecord());

        final LocaTable loca = (LocaTable) font.getTable("loca");
        // Flags each table whose content this char changed.
        cmap.markDirty();
        glyf.markDirty();
        hmtx.markDirty();
        loca.markDirty();
    }


    //
    // ---- Inner classes --------------------------------------------------------------------------------------------
    //


    public static class Glyph {
        /**
         * A value of 2 makes getRasterData run-length decode the bytes; any other value returns
         * rasterData as stored.
         */
        int compression;
        int leftOffset;
        int topOffset;
        int width;
        int height;
        int deltaX;
        byte[] rasterData;
        int deltaY;

        /**
         * get the left offset,how far horizontally the cursor needs to be moved to right side of the character
         */
        public int getLeftOffset() {
            return leftOffset;
        }

        /**
         * get the top offset , how far vertical the cursor needs to be moved to the right side of character
         */
        public int getTopOffset() {
            return topOffset;
        }

        /**
         * get width of glyph
         */
        public int getWidth() {
            return width;
        }

        /**
         * get height of glyph
         */
        public int getHeight() {
            return height;
        }

        /**
         * get delta x
         */
        public int getDeltaX() {
            return deltaX;
        }

        /**
         * get raw data bytes, decoded if they are run-length compressed
         */
        public byte[] getRasterData() {
            if (compression == 2) {
                // The decoder needs width and height in pixels to rebuild the rows; a decode
                // failure is logged at level 9 and yields null rather than an exception.
                Group4ImageData dec = new Group4ImageData(ImageCompressor.RL_COMPRESSION, width, height);
                try {
                    return dec.decode(rasterData);
                } catch (Exception ex) {
                    debugContext.log(9, "Raster Data can not been decoded correctly");
                    return null;
                }
            }
            return rasterData;
        }

        /**
         * get delta y
         */
        public int getDeltaY() {
            return deltaY;
        }

        /**
         * get string representation of this object
         */
        @Override
        public String toString() {
            // rasterData.toString() prints the array's type and identity hash, not its bytes.
            return " LeftOffset=" + leftOffset + ", TopOffset=" + topOffset + ", DeltaX=" + deltaX + ", RasterData=" + rasterData.toString();
        }


        /**
         * check if the two glyphs are identical
         */
        public boolean isSameGlyph(Glyph p_obj) {
            ByteArrayOutputStream b1 = new ByteArrayOutputStream();
            ByteArrayOutputStream b2 = new ByteArrayOutputStream();
            try {
                b1.write(rasterData);
                b2.write(p_obj.rasterData);
            } catch (Exception ex) {
                //the conversion was not ok,cause dont care
            }

            // All numeric fields must match, and the raster arrays must be the same instance or
            // equal byte for byte; two null arrays count as equal.
            return (this.height == p_obj.height &&
                    this.width == p_obj.width &&
                    this.deltaX == p_obj.deltaX &&
                    this.compression == p_obj.compression &&
                    this.deltaY == p_obj.deltaY &&
                    this.leftOffset == p_obj.leftOffset &&
                    (this.rasterData == p_obj.rasterData ||
                            (this.rasterData != null && Arrays.equals(this.rasterData, p_obj.rasterData))) &&
                    this.topOffset == p_obj.topOffset);
        }

    }

    //
    // ---- Overridden methods ---------------------------------------------------------------------------------------
    //

    @Override
    public Object clone() throws CloneNotSupportedException {
        // glyphs gets its own map, so adding or deleting chars on the clone leaves the original's
        // map alone; HashMap.clone is shallow, so Glyph and Integer values are shared.
        final PclSoftFont clone = (PclSoftFont) super.clone();
        clone.glyphs = (HashMap) glyphs.clone();
        return clone;
    }

    /**
     * check if the two fonts are identical
     */
    @Override
    public boolean isSameFont(FontBase obj) {
        if (super.isSameFont(obj)) {
            PclSoftFont p_obj = (PclSoftFont) obj;
            // obj is cast only after super.isSameFont matches. A null glyphMode on either side,
            // meaning no char was accepted yet, counts as a match.
            return ((this.fontResource == p_obj.fontResource || (this.fontResource != null && this.fontResource.equals(p_obj.fontResource))) &&
                    this.orientation == p_obj.orientation &&
                    this.variety == p_obj.variety &&
                    this.scalingTech == p_obj.scalingTech &&
                    (this.glyphMode == null || p_obj.glyphMode == null || this.glyphMode == p_obj.glyphMode) &&
                    this.numChars == p_obj.numChars);
        }
        return false;
    }

    //
    // ---- Setter/Getter --------------------------------------------------------------------------------------------
    //

    public int getOrientation() {
        return this.orientation;
    }
}
