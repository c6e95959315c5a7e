/*
 * Holds a fixed-size table of font, logo and ink entries, addressed by the entry index that form
 * text uses. Frm creates it with the header's entry count and fills it either through setEntry or
 * through parseEntries. Frm.parseColorForm sets the color table that InkEntry, an inner class,
 * uses to resolve ink names. matches compares two tables slot by slot and indexOf finds a slot by
 * name; both need every slot filled.
 */
package com.selverix.d2e.transform.component.meta.common.frm;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.component.meta.common.color.InkColorTable;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.meta.parser.resource.FntResource;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

public class FrmEntryTable {
    private static final DebugContext classDebug = Debug.getDC("com.selverix.d2e.transform.component.meta.common.frm.b");
    private static final DebugContext parseDebug = Debug.getDC(classDebug, "parseFontLogoInkEntries");

    /**
     * Shared type markers. Entries are classified by identity against these instances, so each
     * instance must not be replaced.
     */
    private static final EntryType fontType = new EntryType(0, "Fnt");
    private static final EntryType inkType = new EntryType(1, "Ink");
    private static final EntryType logoType = new EntryType(2, "Lgo");

    private Entry[] entries;
    private InkColorTable colorTable;

    /**
     * Slots start null and stay null until set.
     */
    public FrmEntryTable(int numEntries) {
        this.entries = new Entry[numEntries];

    }

    public void setColorTable(InkColorTable dt) {
        this.colorTable = dt;
    }

    public void setEntry(int index, Entry e) {
        this.entries[index] = e;
    }

    public Entry getEntry(int index) {
        return this.entries[index];
    }

    public int size() {
        return this.entries.length;
    }

    /**
     * Returns the first slot whose name matches ignoring case, or -1. An ink slot can answer
     * getName only once the color table is set and holds its index.
     */
    public int indexOf(String name) {
        int result = -1;
        for (int i = 0; i < this.entries.length; i++) {
            if (this.entries[i].getName().equalsIgnoreCase(name)) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Reads fontLogoCount records from the current position. Each record starts with an index byte
     * (2 bytes consumed), a 4-byte name at offset 2 and a type byte at offset 6. The record length
     * depends on type and form type: form type 4 uses 10-byte records, while for types 2 and 3
     * font and logo records are 8 bytes and ink records 10. An entry stored at an index already
     * used replaces the earlier one, and an unknown type byte throws a SelverixException.
     */
    final void parseEntries(int formType, DataRecord sf, int fontLogoCount, InkColorTable colorTable, int startPosition)
            throws SelverixException {
        DebugContext cdc = parseDebug;

        cdc.entry();
        String ifName = null;

        int inkIndex;
        int offset = 0;
        int flag = 0;
        int logoCount = 0;
        int fixedColorCount = 999;

        int fontLogoInkIndex;

        for (int i = 0; i < fontLogoCount; i++) {
            fontLogoInkIndex = sf.getUByte(offset);
            offset += 2; // 0~1 index of the FNT, Ink or LGO entry

            // An out-of-range index falls back to the loop index. With 5 entries, index 7 in the
            // third record (i = 2) goes to slot 2.
            if (fontLogoInkIndex >= fontLogoCount) {
                fontLogoInkIndex = i;
                if (cdc.isEnabled(1))
                    cdc.log(1, " fondIndex >  fontLogoInkCount !!! reset to " + i);
            }

            ifName = sf.getRadStringTrimmed(offset, 4);
            offset += 4; // 2~5, resource name
            Entry e;
            // 6 type

            flag = sf.getUByte(offset);
            if (flag == 196) { // fnt
                e = new FontEntry(ifName);
                if (formType == 4) {
                    offset += 4;
                } else {
                    offset += 2;
                }

            } else if (flag == 39) { // lgo
                e = new LogoEntry(ifName);
                if (formType == 4) {
                    offset += 2;
                    // A zero offset means no override. Otherwise the offset is relative to
                    // startPosition, and the position is moved for readMapping and then restored,
                    // because the record offsets here are relative to the current position.
                    int inkOverrideOffset = sf.getIntelUInt2(offset); // logo ink override offset
                    if (inkOverrideOffset != 0) {
                        int oldPos = sf.getPosition();
                        sf.setPosition(startPosition);
                        ((LogoEntry) e).getInkOverrides().readMapping(sf, inkOverrideOffset);
                        sf.setPosition(oldPos);
                    }

                    offset += 2;
                } else {
                    offset += 2;
                }

                logoCount++;

            } else if (flag == 123) { // ink
                offset += 2;
                // In ink records, byte 8 is the index into the color table.
                inkIndex = sf.getUByte(offset); // Table Color Index,in
                // color form.
                e = new InkEntry(inkIndex);
                offset += 2;
            } else { // unknown Fnt,Lgo,Ink type
                e = null;
                throw new SelverixException(new Message(MetaParserMessageId.GENERAL_ERROR, new Object[] { //
                        "Invalid Fnt/Ink/Lgo list entry type: " + Translate.intToHexString(flag)//
                        }));

            }

            setEntry(fontLogoInkIndex, e);

            if (cdc.isEnabled(9))
                cdc.log(9, "    fontIndex=" + fontLogoInkIndex + ", i=" + i + ", name=<" + ifName + ">, typeFlag="
                        + Translate.intToHexString(flag));
        } // end for
    }

    private static class EntryType extends EnumerationValue {
        EntryType(int value, String name) {
            super(value, name);
        }
    }

    public abstract static class Entry {
        private EntryType type;
        private int index;

        Entry(EntryType t) {
            this.type = t;
        }

        public boolean isFont() {
            return (this.type == fontType);
        }

        public boolean isLogo() {
            return (this.type == logoType);
        }

        public boolean isInk() {
            return (this.type == inkType);
        }

        public int getIndex() {
            return this.index;
        }

        public EntryType getType() {
            return this.type;
        }

        public abstract String getName();

    }

    public static class FontEntry extends Entry {
        private String name;
        private MetaXifFont font;
        private Object lock = new Object();
        private ResourceRecord resourceRecord = null;

        public FontEntry(String name) {
            super(fontType);
            this.name = name;
        }

        /**
         * Compares the part of aname from character 12 onward with this font's name, ignoring
         * case, so aname must have at least 12 characters. The record is known only after loadFont
         * has run, so before that even a match returns null.
         */
        public ResourceRecord findRecord(String aname) {
            if (aname.substring(12).equalsIgnoreCase(name))
                return resourceRecord;
            return null;
        }

        @Override
        public String getName() {
            return this.name;
        }

        /**
         * Loads the font from the registry on the first call, under lock, and stores its resource
         * record. Later calls return the cached font, whatever sample is passed.
         */
        public MetaXifFont loadFont(ResourceRegistry parserResource, int sample) {
            if (this.font == null) {
                synchronized (lock) {
                    if (this.font == null) {
                        FntResource fnt = parserResource.getFntResource(this.name, true, null);
                        this.font = fnt.getMetaXifFontForSample(sample);
                        resourceRecord = fnt.getRecord();
                    }
                }
            }
            return this.font;
        }

    }

    /**
     * Non-static so that getInkName can read the enclosing table's color table; getName therefore
     * fails unless that table is set and holds the index.
     */
    public class InkEntry extends Entry {
        private int inkIndex;

        public InkEntry(int ii) {
            super(inkType);
            this.inkIndex = ii;
        }

        public int getInkIndex() {
            return this.inkIndex;
        }

        public MetaInkName getInkName() {
            MetaInkName name = null;
            if (colorTable != null)
                name = colorTable.getInkName(this.inkIndex);
            return name;
        }

        @Override
        public String getName() {
            return getInkName().getFullName();
        }

    }

    public static class LogoEntry extends Entry {
        private static final int limit = 0x7F;
        private String name;
        private ColorMap inkOverrides;

        public LogoEntry(String name) {
            super(logoType);
            this.name = name;
        }

        /**
         * Created on first request, so a logo without overrides gets an empty map.
         */
        public ColorMap getInkOverrides() {
            if (this.inkOverrides == null)
                this.inkOverrides = new ColorMap();
            return inkOverrides;
        }

        @Override
        public String getName() {
            return this.name;
        }
    }

    /**
     * True only when both tables have the same size and each slot has the same type and, ignoring
     * case, the same name. Ink names are resolved through each table's own color table, so two ink
     * entries with different indices still match if they name the same ink.
     */
    public boolean matches(FrmEntryTable f) {
        boolean m = true;
        if (f.size() == size()) {
            for (int i = 0; i < size(); i++) {
                Entry comp = f.getEntry(i);
                Entry mine = getEntry(i);
                if (!comp.getType().equals(mine.getType())) {
                    m = false;
                    break;
                }
                if (comp.getType() == fontType) {
                    if (!((FontEntry) comp).getName().equalsIgnoreCase(((FontEntry) mine).getName())) {
                        m = false;
                        break;
                    }
                } else if (comp.getType() == inkType) {
                    if (!((InkEntry) comp).getName().equalsIgnoreCase(((InkEntry) mine).getName())) {
                        m = false;
                        break;
                    }
                } else if (comp.getType() == logoType) {
                    if (!((LogoEntry) comp).getName().equalsIgnoreCase(((LogoEntry) mine).getName())) {
                        m = false;
                        break;
                    }
                }
            }
        } else
            m = false;
        return m;
    }

}
