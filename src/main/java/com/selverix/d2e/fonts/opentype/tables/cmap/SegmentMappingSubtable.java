package com.selverix.d2e.fonts.opentype.tables.cmap;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.tables.MaxpTable;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.util.ArrayList;

/**
 * Format 4 (segment mapping) cmap subtable.
 */
public class SegmentMappingSubtable extends CmapSubtable {

    private static final DebugContext findGlyphIdContext = Debug.getDC("com.selverix.d2e.fonts.opentype.tables.cmap.CmapSubtable04.findGlyphId");
    private static final DebugContext isGlyphInFontContext = Debug.getDC("com.selverix.d2e.fonts.opentype.tables.cmap.CmapSubtable04.isGlyphInFont");
    private static final DebugContext createFromCustomMappingContext = Debug.getDC("com.selverix.d2e.fonts.opentype.tables.cmap.CmapSubtable04.createFromCustomMapping");

    /**
     * This is the length in bytes of the subtable.
     */
    private int length;

    /**
     * Defines the language of this subtable.
     */
    private int language;

    /**
     * This is twice the number of segments (segments multiplied by two).
     */
    private int segCountX2;

    /**
     * Defines the search range.
     */
    private int searchRange;

    /**
     * Defines the entry selector.
     */
    private int entrySelector;

    /**
     * Defines the range shift.
     */
    private int rangeShift;

    /**
     * Contains the maximum ending character code for each segment.<br />
     * This is an array of unsigned short (2 bytes) <b>(segCount)</b>
     */
    private int[] endCodes;

    /**
     * Contains the minimum starting character code for each segment.<br />
     * This is an array of unsigned short (2 bytes) <b>(segCount)</b>
     */
    private int[] startCodes;

    /**
     * Contains the delta for all character codes in the segment.<br />
     * This is an array of signed short (2 bytes) <b>(segCount)</b>
     */
    private int[] idDeltas;

    /**
     * Contains offsets for each segment or 0 if the delta is used to calculate
     * glyph indices.<br />
     * This is an array of unsigned short (2 bytes) <b>(segCount)</b>
     */
    private int[] idRangeOffsets;

    /**
     * Contains glyph indices for the segments.
     */
    private int[] glyphIdArray;

    public SegmentMappingSubtable() {
        super(4);
    }

    /**
     * Builds a subtable from scratch arrays that may be longer than needed. The binary search
     * header fields are derived from segCount alone.
     */
    private SegmentMappingSubtable(int length, int segCount, int[] startCodes, int[] endCodes, int[] idDeltas,
            int[] idRangeOffsets, int glyphIdArrayLength, int[] glyphIdArray) {
        super(4);

        // Subtables built this way always have language 0.
        this.language = 0;

        this.segCountX2 = segCount << 1;

        // Find the smallest power of two greater than segCount.
        int maxPow2 = 1;
        // Example: with segCount 5, maxPow2 doubles through 2 and 4 to 8. halfPow2 is then 4,
        // searchRange 8 and entrySelector 2.
        while (maxPow2 <= segCount) {
            maxPow2 <<= 1;
        }
        // Zero segments yield a zero search range.
        if (maxPow2 == 1) {
            maxPow2 = 0;
        }

        // Largest power of two not greater than segCount.
        int halfPow2 = maxPow2 / 2;

        // Set up binary search parameters.
        this.searchRange = 2 * halfPow2;

        // Find index of halfPow2 (which will be entrySelector).
        int ii = 0;
        int barValue = 1;
        // Counts the doublings of barValue from 1 up to halfPow2, which gives log2(halfPow2). When
        // halfPow2 is 0 the loop ends at once and entrySelector stays 0.
        for (; !(barValue == halfPow2 || halfPow2 == 0); ii++) {
            barValue <<= 1;
        }

        this.entrySelector = ii;

        // Continuing the example, rangeShift is 10 - 8 = 2. With a single segment it is 2 - 2 = 0.
        this.rangeShift = this.segCountX2 - this.searchRange;

        this.startCodes = new int[segCount];
        this.endCodes = new int[segCount];
        this.idDeltas = new int[segCount];
        this.idRangeOffsets = new int[segCount];
        this.glyphIdArray = new int[glyphIdArrayLength];

        // Only the first segCount entries of each array are copied; extra entries from the caller
        // are dropped.
        for (int idx = 0; idx < segCount; idx++) {
            this.startCodes[idx] = startCodes[idx];
            this.endCodes[idx] = endCodes[idx];
            this.idDeltas[idx] = idDeltas[idx];
            this.idRangeOffsets[idx] = idRangeOffsets[idx];
        }

        // glyphIdArrayLength is the number of entries actually in use, not the length of the
        // argument array.
        for (int idx = 0; idx < glyphIdArrayLength; idx++) {
            this.glyphIdArray[idx] = glyphIdArray[idx];
        }

        // Compute new length in bytes (2 bytes for unsigned short)
        this.length = 16 + (segCount * 8) + (glyphIdArrayLength * 2);

        // Flag the subtable as dirty
        markDirty();

    }

    @Override
    public void read(OpenTypeDataRecord otdr) {

        // Need to go back one position to get the beginning of the subtable
        // because format type (2 bytes) was already read
        int subtableStartPos = otdr.getPosition() - 2;

        this.length = otdr.readUShort();
        this.language = otdr.readUShort();
        this.segCountX2 = otdr.readUShort();
        this.searchRange = otdr.readUShort();
        this.entrySelector = otdr.readUShort();
        this.rangeShift = otdr.readUShort();

        // An odd segCountX2 rounds down here.
        int segCount = this.segCountX2 / 2;

        this.endCodes = otdr.readUShortArray(segCount);

        otdr.skipShort();// pad short here

        this.startCodes = otdr.readUShortArray(segCount);
        // Only idDeltas are read as signed; the other segment arrays are unsigned.
        this.idDeltas = otdr.readShortArray(segCount);
        this.idRangeOffsets = otdr.readUShortArray(segCount);

        // bytesRead includes the format short, so it equals 16 + 8 * segCount. Example: with 3
        // segments, 40 bytes are read, and a length of 52 leaves 6 glyph ids.
        int bytesRead = otdr.getPosition() - subtableStartPos;

        // The remaining bytes of the subtable hold the glyphIdArray (2 bytes per entry).
        this.glyphIdArray = otdr.readUShortArray((this.length - bytesRead) / 2);
    }

    /**
     * Get Glyph ID
     * Converts the incoming character code into the glyph index value.
     * 
     * @param charCode unsigned short (char) the unicode character number
     * @return The Glyph ID for the given character code.
     *  
     */

    public int getGlyphId(char charCode) {

        DebugContext dc = findGlyphIdContext;

        // Just loop until _this_ segment's endcode comes after the input value.
        // This assumes (which is a valid assumption) that the segments'
        // endcodes increase in value.

        // If no found match into segments goes on, glyph is undefined.
        int glyphIndex = 0;

        // For each defined segment do.
        for (int segIdx = 0; segIdx < segCountX2 / 2; ++segIdx) {

            // Check if the character code is before the segment (or in
            // other words keep looking?)
            if (endCodes[segIdx] < charCode) {
                // Segments are ordered by ascending endCode. The first segment whose endCode is at
                // least charCode is therefore the only one that can hold it.
                continue;
            }

            // If the start code is beyond our character code, it is not
            // mapped
            if (startCodes[segIdx] <= charCode) { // Check if the character is
                // defined in the current
                // segment
                // (greater than _this_ segment's start code...

                if (idRangeOffsets[segIdx] != 0) {
                    // In this case the idRange
                    // offset dictates the
                    // location of look up.

                    int followingValue = idRangeOffsets[segIdx];
                    followingValue += (charCode - startCodes[segIdx]);
                    followingValue += segIdx;

                    // idRangeOffset counts bytes from this segment's own idRangeOffsets slot.
                    // Halving it gives entries, and subtracting segCount - segIdx skips the rest
                    // of idRangeOffsets, which leaves an index into glyphIdArray. Example: 4
                    // segments, segIdx 1, offset 8, charCode 2 past startCode gives 4 + 1 - 4 + 2
                    // = 3.
                    int gIdocIdx = idRangeOffsets[segIdx] / 2 + segIdx - segCountX2 / 2 + (charCode - startCodes[segIdx]);

                    // An index past the end is logged at level 1, and the code maps to glyph 0.
                    if (glyphIdArray.length > gIdocIdx) {
                        glyphIndex = glyphIdArray[gIdocIdx];
                    } else {
                        String msg = "Bad GlyphID index for char '" + charCode + "' ("
                                + Translate.intToHexString(charCode) + " / " + (int) charCode + "). " + "GlyphIdArray length = "
                                + glyphIdArray.length + ", index = " + gIdocIdx;
                        dc.log(1, msg);
                    }
                } else {

                    // In this case the delta value is used to get location
                    int followingIndex = charCode - startCodes[segIdx];
                    // Example: idDelta -62 on code 0x41 (65) gives glyph 3.
                    glyphIndex = idDeltas[segIdx] + charCode;
                }

            }
            // The loop stops at the first candidate segment whether or not startCode matched. A
            // code that falls in a gap before that segment keeps glyph 0.
            break;
        }

        // Sums of 0x10000 or more wrap around. For example, the 0xFFFF end segment with idDelta 1
        // gives 0x10000 % 0x10000 = 0.
        glyphIndex = glyphIndex % 0x10000;

        return glyphIndex;
    }

    /**
     * Lists every code of each segment that comes before the first one ending at 0xFFFF, in
     * segment order. Codes whose glyph is 0 are included. When no codes are found the result is
     * null, not an empty array.
     */
    public int[] getCoveredChars() {

        DebugContext dc = findGlyphIdContext;

        int charCodes[] = null;

        ArrayList allSegments = new ArrayList();

        int allCodesLength = 0;

        int[] temp = null;

        // For each defined segment do.
        for (int segIdx = 0; segIdx < segCountX2 / 2; ++segIdx) {

            // The first segment ending at 0xFFFF stops the scan, so neither it nor any later
            // segment is listed.
            if (endCodes[segIdx] != 0xFFFF) {

                // Example: startCode 0x41 and endCode 0x43 give 3 codes.
                int len = endCodes[segIdx] - startCodes[segIdx] + 1;
                temp = new int[len];
                int charCode = startCodes[segIdx];

                for (int j = 0; j < len; j++) {
                    temp[j] = charCode + j;
                }

                allSegments.add(temp);

                allCodesLength += temp.length;

            } else {
                break;
            }

        }

        if (allCodesLength > 0) {

            charCodes = new int[allCodesLength];

            int ix = 0;

            for (int i = 0; i < allSegments.size(); i++) {
                temp = (int[]) allSegments.get(i);
                int len = temp.length;
                for (int j = 0; j < len; j++) {
                    charCodes[ix++] = temp[j];
                }
            }

        }

        return charCodes;
    }

    /**
     * Is Glyph in Font?
     * Checks whether the incoming character code is mapped to a glyph index.
     * 
     * @param charCode unsigned short (char) the unicode character number
     * @return true if the character code is mapped by this subtable.
     *  
     */

    public boolean isGlyphInFont(char charCode) {

        DebugContext dc = isGlyphInFontContext;

        // Uses the same segment search as getGlyphId, but only reports whether a glyph is found.
        boolean isInFont = false;

        // Just loop until _this_ segment's endcode comes after the input value.
        // This assumes (which is a valid assumption) that the segments'
        // endcodes increase in value.

        // If no found match into segments goes on, glyph is undefined.
        int glyphIndex = 0;

        // For each defined segment do.
        for (int segIdx = 0; segIdx < segCountX2 / 2; ++segIdx) {

            // Check if the character code is before the segment (or in
            // other words keep looking?)
            if (endCodes[segIdx] < charCode) {
                continue;
            }

            // If the start code is beyond our character code, it is not
            // mapped
            if (startCodes[segIdx] <= charCode) { // Check if the character is
                // defined in the current
                // segment
                // (greater than _this_ segment's start code...

                if (idRangeOffsets[segIdx] != 0) {
                    // In this case the idRange
                    // offset dictates the
                    // location of look up.

                    int followingValue = idRangeOffsets[segIdx];
                    followingValue += (charCode - startCodes[segIdx]);
                    followingValue += segIdx;

                    int gIdocIdx = idRangeOffsets[segIdx] / 2 + segIdx - segCountX2 / 2 + (charCode - startCodes[segIdx]);

                    if (glyphIdArray.length > gIdocIdx) {
                        glyphIndex = glyphIdArray[gIdocIdx];
                        // On the range-offset path, glyph 0 counts as not mapped.
                        isInFont = glyphIndex != 0;
                    } else {
                        String msg = "Bad GlyphID index for char '" + charCode + "' ("
                                + Translate.intToHexString(charCode) + " / " + (int) charCode + "). " + "GlyphIdArray length = "
                                + glyphIdArray.length + ", index = " + gIdocIdx;
                        dc.log(1, msg);
                    }
                } else {
                    // In this case the delta value is used to get location
                    int followingIndex = charCode - startCodes[segIdx];

                    glyphIndex = idDeltas[segIdx] + charCode;

                    // On the delta path, any code inside the segment counts as mapped, whatever
                    // glyph the delta yields.
                    isInFont = true;

                }

            }
            // As in getGlyphId, only the first segment whose endCode is at least charCode is
            // examined.
            break;
        }

        glyphIndex = glyphIndex % 0x10000;

        return isInFont;
    }

    /**
     * @param length the length to set
     */
    public void setLength(int length) {
        // None of the setters calls markDirty, so updateData keeps returning the cached bytes
        // until markDirty is called.
        this.length = length;
    }

    /**
     * @return the length
     */
    public int getLength() {
        return length;
    }

    /**
     * @param language the language to set
     */
    public void setLanguage(int language) {
        this.language = language;
    }

    /**
     * @return the language
     */
    public int getLanguage() {
        return language;
    }

    /**
     * @param segCountX2 the segCountX2 to set
     */
    public void setSegCountX2(int segCountX2) {
        // write uses segCountX2 / 2 as the entry count for all four segment arrays. searchRange,
        // entrySelector, rangeShift and length are not recomputed here.
        this.segCountX2 = segCountX2;
    }

    /**
     * @return the segCountX2
     */
    public int getSegCountX2() {
        return segCountX2;
    }

    /**
     * @param searchRange the searchRange to set
     */
    public void setSearchRange(int searchRange) {
        this.searchRange = searchRange;
    }

    /**
     * @return the searchRange
     */
    public int getSearchRange() {
        return searchRange;
    }

    /**
     * @param entrySelector the entrySelector to set
     */
    public void setEntrySelector(int entrySelector) {
        this.entrySelector = entrySelector;
    }

    /**
     * @return the entrySelector
     */
    public int getEntrySelector() {
        return entrySelector;
    }

    /**
     * @param rangeShift the rangeShift to set
     */
    public void setRangeShift(int rangeShift) {
        this.rangeShift = rangeShift;
    }

    /**
     * @return the rangeShift
     */
    public int getRangeShift() {
        return rangeShift;
    }

    /**
     * @param startCodes the startCodes to set
     */
    public void setStartCodes(int[] startCodes) {
        this.startCodes = startCodes;
    }

    /**
     * @return the startCodes
     */
    public int[] getStartCodes() {
        return startCodes;
    }

    /**
     * @param idDeltas the idDeltas to set
     */
    public void setIdDeltas(int[] idDeltas) {
        this.idDeltas = idDeltas;
    }

    /**
     * @return the idDeltas
     */
    public int[] getIdDeltas() {
        return idDeltas;
    }

    /**
     * @param idRangeOffsets the idRangeOffsets to set
     */
    public void setIdRangeOffsets(int[] idRangeOffsets) {
        this.idRangeOffsets = idRangeOffsets;
    }

    /**
     * @return the idRangeOffsets
     */
    public int[] getIdRangeOffsets() {
        return idRangeOffsets;
    }

    /**
     * @param glyphIdArray the glyphIdArray to set
     */
    public void setGlyphIdArray(int[] glyphIdArray) {
        // write emits every entry of this array, but the length field is not adjusted to match.
        this.glyphIdArray = glyphIdArray;
    }

    /**
     * @return the glyphIdArray
     */
    public int[] getGlyphIdArray() {
        return glyphIdArray;
    }

    @Override
    public void write(OffsetTableWriter otw) {
        
        // Fields are written in the order read expects, except that the format short is written
        // here while read starts just after it.
        otw.writeInt2(format);
        otw.writeInt2(this.length);
        otw.writeInt2(this.language);
        
        otw.writeInt2(segCountX2);
        otw.writeInt2(searchRange);
        otw.writeInt2(entrySelector);
        otw.writeInt2(rangeShift);
        
        // Each segment array must hold at least segCountX2 / 2 entries.
        for(int i = 0; i < segCountX2/2; i++) {
            otw.writeInt2(endCodes[i]);
        }
        
        // This fills the reserved pad
        otw.writeInt2(0);
        
        for(int i = 0; i < segCountX2/2; i++) {
            otw.writeInt2(startCodes[i]);
        }
        
        for(int i = 0; i < segCountX2/2; i++) {
            otw.writeInt2(idDeltas[i]);
        }
        
        for(int i = 0; i < segCountX2/2; i++) {
            otw.writeInt2(idRangeOffsets[i]);
        }
        
        // The whole glyphIdArray follows. For the header to describe the output, length must equal
        // 16 + 8 * segCount + 2 * glyphIdArray.length.
        for(int i = 0; i < glyphIdArray.length; i++) {
            otw.writeInt2(glyphIdArray[i]);
        }
    }

    @Override
    public CmapSubtable subset(int[] glyphIds) {
        // Builds a new format 4 subtable for the given character codes. Codes mapped to a nonzero
        // glyph are renumbered by their position among the kept codes.
        int len = glyphIds.length;
        int codes[] = new int[len];
        int glyphs[] = new int[len];

        int glyphIndex;

        // font must have been set through setDirectory before subsetting, and it must contain a
        // maxp table.
        MaxpTable maxp = (MaxpTable) font.getTable("maxp");
        glyphIndex = maxp.refreshRecord();

        // Create char-to-glyph mapping for subsetted glyphs.
        int j = 0;
        for (int i = 0; i < len; i++) {

            // The cast keeps only the low 16 bits of each code.
            int glyphID = getGlyphId((char) glyphIds[i]);
            // Codes whose glyph id exceeds the value returned by refreshRecord are dropped.
            if (glyphID <= glyphIndex) {

                codes[j] = glyphIds[i];

                if (glyphID == 0) {
                    glyphs[j] = 0;
                } else {
                    // A kept code mapped to a nonzero glyph gets its position j among the kept
                    // codes.
                    glyphs[j] = j;
                }
                j++;
            }
        }

        // createFromCustomMapping needs ascending codes, so glyphIds must be given in ascending
        // order.
        SegmentMappingSubtable retTable = (SegmentMappingSubtable) SegmentMappingSubtable.createFromCustomMapping(codes, glyphs);

        return retTable;

    }

    /**
     * Creates a format 4 subtable from a custom mapping.
     * 
     * @param charCodes array of unicode characters
     * @param glyphIds array of glyph ids
     * @return the new format 4 subtable
     */
    public static CmapSubtable createFromCustomMapping(int[] charCodes, int[] glyphIds) {

        // Builds segments in one pass over the codes. Each code either forms its own one-code
        // delta segment, extends a run whose codes and glyphs both step by one, or extends a run
        // of consecutive codes whose glyphs are stored in glyphIdArray.
        DebugContext dc = createFromCustomMappingContext;

        // A final 0xFFFF segment is added unless the last code already is 0xFFFF.
        boolean missingLastCode = true;

        int[] codes = charCodes;
        int[] ids = glyphIds;

        int len = charCodes.length;

        if (dc.isEnabled(9)) {

            StringBuffer sb = new StringBuffer(500);

            sb.append("\n");

            sb.append("        Unicode <-> GlyphID          \n");
            sb.append("*************************************\n");

            for (int i = 0; i < codes.length; i++) {
                sb.append(StringUtil.leftPad(codes[i] + "", 5));
                sb.append(" (").append(StringUtil.leftPad(Translate.intToHexString(codes[i]), 6)).append(")  <->  ");
                sb.append(StringUtil.leftPad(ids[i] + "", 5));
                sb.append(" (").append(StringUtil.leftPad(Translate.intToHexString(ids[i]), 6));
                sb.append(")\n");
            }

            dc.log(9, sb.toString());
        }

        // If the last code is already 0xFFFF, no end segment is appended. That code then gets
        // whatever segment kind the scan assigns it.
        if (len > 0 && charCodes[len - 1] == 0xFFFF) {
            missingLastCode = false;// it's not missing
        }

        // There is at most one segment per code plus the end segment, hence len + 1.
        int[] endCodes = new int[len + 1];
        int[] startCodes = new int[len + 1];
        int[] idDeltas = new int[len + 1];
        int[] idRangeOffsets = new int[len + 1];
        int[] glyphIdArray = new int[len + 1]; // max needed (in case enough small ranges)
        boolean[] isRangeOffset = new boolean[len + 1]; // max needed

        int segCount = 0;
        // glyphIndex counts the glyphIdArray entries in use and later becomes glyphIdArrayLength.
        int glyphIndex = 0;

        boolean deltaOpen = false;
        boolean rangeOpen = false;

        // Determine endCodes, startCodes, idDeltas, idRangeOffsets, glyphIdArray
        // by scanning thru Unicode array
        // IMPORTANT - Requires Unicode array to be in ascending order!!!
        boolean logMsgs = dc.isEnabled(15);
        int i;
        for (i = 0; i < len; i++) {

            if (logMsgs) {
                dc.log(9, "Char = " + Translate.intToHexString(codes[i]) + ", GlyphID = "
                        + ids[i]);
            }

            // A singleton is a code without the consecutive neighbours isSingleton requires. It
            // closes any open run and gets a one-code delta segment.
            if (isSingleton(i, codes)) {

                if (logMsgs) {
                    dc.log(15, "  IsSingleton");
                }

                // end of previous delta segment
                if (deltaOpen) {
                    if (logMsgs) {
                        dc.log(15, "  Closing DeltaSeg. " + (segCount + 1));
                    }
                    // An open run can only exist from an earlier iteration, so i - 1 is always
                    // valid here.
                    endCodes[segCount] = codes[i - 1];
                    segCount++;
                    deltaOpen = false;
                } // end of previous rangeoffset segment
                else if (rangeOpen) {
                    if (logMsgs) {
                        dc.log(15, "  Closing RangeOff. " + (segCount + 1));
                    }
                    endCodes[segCount] = codes[i - 1];
                    segCount++;
                    rangeOpen = false;
                }

                startCodes[segCount] = codes[i];
                endCodes[segCount] = codes[i];
                // Example: code 0x41 (65) mapped to glyph 3 gives idDelta -62.
                idDeltas[segCount] = ids[i] - codes[i];
                idRangeOffsets[segCount] = 0;
                isRangeOffset[segCount] = false;

                segCount++;
            } else if (isDeltaSegment(i, codes, ids)) {

                if (logMsgs) {
                    dc.log(15, "  IsDeltaSegment");
                }

                // end of previous rangeoffset segment
                if (rangeOpen) {
                    if (logMsgs) {
                        dc.log(15, "  Closing RangeOff. " + (segCount + 1));
                    }
                    endCodes[segCount] = codes[i - 1];
                    segCount++;
                    rangeOpen = false;
                }

                // check to see if currently dealing with a new delta segment
                // NOTE: This case can only occur when we are in a series
                // of consecutive but "singleton" characters and it's
                // a different series.
                // i.e. Singleton seq. followed by series of 2's followed
                // by series of 5's etc.
                if (deltaOpen && i > 0 && codes[i] != codes[i - 1] + 1) {
                    if (logMsgs) {
                        dc.log(15, "  Closing DeltaSeg. " + (segCount + 1));
                    }
                    endCodes[segCount] = codes[i - 1];
                    segCount++;
                    deltaOpen = false;
                }

                // if new segment
                if (!deltaOpen) {
                    if (logMsgs) {
                        dc.log(15, "  Opening DeltaSeg. " + (segCount + 1));
                    }
                    deltaOpen = true;
                    startCodes[segCount] = codes[i];
                    // The delta is taken from the run's first code. Later codes join only while
                    // their glyphs keep stepping by one.
                    idDeltas[segCount] = ids[i] - codes[i];
                    idRangeOffsets[segCount] = 0;
                    isRangeOffset[segCount] = false;
                } // else inside existing segment
                else if (logMsgs) {
                    dc.log(15, "  In existing DeltaSeg. " + (segCount + 1));
                }

            } // end IsDeltaSegment
            else {
                if (logMsgs) {
                    dc.log(15, "  IsRangeOffsetSegment");
                }

                // end of previous delta segment
                if (deltaOpen) {
                    if (logMsgs) {
                        dc.log(15, "  Closing DeltaSeg. " + (segCount + 1));
                    }
                    endCodes[segCount] = codes[i - 1];
                    segCount++;
                    deltaOpen = false;
                }

                // check to see if currently dealing with a new range offset seg.
                // NOTE: This case can only occur when we are in a series
                // of consecutive but "singleton" characters and it's
                // a different series.
                // i.e. Singleton seq. followed by series of 2's followed
                // by series of 5's etc.
                if (rangeOpen && i > 0 && codes[i] != codes[i - 1] + 1) {
                    if (logMsgs) {
                        dc.log(15, "  Closing RangeOff. " + (segCount + 1));
                    }
                    endCodes[segCount] = codes[i - 1];
                    segCount++;
                    rangeOpen = false;
                }

                // if new segment
                if (!rangeOpen) {
                    if (logMsgs) {
                        dc.log(15, "  Opening RangeOffsetSeg. " + (segCount + 1));
                    }
                    rangeOpen = true;
                    startCodes[segCount] = codes[i];
                    idDeltas[segCount] = 0;
                    idRangeOffsets[segCount] = (glyphIndex - segCount) << 1; // will be updated later
                    isRangeOffset[segCount] = true;
                    // Range-offset runs store each glyph id in glyphIdArray in code order.
                    glyphIdArray[glyphIndex++] = ids[i];
                } // else inside existing segment
                else {
                    if (logMsgs) {
                        dc.log(15, "  In existing RangeOffsetSeg. " + (segCount + 1));
                    }
                    glyphIdArray[glyphIndex++] = ids[i]; // put into glyphID
                }
            } // end RangeOffsetSegment

        } // end Unicode/glyphID array

        // Reached with i equal to len; a run can only be open here when len is greater than 0.
        if (deltaOpen) { // close any open delta segments
            endCodes[segCount] = codes[i - 1];
            segCount++;
            deltaOpen = false;
        } else if (rangeOpen) { // close any open rangeOffset segments
            endCodes[segCount] = codes[i - 1];
            segCount++;
            rangeOpen = false;
        }

        // Add missing MAX char code
        if (missingLastCode) {
            // The end segment maps 0xFFFF with idDelta 1, which getGlyphId turns into (0xFFFF + 1)
            // % 0x10000 = 0.
            startCodes[segCount] = 0xFFFF;
            endCodes[segCount] = 0xFFFF;
            idDeltas[segCount] = 0x0001;
            idRangeOffsets[segCount] = 0;
            isRangeOffset[segCount] = false;
            segCount++;
        }

        for (i = 0; i < segCount; i++) {
            if (isRangeOffset[i]) {
                // This runs only after the end segment is counted, because the offset depends on
                // the final segCount. Example: segment 1 of 3, starting at glyphIdArray[0], stores
                // (0 - 1) * 2 = -2, which becomes -2 + 6 = 4. getGlyphId then computes 4 / 2 + 1 -
                // 3 + k = k.
                idRangeOffsets[i] += segCount << 1; // fix up rangeOffset relative to
                // glyphIdArray
            }
        }

        // glyphIndex, the count of entries in use, lets the constructor trim the scratch arrays.
        CmapSubtable retCmapTable = new SegmentMappingSubtable(len, segCount, startCodes, endCodes, idDeltas, idRangeOffsets,
                glyphIndex, glyphIdArray);

        return retCmapTable;

    }

    /**
     * Helper method
     * returns true for consecutive or 3 consecutive (special case) ascending values
     * indicating idDelta can be used i.e. delta segment.
     */
    private static boolean isDeltaSegment(int index, int[] unicodes, int[] glyphIds) {
        // True when the code is not a singleton and its glyph steps by one along with the code.
        // The direction checked matches isSingleton: the next entry for the first index, the
        // previous entry for the last, and both for any other.
        boolean theAnswer = false;

        // if not a singleton
        if (!isSingleton(index, unicodes)) {

            // if 2 first then contiguous
            if (unicodes.length == 2 && unicodes[1] == unicodes[0] + 1
                    && glyphIds[1] == glyphIds[0] + 1) {
                theAnswer = true;
            }
            // else if less than 2 OR if 2 not contiguous then NOT a delta Segment
            else if (unicodes.length >= 3) {

                // check first 3 contiguous
                if (index == 0) {
                    if (unicodes[1] == unicodes[0] + 1
                            && glyphIds[1] == glyphIds[0] + 1) {
                        theAnswer = true;
                    }
                }
                // elseif last 2 are contiguous
                else if (index == unicodes.length - 1) {
                    if (unicodes[index] == unicodes[index - 1] + 1
                            && glyphIds[index] == glyphIds[index - 1] + 1) {
                        theAnswer = true;
                    }
                }
                // else check for consecutive relative to prev and next
                else if (index != 0 && index != unicodes.length - 1) {
                    if (unicodes[index] == unicodes[index - 1] + 1
                            && glyphIds[index] == glyphIds[index - 1] + 1) {
                        if (unicodes[index + 1] == unicodes[index] + 1
                                && glyphIds[index + 1] == glyphIds[index] + 1) {
                            theAnswer = true;
                        }
                    }
                }

            }
        }

        return theAnswer;
    }

    /**
     * True when the code at index lacks a consecutive neighbour where one is required. An array of
     * length 1 always gives true.
     */
    private static boolean isSingleton(int index, int[] source) {
        DebugContext dc = createFromCustomMappingContext;

        dc.entry();

        boolean theAnswer = true;

        // An index outside the array counts as a singleton.
        if (index < 0 || index > source.length - 1) {
            if (dc.isEnabled(9)) {
                dc.log(9, "Error: INVALID index value: " + index + "!");
            }

            return theAnswer;
        }
        // if 2 first then contiguous
        else if (source.length == 2 && source[1] == source[0] + 1) {
            theAnswer = false;
        } else if (source.length >= 3) {

            // check first 3 contiguous
            if (index == 0) {
                if (source[1] == source[0] + 1) {
                    theAnswer = false;
                }
            }
            // elseif last 2 are contiguous
            else if (index == source.length - 1) {
                if (source[index] == source[index - 1] + 1) {
                    theAnswer = false;
                }
            }
            // else check for consecutive relative to prev and next
            else if (index != 0 && index != source.length - 1) {
                // A middle code must continue the run on both sides. Example: in 5, 6, 7, 20 the 7
                // is a singleton, so the run closes at 6.
                if (source[index] == source[index - 1] + 1) {
                    if (source[index] == source[index + 1] - 1) {
                        theAnswer = false;
                    }
                }
            }

        }

        return theAnswer;
    }

}
