package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.tables.HeadTable;
import com.selverix.d2e.fonts.opentype.tables.HheaTable;
import com.selverix.d2e.fonts.opentype.tables.HmtxTable;
import com.selverix.d2e.fonts.opentype.tables.OS2Table;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.transform.common.mfct.PdfOutputFont;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * A composite (Type 0) font of the written document (ISO 32000-1, 9.7): two-byte codes,
 * one descendant CIDFont, and a ToUnicode CMap for the codes used.
 * <ul>
 * <li>From an OpenType/TrueType font: the font is embedded (FontFile2, or FontFile3 for CFF
 * outlines), the encoding is Identity-H and the codes are glyph indices.</li>
 * <li>With an "Identity" encoding and no font program: the codes are the characters as given.</li>
 * <li>With a predefined CMap of a CJK character collection (UniJIS-UCS2-H, ...): the font is
 * not embedded and the codes are the UCS-2 values of the text.</li>
 * </ul>
 * transformText turns text into the codes, each as two characters (high byte, low byte), so
 * the content writer writes two bytes per code.
 */
public class PdfType0Font extends PdfFont2 implements TextRenderer {

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfType0Font");

    private static final PdfName CIDFONTTYPE0 = PdfName.newSharedInstance("CIDFontType0");
    private static final PdfName CIDFONTTYPE2 = PdfName.newSharedInstance("CIDFontType2");
    private static final PdfName IDENTITY = PdfName.newSharedInstance("Identity");
    private static final PdfName SUPPLEMENT = PdfName.newSharedInstance("Supplement");
    private static final PdfName OPENTYPE_SUBTYPE = PdfName.newSharedInstance("OpenType");

    /**
     * Predefined CMaps and their character collections: CMap name, registry, ordering,
     * supplement.
     */
    private static final String[][] PREDEFINED_CMAPS = { { "UniJIS-UCS2-H", "Adobe", "Japan1", "4" },
            { "UniJIS-UCS2-V", "Adobe", "Japan1", "4" }, { "UniJIS-UCS2-HW-H", "Adobe", "Japan1", "4" },
            { "UniJIS-UCS2-HW-V", "Adobe", "Japan1", "4" }, { "UniJIS-UTF16-H", "Adobe", "Japan1", "6" },
            { "UniJIS-UTF16-V", "Adobe", "Japan1", "6" }, { "UniGB-UCS2-H", "Adobe", "GB1", "4" },
            { "UniGB-UCS2-V", "Adobe", "GB1", "4" }, { "UniGB-UTF16-H", "Adobe", "GB1", "5" },
            { "UniGB-UTF16-V", "Adobe", "GB1", "5" }, { "UniCNS-UCS2-H", "Adobe", "CNS1", "3" },
            { "UniCNS-UCS2-V", "Adobe", "CNS1", "3" }, { "UniCNS-UTF16-H", "Adobe", "CNS1", "5" },
            { "UniCNS-UTF16-V", "Adobe", "CNS1", "5" }, { "UniKS-UCS2-H", "Adobe", "Korea1", "1" },
            { "UniKS-UCS2-V", "Adobe", "Korea1", "1" }, { "UniKS-UTF16-H", "Adobe", "Korea1", "2" },
            { "UniKS-UTF16-V", "Adobe", "Korea1", "2" } };

    /** The embedded font program, or null */
    private OpenTypeFontResource m_otf;
    private CmapTable m_cmap;
    private HmtxTable.LongHorMetric[] m_metrics;
    private double m_scale = 1.0;
    private boolean m_cff = false;

    private final String m_cmapName;
    private final String m_registry;
    private final String m_ordering;
    private final int m_supplement;

    private final PdfDictionary m_cidFont = new PdfDictionary(PdfName.FONT);

    /** codes used -> the Unicode text they stand for */
    private final TreeMap m_used = new TreeMap();
    /** object numbers reserved by translateId, per writer */
    private final HashMap m_ids = new HashMap();

    /**
     * An embedded OpenType/TrueType font with Identity-H encoding.
     * @param writer the document writer
     * @param font the output font
     * @param sourceFontName the name of the font
     * @param resourceName the resource name (/F1)
     * @param otf the font program
     */
    public PdfType0Font(PdfDocumentWriter writer, PdfOutputFont font, String sourceFontName, PdfName resourceName,
            OpenTypeFontResource otf) {
        super(writer, font, sourceFontName, resourceName);
        m_otf = otf;
        m_cmapName = "Identity-H";
        m_registry = "Adobe";
        m_ordering = "Identity";
        m_supplement = 0;
        subset = font.isSubset();
        loadMetrics();
        build(true);
    }

    /**
     * A font with an Identity encoding and no font program: the codes are the characters of the
     * text.
     */
    public PdfType0Font(PdfDocumentWriter writer, PdfOutputFont font, String typeface, PdfName resourceName) {
        super(writer, font, typeface, resourceName);
        String enc = font.getEncoding();
        // An encoding ending in "V" selects vertical writing. Null or any other encoding gives
        // horizontal writing.
        m_cmapName = (enc != null && enc.endsWith("V")) ? "Identity-V" : "Identity-H";
        m_registry = "Adobe";
        m_ordering = "Identity";
        m_supplement = 0;
        build(false);
    }

    /**
     * A font with a predefined CMap (not embedded).
     * @param encodingNames the CMap name, registry, ordering and supplement from getEncodingNames
     * @param encoding the encoding of the output font
     */
    public PdfType0Font(PdfDocumentWriter writer, PdfOutputFont font, PdfName resourceName, Object[] encodingNames,
            String encoding) {
        super(writer, font, font.getTypeface(), resourceName);
        m_cmapName = (String) encodingNames[0];
        m_registry = (String) encodingNames[1];
        m_ordering = (String) encodingNames[2];
        // The supplement comes from the table as a string of digits, so parsing it does not fail
        // for arrays from getEncodingNames.
        m_supplement = Integer.parseInt((String) encodingNames[3]);
        build(false);
    }

    /**
     * Finds the predefined CMap of an encoding.
     * @param typeface the typeface of the output font
     * @param encoding the encoding (a CMap name)
     * @return {CMap name, registry, ordering, supplement}, or null when the encoding is not a
     *         predefined CMap of a supported character collection
     */
    public static Object[] getEncodingNames(String typeface, String encoding) {
        if (encoding == null) {
            return null;
        }
        for (int i = 0; i < PREDEFINED_CMAPS.length; i++) {
            // The match ignores case, but the table spelling is returned: "unijis-ucs2-h" gives
            // "UniJIS-UCS2-H". Each call returns a new array, so callers cannot alter the table.
            if (PREDEFINED_CMAPS[i][0].equalsIgnoreCase(encoding)) {
                return new Object[] { PREDEFINED_CMAPS[i][0], PREDEFINED_CMAPS[i][1], PREDEFINED_CMAPS[i][2],
                        PREDEFINED_CMAPS[i][3] };
            }
        }
        return null;
    }

    /**
     * The font program of a Type 0 font is embedded whole (buildFontFile), never as a subset, so
     * turning subsetting off leaves nothing to change.
     */
    public void setSubsetEnabled(boolean enabled) {
    }

    private void loadMetrics() {
        HeadTable head = (HeadTable) m_otf.getTable("head");
        // Widths and metrics are scaled to 1000 units per em. With unitsPerEm 2048 the scale is
        // about 0.488, so an advance of 1229 becomes 600.
        m_scale = 1000.0 / head.getUnitsPerEm();
        m_cmap = (CmapTable) m_otf.getTable("cmap");
        m_metrics = ((HmtxTable) m_otf.getTable("hmtx")).refreshRecord();
        // The table tag has four bytes with a trailing space. CFF outlines select CIDFontType0 and
        // FontFile3; otherwise the font is TrueType.
        m_cff = m_otf.getTable("CFF ") != null;
        fontDescriptor = new PdfDictionary(PdfName.FONTDESCRIPTOR);
        fontDescriptor.add(PdfName.FONTBBOX, new PdfArray(new int[] { (int) (head.getXMin() * m_scale),
                (int) (head.getYMin() * m_scale), (int) (head.getXMax() * m_scale), (int) (head.getYMax() * m_scale) }));
        HheaTable hhea = (HheaTable) m_otf.getTable("hhea");
        fontDescriptor.add(PdfName.ASCENT, PdfInteger.of((int) (hhea.getAscender() * m_scale)));
        fontDescriptor.add(PdfName.DESCENT, PdfInteger.of((int) (hhea.getDescender() * m_scale)));
        OS2Table os2 = (OS2Table) m_otf.getTable("OS/2");
        // Without an OS/2 table the cap height falls back to the ascender.
        int capHeight = (os2 != null) ? (int) (os2.getSCapHeight() * m_scale) : (int) (hhea.getAscender() * m_scale);
        fontDescriptor.add(PdfName.CAPHEIGHT, PdfInteger.of(capHeight));
        fontDescriptor.add(PdfName.ITALICANGLE, PdfInteger.ZERO);
        fontDescriptor.add(PdfName.STEMV, PdfInteger.of(80));
        // Flags 4 sets the Symbolic bit.
        fontDescriptor.add(PdfName.FLAGS, PdfInteger.of(4));
        String name = m_otf.getNameInfo().getPostscriptName();
        // The PostScript name is preferred and the full name is the fallback. If both are empty,
        // fontName keeps the value it had.
        if (name == null || name.length() == 0) {
            name = m_otf.getNameInfo().getFullName();
        }
        if (name != null && name.length() > 0) {
            fontName = name.replace(' ', '-');
        }
    }

    /**
     * Builds the font and descendant dictionaries.
     */
    private void build(boolean embedded) {
        add(PdfName.TYPE, PdfName.FONT);
        add(PdfName.SUBTYPE, PdfName.TYPE0);
        // Spaces are not kept in the name. A missing name becomes "Unknown".
        String base = (fontName == null || fontName.length() == 0) ? "Unknown" : fontName.replace(' ', '-');
        // A non-embedded font with a CJK collection gets BaseFont "name-CMap", for example
        // "Foo-UniJIS-UCS2-H".
        if (!embedded && !m_ordering.equals("Identity")) {
            base = base + "-" + m_cmapName;
        }
        add(PdfName.BASEFONT, new PdfName(base));
        add(PdfName.ENCODING, new PdfName(m_cmapName));

        m_cidFont.add(PdfName.TYPE, PdfName.FONT);
        // Embedded TrueType outlines give CIDFontType2 with CIDToGIDMap Identity, because the
        // codes are glyph indices. CFF and non-embedded fonts give CIDFontType0.
        m_cidFont.add(PdfName.SUBTYPE, (embedded && !m_cff) ? CIDFONTTYPE2 : CIDFONTTYPE0);
        m_cidFont.add(PdfName.BASEFONT, new PdfName(fontName == null ? "Unknown" : fontName.replace(' ', '-')));
        PdfDictionary info = new PdfDictionary();
        info.add(PdfName.REGISTRY, new PdfString(m_registry));
        info.add(PdfName.ORDERING, new PdfString(m_ordering));
        info.add(SUPPLEMENT, PdfInteger.of(m_supplement));
        m_cidFont.add(PdfName.CIDSYSTEMINFO, info);
        // Codes not listed in W are 1000 units wide. W is only written for embedded fonts.
        m_cidFont.add(PdfName.DW, PdfInteger.of(1000));
        if (embedded && !m_cff) {
            m_cidFont.add(PdfName.CIDTOGIDMAP, IDENTITY);
        }
        // Without a font program the descriptor gets generic values in 1000-unit space.
        if (fontDescriptor == null) {
            fontDescriptor = new PdfDictionary(PdfName.FONTDESCRIPTOR);
            fontDescriptor.add(PdfName.FLAGS, PdfInteger.of(4));
            fontDescriptor.add(PdfName.FONTBBOX, new PdfArray(new int[] { 0, -200, 1000, 900 }));
            fontDescriptor.add(PdfName.ITALICANGLE, PdfInteger.ZERO);
            fontDescriptor.add(PdfName.ASCENT, PdfInteger.of(880));
            fontDescriptor.add(PdfName.DESCENT, PdfInteger.of(-120));
            fontDescriptor.add(PdfName.CAPHEIGHT, PdfInteger.of(700));
            fontDescriptor.add(PdfName.STEMV, PdfInteger.of(80));
        }
        // FontName copies the BaseFont of the descendant so the two always match.
        fontDescriptor.add(PdfName.FONTNAME, m_cidFont.get(PdfName.BASEFONT));
    }

    /**
     * @return the code of a character: its glyph index in an embedded font, else the character
     */
    private int codeOf(char c) {
        if (m_cmap != null) {
            int gid = m_cmap.getGlyphIndex(c);
            // A character with no glyph maps to glyph 0, the .notdef glyph.
            return (gid < 0) ? 0 : gid;
        }
        return c;
    }

    /**
     * Turns text into two-byte codes, each written as two characters (high byte, low byte).
     */
    @Override
    public CharSequence transformText(CharSequence source) {
        StringBuilder sb = new StringBuilder(source.length() * 2);
        // Every access to m_used holds its lock.
        synchronized (m_used) {
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);
                int code = codeOf(c);
                Integer key = Integer.valueOf(code);
                // The first character that gives a code keeps the ToUnicode entry; later
                // characters with the same glyph do not replace it. Code 0 is never recorded, so
                // it appears in neither W nor ToUnicode.
                if (!m_used.containsKey(key) && code != 0) {
                    m_used.put(key, String.valueOf(c));
                }
                // Glyph 0x0123 becomes the characters 0x01 and 0x23.
                sb.append((char) ((code >> 8) & 0xff));
                sb.append((char) (code & 0xff));
            }
        }
        return sb;
    }

    public void drawText(XifTextElement text, Named font, boolean mirror) throws IOException {
        CharSequence chars = text.getText();
        if (chars != null) {
            // The result is dropped: the call only records the codes used.
            transformText(chars);
        }
    }

    public void drawGlyphs(int pos, Named font, boolean mirror) {
        // Only the low 16 bits of pos are used, as one character.
        transformText(String.valueOf((char) pos));
    }

    public IntBitSet getUsedGlyphs(PdfDocumentWriter writer) {
        IntBitSet set = new IntBitSet();
        synchronized (m_used) {
            for (Iterator it = m_used.keySet().iterator(); it.hasNext();) {
                set.add(((Integer) it.next()).intValue());
            }
        }
        return set;
    }

    // ---------------------------------------------------------------------------------------
    // writing

    /**
     * @return the W array of the used codes of an embedded font
     */
    private PdfArray buildWidths() {
        PdfArray w = new PdfArray();
        if (m_metrics == null) {
            return w;
        }
        synchronized (m_used) {
            for (Iterator it = m_used.keySet().iterator(); it.hasNext();) {
                int gid = ((Integer) it.next()).intValue();
                // Glyphs past the last long metric share its advance: with 300 metrics, glyph 450
                // uses metrics[299]. idx is negative only when there are no metrics.
                int idx = Math.min(gid, m_metrics.length - 1);
                if (idx < 0) {
                    continue;
                }
                w.add(PdfInteger.of(gid));
                // Each entry has the form "gid [width]", for example 36 [600].
                w.add(new PdfArray(new int[] { (int) Math.round(m_metrics[idx].getAdvance() * m_scale) }));
            }
        }
        return w;
    }

    /**
     * @return the ToUnicode CMap of the used codes
     */
    private PdfStream buildToUnicode() {
        PdfStream s = new PdfStream((PdfName) null, null, fontFilters);
        StringBuilder sb = new StringBuilder();
        sb.append("/CIDInit /ProcSet findresource begin\n12 dict begin\nbegincmap\n");
        sb.append("/CIDSystemInfo << /Registry (Adobe) /Ordering (UCS) /Supplement 0 >> def\n");
        sb.append("/CMapName /Adobe-Identity-UCS def\n/CMapType 2 def\n");
        sb.append("1 begincodespacerange\n<0000> <FFFF>\nendcodespacerange\n");
        Map used;
        synchronized (m_used) {
            // The copy is made under the lock, so the CMap is built without holding it.
            used = new TreeMap(m_used);
        }
        Iterator it = used.entrySet().iterator();
        while (it.hasNext()) {
            StringBuilder block = new StringBuilder();
            int k = 0;
            // A bfchar block holds at most 100 entries, so 250 codes give blocks of 100, 100 and
            // 50.
            while (k < 100 && it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                block.append('<').append(hex4(((Integer) e.getKey()).intValue())).append("> <");
                String u = (String) e.getValue();
                for (int i = 0; i < u.length(); i++) {
                    block.append(hex4(u.charAt(i)));
                }
                block.append(">\n");
                k++;
            }
            sb.append(k).append(" beginbfchar\n").append(block).append("endbfchar\n");
        }
        sb.append("endcmap\nCMapName currentdict /CMap defineresource pop\nend\nend\n");
        s.append(sb.toString());
        // A filter failure is logged, and the stream is still returned.
        try {
            s.applyFilters();
        } catch (IOException e) {
            debugContext.exception(e);
        }
        return s;
    }

    private static String hex4(int v) {
        String h = Integer.toHexString(v & 0xffff).toUpperCase();
        // The value is masked to 16 bits and padded to four digits: 0x1F gives "001F".
        return "0000".substring(h.length()) + h;
    }

    /**
     * @return the font program stream, or null when the font is not embedded
     */
    private PdfStream buildFontFile() throws IOException {
        if (m_otf == null) {
            return null;
        }
        PdfStream file = new PdfStream(32768);
        ByteArrayOutputStream out = file.getStream();
        m_otf.export(out);
        if (m_cff) {
            // A CFF program is written as FontFile3 with Subtype OpenType.
            file.getDictionary().add(PdfName.SUBTYPE, OPENTYPE_SUBTYPE);
        } else {
            // Length1 is the unfiltered length, so it must be read before applyFilters.
            file.getDictionary().add(PdfName.LENGTH1, PdfInteger.of(out.size()));
        }
        file.setFilters(fontFilters);
        file.applyFilters();
        return file;
    }

    /**
     * Writes the descendant font, descriptor, widths, font program and ToUnicode objects with
     * the given numbers, and links them from this font.
     */
    private void writeObjects(PdfDocumentWriter writer, int[] ids) throws IOException {
        int cidId = ids[0];
        int descId = ids[1];
        int toUnicodeId = ids[2];
        int fileId = ids[3];
        // A fileId of 0 means the font has no program to write.
        PdfStream file = (fileId > 0) ? buildFontFile() : null;
        if (file != null) {
            // The FontFile reference must be added before the descriptor is written below.
            fontDescriptor.add(m_cff ? PdfName.FONTFILE3 : PdfName.FONTFILE2, new PdfIndirectReference(fileId, writer));
            writer.writeObject(new PdfIndirectObject(fileId, file));
        }
        writer.writeObject(new PdfIndirectObject(descId, fontDescriptor));
        // The descriptor reference must be added before the descendant font is written. This
        // font's own entries are added last and point to the numbers given in ids.
        m_cidFont.add(PdfName.FONTDESCRIPTOR, new PdfIndirectReference(descId, writer));
        if (m_otf != null) {
            m_cidFont.add(PdfName.W, buildWidths());
        }
        writer.writeObject(new PdfIndirectObject(cidId, m_cidFont));
        writer.writeObject(new PdfIndirectObject(toUnicodeId, buildToUnicode()));
        add(PdfName.DESCENDANTFONTS, new PdfArray(new PdfIndirectReference(cidId, writer)));
        add(PdfName.TOUNICODE, new PdfIndirectReference(toUnicodeId, writer));
    }

    public int translateId(int id, PdfDocumentWriter writer) {
        int[] ids = new int[4];
        // This reserves the numbers after id and returns the last one. For id 10, a font with a
        // program gets 11 to 14 and returns 14; without a program it gets 11 to 13 and returns 13.
        ids[0] = ++id;
        ids[1] = ++id;
        ids[2] = ++id;
        ids[3] = (m_otf != null) ? ++id : 0;
        synchronized (m_ids) {
            // The numbers are kept per writer, so each writer uses its own.
            m_ids.put(writer, ids);
        }
        return id;
    }

    public void writeContent(PdfDocumentWriter writer) throws IOException {
        int[] ids;
        synchronized (m_ids) {
            ids = (int[]) m_ids.get(writer);
        }
        // If no numbers are reserved for this writer, or they were cleared, fresh numbers are
        // taken from the writer.
        if (ids == null) {
            writeOut(writer);
            return;
        }
        writeObjects(writer, ids);
    }

    public void prepareResources(PdfDocumentWriter writer) {
        synchronized (m_ids) {
            // The next writeContent takes fresh numbers unless translateId runs again first.
            m_ids.remove(writer);
        }
    }

    public void writeOut(PdfDocumentWriter writer) throws IOException {
        int[] ids = new int[4];
        ids[0] = writer.nextObjectId();
        ids[1] = writer.nextObjectId();
        ids[2] = writer.nextObjectId();
        ids[3] = (m_otf != null) ? writer.nextObjectId() : 0;
        writeObjects(writer, ids);
    }

    @Override
    public String toString() {
        return "PdfType0Font " + fontName + " " + m_cmapName + " (" + m_registry + "-" + m_ordering + ")";
    }
}
