package com.selverix.d2e.fonts.opentype.tables.truetype;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.tables.BaseTable;
import com.selverix.d2e.fonts.opentype.tables.HeadTable;
import com.selverix.d2e.fonts.opentype.tables.MaxpTable;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <P> This table stores the data that defines the appearance of glyphs.
 * Glyph data must be accessed through the char-to-glyph mapping table in the
 * CmapTable, which maps character codes to glyph indexes. The contents of the
 * table are indexed by glyph index.  Therefore, when glyphs are added or
 * removed from the font, information in the CmapTable must be adjusted
 * correspondingly.</P>
 *
 * <b>Parsing</b>
 *
 * On construction, the table data is not parsed. When the table data is
 * parsed, the raw data of every glyph is read and the header of each glyph is
 * parsed; composite glyphs also have their components parsed.
 *
 */
public class GlyfTable extends BaseTable {

    //
    // DebugContexts
    //
    private static DebugContext parseDebugContext =
            Debug.getDC("com.selverix.d2e.fonts.opentype.tables.truetype.GlyfTable.parseData");
    private static DebugContext generateDebugContext =
            Debug.getDC("com.selverix.d2e.fonts.opentype.tables.truetype.GlyfTable.generateDataInternal");

    /**
     * Parsed headers, filled lazily by getGlyph and kept parallel to glyphData by glyph index.
     */
    private GlyphDescription[] glyphs;
    /**
     * Number of slots filled through this table. addGlyphData uses it as the next free index, and
     * removeGlyph does not lower it.
     */
    private int glyphCount = 0;
    /**
     * Highest index write() must cover. parseData sets it to numGlyphs, one above the highest
     * parsed index, and setGlyphData and addGlyphData only raise it.
     */
    private int maxIndex;
    /**
     * Byte offsets of each glyph, rebuilt by write(). An entry past the last glyph holds the total
     * data length.
     */
    private long[] glyphOffsets;
    private byte[][] glyphData;
    /**
     * After parsing this is the maxp value plus one. removeGlyph lowers it, but it is never
     * raised.
     */
    private int numGlyphs;

    /**
     * Default constructor
     */
    public GlyfTable() {
    }

    /**
     * Construct a <code>GlyfTable</code> object with the specific number of
     * glyph slots.
     *
     * @param numGlyphs number of glyphs in the table
     */
    public GlyfTable(int numGlyphs) {
        // Only the slot arrays are allocated. glyphOffsets stays null and maxIndex stays 0 until
        // glyphs are set and write() runs.
        this.numGlyphs = numGlyphs;
        glyphs = new GlyphDescription[numGlyphs];
        glyphData = new byte[numGlyphs][];
    }

    /**
     * Construct an <code>GlyfTable</code> object with the specific table size.
     *
     * @param length length of the table in bytes
     * @param bytes  raw table data
     */
    private GlyfTable(int length, byte[] bytes) {
        // Used by subset(). Only the raw bytes are set, so no slot arrays or offsets exist until
        // the data is parsed.
        data = new ByteArrayRange(bytes, 0, length);
    }

    /**
     * Subset contents of the <code>GlyfTable</code> with specific Ids.
     *
     * @param glyphIds character codes whose glyphs are kept
     * @return a <code>BaseTable</code> object containing <code>GlyfTable</code>
     * subset.
     */
    @Override
    public BaseTable subset(int[] glyphIds) {
        GlyfTable    glyfTable = this;
        LocaTable    locaTable = (LocaTable) directory.getTable("loca");
        MaxpTable    maxpTable = (MaxpTable) directory.getTable("maxp");
        CmapTable    cmapTable = (CmapTable) directory.getTable("cmap");
        boolean shortLoca = true;
        if(((HeadTable) directory.
                getTable("head")).getIndexToLocFormat() == 0)
            shortLoca = true;
        else
            shortLoca = false;
        // Maps old glyph index to new glyph index, so every glyph index used here must be below
        // numGlyphs. Glyphs that are never assigned keep the value 0.
        int[] newIndices = new int[numGlyphs];
        // The output buffer is twice the source length; for example, a 1000-byte table gives a
        // 2000-byte buffer.
        byte[] newData = new byte[data.m_length << 1];
        // Find the max glyph index
        int maxGlyphIndex = maxpTable.refreshRecord();

        // Create new indices table
        int newMaxGlyphIndex = 0;
        int numNewGlyphs = glyphIds.length;
        int glyphIndex;
        for (int i=0; i < numNewGlyphs; i++) {
            // The cast keeps only the low 16 bits of each code, so 0x1F600 is looked up as 0xF600.
            glyphIndex = cmapTable.getGlyphIndex((char)glyphIds[i]);
            if(glyphIndex <= maxGlyphIndex) {
                // New indices follow request order, then the closure glyphs follow. For example,
                // codes mapping to 7 and 4 with closure [9] give 7->0, 4->1 and 9->2. A repeated
                // glyph is reassigned a later number each time it appears.
                newIndices[glyphIndex] = newMaxGlyphIndex++;
            }
        }
        int dataLength = 0;
        int[] glyphClosure = glyfTable.getGlyphClosure(glyphIds);
        if(glyphClosure != null)
            dataLength =  glyphClosure.length;
        for (int i=0; i < dataLength; i++) {
            glyphIndex = glyphClosure[i];
            if(glyphIndex > maxGlyphIndex)
                continue;
            newIndices[glyphIndex] = newMaxGlyphIndex++;
        }
        // Create new data table
        byte[] glyphData;
        int newDataLength = 0;
        int processedGlyphs = 0;
        for (int i=0; i < numNewGlyphs; i++) {
            glyphIndex = cmapTable.getGlyphIndex((char)glyphIds[i]);
            if(glyphIndex > maxGlyphIndex)
                continue;
            // This uses the field, because the local glyphData declared above shadows it. An empty
            // glyph keeps its new index but adds no bytes.
            if (this.glyphData[glyphIndex].length == 0) {
                processedGlyphs++;
                continue;
            }
            // Glyphs are written in the same order their new indices were handed out above,
            // requested glyphs first and closure glyphs second.
            GlyphDescription glyph = glyfTable.getGlyph(glyphIndex);
            boolean isComposite = glyph.getNumberOfContours() < 0;
            glyphData = new byte[1];
            if (isComposite) {
                CompositeGlyph compositeGlyph = (CompositeGlyph)glyph;
                int[] ids = compositeGlyph.getComponentGlyphIds();
                if (ids != null) {
                    // Must reset the indexes
                    int[] tmpIds = new int[ids.length];
                    for (int j=0; j < ids.length; j++) {
                        tmpIds[j] = ids[j];
                    }
                    // Component ids that newIndices never assigned, or that fall outside it,
                    // become 0.
                    int[] newIds = remapIndices(newIndices, tmpIds);
                    // Make a copy so the original glyph stays unchanged
                    CompositeGlyph clonedGlyph =
                                   (CompositeGlyph)compositeGlyph.clone();
                    // If the id count does not match the component count, the clone is left
                    // unchanged, and serialize() then returns the original bytes.
                    clonedGlyph.applyComponentIds(newIds);
                    glyphData = clonedGlyph.serialize();
                }
                else
                    glyphData = compositeGlyph.serialize();
            } else {
                SimpleGlyph simpleGlyph = (SimpleGlyph)glyph;
                // For a simple glyph this is the whole raw record, header included, copied
                // unchanged.
                glyphData = simpleGlyph.getInstructionBytes();
            }
            int glyphDataLength = glyphData.length;
            System.arraycopy(glyphData, 0, newData, newDataLength,
                             glyphDataLength);
            newDataLength += glyphDataLength;
            processedGlyphs++;
        }
        // The closure glyphs are appended after all requested glyphs, matching the index order set
        // in the second pass above.
        for (int i=0; i < dataLength; i++) {
            glyphIndex = glyphClosure[i];
            if(glyphIndex > maxGlyphIndex)
                continue;
            GlyphDescription glyph = glyfTable.getGlyph(glyphIndex);
            boolean isComposite = glyph.getNumberOfContours() < 0;
            glyphData = new byte[1];
            if (!isComposite) {
                SimpleGlyph simpleGlyph = (SimpleGlyph)glyph;
                glyphData = simpleGlyph.getInstructionBytes();
            } else {
                CompositeGlyph compositeGlyph = (CompositeGlyph)glyph;
                CompositeGlyph clonedGlyph =
                               (CompositeGlyph)compositeGlyph.clone();
                clonedGlyph.applyComponentIds(remapIndices(newIndices,
                               compositeGlyph.getComponentGlyphIds()));
                glyphData = clonedGlyph.serialize();
            }
            int glyphDataLength = glyphData.length;
            System.arraycopy(glyphData, 0, newData, newDataLength,
                             glyphDataLength);
            newDataLength += glyphDataLength;
            processedGlyphs++;
        }
        // The new table holds only the bytes written, limited to newDataLength. It carries no
        // offsets and no parsed glyphs.
        return new GlyfTable(newDataLength, newData);
    }

    /**
     * Reads the raw data of every glyph, using the offsets of the LocaTable,
     * and parses each glyph.

     * @param table data input structure
     */
    @Override
    protected void parseData(OpenTypeDataRecord table) {
        // debugging flag
        DebugContext dc = parseDebugContext;

        // get the number of glyphs from the MaxpTable
        MaxpTable     maxpTable = (MaxpTable) directory.getTable("maxp");
        // The short loca format stores offsets divided by two, so they are doubled back into byte
        // offsets below.
        LocaTable     locaTable = (LocaTable) directory.getTable("loca");
        HeadTable     headTable =(HeadTable) directory.getTable("head");
        boolean shortLoca = true;
        if(headTable.getIndexToLocFormat() == 0)
            shortLoca = true;
        else
            shortLoca = false;
        // Start of this table in the stream. Each glyph offset is relative to it.
        int glyphOffset  = table.getPosition();
        // maxp reports the highest glyph index, so a value of 99 gives 100 slots.
        numGlyphs = maxpTable.refreshRecord() + 1;

        // write() emits maxIndex + 2 offsets, which is numGlyphs + 2 after parsing.
        maxIndex = numGlyphs;
        glyphCount = numGlyphs;
        glyphs = new GlyphDescription[numGlyphs]; // create the GlyphDescription
        // array
        glyphData = new byte[numGlyphs][];
        glyphOffsets = new long[numGlyphs];
        int len = 0, offset = 0, unused = 0;
        int count = 0;
        try {
            // Read glyph offsets from LocaTable
            for(int i = 0; i < numGlyphs; i++) {
                glyphOffsets[i] = locaTable.getOffset(i);
            }

            // read raw glyph data
            for (int i=0; i < glyphOffsets.length - 1; i++) {
                offset = (int)glyphOffsets[i];
                if(shortLoca)
                    offset <<= 1;
                unused = offset;

                if (i == glyphOffsets.length) {
                }
                // In short format, stored offsets 0x20 and 0x28 give byte offset 64 and length 16.
                // A decreasing pair gives an empty glyph, not a negative length.
                len = (int)(glyphOffsets[i+1] - glyphOffsets[i]);
                if(shortLoca)
                    len <<= 1;
                if(len < 0)
                    len = 0;
                table.setPosition(glyphOffset + offset);
                glyphData[i] = table.getByteArray(0, len);
                // Every glyph is parsed eagerly here, so a malformed glyph throws and ends the
                // whole parse.
                getGlyph(i);
            }
            // The last glyph runs up to the end of the font data
            int lastIdx = glyphOffsets.length - 1;
            int lastOffset = (int)glyphOffsets[lastIdx];
            if(shortLoca)
                lastOffset <<= 1;
            // The last glyph runs to the table length. For example, a length of 5000 and an offset
            // of 4800 give 200 bytes.
            len = (int)(record.getLength() - lastOffset);
            if(len < 0)
                len = 0;
            table.setPosition(glyphOffset + lastOffset);
            glyphData[lastIdx] =
            table.exportToByteArray(0, len);
            getGlyph(lastIdx);
        } catch (Exception ex) {
            // After an exception, the slots that were not reached stay null. getGlyph on such a
            // slot then fails on the null array.
            parseDebugContext.exception(ex);
        }
    }

    /**
     * Remove selected glyphs from table
     *
     * @param glyphIndices  indices of glyphs to be removed - the caller must
     *                      compute these.
     * @return              number of items actually removed
     */
    public int removeGlyphs(int glyphIndices[]) {
        // Returns how many slots were actually emptied. Indices that were already empty are not
        // counted.
        int removed = 0;
        for (int glyphIndex = 0; glyphIndex < glyphIndices.length; glyphIndex++) {
            boolean status = removeGlyph(glyphIndices[glyphIndex]);
            if(status)
                removed++;
        }
        return removed;
    }

    /**
     * Removes a specific glyph
     *
     * @param glyphIndex index of glyph to be removed
     * @return           true for success
     */
    public boolean removeGlyph(int glyphIndex) {
        boolean removed = false;

        // An index outside glyphData throws. An already-empty slot leaves the table clean and
        // returns false.
        if(glyphData[glyphIndex] != null) {
            glyphData[glyphIndex] = null;
            // Only numGlyphs drops. glyphCount and maxIndex are kept, so write() still gives the
            // removed slot a zero-length entry. Any cached description in glyphs stays.
            numGlyphs--;
            removed = true;
        }
        if(removed) {
            markDirty();
        }
        return removed;
    }

    /**
     * <p>Returns the glyph offsets, regenerating the table data first if the
     * table has been changed.</p>
     *
     * @return the glyph offsets
     */
    public long[] updateRecord() {
        // The offsets are those of the most recent write(), so they are stale until a rebuild
        // runs.
        if(isDirty())
            super.rebuildData();
        return glyphOffsets;
    }

    private final void resetOffsets() {
        glyphOffsets = new long[numGlyphs];
        for (int i=0; i < glyphData.length; i++) {
        }
    }

    /**
     * Writes the data of every present glyph and records the glyph offsets.
     *
     * @param writer where the output will occur.
     */
    @Override
    protected void write(OffsetTableWriter writer) {
        // Debug flags
        DebugContext dc = generateDebugContext;
        boolean writeGlyphData = dc.isEnabled(9);

        int count1 = 0;
        int currentBlobOffset = 0;
        // Covers indices 0..maxIndex plus one closing offset. For example, a maxIndex of 3 gives 5
        // offsets.
        int offsetsLength = (maxIndex + 1) + 1;

        glyphOffsets = new long[offsetsLength];

        for(int i = 0; i < offsetsLength; i++) {
            // The offset is recorded before the null check, so an empty or missing slot gets the
            // same offset as the next glyph. With maxIndex 3 and lengths 10, null, 6, 4, the
            // offsets are 0, 10, 10, 16, 20.
            glyphOffsets[i] = currentBlobOffset;
            if(i >= glyphData.length || glyphData[i] == null)
                continue;
            writer.writeByteArray(glyphData[i]);
            if(writeGlyphData)
                dc.
                log(9, "GlyphID= " + i + ", Offset=" + currentBlobOffset + ", Length=" +
                        glyphData[i].length);
            // No padding is inserted, so an odd glyph length yields an odd following offset.
            currentBlobOffset += glyphData[i].length;

            count1++;
        }

    }

    /**
     * <p>Stores glyph data of the specific glyph.</p>
     *
     * @param glyphIndex index of a glyph
     * @param data       glyph data of the glyph.
     */
    public void setGlyphData(int glyphIndex, byte[] data) {
        markDirty();
        // glyphIndex must already be within glyphData, because this method never grows the arrays.
        // glyphCount rises only when an empty slot is filled.
        if (glyphData[glyphIndex] == null)
            glyphCount++;
        maxIndex = Math.max(maxIndex, glyphIndex);
        glyphData[glyphIndex] = data;
    }

    /**
     * <p>Adds a glyph.</p>
     *
     * @param data glyph data to be added
     * @return     index of the added glyph
     */
    public int addGlyphData(byte[] data) {
        int index;
        markDirty();
        // The new index equals glyphCount. A slot already filled at that index is overwritten.
        index = getNextGlyphIndex();
        // Both parallel arrays grow by exactly one slot. For example, length 5 with index 5 gives
        // length 6.
        if (index >= glyphData.length) {
            glyphData = Arrays.copyOf(glyphData, index + 1);
            glyphs = Arrays.copyOf(glyphs, index + 1);
        }
        glyphData[index] = data;
        glyphCount++;
        maxIndex = Math.max(maxIndex, index);
        return index;
    }

    private final int getNextGlyphIndex() {
        return glyphCount;
    }

    /**
     * Parses raw glyph data
     *
     * @param glyphID index of a glyph
     * @param stream  data input structure
     */
    private final void parseGlyph(int glyphID, OpenTypeDataRecord stream) {
        // The 10-byte glyph header is five signed 16-bit values.
        int numberOfContours = stream.readShort();
        int xMin =stream.readShort();
        int yMin =stream.readShort();
        int xMax =stream.readShort();
        int yMax =stream.readShort();

        // Zero or more contours means a simple glyph, and a negative count means a composite.
        if( numberOfContours >= 0 ) {
            GlyphDescription glyph = new SimpleGlyph();
            glyphs[glyphID] = glyph;
            glyphs[glyphID].setNumberOfContours(numberOfContours);
            glyphs[glyphID].setXMin(xMin);
            glyphs[glyphID].setYMin(yMin);
            glyphs[glyphID].setXMax(xMax);
            glyphs[glyphID].setYMax(yMax);
            // Simple glyphs get only their header and raw record here. SimpleGlyph.parse is not
            // called, so their point arrays stay null.
            glyphs[glyphID].setInstructions(glyphData[glyphID]);
    } else {
            CompositeGlyph glyph = new CompositeGlyph();
            glyphs[glyphID] = glyph;
                glyphs[glyphID].setNumberOfContours(numberOfContours);
            glyphs[glyphID].setXMin(xMin);
            glyphs[glyphID].setYMin(yMin);
            glyphs[glyphID].setXMax(xMax);
            glyphs[glyphID].setYMax(yMax);
            glyphs[glyphID].setInstructions(glyphData[glyphID]);
            // The stream is positioned just after the 10-byte header, where the first component
            // starts.
            glyph.parse(stream);
        }
    }

    /**
     * Gives the tag identifying the table
     *
     * @return  "glyf"
     */
    @Override
    public String getTag() {
        return "glyf";
    }

    /**
     * Returns an object of the Glyph requested, parsing it on first access
     *
     * @param glyphIndex index of the glyph
     * @return       glyph represented as a <code>GlyphDescription</code> object
     */
    public GlyphDescription getGlyph(int glyphIndex) {
        // Each glyph is parsed at most once and then served from the cache. The slot's data must
        // not be null.
        if(glyphs[glyphIndex]==null) {
            OpenTypeDataRecord stream = new OpenTypeDataRecord();
            stream.setBytes(glyphData[glyphIndex], 0, glyphData[glyphIndex].length);

            // Empty glyph data leaves the description null, so callers receive null for empty
            // glyphs.
            if(glyphData[glyphIndex].length>0)
                parseGlyph(glyphIndex, stream);
        }
        return glyphs[glyphIndex];
    }

    /**
     * Provides the number of glyphs in the table
     *
     * @return number of glyphs in the table
     */
    public int refreshRecord() {
        return numGlyphs;
    }

    public int getMaxIndex(){
        return maxIndex;
    }

    public int[] getComponentIds(int glyphIndex) {
        GlyphDescription gd = getGlyph(glyphIndex);
        // Returns null for empty glyphs and for simple glyphs. Only composites report components.
        if(gd == null )
            return null;
        boolean isComposite = gd.getNumberOfContours() < 0;
        if(!isComposite)
            return null;
        CompositeGlyph cg = (CompositeGlyph)gd;
        return cg.getComponentGlyphIds();
    }

    /**
     * Collects the component glyphs of the composite glyphs for the given
     * character codes that are not themselves among the requested glyphs.
     *
     * @param glyphIds character codes of the requested glyphs
     * @return         sorted component glyph indices, or null if there are none
     */
    public int[] getGlyphClosure(int[] glyphIds) {
        LocaTable   locaTable = (LocaTable) directory.getTable("loca");
        MaxpTable   maxpTable = (MaxpTable) directory.getTable("maxp");
        CmapTable   cmapTable = (CmapTable) directory.getTable("cmap");
        boolean shortLoca = true;
        if(((HeadTable) directory.
                getTable("head")).getIndexToLocFormat() == 0)
            shortLoca = true;
        else
            shortLoca = false;
        // Find the max glyph index
        int maxGlyphIndex = maxpTable.refreshRecord();

        int numNewGlyphs = glyphIds.length;
        int numEncoded = 0;
        int glyphIndex = 0;
        // Each entry is one composite's int[] of component ids.
        ArrayList allComponents = new ArrayList(numNewGlyphs);
        int numComposites = 0;
        int[] encodedGlyphs = new int[numNewGlyphs];
        for (int i=0; i < numNewGlyphs; i++) {
            glyphIndex = cmapTable.getGlyphIndex((char)glyphIds[i]);
            // Codes whose glyph index lies above the maxp maximum are ignored entirely.
            if(glyphIndex > maxGlyphIndex)
                continue;
            // Only direct components are collected. Components of a component are not followed.
            int[] components = getComponentIds(glyphIndex);
            if(components != null) {
                numComposites += components.length;
                allComponents.add(components);
            }
            encodedGlyphs[numEncoded++] = glyphIndex;
        }
        // Returning early here also guarantees that both arrays below are non-empty, which the
        // tmp[0] reads depend on.
        if(numComposites == 0)
            return null;
        int[] dependents = new int[numComposites];
        // Flatten the array
        int count = 0;
        for (int i=0; i < allComponents.size(); i++) {
            int[] componentGlyphs = (int[])allComponents.get(i);
            for (int j=0; j < componentGlyphs.length; j++) {
                dependents[count++] = componentGlyphs[j];
            }
        }
        int[] requestedGlyphs = null;
        // The encoded array is reused as-is when no code was skipped. Otherwise it is trimmed to
        // the encoded entries.
        if(numEncoded == numNewGlyphs) {
            requestedGlyphs = encodedGlyphs;
        }
        else {
            requestedGlyphs = new int[numEncoded];
            for (int i=0; i < requestedGlyphs.length; i++) {
                requestedGlyphs[i] = encodedGlyphs[i];
            }
        }

        Arrays.sort(dependents);
        Arrays.sort(requestedGlyphs);

        // Filter out duplicates
        int[] tmp = new int[dependents.length];
        // Collapses runs in the sorted array, so [3, 3, 5, 7, 7] becomes [3, 5, 7].
        count = 1;
        tmp[0] = dependents[0];
        for (int i=1; i < dependents.length; i++) {
            if(dependents[i] != tmp[count-1]) {
                tmp[count++] = dependents[i];
            }
        }
        if(count < tmp.length) {
            dependents = new int[count];
            System.arraycopy(tmp, 0, dependents, 0, count);
        } else
            dependents = tmp;
        tmp = new int[requestedGlyphs.length];
        count = 1;
        tmp[0] = requestedGlyphs[0];
        for (int i=1; i < requestedGlyphs.length; i++) {
            if(requestedGlyphs[i] != tmp[count-1]) {
                tmp[count++] = requestedGlyphs[i];
            }
        }
        if(count < tmp.length) {
            requestedGlyphs = new int[count];
            System.arraycopy(tmp, 0, requestedGlyphs, 0, count);
        } else
            requestedGlyphs = tmp;
        tmp = new int[dependents.length];

        // Find the items in dependents that are not in requestedGlyphs
        int k = 0;
        count = 0;
        int count2 = 0;
        int dependent = 0, requested = 0;
        // This is a merge walk over two sorted arrays. For example, dependents [3, 5, 9] and
        // requested [2, 5, 8] give [3, 9].
        while(k < dependents.length) {
            dependent = dependents[k];
            // Avoid stomping past the end of requested glyphs
            if(count < requestedGlyphs.length) {
                requested = requestedGlyphs[count];
            }
            // count can reach requestedGlyphs.length after a match. From then on requested keeps
            // its last value and is no longer read.
            if(dependent == requested) {
                k++;
                if(count < requestedGlyphs.length) {
                    count++;
                }
                continue; // found
            }
            if(dependent < requested) {

                // not found in requestedGlyphs
                tmp[count2++] = dependent;
                k++;
                continue;
            }
            // A pass that only advances requested does not move k, so the same dependent is
            // compared again against the new value.
            if( dependent > requested ) {
                // advance through requestedGlyphs until it catches up
                while((dependent > requested) &&
                      (count < requestedGlyphs.length - 1)) {
                    count++;
                    requested = requestedGlyphs[count];
                }
                if(dependent > requested) {
                    // not found in requestedGlyphs
                    tmp[count2++] = dependent;
                    k++;
                }
            }
        }
        // Null, not an empty array, signals that every component was already requested.
        if(count2 == 0) {
            return null;
        }
        dependents = new int[count2];
        for (int i=0; i < dependents.length; i++) {
            dependents[i] = tmp[i];
        }
        return dependents;
    }

    /**
     * Takes an array of indices and creates a new array resulting from
     * replacing those indices with corresponding values from a map array.
     *
     * @param indices the map array giving the new value of each index
     * @param map     the indices to be replaced
     * @return        an array holding, for each entry of map, the value of
     *                indices at that entry
     */
    private final int[] remapIndices(int indices[], int map[]) {
        int count = 0;
        int len = map.length;
        int[] result = new int[len];
        for (int i=0; i < len; i++) {
            int index = map[i];
            // indices is the lookup table and map holds the ids. For example, indices [0, 0, 1, 2]
            // and map [3, 2] give [2, 1], and an id outside indices gives 0.
            result[i] = (index >= 0 && index < indices.length) ? indices[index] : 0;
        }
        return result;
    }

    /**
     * Cloning of the <code>GlyfTable</code> is not supported.
     *
     * @return always null
     */
    @Override
    public Object clone() {
        GlyfTable cloned = null;
        return cloned;
    }

    /**
     * Representation of a specific glyph found in a font.
     * This is the super class of <code>SimpleGlyph</code> and
     * <code>CompositeGlyph</code> and holds the glyph header.
     */
    public class GlyphDescription {

        /**
         * These header fields are shared by simple and composite glyphs. The inner classes are
         * non-static, so each instance belongs to a GlyfTable.
         */
        protected int numberOfContours;
        protected int xMin;
        protected int yMin;
        protected int xMax;
        protected int yMax;
        /**
         * This holds the whole raw glyph record, header included, as assigned by parseGlyph.
         */
        protected byte[] instructions;

        /**
         * Sets the number of contours in a glyph
         *
         * @param number numbre of contours in a glyph
         */
        public void setNumberOfContours(int number) {
            numberOfContours = number;
        }

        /**
         * Reports the number of contours in described glyph
         *
         * @return the number of contours in described glyph
         */
        public int getNumberOfContours() {
            return numberOfContours;
        }

        /**
         * Sets the minimum x value in glyph
         *
         * @param value minimum x value in glyph
         */
        public void setXMin(int value) {
            xMin = value;
        }

        /**
         * Reports the minimum x value in glyph
         *
         * @return the minimum x value in glyph
         */
        public int getXMin() {
            return xMin;
        }

        /**
         * Sets the minimum y value in glyph
         *
         * @param value minimum y value in glyph
         */
        public void setYMin(int value) {
            yMin = value;
        }

        /**
         * Reports the minimum y value in glyph
         *
         * @return the minimum y value in glyph
         */
        public int getYMin() {
            return yMin;
        }

        /**
         * Sets the maximum x value in glyph
         *
         * @param value the maximum x value in glyph
         */
        public void setXMax(int value) {
            xMax = value;
        }

        /**
         * Reports the maximum x value in glyph
         *
         * @return the maximum x value in glyph
         */
        public int getXMax() {
            return xMax;
        }

        /**
         * Sets the maximum y value in glyph
         *
         * @param value maximum y value in glyph
         */
        public void setYMax(int value) {
            yMax = value;
        }

        /**
         * Reports the maximum y value in glyph
         *
         * @return the maximum y value in glyph
         */
        public int getYMax() {
            return yMax;
        }

        /**
         * Sets the raw data of the glyph
         *
         * @param ins raw data of the glyph
         */
        public void setInstructions(byte[] ins) {
            instructions = ins;
        }

        /**
         * Provides the raw data of the glyph
         *
         * @return raw data of the glyph
         */
        public byte[] getInstructions() {
            return instructions;
        }

        /**
         * Returns the string representation of the glyph header
         *
         * @return the string representation of the glyph header
         */
        @Override
        public String toString() {
            StringBuffer strBuf =  new StringBuffer();
            strBuf.append("Contours=");
            strBuf.append(numberOfContours);
            strBuf.append(", (xMin, yMin)=(");
            strBuf.append(xMin);
            strBuf.append(", ");
            strBuf.append(yMin);
            strBuf.append("), (xMax, yMax)=(");
            strBuf.append(xMax);
            strBuf.append(", ");
            strBuf.append(yMax);
            strBuf.append(")");
            return strBuf.toString();
        }
    }

    /**
     * Internal representation of a simple glyph.
     */
    public class SimpleGlyph extends GlyphDescription {

        private int endPtsOfContours[];
        private int instructionLength; //USHORT
        private byte instructionData[]; //UBTYE
        private int flags[];
        private int xCoordinates[];
        private int yCoordinates[];
        private int repeatCounts[];

        // Flag constants
        private static final int ON_CURVE_POINT     = 0x01;
        private static final int X_SHORT_VECTOR     = 0x02;
        private static final int Y_SHORT_VECTOR     = 0x04;
        private static final int REPEAT_FLAG        = 0x08;
        private static final int X_IS_SAME_OR_POSITIVE    = 0x10;
        private static final int Y_IS_SAME_OR_POSITIVE    = 0x20;
        private static final int RESERVED_FLAG_64   = 0x40;
        private static final int RESERVED_FLAG_128  = 0x80;

        /**
         * Default constructor
         */
        public SimpleGlyph() {
        }

        /**
         * Parses the data of a simple glyph from
         * an <code>OpenTypeDataRecord</code> object.
         *
         * @param table glyph data accessible through row data
         */
        public void parse(OpenTypeDataRecord table) {
            // Read the contour end points
            endPtsOfContours = table.readUShortArray(numberOfContours);
            // get the instruction length and the array
            instructionLength = table.readUShort();
            instructionData = table.readByteArray(instructionLength);
            // find the number of points in the glyph
            int numPoints = 1 + endPtsOfContours[(super.numberOfContours - 1)];
            flags = new int[numPoints];
            // Get an array of repeat counts for the y points
            repeatCounts = new int[numPoints];
            int numRepeats = 0;
            // Flags are stored only at the first index of each run. The other indices in the run
            // keep flag 0 and repeat count 0.
            for( int index = 0; index < numPoints; index += repeatCounts[index]) {
                flags[index]= table.readUByte();
                if( (flags[index] & REPEAT_FLAG) != 0 ) {
                    // The repeat count is the next item
                    repeatCounts[index] = table.readUByte();
                    // The stored byte counts the extra copies, so REPEAT_FLAG with a next byte of
                    // 3 covers 4 points.
                    repeatCounts[index]++;  // add one to the repeat count
                } else {
                    repeatCounts[index] = 1;
                }
            }

            // Get the array of xCoordinates
            xCoordinates = new int[numPoints];
            // Every point in a run uses the flag of the run's first index. A short vector is an
            // unsigned byte, negated when the positive bit is clear. "Same" copies the previous
            // stored value, or uses 0 for point 0. Otherwise a signed short is read. Values are
            // stored as read and never summed into positions.
            for( int index = 0; index < numPoints; index += numRepeats) {
                numRepeats = repeatCounts[index];
                for( int k = 0; k < numRepeats; k++ ) {
                    // A run can claim more points than remain. The points past numPoints are
                    // neither read nor stored.
                    if( (index + k) < numPoints ) {
                        if( (flags[index] & X_SHORT_VECTOR) != 0 ) {
                            // The x coordinate is one byte - either + or -
                            xCoordinates[( index + k )] =table.readUByte();
                            if( (flags[index] & X_IS_SAME_OR_POSITIVE) == 0 ) {
                                xCoordinates[(index + k)] *= -1;
                            }
                        } else {
                            // The x coordinate is not 1 byte - depends on the
                            // flags
                            if( (flags[index] & X_IS_SAME_OR_POSITIVE) != 0 ) {
                                // x coordinate is the same as the last
                                if( (index + k - 1) < 0 ) {
                                    xCoordinates[(index + k)] = 0;
                                } else {
                                    xCoordinates[(index + k)] =
                                            xCoordinates[(index + k - 1)];
                                }
                            } else {
                                // The xcoordinate is 2 bytes(signed short)
                                // Although passed as an int, it is still a
                                // short.
                                xCoordinates[(index + k)] = table.readShort();
                            }
                        }
                    }
                }
            }

            // Get the array of yCoordinates
            yCoordinates = new int[numPoints];
            // The y values follow the same rules as x, read after all x values with the same run
            // structure.
            for( int index = 0; index < numPoints; index += numRepeats) {
                numRepeats = repeatCounts[index];
                for( int k = 0; k < numRepeats; k++ ) {
                    if( (index + k) < numPoints ) {
                        if( (flags[index] & Y_SHORT_VECTOR) != 0 ) {
                            // The y coordinate is one byte - either + or -
                            yCoordinates[(index + k)] =table.readUByte();
                            if( (flags[index] & Y_IS_SAME_OR_POSITIVE) == 0 ) {
                                yCoordinates[((index + k))] *= -1;
                            }
                        } else {
                            // The y coordinate is not 1 byte - depends on the
                            // flags
                            if((flags[index] & Y_IS_SAME_OR_POSITIVE) != 0) { // y coordinate is the same as the last
                                if( (index + k - 1) < 0 ) {
                                   yCoordinates[(index + k)] = 0;
                                } else {
                                    yCoordinates[((index + k))] =
                                                    yCoordinates[(index + k) - 1];
                                }
                            } else {
                                // The y coordinate is 2 bytes(signed short)
                                // Although passed as an int, it is still a
                                // short.
                                yCoordinates[((index + k))] = table.readShort();
                            }
                        }
                    }
                }
            }
            // A single leftover byte is consumed. Unlike CompositeGlyph, no padding is recorded
            // here.
            if( table.getBytesLeft() == 1 ) {
                // Skip a single trailing byte
                table.readSByte();
            }
            if(table.getBytesLeft() > 0) {
            }
        }

        /**
         * Reports the raw data of the Glyph
         *
         * @return raw data of the Glyph
         */
        public byte[] getInstructionBytes(){
            // This returns the whole raw record set by parseGlyph, not the hinting bytes held in
            // instructionData.
            return instructions;
        }

        /**
         * <p>Set raw instruction data for the Glyph.</p>
         *
         * @param insData raw instruction data for the Glyph
         */
        public void setInstructionData(byte[] insData) {
            instructionData = insData;
        }

        /**
         * Reports detail instruction data for the Glyph
         *
         * @return detail instruction data for the Glyph
         */
        public byte[] getInstructionData() {
            return instructionData;
        }

        /**
         * Sets the end points of glyph contours
         *
         * @param endPts end points of glyph contours
         */
        public void setEndPtsOfContours(int[] endPts) {
            endPtsOfContours = endPts;
        }

        /**
         * Reports the end points of glyph contours
         *
         * @return the end points of glyph contours
         */
        public int[] getEndPtsOfContours() {
            return endPtsOfContours;
        }

        /**
         * Sets flag data for the Glyph
         *
         * @param f flag data for the Glyph
         */
        public void setFlags(int f[]) {
            flags = f;
        }

        /**
         * Reports flag data for the Glyph
         *
         * @return flag data for the Glyph
         */
        public int[] getFlags() {
            return flags;
        }

        /**
         * Sets the length of instruction data for this Glyph
         *
         * @param len the length of instruction data for this Glyph
         */
        public void setInstructionLength(int len) {
            instructionLength = len;
        }

        /**
         * Reports the length of instruction data for this Glyph
         *
         * @return the length of instruction data for this Glyph
         */
        public int getInstructionLength() {
            return instructionLength;
        }

        /**
         * Sets X coordinate data for the Glyph
         *
         * @param xs X coordinate data for the Glyph
         */
        public void setXCoordinates(int[] xs) {
            xCoordinates = xs;
        }

        /**
         * Reports X coordinate data for the Glyph
         *
         * @return X coordinate data for the Glyph
         */
        public int[] getXCoordinates() {
            return xCoordinates;
        }

        /**
         * Sets Y coordinate data for the Glyph
         *
         * @param ys Y coordinate data for the Glyph
         */
        public void setYCoordinates(int[] ys) {
            yCoordinates = ys;
        }

        /**
         * Reports Y coordinate data for the Glyph
         *
         * @return Y coordinate data for the Glyph
         */
        public int[] getYCoordinates() {
            return yCoordinates;
        }
    }

    /**
     * Representation of of an OpenType font composite glyph.
     * <p>A composite glyph is one that is constructed of component glyphs that
     * are combined at specified points to for the resuling glyph image.
     * </p>
     */
    public class CompositeGlyph extends GlyphDescription implements Cloneable {
        /**
         * instructions2 holds only the composite's hinting bytes. The inherited instructions field
         * holds the whole raw record.
         */
        private int instructionLength = 0;
        private byte[] instructions2 = null;
        private ArrayList components = null;   // Items are CompositeComponents
        private int componentCount;
        private int componentGlyphIds[];

        /**
         * Set by applyComponentIds. serialize() rebuilds the bytes only while this is true.
         */
        boolean dirty = false;
        // Flag Constants
        private static final int ARG_1_AND_2_ARE_WORDS = 0x0001;
        private static final int ARGS_ARE_XY_VALUES = 0x0002;
        private static final int ROUND_XY_TO_GRID = 0x0004;
        private static final int WE_HAVE_A_SCALE = 0x0008;
        private static final int RESERVED_FLAG_16 = 0x0010;
        private static final int MORE_COMPONENTS = 0x0020;
        private static final int WE_HAVE_AN_X_AND_Y_SCALE = 0x0040;
        private static final int WE_HAVE_A_TWO_BY_TWO = 0x0080;
        private static final int WE_HAVE_INSTRUCTIONS = 0x0100;
        private static final int USE_MY_METRICS = 0x0200;
        private static final int OVERLAP_COMPOUND = 0x0400;
        private static final int SCALED_COMPONENT_OFFSET = 0x0800;
        private static final int UNSCALED_COMPONENT_OFFSET = 0x1000;
        private static final int RESERVED_FLAG_8192 = 0x2000;
        private static final int RESERVED_FLAG_16384 = 0x4000;
        private static final int RESERVED_FLAG_32768 = 0x8000;
        /**
         * This is 1 when exactly one byte remained after parsing, so serialize() appends one zero
         * byte back.
         */
        int needsPadding;

        /**
         * Default constructor instantiation of a Composite glyph
         */
        public CompositeGlyph() {
        }

        /**
         * Parses raw data contained in an <code>OpenTypeDataRecord</code>
         * object to fill this <code>CompositeGlyph</code> object
         *
         * @param table object conatining raw data
         */
        public void parse(OpenTypeDataRecord table) {
            // Components are read until one arrives without MORE_COMPONENTS. At least one
            // component is always read.
            components=new ArrayList(10);
            boolean flag = true;
            componentCount = 0;
            int component_flags = 0;
            while(flag) {
                int scale_10=0;
                int scale_01=0;
                int yScale=0;
                int xScale=0;
                int scale=0;
                int arg1=0;
                int arg2=0;
                int glyph_index ;
                component_flags= table.readUShort();
                glyph_index= table.readUShort();
                // Word arguments are signed 16-bit, and byte arguments are read unsigned.
                if((component_flags & ARG_1_AND_2_ARE_WORDS) != 0 ) {
                    arg1 = table.readShort();
                    arg2 = table.readShort();
                } else {
                    arg1 = table.readUByte();
                    arg2 = table.readUByte();
                }
                // At most one scale form is read, checked in the order single, x-and-y, then
                // two-by-two. The values are kept as unsigned 16-bit raw bits.
                if( (component_flags & WE_HAVE_A_SCALE) != 0) {
                    scale = table.readUShort();
                } else if((component_flags & WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
                    xScale= table.readUShort();
                    yScale= table.readUShort();
                } else if((component_flags & WE_HAVE_A_TWO_BY_TWO) != 0) {
                    xScale= table.readUShort();
                    scale_01= table.readUShort();
                    scale_10= table.readUShort();
                    yScale= table.readUShort();
                }
                // Create a component
                flag = (component_flags & MORE_COMPONENTS) != 0;
                CompositeComponent component = new CompositeComponent();
                component.setFlags(component_flags);
                component.setGlyphIndex(glyph_index);
                component.setArg1(arg1);
                component.setArg2(arg2);
                component.setScale(scale);
                component.setXScale(xScale);
                component.setYScale(yScale);
                component.setScale01(scale_01);
                component.setScale10(scale_10);
                components.add(component);
                componentCount++;
            }
            // Only the last component's flags decide whether instructions follow.
            if((component_flags & WE_HAVE_INSTRUCTIONS) != 0) {
                instructionLength = table.readUShort();
                instructions2 = table.readByteArray(instructionLength);
            }
            int bytesLeft = table.getBytesLeft();
            needsPadding = 0;
            if( bytesLeft == 1 ) {
                // A single trailing padding byte
                table.readSByte();
                needsPadding = 1;
            }
            if( table.getBytesLeft() > 0  ) {
            }

            //Save the Component Glyphs
            componentGlyphIds = new int[componentCount];
            // The id array is parallel to components and must stay the same length for
            // applyComponentIds to act.
            for (int i=0; i < componentCount; i++) {
                componentGlyphIds[i] = ((CompositeComponent)
                                components.get(i)).getGlyphIndex();
            }
        }

        /**
         * Provides the array of Glyph IDs of the components
         *
         * @return array of Glyph IDs
         */
        public int[] getComponentGlyphIds() {
            return componentGlyphIds;
        }

        /**
         * Sets componentGlyphIds - array of Glyph IDs of the components
         *
         * @param cgIds array of Glyph IDs
         */
        public void setComponentGlyphIds(int[] cgIds) {
            componentGlyphIds = cgIds;
        }

        /**
         * Provides an <code>ArrayList</code> of components
         *
         * @return array list of <code>CompositeComponent</code> objects
         */
        public ArrayList getComponents() {
            return components;
        }

        /**
         * Passes <code>ArrayList</code> of components
         *
         * @param components is an <code>ArrayList</code> of components
         */
        public void setComponents(ArrayList components) {
            this.components = components;
        }

        /**
         * Provides instruction data for the composite glyph
         *
         * @return instruction data for the composite glyph
         */
        public byte[] getInstructionData() {
            return instructions2;
        }

        /**
         * Sets instruction data for the composite glyph
         *
         * @param ins instruction data for the composite glyph
         */
        public void setInstructionData(byte[] ins) {
            instructions2 = ins;
        }

        /**
         * Applies the specified component Ids (glyphs) to the composite
         * glyph. Nothing is changed if the number of Ids does not match the
         * number of components.
         *
         * @param ids new glyph Ids of the components
         */
        public void applyComponentIds(int[] ids) {
            // On a count mismatch this returns without changes and dirty stays false.
            if(componentCount != components.size() ||
                    componentCount != ids.length ) {
                return;
            }
            for (int i=0; i < componentCount; i++) {
                componentGlyphIds[i] = ids[i];
                ((CompositeComponent)
                                components.get(i)).setGlyphIndex(ids[i]);
            }
            dirty = true;
        }

        /**
         * Generates a byte array containing changes to the composite glyph.
         *
         * @return byte array containing changes to the composite glyph
         */
        public byte[] serialize() {
            // When unchanged, this returns the stored record array itself rather than a copy.
            if(!dirty)
                return (instructions);
            OffsetTableWriter writer =
                              new OffsetTableWriter("OutputStream-OneGlyphData");
            // A glyph with one component, byte arguments, no scale and no instructions serializes
            // to 10 + 2 + 2 + 2 = 16 bytes, plus 1 when needsPadding is set.
            writer.writeShort(super.numberOfContours);
            writer.writeShort(super.xMin);
            writer.writeShort(super.yMin);
            writer.writeShort(super.xMax);
            writer.writeShort(super.yMax);
        int glyphIndex =0;
            int flags = 0;
            // The literals 1, 8, 64, 128 and 256 used below equal ARG_1_AND_2_ARE_WORDS,
            // WE_HAVE_A_SCALE, WE_HAVE_AN_X_AND_Y_SCALE, WE_HAVE_A_TWO_BY_TWO and
            // WE_HAVE_INSTRUCTIONS. The branches mirror the order used in parse().
            for(int i = 0; i < componentCount; i++ ) {
                CompositeComponent component =
                                   (CompositeComponent)components.get(i);
                flags = component.getFlags();
                writer.writeInt2(flags);
                glyphIndex = component.getGlyphIndex();
                writer.writeInt2(glyphIndex);
                // The args are words or bytes depending on the flags
                if((flags & 1) != 0) {
                    writer.writeShort(component.getArg1());
                    writer.writeShort(component.getArg2());
                } else {
                    writer.writeByte(component.getArg1());
                    writer.writeByte(component.getArg2());
                }
                // We have at most one and/or type scale
                if((flags & 8) != 0) {
                    // A scale value is used
                    writer.writeInt2(component.getScale());
                } else if((flags & 64) != 0) {
                    // Both xScale and yScale are used
                    writer.writeInt2(component.getXScale());
                    writer.writeInt2(component.getYScale());
                } else if((flags & 128) != 0) {
                    // the 2 by 2 matrix
                    writer.writeInt2(component.getXScale());
                    writer.writeInt2(component.getScale01());
                    writer.writeInt2(component.getScale10());
                writer.writeInt2(component.getYScale());
                }
            }

        // See if there are instructions
        if( (flags & 256) != 0 ) {
            // Write the instruction length
            writer.writeInt2(instructionLength);
            // Write the instruction bytes
            if(instructionLength > 0) {
                    // flags still holds the last component's value here, the same one parse() used
                    // to detect instructions.
                    writer.write(instructions2);
                }
            }
            // Now write any padding bytes
            if( needsPadding == 1 ) {
                writer.writeByte(0);
            }
            byte[] result = writer.exportAllData();
            if(instructions.length != result.length) {
            }
            // The new record replaces the old one and dirty is cleared, so later calls return
            // these bytes without rebuilding.
            instructions = result;
        dirty = false;
            return result;
        }

        /**
         * Clones an object of type <code>CompositeGlyph</code>
         */
        @Override
        public Object clone(){
        Object cloned = null;
        CompositeGlyph result = null;
        try {
                // The class implements Cloneable, so super.clone does not throw here. The clone
                // shares the instructions array, which is safe to share because serialize()
                // replaces that field instead of writing into the array.
                result = (CompositeGlyph)super.clone();
                result.setInstructionData
                  (instructions2 == null ?
                                   null : instructions2.clone());
            // Clone the composite components
            ArrayList clonedComponents = new ArrayList();
            // The components are copied one by one so that applyComponentIds on the clone leaves
            // the original's components untouched.
            for(int i = 0; i < components.size(); i++) {
                    clonedComponents.add(((CompositeComponent)
                                components.get(i)).clone());
                }
            result.setComponents(clonedComponents);
            // The ids get a fresh array because applyComponentIds writes into it in place.
            int[] gids = new int[componentCount];
            for (int i=0; i < componentCount; i++) {
                gids[i] = componentGlyphIds[i];
            }
            result.setComponentGlyphIds(gids);
        } catch(CloneNotSupportedException ex) {
        }
            return result;
        }
    }

    /**
     * Internal representation of a component of
     * <code>CompositeGlyph</code> OpenType object
     */
    public class CompositeComponent implements Cloneable {
        private int flags;
        private int glyphIndex;
        private int arg1;
        private int arg2;
        private int scale;
        private int xScale;
        private int yScale;
        private int scale01;
        private int scale10;

        /**
         * Provides flags specifying processing indicator
         *
         * @param flags specifying processing indicator
         */
        public void setFlags(int flags) {
            this.flags = flags;
        }

        /**
         * Reports flags specifying processing indicator
         *
         * @return flags specifying processing indicator
         */
        public int getFlags() {
            return flags;
        }

        /**
         * <p>Sets the gylph index in the table</p>
         *
         * @param index index of the glyph
         */
        public void setGlyphIndex(int index) {
            glyphIndex = index;
        }

        /**
         * Reports the gylph index in the table
         *
         * @return index of the glyph
         */
        public int getGlyphIndex() {
            return glyphIndex;
        }

        /**
         * Sets the Arg1 within the component structure
         *
         * @param arg arg1 within the component structure
         */
        public void setArg1(int arg) {
            arg1 = arg;
        }

        /**
         * Reports the Arg1 within the component structure
         *
         * @return arg1 within the component structure
         */
        public int getArg1() {
            return arg1;
        }

        /**
         * Sets arg2 within the component structure
         *
         * @param i is the arg2 within the component structure
         */
        public void setArg2(int i) {
            arg2 = i;
        }

        /**
         * Reports arg2 within the component structure
         *
         * @return arg2 within the component structure
         */
        public int getArg2() {
            return arg2;
        }

        /**
         * Sets an inteeger representing the scale characteristics of the
         * component
         *
         * @param scale interger representing the scale characteristics of the
         *        component
         */
        public void setScale(int scale) {
            this.scale = scale;
        }

        /**
         * Reports the int representing the scale characteristics of the
         * component
         *
         * @return the int representing the scale characteristics of the
         *        component
         */
        public int getScale() {
            return scale;
        }

        /**
         * Sets an integer representing the x scale aspect of the component
         *
         * @param scale integer representing the x scale aspect of the component
         */
        public void setXScale(int scale) {
            xScale = scale;
        }

        /**
         * Reports the integer representing the x scale aspect of the
         * component
         *
         * @return int representing the x scale aspect of the
         *        component
         */
        public int getXScale() {
            return xScale;
        }

        /**
         * Sets an integer representing the y scale aspect of the component
         *
         * @param scale integer representing the y scale aspect of the component
         */
        public void setYScale(int scale) {
            yScale = scale;
        }

        /**
         * Reports the integer representing the y scale aspect of the
         * component
         *
         * @return int representing the y scale aspect of the
         *        component
         */
        public int getYScale() {
            return yScale;
        }

        /**
         * Sets the scale01 of the component
         *
         * @param scale scale01 of the component
         */
        public void setScale01(int scale) {
            scale01 = scale;
        }

        /**
         * Reports the scale01 of the component
         *
         * @return the scale01 of the component
         */
        public int getScale01() {
            return scale01;
        }

        /**
         * Sets the scale10 of the component
         *
         * @param scale scale10 of the component
         */
        public void setScale10(int scale) {
            scale10 = scale;
        }

        /**
         * Reports the scale10 of the component
         *
         * @return the scale10 of the component
         */
        public int getScale10() {
            return scale10;
        }

        /**
         * Clones an object of type <code>CompositeComponent</code>
         */
        @Override
        public Object clone() {
        CompositeComponent result = null;
            try {
            // A shallow copy is complete here, because every field is an int.
            result = (CompositeComponent)super.clone();
        } catch(CloneNotSupportedException ex) {
        }

        return result;
        }
    }
}
