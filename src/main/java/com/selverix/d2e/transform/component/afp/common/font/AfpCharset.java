/*
 * Parses one character-set resource from an AfpRecord stream by reading a fixed sequence of
 * structured fields, one per readNextRecord call, into final fields that the getters expose. The
 * font control record, read third, decides the shape of the rest. With pattern technology id 5 a
 * character box list is read and the glyph data is raw pattern data. With any other id a font name
 * table is read and the glyph data is outline data. The constructor pushes a log level on the
 * record and pops it on both the normal and the failing path, and after parsing
 * logRasterCharacters can dump every character raster of the first orientation at debug level 15.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

/**
 *
 * Title:        Concrete Container Structured Field implementation for a
 *              CHARSET Resource.
 */
public class AfpCharset implements IResource {

    /**
     * General trace context; the constructor's log level comes from its getAltLevelFor with the
     * charset name.
     */
    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.j");

    /**
     * Separate context for raster dumps, checked instead of LOG before any raster is built in
     * logRasterCharacters.
     */
    private static final DebugContext rasterDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.Charset.debugDumpCharRaster");

    // Data storage
    private final FontNameRecord fontName;
    private final TypefaceDescriptor fontDescriptor;
    private final FontControl2 fontControl;
    private final CharacterBoxList fontMap;
    private final FontIndex fontOrientation;
    private final FontMetricsIndex fontPosition;
    private final FontIndexGroupList fontIndexList;
    private final FontNameIndex fontNameTable;
    private final PatternDataBuffer glyphData;
    private final CharSetName endFontRecord;
    //
    private final String charsetName;
    // Logic switches
    private boolean usesFontNameTable = false;

    /**
     * @param afpRecord
     * @throws UserNotifiableException
     *
     */
    public AfpCharset(final AfpRecord afpRecord)  throws UserNotifiableException {
        // An empty name turns off the BFN name check, since that check needs both names to be
        // non-empty.
        this(afpRecord, "");
    }

    /**
     * @param afpRecord
     * @param name
     * @throws UserNotifiableException
     */
    public AfpCharset(AfpRecord afpRecord, String name)  throws UserNotifiableException {


        LOG.entry();

        // bl is the level used for this charset's log lines and the raster dump; each push must be
        // matched by a popLevel, done in the catch block on failure and after the raster dump on
        // success.
        int bl = afpRecord.pushLevel(LOG.getAltLevelFor(name));
        LOG.log(5, bl, "Loading Charset [{0}]", name);
        this.charsetName = name;

        try {


        // Each field is read from the next record in this exact order; the reads consume the
        // stream, so reordering the steps would hand a constructor the wrong structured field.
        afpRecord.readNextRecord();
        this.fontName = new FontNameRecord(afpRecord);
        String fontName = this.fontName.getName();
        // Warns only when both names are non-empty and differ: expected "A" with BFN name "B"
        // issues RES_NAME_DOES_NOT_MATCH, while an empty BFN name or an empty expected name skips
        // the check; parsing continues either way.
        if ( !( fontName.equals("") ) && !( this.charsetName.equals("") ) &&
                !(  fontName.equals(this.charsetName) ) ) {
            LOG.log( 1, bl, "BFN name [{0}] does not match expected name [{1}]",
                new Object[] { this.charsetName, this.fontName.getName() } );
            // Same message through two channels: the classic path passes the record count as an
            // Integer, the other passes it as a string together with the log handler.
            if (ClassicFormatCheck.isClassicFormat()) {
                afpRecord.issueMessage(AfpParserMessageId.RES_NAME_DOES_NOT_MATCH,
                        new Object[] { "Charset", this.fontName.getName(), this.charsetName,
                        afpRecord.getLocationName(), new Integer(afpRecord.getRecordCount())});
            } else {
                AfpCommonMessages.issueResNameDoesNotMatch(
                        afpRecord.getLogHandler(),
                        "Charset", this.fontName.getName(), this.charsetName,
                        afpRecord.getLocationName(),
                        new Integer(afpRecord.getRecordCount()).toString());
            }
        }

        afpRecord.readNextRecord();
        this.fontDescriptor = new TypefaceDescriptor(afpRecord);

        afpRecord.readNextRecord();
        this.fontControl = new FontControl2(afpRecord);

        // The character box list record is read only with pattern technology id 5; otherwise
        // fontMap stays null, so callers of getFontMap must handle null.
        if (this.fontControl.getPatternTechId() == 5) {
            afpRecord.readNextRecord();
            this.fontMap = new CharacterBoxList(afpRecord, this.fontControl);

        } else {
            this.fontMap = null;
        }

        afpRecord.readNextRecord();
        this.fontOrientation = new FontIndex(afpRecord, this.fontControl);

        afpRecord.readNextRecord();
        this.fontPosition = new FontMetricsIndex(afpRecord, this.fontControl);

        afpRecord.readNextRecord();
        this.fontIndexList = new FontIndexGroupList(afpRecord, this.fontControl);

        // a font name table is read only when the pattern technology is not 5
        if (this.fontControl.getPatternTechId() != 5) {
            // usesFontNameTable is true exactly when fontNameTable is non-null, since both are set
            // in the same branch.
            this.usesFontNameTable = true;
            afpRecord.readNextRecord();
            this.fontNameTable = new FontNameIndex(afpRecord, this.fontControl);

        } else {
            this.fontNameTable = null;
        }

        // The glyph data record is read once for both branches; the class chosen below depends on
        // the same id as the earlier branches.
        afpRecord.readNextRecord();

        if (this.fontControl.getPatternTechId() == 5) {
            this.glyphData = new PatternDataBuffer(afpRecord);

        } else {
            // OutlineDataBuffer is stored in a PatternDataBuffer field, so it is a subclass and
            // getGlyphData returns it under the base type.
            this.glyphData = new OutlineDataBuffer(afpRecord, this.fontControl);
        }

        afpRecord.readNextRecord();
        this.endFontRecord = new CharSetName(afpRecord);

        } catch ( UserNotifiableException une ) {
            // Restores the log level before rethrowing the exception unchanged; because the fields
            // are final, the constructor cannot finish without them and no partly built charset is
            // returned.
            afpRecord.popLevel();
            throw une;
        }

        // Runs only after every field is set, because the dump reads the control, orientation,
        // index list, map and glyph data.
        logRasterCharacters(bl);

        afpRecord.popLevel();

        LOG.exit();

    }

    @Override
    public String toString() {
        // Absent optional parts, the map or the name table, print as "null" because
        // StringBuffer.append(Object) writes that for null references.
        StringBuffer buffer = new StringBuffer();

        buffer.append("BFN...").append("\n").append(this.fontName).append("\n");

        buffer.append("FND...").append("\n").append(this.fontDescriptor).append("\n");

        buffer.append("FNC...").append("\n").append(this.fontControl).append("\n");

        buffer.append("FNM...").append("\n").append(this.fontMap).append("\n");

        buffer.append("FNO...").append("\n").append(this.fontOrientation).append("\n");

        buffer.append("FNP...").append("\n").append(this.fontPosition).append("\n");

        buffer.append("FNIList...").append("\n").append(this.fontIndexList).append("\n");

        buffer.append("FNN...").append("\n").append(this.fontNameTable).append("\n");

        buffer.append("FNGData...").append("\n").append(this.glyphData).append("\n");

        buffer.append("EFN...").append("\n").append(this.endFontRecord).append("\n");

        return buffer.toString();
    }

    public FontNameRecord getFontNameRecord() {
        return fontName;
    }

    public TypefaceDescriptor getFontDescriptor() {
        return fontDescriptor;
    }

    public FontControl2 getFontControl() {
        return fontControl;
    }

    public CharacterBoxList getFontMap() {
        return fontMap;
    }

    public FontIndex getFontOrientation() {
        return fontOrientation;
    }

    public FontMetricsIndex getFontPosition() {
        return fontPosition;
    }

    public FontIndexGroupList getFontIndexList() {
        return fontIndexList;
    }

    public FontNameIndex getFontNameTable() {
        return fontNameTable;
    }

    public PatternDataBuffer getGlyphData() {
        return glyphData;
    }

    public CharSetName getEndFontRecord() {
        return endFontRecord;
    }

    public boolean isUsingFontNameTable() {
        return usesFontNameTable;
    }

    /** Returns true if no font name table was read. */
    public boolean isFontNameTableAbsent() {
        return !usesFontNameTable;
    }

    /**
     * @return Returns the charsetName.
     */
    public String getCharsetName() {
        return this.charsetName;
    }


    /**
     * Logs the raster of every character in the AFPCharset.
     * @param bl
     */
    private final void logRasterCharacters(final int bl) {

        // Checked first so that no rasters are built when dumping is off.
        if ( rasterDebugContext.isEnabled(15, bl) ) {

            // only pattern technology 5 is dumped
            if ( this.getFontControl().getPatternTechId() == 5 ) {

                // The surrounding guard means the map was read, so getFontMap is non-null in this
                // block; the one pattern data buffer is shared by all rasters, each located by its
                // own offset.
                byte[] patternData = this.getGlyphData().getPatternData();
                // only the first orientation entry is used
                FontIndexEntry fie = this.getFontOrientation().getEntry(0);
                // get the font index for that section no
                GraphicCharIndex gci = this.getFontIndexList().getGroup( fie.getFontIndexNo() );

                // Walks every character index entry of the group selected by the first orientation
                // entry's font index number.
                for (int i = 0; i < gci.getEntryCount(); i++) {


                    CharacterIndexEntry charIndexEntry = gci.getEntry(i);
                    // Each entry's FNM index picks the character box that supplies the raster's
                    // width, height and pattern data offset.
                    CharacterBox charBox = this.getFontMap().getCharBox( charIndexEntry.getFnmIndex() );

                    Raster2.RasterFilter filter;
                    // Alignment code 2 selects the four-byte aligned filter, 3 the eight-byte one,
                    // and any other value, for example 0 or 1, falls back to byte alignment.
                    switch (this.getFontControl().getPatternAlignCode()) {
                        case 2:
                            filter = Raster2.FOUR_BYTE_ALIGNED;
                            break;
                        case 3:
                            filter = Raster2.EIGHT_BYTE_ALIGNED;
                            break;
                        default:
                            filter = Raster2.BYTE_ALIGNED;
                    }

                    // Builds the raster from the shared pattern data at the box's offset, passing
                    // the entry's graphic character id along; the offset is cast to int for the
                    // constructor.
                    Raster2 r = new Raster2( charBox.getCharBoxWidth(), charBox.getCharBoxHeight(),
                                             patternData, filter,
                                             charIndexEntry.getGraphicCharGid(), (int)charBox.getPatternDataOffset() );
                    rasterDebugContext.log( 15, bl, "Raster char for " + r.dump() );

                }
            }
        }
    }



}
