/*
 * Combines several print-line records for one output line into a single master byte array, then
 * renders it as XIF text through CommandPackets that say which byte ranges print with which font
 * and ink. Records are collected with addRecord, and the first call to printXifText,
 * getLastFontIndex or getMaxFontHeight runs buildMaster once. buildMaster copies the first record
 * whole and lets later records fill only positions still holding fillByte. CME entries from the
 * JSL statement then overwrite constants and start new packets, and insertPacket trims or splits
 * the packets each new one overlaps. printXifText walks the packets, translating bytes,
 * dispatching metacodes and emitting text elements through the inherited print state, while
 * allocateMaster, addRouteText and printRoutedText form a separate path that prints one
 * routed-text packet.
 */
package com.selverix.d2e.transform.component.meta.parser.pagedata;

import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.parm.TextPositioningOverrideEnum;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.meta.common.frm.FrmEntryTable;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCmeEntry;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueIdrIlist;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRouteRtext;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRouteRtextArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;

/**
 * The fields data, dataOffset, dataPos, dataEnd, page, session, printPosition, isPortrait,
 * noSpacing, inkPending and currentColor are inherited from BaseInlineRecord and form the shared
 * print state the methods below read and advance.
 */
public class MergedPrintLineRecord extends com.selverix.d2e.transform.component.meta.common.BaseInlineRecord {

    /**
     * Each method has its own debug context; level 5 logs positions and translation, level 9 logs
     * summaries and level 15 dumps bytes or the full packet list.
     */
    private static final DebugContext printXifTextDebug = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata.MergedPrintLineRecord.printXifText");

    private static final DebugContext processPacketDebug = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata.MergedPrintLineRecord.processPacket");

    private static final DebugContext mergeCommandPacketDebug = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata.MergedPrintLineRecord.mergeCommandPacket");

    private static final DebugContext copySegmentDebug = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata.MergedPrintLineRecord.copySegmentData");

    private static final DebugContext addRecordDebug = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata.MergedPrintLineRecord.addRecord");

    private static final DebugContext printCommandPacketTextDebug = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata.MergedPrintLineRecord.printCommandPacketText");

    /**
     * PrintLineRecords in the order added; buildMaster merges them in this order, so an earlier
     * record keeps every position it wrote.
     */
    private java.util.ArrayList records;

    /**
     * CommandPackets over master byte ranges; printXifText prints them in list order, and
     * getLastFontIndex scans them from the end.
     */
    private java.util.LinkedList packets;

    /**
     * Single packet for routed text, replaced by each addRouteText call and printed by
     * printRoutedText.
     */
    private MergedPrintLineRecord.CommandPacket textPacket;

    private com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCme statement;

    /**
     * CME entries for this line; if setEntries was not called, buildMaster fetches them from
     * statement by lineNumber.
     */
    private JslValueCmeEntry[] cmeEntries;

    /**
     * Marks a master position as not yet written; findSegment only lets later records fill
     * positions still holding this value.
     */
    private byte fillByte;

    private Translate.Trantab translateTable;

    /**
     * Font index read by loadFont; each packet sets it before printing, and loadFont clamps it
     * into the font table's range.
     */
    private int fontIndex;

    /**
     * Count of records merged so far; zero selects the whole-record copy used for the first
     * record.
     */
    private int mergedCount;

    private com.selverix.d2e.transform.component.meta.parser.PdeFontList lineData;

    private FrmEntryTable frameList;

    private JslValueIdrIlist idrList;

    /**
     * Scratch point reused for every text baseline handed to createTextElements.
     */
    private Point textPosition;

    /**
     * Always zero here; it is passed to loadFont as the size argument.
     */
    private int currentFont2 = 0;

    private Point printOrigin;

    private int lineNumber = 0;

    /**
     * Set once the master bytes exist, by buildMaster or allocateMaster; after that both leave
     * data untouched.
     */
    private boolean built;

    private int size;

    private MetaParserParm parserParm;

    /**
     * Starts with no records or packets and with fillByte as the free marker; data is assigned
     * later by buildMaster or allocateMaster.
     */
    public MergedPrintLineRecord(MetaParserParm parser_parm, int index) {
        super(0L, "", null, null, null, index);
        this.records = new java.util.ArrayList();
        this.packets = new java.util.LinkedList();
        this.textPosition = new Point();
        this.built = false;
        this.mergedCount = 0;
        this.fillByte = 64;
        this.parserParm = parser_parm;
    }

    /**
     * Font index of the first added record that reports a valid one, or -1; getMaxFontHeight may
     * measure with it alone.
     */
    private int firstFontIndex = -1;

    /**
     * Records are only stored here and merged by buildMaster, so a record added after the first
     * build never reaches the master.
     */
    public void addRecord(PrintLineRecord rec) {
        if (addRecordDebug.isEnabled(15)) {
            rec.dumpRecord();
        }
        if (rec.hasValidFontIndex() && this.firstFontIndex == -1) {
            this.firstFontIndex = rec.getFontIndex();
        }
        this.records.add(rec);
    }

    /**
     * Entries set here take precedence over those buildMaster would fetch from the statement, as
     * long as they are set before the first build.
     */
    public void setEntries(JslValueCmeEntry[] entries) {
        this.cmeEntries = entries;
    }

    public void setStatement(com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCme stmt) {
        this.statement = stmt;
    }

    public void setLineData(com.selverix.d2e.transform.component.meta.parser.PdeFontList ld) {
        this.lineData = ld;
    }

    /**
     * Must be set before the first build so the statement lookup picks this line's entries.
     */
    public void setLineNumber(int ln) {
        this.lineNumber = ln;
    }

    /**
     * Builds the master once; the built flag makes repeat calls cheap. At least one record must
     * have been added, since initFromFirstRecord reads record 0.
     */
    private final void buildMaster() {
        if (!this.built) {
            this.initFromFirstRecord();
            // Entries are resolved before computeMasterLength because their constants can lengthen
            // the master.
            if (this.statement != null && this.cmeEntries == null) {
                this.cmeEntries = this.statement.getEntriesForLine(this.lineNumber);
            }
            int len = this.computeMasterLength();
            this.data = new byte[len];
            // A zero length leaves data and packets empty, so printing emits nothing.
            if (len > 0) {
                // Every position starts as fillByte so mergeRecord can tell which positions later
                // records may still fill.
                java.util.Arrays.fill(this.data, this.fillByte);
                for (int i = 0; i < this.records.size(); ++i) {
                    this.mergeRecord((PrintLineRecord)this.records.get(i));
                }
                // Entries are applied after all records, so their constants overwrite record bytes
                // and their packets cut into the record packets.
                if (this.cmeEntries != null) {
                    this.applyEntries();
                }
            }
            this.built = true;
        }
    }

    /**
     * Takes the font table and translation table from the first record unless they are already
     * set, and always takes that record's data offset.
     */
    private final void initFromFirstRecord() {
        PrintLineRecord rec = (PrintLineRecord)this.records.get(0);
        if (this.lineData == null) {
            this.lineData = rec.getFontTable();
        }
        if (this.translateTable == null) {
            this.translateTable = rec.getTranslationTable();
        }
        this.dataOffset = rec.getDataOffset();
    }

    /**
     * The first record is copied whole and gets one packet over its full length. Each later record
     * contributes only runs where the master is still fillByte; each run is copied to the same
     * offset and gets its own packet with that record's font.
     */
    private final void mergeRecord(PrintLineRecord rec) {
        if (this.mergedCount == 0) {
            ByteArrayRange contRec = rec.getPrintRange();
            contRec.arraycopyInto(this.data);
            CommandPacket nextPacket = new CommandPacket();
            nextPacket.setFontIndex(rec.getFontIndex());
            nextPacket.start = 0;
            nextPacket.length = contRec.m_length;
            this.packets.add(nextPacket);
        } else {
            ByteArrayRange contRec = rec.getPrintRange();
            int sf = rec.getFontIndex();
            // The scan stops before the record's last position, and findSegment's empty range can
            // end it earlier.
            int ef = contRec.m_length - 1;
            int currentPos = 0;
            ByteArrayRange dataToCopy = new ByteArrayRange(contRec.m_data, 0, 0);
            while (currentPos < ef) {
                this.findSegment(contRec, currentPos, dataToCopy);
                if (dataToCopy.m_length == 0) {
                    break;
                }
                CommandPacket currentPacket = new CommandPacket();
                currentPacket.setFontIndex(sf);
                // findSegment returns an offset into the record's backing array, so subtracting
                // the record's offset gives the master position.
                currentPacket.start = dataToCopy.m_offset - contRec.m_offset;
                currentPacket.length = dataToCopy.m_length;
                this.copySegment(dataToCopy, currentPacket.start);
                this.insertPacket(currentPacket);
                // Scanning resumes right after the run just copied.
                currentPos = currentPacket.start + currentPacket.length;
            }
        }
        ++this.mergedCount;
    }

    // Finds the next run of master positions that are still fill bytes, starting where the
    // record has non-fill data over a fill byte of the master; an empty range means none left.
    private final void findSegment(ByteArrayRange contRec, int offset, ByteArrayRange contSeg) {
        // Example with f as fillByte: master A B f f f C f f, record f f x y f z w v. Positions 0
        // and 1 are skipped because the master has data, and 2 ends the scan. The run covers 2 to
        // 4, where the master is fill, giving offset 2 and length 3, so x y f is copied. A call
        // from 5 then yields offset 6, length 2.
        int realpos = offset;
        int fillRun = 0;
        int limit = contRec.m_length - 1;
        int k = realpos;
        while (k <= limit) {
            // Positions the master already holds, or where the record has only fill, are skipped.
            if (this.data[k] != this.fillByte || contRec.m_data[contRec.m_offset + k] == this.fillByte) {
                ++k;
                ++realpos;
            } else {
                break;
            }
        }
        // A start found at the last position, like no start at all, gives an empty range.
        if (realpos == limit) {
            contSeg.m_offset = 0;
            contSeg.m_length = 0;
        } else {
            k = realpos;
            // The run extends while the master is fill, whatever the record holds there, so it may
            // also carry the record's own fill bytes.
            while (k <= limit && this.data[k] == this.fillByte) {
                ++k;
                ++fillRun;
            }
            contSeg.m_offset = contRec.m_offset + realpos;
            contSeg.m_length = fillRun;
        }
    }

    /**
     * Copies the run into the master at the same offset it occupies in the record; level 9 logs
     * the ranges and level 15 dumps the bytes before and after.
     */
    private final void copySegment(ByteArrayRange contSeg, int offset) {
        DebugContext dc = copySegmentDebug;
        if (dc.isEnabled(9)) {
            dc.log(9, "Copying segment " + contSeg + ", Master rec length=" + this.data.length + ", Master rec offset=" + offset);
        }
        if (dc.isEnabled(15)) {
            dc.log(15, Debug.buildDumpBytesString("Copying segment", "*****", this.dataOffset, contSeg.m_data, contSeg.m_offset, contSeg.m_length, 128));
        }
        contSeg.arraycopyInto(this.data, offset);
        if (dc.isEnabled(15)) {
            dc.log(15, Debug.buildDumpBytesString("Master Record, After copying segment", "*****", this.dataOffset, this.data, 0, this.data.length, 128));
        }
    }

    // Inserts the packet into the ordered packet list, trimming or splitting the packets it overlaps.
    private final void insertPacket(CommandPacket packet) {
        DebugContext dc = mergeCommandPacketDebug;
        com.selverix.d2e.transform.component.meta.parser.pagedata.MergedPrintLineRecord.CommandPacket prevPacket = null;
        com.selverix.d2e.transform.component.meta.parser.pagedata.MergedPrintLineRecord.CommandPacket nextPacket = null;
        int prevIndex = 0;
        int nextIndex = 0;
        // After the loop, prevPacket is the last packet in list order that ends before the new one
        // or overlaps it from the same or an earlier start, and nextPacket is the first
        // later-starting overlap.
        int n = this.packets.size();
        for (int i = 0; i < n; ++i) {
            MergedPrintLineRecord.CommandPacket existingPacket = (MergedPrintLineRecord.CommandPacket)this.packets.get(i);
            // An exact range match swaps the old packet for the new one in the same slot, and no
            // other packet changes.
            if (existingPacket.sameRange(packet)) {
                this.packets.remove(i);
                this.packets.add(i, packet);
                return;
            }
            // A packet counts as "previous" if it ends before the new one or overlaps it from the
            // same or an earlier start; the last such packet in list order is kept. An overlapping
            // packet that starts later is the "next" one.
            if (!existingPacket.endsBefore(packet) && (!existingPacket.overlaps(packet) || existingPacket.start > packet.start)) {
                // A later-starting overlap counts as next only once a previous packet is known,
                // and it ends the scan.
                if (prevPacket != null && nextPacket == null && existingPacket.overlaps(packet)) {
                    nextPacket = existingPacket;
                    nextIndex = i;
                    break;
                }
            } else {
                prevPacket = existingPacket;
                prevIndex = i;
            }
        }
        // With no previous packet the new one goes first, and an overlapping old first packet is
        // moved to start where the new one ends. The list is never empty here: insertPacket runs
        // only after the first record's packet exists.
        if (prevPacket == null) {
            MergedPrintLineRecord.CommandPacket firstPacket = (MergedPrintLineRecord.CommandPacket)this.packets.get(0);
            this.packets.addFirst(packet);
            if (dc.isEnabled(9)) {
                dc.log(9, "Adding first packet: " + packet);
            }
            if (firstPacket.overlaps(packet)) {
                int newStart = packet.start + packet.length;
                int newLength = firstPacket.start + firstPacket.length - (newStart - firstPacket.start);
                firstPacket.start = newStart;
                firstPacket.length = newLength;
                if (dc.isEnabled(9)) {
                    dc.log(9, "Updated second packet: " + firstPacket);
                }
            }
        }
        if (prevPacket != null) {
            // Without a next packet, a previous packet reaching past the new one is split, and its
            // tail becomes a packet with the same font and ink. Example: previous start 0 length
            // 20, new start 5 length 5; the tail is start 10 length 10, the previous is cut to
            // length 5, and the new packet goes between them.
            if (nextPacket == null) {
                int end_current = prevPacket.start + prevPacket.length - 1;
                int end_new = packet.start + packet.length - 1;
                if (end_current > end_new) {
                    MergedPrintLineRecord.CommandPacket packet2 = new MergedPrintLineRecord.CommandPacket();
                    packet2.start = end_new + 1;
                    packet2.length = end_current - end_new;
                    packet2.setFontIndex(prevPacket.fontIndex);
                    packet2.setInk(prevPacket.ink);
                    this.packets.add(prevIndex + 1, packet2);
                }
            }
            prevPacket.length = packet.start - prevPacket.start;
            if (dc.isEnabled(9)) {
                dc.log(9, "Updating previous packet at index " + prevIndex + ": " + prevPacket);
            }
        }
        // The next packet's start moves to the new packet's end, and its length shrinks by the
        // overlap. Example: next start 8 length 10 and new start 5 length 5 make next start 10
        // length 8.
        if (nextPacket != null) {
            int endNew = packet.start + packet.length;
            int newNextLength = nextPacket.length - (endNew - nextPacket.start);
            nextPacket.length = newNextLength;
            nextPacket.start = endNew;
            if (dc.isEnabled(9)) {
                dc.log(9, "Updating next packet at index " + nextIndex + ": " + nextPacket);
            }
        }
        // Inserted right after the previous packet, ahead of any tail split off above.
        if (prevPacket != null) {
            this.packets.add(prevIndex + 1, packet);
        }
        if (dc.isEnabled(15)) {
            StringBuffer buf = new StringBuffer();
            buf.append("CommandPacket count after merge=" + this.packets.size());
            for (int i = 0; i < this.packets.size(); ++i) {
                MergedPrintLineRecord.CommandPacket p = (MergedPrintLineRecord.CommandPacket)this.packets.get(i);
                buf.append("\n");
                buf.append("Packet " + (i + 1) + " of " + this.packets.size());
                buf.append(": ");
                buf.append(p.toString());
                buf.append("\n");
            }
            dc.log(15, buf.toString());
        }
    }

    /**
     * The length is the longest record print length, widened by each CME constant that starts
     * inside the length reached so far. Example: longest record 80; a 5-byte constant at position
     * 79, offset 78, gives 83, while one at position 90 is ignored.
     */
    private final int computeMasterLength() {
        int len = 0;
        for (int i = 0; i < this.records.size(); ++i) {
            PrintLineRecord record = (PrintLineRecord)this.records.get(i);
            int nextLen = record.getPrintLength();
            len = Math.max(len, nextLen);
        }
        if (this.cmeEntries != null) {
            for (int i = 0; i < this.cmeEntries.length; ++i) {
                JslValueCmeEntry entry = this.cmeEntries[i];
                JslValueInt pos = entry.getPosition();
                JslValueString str = entry.getConstant();
                if (str != null) {
                    // CME positions are 1-based.
                    int cmeOffset = pos.getValue() - 1;
                    int cmeLength = str.getLength();
                    if (cmeOffset < len) {
                        len = Math.max(len, cmeOffset + cmeLength);
                    }
                }
            }
        }
        return len;
    }

    /**
     * Font and ink carry forward: once an entry sets one, later entries reuse it until another
     * entry changes it.
     */
    private final void applyEntries() {
        JslValueInt font = null;
        JslValueInt ink = null;
        for (int i = 0; i < this.cmeEntries.length; ++i) {
            JslValueCmeEntry entry = this.cmeEntries[i];
            JslValueInt pos = entry.getPosition();
            JslValueInt nextFont = entry.getFont();
            if (nextFont != null) {
                font = nextFont;
            }
            JslValueInt nextInk = entry.getInk();
            if (nextInk != null) {
                ink = nextInk;
            }
            JslValueString str = entry.getConstant();
            if (pos != null) {
                int cmeOffset = pos.getValue() - 1;
                // An entry past the master's end stops processing of this entry and every later
                // one.
                if (cmeOffset >= this.data.length) {
                    return;
                }
                MergedPrintLineRecord.CommandPacket packet = new MergedPrintLineRecord.CommandPacket();
                packet.start = cmeOffset;
                if (font != null) {
                    packet.setFontIndex(font.getValue());
                }
                if (ink != null) {
                    packet.setInk(ink.getValue());
                }
                if (str != null) {
                    byte[] bytes = str.getBytes();
                    // A bare constant covers only its own bytes, but with a font or ink in effect
                    // the packet runs at least to the line's end. Example: a master of 80 bytes
                    // and a 4-byte constant at position 11 with a font set give start 10, length
                    // 70; without font or ink the length is 4.
                    if (font == null && ink == null) {
                        packet.length = bytes.length;
                    } else {
                        packet.length = Math.max(bytes.length, this.data.length - packet.start);
                    }
                    // The constant's bytes overwrite the master at its position.
                    System.arraycopy(bytes, 0, this.data, packet.start, bytes.length);
                } else {
                    // An entry without a constant marks the rest of the line from its position.
                    packet.length = this.data.length - packet.start;
                }
                this.insertPacket(packet);
            }
        }
    }

    /**
     * Builds the master if needed, stores the page, session and orientation, then prints each
     * packet in list order starting from pp. A null orientation counts as portrait.
     */
    public void printXifText(XifPage page, Point pp, JslKeyword orientation, com.selverix.d2e.transform.common.mfct.MfctSession session, Point basePoint, com.selverix.d2e.resource.ResourceRecord resource) {
        DebugContext dc = printXifTextDebug;
        dc.entry();
        this.buildMaster();
        if (dc.isEnabled(9)) {
            dc.log(9, this.dump());
        }
        this.printOrigin = basePoint;
        this.page = page;
        this.session = session;
        this.isPortrait = orientation == null || orientation == JslKeyword.PORTRAIT;
        // Copied so that advancing the print position leaves the caller's point unchanged.
        this.printPosition = new Point(pp);
        if (dc.isEnabled(5)) {
            dc.log(5, "Print position is (x, y) -> (" + this.printPosition.x + ", " + this.printPosition.y + ")");
        }
        for (int i = 0; i < this.packets.size(); ++i) {
            com.selverix.d2e.transform.component.meta.parser.pagedata.MergedPrintLineRecord.CommandPacket curpkt = (MergedPrintLineRecord.CommandPacket)this.packets.get(i);
            this.printPacket(curpkt, page, resource);
        }
    }

    /**
     * Takes the font from the packet, then scans its inclusive range. Unmapped metacode bytes are
     * consumed and dispatched, forms fonts go to processFormsXData, and other text goes to
     * printFragment, which consumes the rest of the packet. The scan also stops when endOfRecord
     * is set.
     */
    private final void printPacket(CommandPacket packet, XifPage page, ResourceRecord res) {
        DebugContext dc = processPacketDebug;
        this.inkPending = false;
        this.fontIndex = packet.fontIndex;
        this.dataPos = packet.start;
        this.dataEnd = packet.start + packet.length - 1;
        // The translation table is applied to the packet's range of the master before the scan
        // reads it.
        if (this.translateTable != null) {
            if (dc.isEnabled(5)) {
                dc.log(5, "Translating bytes using translation table " + this.translateTable.getName());
            }
            if (packet.start + packet.length > this.data.length) {
                dc.log(1, "Here comes an exception...");
            }
            Translate.bytes(this.translateTable, this.data, packet.start, packet.length);
        }
        while (this.dataPos <= this.dataEnd && !this.endOfRecord) {
            byte c = this.data[this.dataPos];
            if (this.isUnmappedMetacode(c)) {
                ++this.dataPos;
                this.dispatchMetacode(c);
            } else if (this.hasFont()) {
                this.processFormsXData();
                this.noSpacing = false;
            } else {
                printFragment(packet, page, this.isPortrait, res);
                this.noSpacing = false;
            }
        }
    }

    /**
     * Emits the bytes from dataPos to the packet end as one text run in the current font and
     * color, then moves dataPos to the packet end, so one call finishes the packet. If no font
     * loads, nothing is emitted but the bytes are still consumed.
     */
    private final void printFragment(MergedPrintLineRecord.CommandPacket packet, XifPage page, boolean isPortrait, com.selverix.d2e.resource.ResourceRecord res) {
        DebugContext dc = printCommandPacketTextDebug;
        boolean forceRelative = false;
        // Forced relative positioning is passed to every text element created here.
        if(page.getXifTextPositionOption().getTextPositioningOverride()
        		.equals(TextPositioningOverrideEnum.FORCERELATIVEPOSITIONING) ) {
        	forceRelative = true;
        }
        MetaXifFont font = this.loadFont(this.currentFont2);
        MfctColor fontColor = this.getDefaultColor();
        Point currentXifPos = this.getPrintPosition();
        
        if(dc.isEnabled()) {
        dc.log(9,"current xif position ( x= " + currentXifPos.x + " ,y="+currentXifPos.y+" )");
        }
        ModifiableInt textlen = new ModifiableInt(0);
        // Counted from dataPos, which can lie past packet.start after metacodes.
        int allowedTextRun = packet.start + packet.length - this.dataPos;
        if (font != null) {
            if(dc.isEnabled()){
                dc.log(9,"current font = <" +font.getName()+">");
            }
            int textpos;
            // The baseline offset uses the font's maximum descender in portrait and maximum
            // ascender in landscape, scaled by 240. Example: portrait position (1000, 5000) with
            // descender 2 puts the text at y 4520.
            if (isPortrait) {
                textpos = currentXifPos.y - font.getFnt().getMaxDescender() * 240;
                this.textPosition.y = textpos;
                this.textPosition.x = currentXifPos.x;
            } else {
                textpos = currentXifPos.x + font.getFnt().getMaxAscender() * 240;
                this.textPosition.x = textpos;
                this.textPosition.y = currentXifPos.y;
            }
            
            // When noSpacing is set, the first byte is emitted as its own one-character element
            // before the rest of the run.
            if(this.noSpacing && allowedTextRun > 0 ) {
                int numCharToPrint = 1;
                page.addArrayOfElements(font.createTextElements(forceRelative,this.data, this.dataPos,
                                                numCharToPrint, this.textPosition, isPortrait, this.session,
                                                fontColor, textlen, inkName, parserParm.getPreserveInvisibleText()));
                this.dataPos++;
                allowedTextRun--;
                this.noSpacing = false;
            }
            
            if(allowedTextRun > 0 ) {
                page.addArrayOfElements(font.createTextElements(forceRelative,this.data, this.dataPos,
                                                allowedTextRun, this.textPosition, isPortrait, this.session,
                                                fontColor, textlen, inkName, parserParm.getPreserveInvisibleText()));

                // The print position advances by the length createTextElements reports: x grows in
                // portrait and y shrinks in landscape.
                if (isPortrait) {
                    this.printPosition.x += textlen.m_i;
                } else {
                    this.printPosition.y -= textlen.m_i;
                }
                
                if(dc.isEnabled()) {
                    dc.log(9,"update current xif position ( x= " + this.printPosition.x + " ,y="+this.printPosition.y+" )");
                }
            }
        }

        // The remaining run is consumed whether or not a font was found.
        this.dataPos += allowedTextRun;
    }

    @Override
    protected boolean hasFont() {
        boolean ret = false;
        MetaXifFont font = this.loadFont(0);
        if (font != null) {
            String fontName = font.getName().substring(12).toLowerCase();
            if (fontName.equals("formsx") || fontName.equals("forms$") || fontName.equals("isiptx")) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    protected MetaXifFont loadFont(int size) {
        // While an ink change is pending, no font is returned. Otherwise fontIndex is clamped in
        // place, so an index past the table becomes the last font and -1 becomes 0; for example,
        // with 3 fonts index 5 becomes 2. The size argument goes to the font table unchanged.
        MetaXifFont font = null;
        if (this.inkPending) {
            if (this.frameList != null && this.lastShapeId >= 0 && this.lastShapeId < this.frameList.size()) {
                ;
            }
        } else {
            if (this.fontIndex >= this.lineData.getFontCount()) {
                this.fontIndex = this.lineData.getFontCount() - 1;
            } else if (this.fontIndex == -1) {
                this.fontIndex = 0;
            }
            font = this.lineData.getFont(this.fontIndex, size, true);
        }
        return font;
    }

    /**
     * Builds the master if needed and returns the font of the last packet in the list that has
     * one, or 0 when none does.
     */
    public int getLastFontIndex() {
        this.buildMaster();
        int fp = 0;
        for (int i = this.packets.size() - 1; i >= 0; --i) {
            MergedPrintLineRecord.CommandPacket packet = (MergedPrintLineRecord.CommandPacket)this.packets.get(i);
            if (packet.hasFont) {
                fp = packet.fontIndex;
                break;
            }
        }
        return fp;
    }

    /**
     * Returns -1 unless some CME entry sets a font, so cmeEntries must be non-null by then. A
     * height is a font's maximum glyph rows times 240. With the font-index-is-largest option and a
     * recorded first font index, only that font is measured. Otherwise the largest height over
     * packets with a font is taken, or -1 if none loads; for example, fonts of 20 and 30 rows give
     * 7200. fontIndex is overwritten along the way.
     */
    public int getMaxFontHeight() {
        int height = -1;
        boolean hasFont = false;
        int maxHeight = -1;
        this.buildMaster();
        int i = 0;
        for (i = 0; i < this.cmeEntries.length; ++i)
            if (this.cmeEntries[i].getFont() != null) {
                hasFont = true;
                break;
            }
        if(hasFont == false) return height;
        i = 0;

        boolean fontIndexIsLargest = parserParm.getLineDataMethod().getFontIndexIsLargest();
        int lowestFont = this.firstFontIndex;

        if(lowestFont != -1 && fontIndexIsLargest){           
            this.fontIndex = lowestFont;
            
            MetaXifFont font = this.loadFont(this.currentFont2);
            if(font != null){
                height =font.getMaxGlyphRows() * 240;
            }
        }else{
            for (i = 0; i < this.packets.size(); i++) {                
                MergedPrintLineRecord.CommandPacket packet = (MergedPrintLineRecord.CommandPacket)this.packets.get(i);
                if (packet.hasFont) {
                    this.fontIndex = packet.fontIndex;
                    MetaXifFont font = this.loadFont(this.currentFont2);
                    if(font != null){
                        height =font.getMaxGlyphRows() * 240;
                        if(height > maxHeight){
                            maxHeight = height;
                        }
                    }
                }
            }
            height = maxHeight;

        }
        return height;
    }

    @Override
    protected MfctColor getDefaultColor() {
        return this.currentColor;
    }

    @Override
    protected void selectFont(int index) {
        ;
    }

    /**
     * A range of master bytes, given by start offset and length, with an optional font index and
     * ink; the has flags record whether each was set, since an unset value still reads 0.
     */
    static class CommandPacket {
        private int start;

        private int length;

        private boolean hasFont;

        private int fontIndex;

        private boolean hasInk;

        private int ink;

        CommandPacket() {
            this.hasFont = false;
            this.fontIndex = 0;
            this.hasInk = false;
            this.ink = 0;
        }

        final void setFontIndex(int index) {
            this.hasFont = true;
            this.fontIndex = index;
        }

        final void setInk(int ink) {
            this.hasInk = true;
            this.ink = ink;
        }

        /**
         * True when the other packet's start or end point lies within this packet's start through
         * start plus length inclusive, so touching ranges count; for example, start 0 length 5
         * overlaps a packet starting at 5. Only the other's endpoints are tested, so the answer
         * can depend on which packet is the receiver.
         */
        private final boolean overlaps(MergedPrintLineRecord.CommandPacket other) {
            boolean ret = false;
            int thisStart = this.start;
            int thisEnd = this.start + this.length;
            int otherStart = other.start;
            int otherEnd = other.start + other.length;
            boolean startInside = false;
            boolean endInside = false;
            if (otherStart >= thisStart && otherStart <= thisEnd) {
                startInside = true;
            } else if (otherEnd >= thisStart && otherEnd <= thisEnd) {
                endInside = true;
            }
            if (startInside || endInside) {
                ret = true;
            }
            return ret;
        }

        /**
         * Strict: a packet ending exactly where the other starts does not end before it, and
         * overlaps reports that pair instead.
         */
        private final boolean endsBefore(MergedPrintLineRecord.CommandPacket other) {
            boolean ret = false;
            int thisEnd = this.start + this.length;
            if (thisEnd < other.start) {
                ret = true;
            }
            return ret;
        }

        private final boolean sameRange(MergedPrintLineRecord.CommandPacket other) {
            return this.start == other.start && this.length == other.length;
        }

        @Override
        public String toString() {
            StringBuffer buf = new StringBuffer();
            buf.append("(Offset,Length)=(");
            buf.append(this.start);
            buf.append(",");
            buf.append(this.length);
            buf.append(")");
            buf.append(", FontIndex=");
            if (this.hasFont) {
                buf.append(this.fontIndex);
            } else {
                buf.append("null");
            }
            buf.append(", ");
            if (this.hasInk) {
                buf.append(this.ink);
            } else {
                buf.append("null");
            }
            return buf.toString();
        }
    }

    /**
     * Builds a diagnostic dump of the line, its CME entries, the master
     * bytes and the packets. It needs data to be allocated.
     */
    public String dump() {
        StringBuffer buf = new StringBuffer(2048);
        buf.append("\n");
        buf.append("Line number               = " + this.lineNumber + "\n");
        buf.append("Record count              = " + this.records.size() + "\n");
        buf.append("Packet count              = " + this.packets.size() + "\n");
        buf.append("Total records merged      = " + this.mergedCount + "\n");
        buf.append("Entire CME statement (only subset will apply to this record):");
        if (this.statement == null) {
            buf.append("null\n");
        } else {
            // The statement bytes are decoded with the platform default charset.
            byte[] iSdata = this.statement.getJslData();
            if (iSdata != null) {
                buf.append(new String(iSdata));
            } else {
                buf.append("???\n");
            }
        }
        buf.append("=============================\n");
        buf.append("CME entry count for this record = ");
        if (this.cmeEntries == null) {
            buf.append("0\n");
        } else {
            buf.append(this.cmeEntries.length);
            buf.append("\n");
            for (int i = 0; i < this.cmeEntries.length; ++i) {
                buf.append(this.cmeEntries[i].getJslText());
                buf.append("\n");
            }
        }
        buf.append(Debug.buildDumpBytesString("---- Begin Master data record ---", "---- End   Master data record ---", this.dataOffset, this.data, 0, this.data.length, 128));
        buf.append("\n");
        int packetCount = this.packets.size();
        for (int i = 0; i < packetCount; ++i) {
            MergedPrintLineRecord.CommandPacket packet = (MergedPrintLineRecord.CommandPacket)this.packets.get(i);
            buf.append("CommandPacket " + (i + 1) + " of " + packetCount + ": ");
            buf.append(packet.toString() + "\n");
        }
        return buf.toString();
    }

    public void setSize(int new_size) {
        this.size = new_size;
    }

    public int getSize() {
        return this.size;
    }

    /**
     * True as soon as any entry that is neither none nor a reference has a string constant with
     * non-empty ASCII text; false for a null array or list.
     */
    public static boolean hasVisibleText(JslValueRouteRtextArray rtext_array) {
        boolean ret = false;
        if (rtext_array != null) {
            java.util.ArrayList rtexts = rtext_array.getRtexts();
            if (rtexts != null) {
                int maxColumnEnd = maxColumnEnd(rtext_array);
                for (int i = 0; i < rtexts.size(); ++i) {
                    JslValueRouteRtext rtext = (JslValueRouteRtext)rtexts.get(i);
                    if (!rtext.isNone() && !rtext.isReference()) {
                        JslValueString str = rtext.getStringConstant();
                        if (str != null) {
                            String ascii = str.getAsciiString();
                            int textLine = rtext.getLine() == null ? 1 : rtext.getLine().getValue();
                            int textColumn = rtext.getColumn() == null ? 1 : rtext.getColumn().getValue();
                            int textColumnEnd = textColumn + ascii.length() - 1;
                            int fontIndex = rtext.getFontIndex() == null ? 1 : rtext.getFontIndex().getValue();
                            if (ascii.length() > 0) {
                                ret = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Largest 1-based end column over the same kind of entries, with a missing column taken as 1,
     * or 0 when there are none. Example: text ABC at column 10 ends at 12.
     */
    public static int maxColumnEnd(JslValueRouteRtextArray rtext_array) {
        int ret = 0;
        if (rtext_array != null) {
            java.util.ArrayList rtexts = rtext_array.getRtexts();
            if (rtexts != null) {
                for (int i = 0; i < rtexts.size(); ++i) {
                    JslValueRouteRtext rtext = (JslValueRouteRtext)rtexts.get(i);
                    if (!rtext.isNone() && !rtext.isReference()) {
                        JslValueString str = rtext.getStringConstant();
                        if (str != null) {
                            String ascii = str.getAsciiString();
                            int textColumn = rtext.getColumn() == null ? 1 : rtext.getColumn().getValue();
                            int textColumnEnd = textColumn + ascii.length() - 1;
                            ret = Math.max(ret, textColumnEnd);
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Writes the text's original bytes into the master at column minus one, so data must already
     * be allocated and long enough, as through allocateMaster. The 1-based font index, defaulting
     * to 1, becomes 0-based. The packet is then widened to start at 0 and end at the text's end;
     * for example, 3 bytes at column 5 give start 4 length 3, then start 0 length 7. Entries that
     * are none, references or lack a constant are ignored.
     */
    public void addRouteText(JslValueRouteRtext rtext) {
        if (!rtext.isNone() && !rtext.isReference()) {
            JslValueString str = rtext.getStringConstant();
            if (str == null) {
                return;
            }
            String ascii = str.getAsciiString();
            int textLine = rtext.getLine() == null ? 1 : rtext.getLine().getValue();
            int textColumn = rtext.getColumn() == null ? 1 : rtext.getColumn().getValue();
            int textColumnEnd = textColumn + ascii.length() - 1;
            int fontIndex = rtext.getFontIndex() == null ? 1 : rtext.getFontIndex().getValue();
            MergedPrintLineRecord.CommandPacket packet = new MergedPrintLineRecord.CommandPacket();
            packet.start = textColumn - 1;
            packet.setFontIndex(fontIndex - 1);
            byte[] bytes = str.getOriginalBytes();
            packet.length = bytes.length;
            System.arraycopy(bytes, 0, this.data, packet.start, bytes.length);
            packet.length += packet.start;
            packet.start = 0;
            this.textPacket = packet;
        }
    }

    /**
     * Uses the same print setup as printXifText but skips buildMaster and prints only textPacket,
     * so addRouteText must have stored one first.
     */
    public void printRoutedText(XifPage page, Point pp, JslKeyword orientation, com.selverix.d2e.transform.common.mfct.MfctSession session, Point basePoint, com.selverix.d2e.resource.ResourceRecord resource) {
        this.printOrigin = basePoint;
        this.page = page;
        this.session = session;
        this.isPortrait = orientation == null || orientation == JslKeyword.PORTRAIT;
        this.printPosition = new Point(pp);
        this.printPacketFully(this.textPacket, page, resource);
    }

    /**
     * Unlike printPacket, this applies no translation, metacode dispatch or forms-font check and
     * ignores endOfRecord; one printFragment call consumes the whole range.
     */
    private final void printPacketFully(CommandPacket packet, XifPage page, ResourceRecord res) {
        DebugContext dc = processPacketDebug;
        this.inkPending = false;
        this.fontIndex = packet.fontIndex;
        this.dataPos = packet.start;
        this.dataEnd = packet.start + packet.length - 1;
        while (this.dataPos <= this.dataEnd) {
            this.printFragment(packet, page, this.isPortrait, res);
            this.noSpacing = false;
        }
    }

    /**
     * Allocates len bytes filled with 32 rather than fillByte and sets built, so a later
     * buildMaster keeps these bytes. It has no effect once the master exists.
     */
    public void allocateMaster(int len) {
        if (!this.built) {
            this.data = new byte[len];
            if (len > 0) {
                java.util.Arrays.fill(this.data, (byte)32);
            }
            this.built = true;
        }
    }
}
