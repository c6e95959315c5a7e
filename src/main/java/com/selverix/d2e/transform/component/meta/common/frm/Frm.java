/*
 * Parses a metacode form resource from a DataRecord and turns it into an XifForm. The constructor
 * may first skip a tape label. It then calls parse, which reads the header block to fill the
 * font/logo/ink entry table, the ink color table, the page extent units and the graphic packets,
 * and leaves the record at the first data block. parseData then walks the command sections and
 * turns them into FormSegment objects. createForm must run after construction: it places the
 * graphic packets on a new page, then builds text from each segment through FormTextRecord. Every
 * text record shares the entry table, the color table and an origin computed from the page size.
 */
package com.selverix.d2e.transform.component.meta.common.frm;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.IMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.parm.XifOptionsParm;
import com.selverix.d2e.transform.component.meta.common.TapeLabel;
import com.selverix.d2e.transform.component.meta.common.color.InkColorTable;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParm;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class Frm implements IResource {

    private static final DebugContext classDebug = Debug.getDC("com.selverix.d2e.transform.component.meta.common.frm.a");
    private static final DebugContext headerDebug = Debug
            .getDC("com.selverix.d2e.transform.component.meta.common.frm.Frm.processHeader");
    private static final DebugContext dataDebug = Debug.getDC("com.selverix.d2e.transform.component.meta.common.frm.Frm.processData");
    private static final DebugContext graphicDebug = Debug
            .getDC("com.selverix.d2e.transform.component.meta.common.frm.Frm.parseGraphicPackets");
    private static final DebugContext segmentDebug = Debug
            .getDC("com.selverix.d2e.transform.component.meta.common.frm.Frm.processSegment");
    /**
     * Type byte values for entry records. parseEntryNames compares against the font and logo
     * values, and any other byte there still yields a font entry.
     */
    private static final int fontType = 0xC4; // 196;
    private static final int inkType = 0x7B; // 123;
    private static final int logoType = 0x27; // 39;
    /**
     * Multiplier that turns widthUnits and heightUnits into the units of the size point used in
     * computeOffset; for example, 10 width units give 2400.
     */
    private static final int metacodeUnit = 240;
    private IMessageHandler messageHandler = null;

    private TapeLabel header;

    private String resourceName;

    // fontLogo list
    private FrmEntryTable fontLogoInkList = null;
    /**
     * Filled only from a color form's ink list, so it stays null for the other layouts. Graphic
     * packet ink overrides and InkEntry names depend on it.
     */
    private InkColorTable colorTable;
    private com.selverix.d2e.transform.component.meta.common.frm.ColorMap colorMapping;

    /**
     * FormSegment objects in file order across all command sections; a segment's list index
     * becomes the segment number passed to FormTextRecord.
     */
    private ArrayList segments = new ArrayList();

    /**
     * FrmGraphicPacket objects read from the header's graphic section; createForm places them
     * before any text.
     */
    private ArrayList graphicPackets = new ArrayList();

    /**
     * Absolute record position of the first data block: startPosition plus 512 times the header
     * block count.
     */
    private int nextPosition;
    private int ghoRecordPosition; // tmp just for dump message
    private String name;
    private int dataBlockCount; // numDataBlocks

    /**
     * Maps a page size to the metacode origin used for both text and graphic placement.
     */
    private MetacodeOriginTableParm originTable;
    private Point metacodeOrigin;
    /**
     * Page extent in metacode units. Only the color form and layout 3 read it, and both also set
     * positioned; computeOffset returns null while positioned is false.
     */
    private int widthUnits;
    private int heightUnits;
    private boolean positioned = false;
    private ResourceRegistry parserResource;
    private MetaColorHandler colorSource;

    private Xif xif;

    /**
     * Builds an empty form with the no-op message handler. Nothing is parsed, so segments stay
     * empty and fontLogoInkList stays null.
     */
    public Frm() {
        super();
        this.messageHandler = IMessageHandler.NULL_MESSAGE_HANDLER;
    }

    public Frm(IMessageHandler inMessageHandler) {
        this.messageHandler = inMessageHandler;
    }

    /**
     * Parses a complete form from sf, which must be positioned at the label or at the header.
     * parse must run before parseData, because parse leaves sf at the first data block.
     */
    public Frm(DataRecord sf, String formName, boolean hasHeader, MetacodeOriginTableParm originTableParm,
            ResourceRegistry parserResource, MetaColorHandler colorSource) throws SelverixException {
        DebugContext cdc = classDebug;

        this.resourceName = formName;
        this.originTable = originTableParm;

        this.parserResource = parserResource;
        this.colorSource = colorSource;

        // The label is recognised only when hasHeader is set, more than 128 bytes remain and byte
        // 127 is '*'. After the checks, a remaining length that is an exact multiple of 512 means
        // the label was padded to a full block, so 512 bytes are skipped; otherwise only the
        // 128-byte label is skipped.
        if (hasHeader && sf.getBytesLeft() > 128 && sf.getUByte(127) == '*') // 0x2A
        { // 128
            // Build the header from the file label.
            TapeLabel header = new TapeLabel(sf);
            if (formName == null)
                formName = "";
            if (!header.getName().equals(formName)) {
            }
            // A suffix other than FRM stops parsing with WRONG_RESOURCE_EXTENSION, which reports
            // both the suffix found and the one expected.
            if (!header.getSuffix().equals("FRM")) {
                // Throw an exception
                throw new SelverixException(new Message(MetaParserMessageId.WRONG_RESOURCE_EXTENSION, new Object[] { "Frm",
                        header.getSuffix(), "FRM" }));

            }
            // Now adjust the position to the start of the next block.
            if (sf.getBytesLeft() % 512 == 0)
                sf.incrementPosition(512);
            else
                // It was not fully padded to 512 bytes
                sf.incrementPosition(128);

        }
        /////////////////////////////////////////////////
        // parse the header
        ////////////////////////////////////////////////
        parse(sf);

        parseData(sf);
    }

    /**
     * Reads the header block starting at the current position, and all offsets below are relative
     * to that start. Words 0 and 2 hold the data block count and the entry count, and word 4
     * selects the layout. Afterwards sf moves past the header blocks: one 512-byte block, unless
     * the color form reports its own count. For example, a count of 3 puts the data at
     * startPosition + 1536.
     */
    public void parse(DataRecord sf) throws SelverixException {
        DebugContext cdc = headerDebug;

        cdc.entry();

        int startPosition = sf.getPosition();

        // get numDataBlocks
        int offset = 0;

        this.dataBlockCount = sf.getIntelUInt2(offset); // Blocks
        offset += 2; // 1~2
        int fontLogoCount = sf.getIntelUInt2(offset);
        offset += 2; // 3~4

        // The table is sized up front so the layout parsers can fill slots by index in any order.
        fontLogoInkList = new FrmEntryTable(fontLogoCount);

        if (cdc.isEnabled(5))
            cdc.log(5, "Processing frm <" + this.resourceName + ">, m_numDataBlocks=" + this.dataBlockCount
                    + ", font/logo/ink Count=" + fontLogoCount);

        // Stays 1 except for the color form, which returns its own header block count.
        int dataBlockCount2 = 1;
        // Any value other than the two markers means there is no layout word. The bytes at offset
        // 4 already begin the first 6-byte entry, which is why parseEntryNames is given offset 4.
        int formType = sf.getIntelUInt2(offset);

        // The form type determines the layout
        if (formType != 0xFFFF && formType != 0x7F7F) {
            parseEntryNames(sf, offset, fontLogoCount); // each entry is 6 bytes long
        } // end m_formType != 0xffff, 0x7f7f

        else { // 0xFFFF or 0x7F7F: the following flags select the layout
            offset += 2;

            // Bit 0x01 of byte 7 selects the color form, whose fields start at offset 8.
            if ((sf.getUByte(offset + 1) & 0x01) != 0) {
                offset += 2; // 7~8
                dataBlockCount2 = parseColorForm(sf, offset, fontLogoCount, startPosition);
            } else {
                offset += 2;
                // Otherwise bit 0x10 of byte 8 picks layout 3 over layout 2; both read their
                // fields from offset 8.
                if ((sf.getUByte(offset) & 0x10) != 0) {
                    parseForm3(sf, offset, fontLogoCount, startPosition);
                } else {
                    parseForm2(sf, offset, fontLogoCount, startPosition);
                }
            }
        }

        nextPosition = startPosition + (512 * dataBlockCount2);

        sf.setPosition(nextPosition);
    }

    /**
     * Walks the command sections that follow the header. It stops when the record is used up or
     * when a section reports zero commands. Each section starts with a word giving the offset of
     * its command descriptors, then a word giving their count; the next section starts right after
     * the descriptors.
     */
    private final void parseData(DataRecord sf) {
        DebugContext cdc = dataDebug;

        if (cdc.isEnabled(15))
            Debug.dump("FrmData-" + this.resourceName, 1L, sf.getByteArray(0, sf.getBytesLeft()));

        // startPosition for data section
        int startPosition = sf.getPosition();

        int offset = 0;
        int nextPos = startPosition; // for the first command

        int cmdOffset = 0;
        int cmdCount = 0;

        while (sf.getBytesLeft() > 0) {

            if (cdc.isEnabled(5))
                ;

            ////////////////////////////////////////////////
            // 0~1 Command Description offset, Relative to first
            // command
            // 2 ~ 3 cmd count
            ////////////////////////////////////////////////

            cmdOffset = sf.getIntelUInt2(offset);
            offset += 2;// 0~1
            cmdCount = sf.getIntelUInt2(offset);
            offset += 2;// 2~3

            if (cmdCount == 0) {
                cdc.log(1, "    No commands to process");
                break;
            }

            // Loop through all of the commands

            if (cdc.isEnabled(5))
                cdc.log(5, "    Command offset = " + cmdOffset + ", command count = " + cmdCount);
            // loop through all segments
            parseSegments(sf, nextPos, cmdOffset, cmdCount);

            // Descriptors are 8 bytes each. With cmdOffset 16 and cmdCount 3, the next section
            // starts 16 + 24 = 40 bytes further on.
            nextPos += cmdOffset + (cmdCount << 3); // (cmdCount * 8);

            // set sf pointer to the next command description
            sf.setPosition(nextPos);

            // Reads are relative to the current position, so the field offset restarts at 0 after
            // each setPosition.
            offset = 0;
        }
    }

    /**
     * parse segment data
     * 
     * @param sf
     * @param nextPos
     * @param cmdOffset
     * @param cmdCount
     */
    private final void parseSegments(DataRecord sf, int nextPos, int cmdOffset, int cmdCount) {

        // Descriptor i lies 8 * i bytes past cmdOffset. With cmdOffset 16, the third descriptor (i
        // = 2) is at section start + 32.
        for (int i = 0; i < cmdCount; i++) { // points to segment in this
            // section

            FormSegment curSegment = this.parseSegment(sf, nextPos, cmdOffset + (i << 3));
            this.segments.add(curSegment);
        }
    }

    /**
     * parse one segment data
     * 
     * @param sf
     * @param nextPos
     * @param segmentOffset
     */
    private final FormSegment parseSegment(DataRecord sf, int nextPos, int segmentOffset) {
        // Reads one 8-byte descriptor and its data. The data offset stored in the descriptor is
        // relative to the section start nextPos, not to the descriptor itself.
        DebugContext cdc = segmentDebug;

        int segmentPos;
        int oldpos = sf.getPosition(); // keep current position, to be restored when
        // done with processing

        segmentPos = nextPos + segmentOffset;

        sf.setPosition(segmentPos);

        FormSegment newSegment = new FormSegment(sf);

        // Read the actual data
        sf.setPosition(nextPos + newSegment.getDataOffset()); // Position to the data
        // getByteArrayRange reads relative to the position just set, so offset 0 here is the start
        // of the segment data.
        newSegment.setData(sf.getByteArrayRange(0, 1024)); // Read up to 1024 bytes

        if (cdc.isEnabled(9))
        {
            cdc.log(9, "Segment at record position " + segmentPos);
            cdc.log(9, "    " + newSegment.toString());
        }

        if (cdc.isEnabled(15)) {

            ByteArrayRange textData = newSegment.getTextData();

            Debug.dump("Frm " + resourceName + " segment", 1L, textData.m_data, textData.m_offset, textData.m_length);
        }

        // Restoring the position means the calling loop does not depend on how far the descriptor
        // and data reads moved sf.
        sf.setPosition(oldpos); // now reset to position prior to processing
        // this segment

        return newSegment;
    }

    public TapeLabel getHeader() {
        return header;
    }

    public void setHeader(TapeLabel header) {
        this.header = header;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Process the text for this form and create the XifForm object to represent it.
     */
    public XifForm createForm(Vector inkList, ResourceRegistry parserResource, MfctSession session, Point size, Xif xif,
            ResourceRecord rr, boolean customMergeFormFlag) {
        FormTextRecord frec = null;

        FormSegment curSegment;

        // Without a supplied Xif, a new one with default options is created. Either way it is kept
        // in the field and gets a single page numbered 1.
        if (xif == null) {
            this.xif = new Xif(new XifOptionsParm());
        } else
            this.xif = xif;

        XifPage xifPage = this.xif.createXifPage(1);

        // first place GHOs on page
        int x = size.x;
        int y = size.y;
        xifPage.setPageSizeX(x);
        xifPage.setPageSizeY(y);
        // Graphic packets go on the page before any text. Each packet derives its own origin from
        // the page size, which is why the size is set first.
        for (int i = 0; i < graphicPackets.size(); i++) {
            FrmGraphicPacket ghoRecord = (FrmGraphicPacket) graphicPackets.get(i);
            ghoRecord.placeOn(xifPage, this.originTable, rr);
        }

        Iterator it = this.segments.iterator();
        int max = this.segments.size();

        // The origin is computed once from the page size and shared by every FormTextRecord;
        // originTable must be non-null here.
        metacodeOrigin = this.originTable.getMetacodeOrigin(size.x, size.y);

        for (int i = 0; i < max; i++) {
            curSegment = (FormSegment) this.segments.get(i);
            // Each record gets the segment index, the shared entry table and the color table,
            // which is null unless the form was a color form.
            frec = new FormTextRecord(name, i, curSegment, fontLogoInkList, colorTable, this.parserResource, colorSource,
                    session, metacodeOrigin);

            frec.buildXifText(xifPage, session, rr, customMergeFormFlag);
        }

        // completePage runs only after all images and text have been added.
        xifPage.completePage();
        XifForm xf = new XifForm("MetacodeFrm-" + resourceName, xifPage, false, XifFormType.METACODE_FRM);

        // entry table and opened ResourceRecord are needed for a custom frm based on a standard frm
        xf.setMetaObj(new Object[] { fontLogoInkList, rr });

        return xf;
    }

    /**
     * Returns the difference between the form's own extent and the given size, in the same units.
     * For example, widthUnits 10 and size.x 2000 give 2400 - 2000 = 400. Returns null when size is
     * null or when the header layout carried no extent (layout 2 or the entry-name layout).
     */
    public Point computeOffset(Point size) {
        int xOffset = 0;
        int yOffset = 0;
        int dataBlockXOffset = this.widthUnits * metacodeUnit;
        int dataBlockYOffset = this.heightUnits * metacodeUnit;

        if (size != null && this.positioned) {
            xOffset = dataBlockXOffset - size.x;
            yOffset = dataBlockYOffset - size.y;
            return new Point(xOffset, yOffset);
        } else
            return null;
    }

    public FrmEntryTable getFontLogoInkList() {
        return fontLogoInkList;
    }

    /**
     * Fills the table from 6-byte records: a 4-byte name, a type byte and a byte that is skipped.
     * Because any unmatched type byte becomes a FontEntry, this layout never produces ink entries.
     */
    private final void parseEntryNames(DataRecord sf, int offset, int fontLogoCount) throws SelverixException {
        DebugContext cdc = headerDebug;
        cdc.entry();

        String name;
        int flag = 0;
        int logoCount = 0;
        int fixedColorCount = 0;

        for (int i = 0; i < fontLogoCount; i++) {

            // 0~5 fontLogoInkList entry, 6 byte block
            name = sf.getRadStringTrimmed(offset, 4);
            offset += 4; // 0~3
            // 4~5 type flag
            flag = sf.getUByte(offset);

            FrmEntryTable.Entry entry;
            if (flag == fontType) { // fnt
                entry = new FrmEntryTable.FontEntry(name);

            } else if (flag == logoType) { // lgo
                entry = new FrmEntryTable.LogoEntry(name);
                logoCount++;

            } else // assume it's fnt
            {
                entry = new FrmEntryTable.FontEntry(name);
            }

            fontLogoInkList.setEntry(i, entry);
            offset += 2;
        } // end for
        cdc.exit();
    }

    /**
     * Reads the color form fields from offset 8: entry offset (8), graphic offset (10), four
     * skipped bytes, width and height units (16, 18), ink list offset (20) and header block count
     * (22). Section offsets are relative to startPosition. The ink list is parsed first because
     * the entry table and the graphic packets both use the resulting color table. Returns the
     * header block count, which parse uses to find the data.
     */
    private final int parseColorForm(DataRecord sf, int offset, int fontLogoCount, int startPosition)
            throws SelverixException {
        DebugContext cdc = headerDebug;
        cdc.entry();

        int fontAndLogoEntryOffset; // MAC_FLX section
        int gopOffset;
        int inkListOffset;
        int num512HeaderBlocks;

        fontAndLogoEntryOffset = sf.getIntelUInt2(offset);
        offset += 2;
        // now points to ghoOffset
        gopOffset = sf.getIntelUInt2(offset);
        offset += 6;
        this.widthUnits = sf.getIntelUInt2(offset);
        offset += 2;
        this.heightUnits = sf.getIntelUInt2(offset);
        offset += 2;
        this.positioned = true;

        inkListOffset = sf.getIntelUInt2(offset);
        offset += 2;
        num512HeaderBlocks = sf.getIntelUInt2(offset);

        if (cdc.isEnabled(5)) {
            cdc.log(5, " form type: 4 (color form)");
            cdc.log(5, "    font/logo/ink Offset=" + fontAndLogoEntryOffset + ", ghoOffset=" + gopOffset + ", inkOffset="
                    + inkListOffset + ", num512HeaderBlocks=" + num512HeaderBlocks);
        }

        // 0 means the section doesn't exist
        if (inkListOffset != 0) // form colors, ink name list
        {
            this.colorTable = new InkColorTable();
            sf.setPosition(startPosition + inkListOffset);
            this.colorTable.parseInkColors(sf);
            this.fontLogoInkList.setColorTable(this.colorTable);
        }

        if (fontAndLogoEntryOffset != 0) // font/logo/ink entries
        {
            sf.setPosition(startPosition + fontAndLogoEntryOffset);
            fontLogoInkList.parseEntries(4, sf, fontLogoCount, this.colorTable, startPosition);
        }
        if (gopOffset != 0) // Graphic offset record, GHO
        {
            sf.setPosition(startPosition + gopOffset);
            parseGraphicPackets(sf, 4, startPosition);
        }

        return num512HeaderBlocks;
    }

    /**
     * Works like the color form but without an ink list or block count. It reads the entry and
     * graphic offsets and the width and height units, marks the form positioned, and parses
     * entries and graphic packets as form type 3 with no color table.
     */
    private final void parseForm3(DataRecord sf, int offset, int fontLogoCount, int startPosition)
            throws SelverixException {
        DebugContext cdc = headerDebug;
        cdc.entry();
        int fontAndLogoEntryOffset; // MAC_FLX
        int ghoOffset;

        fontAndLogoEntryOffset = sf.getIntelUInt2(offset);
        offset += 2; // flx
        // Now points to GOP
        ghoOffset = sf.getIntelUInt2(offset);
        offset += 6; // x
        this.widthUnits = sf.getIntelUInt2(offset);
        offset += 2; // y
        this.heightUnits = sf.getIntelUInt2(offset);
        offset += 6;
        this.positioned = true;

        if (cdc.isEnabled(5)) {
            cdc.log(5, " form type: 3 ");
            cdc.log(5, "    font/logo/ink Offset=" + fontAndLogoEntryOffset + ", ghoOffset=" + ghoOffset);
        }
        // 0 means that the section doesn't exist
        if (fontAndLogoEntryOffset != 0) // font/logo/ink entries
        {
            sf.setPosition(startPosition + fontAndLogoEntryOffset);
            fontLogoInkList.parseEntries(3, sf, fontLogoCount, null, startPosition);
        }
        if (ghoOffset != 0) { // ghoOffset
            sf.setPosition(startPosition + ghoOffset);
            parseGraphicPackets(sf, 3, startPosition);
        }
    }

    /**
     * Reads only the entry and graphic offsets. No extent is read, so positioned stays false and
     * computeOffset returns null for this layout.
     */
    private final void parseForm2(DataRecord sf, int offset, int fontLogoCount, int startPosition)
            throws SelverixException {
        DebugContext cdc = headerDebug;
        cdc.entry();
        int fontAndLogoEntryOffset; // MAC_FLX
        int ghoOffset;

        fontAndLogoEntryOffset = sf.getIntelUInt2(offset);
        offset += 2; // flx
        // Now points to GOP
        ghoOffset = sf.getIntelUInt2(offset);
        offset += 6;

        if (cdc.isEnabled(5)) {
            cdc.log(5, " form type: 2 ");
            cdc.log(5, "    font/logo/ink Offset=" + fontAndLogoEntryOffset + ", ghoOffset=" + ghoOffset);
        }

        // 0 means that the section doesn't exist
        if (fontAndLogoEntryOffset != 0) // font/logo/ink entries
        {
            sf.setPosition(startPosition + fontAndLogoEntryOffset);
            fontLogoInkList.parseEntries(2, sf, fontLogoCount, null, startPosition);
        }
        if (ghoOffset != 0) { // ghoOffset
            sf.setPosition(startPosition + ghoOffset);

            parseGraphicPackets(sf, 2, startPosition);
        }
    }

    /**
     * Reads the graphic section at the current position. A count byte comes first; only its low 7
     * bits are used, so there are at most 127 packets. Next is a flags byte whose 0x80 bit is
     * passed to every packet as its orientation flag. Then comes one record per packet: y scale, x
     * scale, 4-byte name, Gy and Gx, plus an ink override offset for form type 4. Records are
     * therefore 10 bytes, or 12 for form type 4.
     */
    private final void parseGraphicPackets(DataRecord sf, int formType, int startPosition) {
        DebugContext cdc = graphicDebug;
        cdc.entry();

        int ghoCount;
        String ghoName;
        int ghoXScale;
        int ghoYScale;
        int gopOffset;
        boolean landscapeMode = false;
        int gopX;
        int gopY;

        int tmpPos = 0;

        ghoCount = sf.getUByte(tmpPos) & 0x7F; // numOfGho
        tmpPos++;

        landscapeMode = (sf.getUByte(tmpPos) & 0x80) != 0; // flags
        tmpPos++;

        if (cdc.isEnabled(5))
            cdc.log(5, "GhoRecordPosition=" + ghoRecordPosition + ", numOfGho=" + ghoCount + ", portraitMode=" + landscapeMode);

        for (int i = 0; i < ghoCount; i++) {
            ghoYScale = sf.getUByte(tmpPos); // yScale
            tmpPos++;

            ghoXScale = sf.getUByte(tmpPos); // xScale
            tmpPos++;
            // A zero scale factor is treated as 1, so stored scales are never 0.
            if (ghoXScale == 0)
                ghoXScale = 1;
            if (ghoYScale == 0)
                ghoYScale = 1;

            ghoName = sf.getRadString(tmpPos, 4, true); // Gho name
            tmpPos += 4;

            gopY = sf.getIntelUInt2(tmpPos); // Gy
            tmpPos += 2;

            gopX = sf.getIntelUInt2(tmpPos); // Gx
            tmpPos += 2;
            InkColorTable newInks = null;
            if(formType == 4){
	            gopOffset = sf.getIntelUInt2(tmpPos); // GhoOff
	            tmpPos += 2;
	
	            // The override maps through this.colorTable, so it is read only for color forms,
	            // where parseColorForm has already parsed the ink list.
	            if (formType == 4 && gopOffset != 0)
	            {
	                // the image overrides the form's ink list
	                InkColorTable localTable = this.colorTable;

	                // override inks
	                com.selverix.d2e.transform.component.meta.common.frm.ColorMap colorMapping = new com.selverix.d2e.transform.component.meta.common.frm.ColorMap();
	                // The override offset is relative to startPosition. sf is moved there for
	                // readMapping and then restored, because the tmpPos reads are relative to the
	                // current position.
	                int oldPos = sf.getPosition();
	                sf.setPosition(startPosition);
	                colorMapping.readMapping(sf, gopOffset);
	                sf.setPosition(oldPos);
	                if (cdc.isEnabled(9)) {
	                    cdc.log(9, " Override original ink list! ");
	                    int[] mapping = colorMapping.getMapping();
	                    for (int j = 0; j < colorMapping.size(); j++)
	                        cdc.log(9, " " + i + " ink index ==" + mapping[j]);
	                }

	                // build new inks!
	                newInks = colorMapping.overrideInkColors(this.colorTable);
	            }
            }

            // newInks stays null unless a color form packet carries an override offset; in that
            // case the packet keeps the override table as its colors.
            FrmGraphicPacket newGho = new FrmGraphicPacket(ghoName, gopX, gopY, ghoXScale, ghoYScale, newInks, landscapeMode,
                    this.parserResource, this.colorSource);
            graphicPackets.add(newGho);

            if (cdc.isEnabled(5)) {
                cdc.log(5, "    ImgName=" + ghoName + ", (x,y)=(" + gopX + "," + gopY + "), scaleFactor=(" + ghoXScale + "/"
                        + ghoYScale + ")");
                if (newInks != null) {
                    cdc.log(5, " color list: ");
                    for (int j = 0; j < newInks.getInkCount(); j++) {
                        cdc.log(5, " color [" + j + "]=" + newInks.getInkName(j).getFullName());
                    }
                } else
                    cdc.log(5, " color list:null ");
            }
        }

    }

}
