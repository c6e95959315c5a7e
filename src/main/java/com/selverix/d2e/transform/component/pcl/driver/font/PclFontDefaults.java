package com.selverix.d2e.transform.component.pcl.driver.font;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The table of the PCL printer's resident fonts: typeface number, family name and the name of the
 * metrics resource standing in for the font when no font file is mapped. Fonts are found by
 * name, or by their characteristics (spacing, style, stroke weight, typeface).
 */
public class PclFontDefaults {

    /** A setting of the font defaults. */
    public static final class Setting {
        private final String value;

        private Setting(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The name reported for a font with no name and no mapping. */
    public static final Setting missingFont = new Setting("Courier");

    /** The typeface of the default PCL XL mapping. */
    public static final Setting defaultTypeface = new Setting("Courier");

    /** One resident font. */
    public static final class FontTableEntry {
        private final int typeface;
        private final String name;
        private final String metricsName;
        private final int spacing;

        FontTableEntry(int typeface, String name, String metricsName, int spacing) {
            this.typeface = typeface;
            this.name = name;
            this.metricsName = metricsName;
            this.spacing = spacing;
        }

        public int getTypeface() {
            return typeface;
        }

        public String getName() {
            return name;
        }

        public String getMetricsName() {
            return metricsName;
        }

        /** 0 fixed, 1 proportional. */
        public int getSpacing() {
            return spacing;
        }
    }

    /**
     * Built once, at class load. add is private and only the constructor calls it, so the table
     * never changes afterwards.
     */
    private static final PclFontDefaults instance = new PclFontDefaults();

    private final ArrayList<FontTableEntry> entries = new ArrayList<FontTableEntry>();
    private final HashMap<String, FontTableEntry> byName = new HashMap<String, FontTableEntry>();

    private PclFontDefaults() {
        // Each row is typeface number, name, metrics name, spacing (0 fixed, 1 proportional).
        // Order matters, because findEntry returns the first match.
        add(0, "LinePrinter", "Courier", 0);
        add(3, "Courier", "Courier", 0);
        add(4099, "Courier", "Courier", 0);
        add(6, "LetterGothic", "Courier", 0);
        add(4102, "LetterGothic", "Courier", 0);
        add(5, "Times", "Times", 1);
        add(4101, "Times", "Times", 1);
        add(16901, "TimesNewRoman", "Times", 1);
        add(4148, "Univers", "Helvetica", 1);
        add(52, "Univers", "Helvetica", 1);
        add(16602, "Arial", "Helvetica", 1);
        add(24580, "Helvetica", "Helvetica", 1);
        add(4168, "AntiqueOlive", "Helvetica", 1);
        add(4197, "CGOmega", "Helvetica", 1);
        add(4113, "Garamond", "Times", 1);
        add(4116, "Coronet", "Times", 1);
        add(4140, "Clarendon", "Times", 1);
        add(4297, "Marigold", "Times", 1);
        add(16686, "Symbol", "Symbol", 1);
        add(31402, "Wingdings", "ZapfDingbats", 1);
    }

    private final void add(int typeface, String name, String metrics, int spacing) {
        FontTableEntry e = new FontTableEntry(typeface, name, metrics, spacing);
        entries.add(e);
        // Several typeface numbers share a name, and only the first row of a name is found by
        // lookup. For example, "Courier" finds typeface 3, not 4099.
        if (!byName.containsKey(name.toLowerCase())) {
            byName.put(name.toLowerCase(), e);
        }
    }

    public static PclFontDefaults getInstance() {
        return instance;
    }

    /** The entry of a font name (spaces and case do not matter), or null. */
    public FontTableEntry lookup(String name) {
        if (name == null) {
            return null;
        }
        // Spaces are removed and case is folded, so "Times New Roman" finds TimesNewRoman.
        return byName.get(name.replace(" ", "").toLowerCase());
    }

    /**
     * The entry of a typeface number; without one, the first entry of the spacing (Courier for
     * fixed, Times for proportional) when the typeface is 0, otherwise null.
     */
    public FontTableEntry findEntry(int spacing, int style, int strokeWeight, int typeface) {
        for (FontTableEntry e : entries) {
            // With typeface 0, the first row of that spacing wins: LinePrinter for fixed spacing,
            // Times for proportional. style and strokeWeight do not take part.
            if (typeface == 0 ? e.spacing == spacing : e.typeface == typeface) {
                return e;
            }
        }
        // scalable typeface numbers carry the vendor in the upper bits
        int base = typeface & 0x0FFF;
        for (FontTableEntry e : entries) {
            // Compares the low 12 bits: 4148 and 52 both give 52, so typeface 8244 finds Univers.
            // A base of 0 is skipped, so typeface 4096 does not match LinePrinter.
            if ((e.typeface & 0x0FFF) == base && base != 0) {
                return e;
            }
        }
        return null;
    }

    /** findEntry, falling back to the default font of the spacing. */
    public FontTableEntry lookupByAttributes(int spacing, int style, int strokeWeight, int typeface) {
        FontTableEntry e = findEntry(spacing, style, strokeWeight, typeface);
        if (e == null) {
            // Spacing 0 falls back to Courier (typeface 3), any other value to Times (typeface 5).
            // Both names are in the table, so the result is never null.
            e = lookup(spacing == 0 ? "Courier" : "Times");
        }
        return e;
    }
}
