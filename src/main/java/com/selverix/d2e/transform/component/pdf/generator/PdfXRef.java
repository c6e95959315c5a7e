/*
 * Collects the file offsets of a PDF's objects and writes them either as a text cross-reference
 * table or as a binary cross-reference stream. Callers record positions with putOffset, or with
 * addCompressed for objects held inside an object stream, which also switches the type to a
 * stream. shiftOffsets and adjustOffset move recorded positions by a given amount. The stream path
 * needs setTrailer first, and uses the selfNumber, selfOffset and maxOffset set beforehand to
 * place its own entry and size its fields.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfRaw;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

public class PdfXRef
{

    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.as");

    /** internal buffers for offsets */ 
    private int capacity = 1000;
    /**
     * Indexed by object number minus firstObjectNumber; zero marks a free entry, and a compressed
     * object's slot holds its object stream's number instead of a file offset.
     */
    private long offsets[] = new long[capacity];
    /**
     * One past the highest slot written, so gaps are counted too; starts at 1 for slot 0.
     */
    private int entryCount;
    /** starting objcet number (0 or 1 or other) */
    private int firstObjectNumber;
    
    static private final String XREF_HEADER = "xref\n";
    /**
     * Fixed 20-byte head of the free list, written only when numbering starts at 0.
     */
    static private final byte FREE_HEAD_ENTRY[]
	    = PdfObject.toBytes("0000000000 65535 f \n");
    /**
     * Suffixes that complete a 20-byte table entry after the 10-digit offset.
     */
    static private final byte IN_USE_ENTRY[] = PdfObject.toBytes(" 00000 n \n");
    static private final byte FREE_ENTRY[] = PdfObject.toBytes(" 00000 f \n");
    private static final byte ZERO_BYTE = '0';
    
    public static enum XrefType {
	XREF_TABLE, XREF_STREAM
    };

    /** type of xref */
    private XrefType type = XrefType.XREF_TABLE;
    /** The compressed xref */
    private byte[][] compressedEntries = null;
    /** the shared trailer of a xref stream */
    Trailer trailer = null;
    /** the object number of this xref stream */
    int selfNumber = -1;
    /** upper bound for max offset or compressed number(i. e. max(offset, generation)) */
    long maxOffset;
    /** the file offset of this xref stream */
    long selfOffset = -1;;
    
    public PdfXRef() {
	debugContext.entry();
	offsets[0] = 0; // denote the head object of the free list
	entryCount = 1;
	firstObjectNumber = 0;
	debugContext.exit();
    }

    public void setFirstObjectNumber(int firstObjectNumber) {
	this.firstObjectNumber = firstObjectNumber;
    }
    
    public int getFirstObjectNumber() {
	return firstObjectNumber;
    }
    
    final void putOffset(int objectNumber, long offset)
    {
	int n = objectNumber - firstObjectNumber;
	// Doubles until the slot fits, copying the old contents each time; e.g. capacity 1000 and slot
	// 2500 go to 2000, then 4000.
	while (n >= capacity) {
	    capacity <<= 1;
	    long[] v = new long[capacity];
	    System.arraycopy(offsets, 0, v, 0, capacity / 2);
	    offsets = v;
	}
	offsets[n] = offset;
	entryCount = Math.max(n + 1, entryCount);
    }

    final void addCompressed(int objectNumber, int objectStreamNumber, long index) {
	type = XrefType.XREF_STREAM;
	// The index must fit the single unsigned byte kept in compressedEntries.
	if (index < 0 || index > 255) 
	    throw new RuntimeException("PdfXRef.addCompressed: wrong offset");
	// The offset slot holds the object stream number, which writeStream emits in the offset field
	// of a type 2 entry.
	putOffset(objectNumber, objectStreamNumber);
	if (compressedEntries == null) {
	    // Sized to capacity, which putOffset has just grown to cover this slot.
	    compressedEntries = new byte[capacity][2];
	}
	else {
	    // This check and the write below use objectNumber minus firstObjectNumber, as putOffset
	    // does.
	    if (objectNumber - firstObjectNumber >= compressedEntries.length) {
		byte[][] temp = new byte[capacity][2];
		System.arraycopy(compressedEntries, 0, temp, 0, compressedEntries.length);
		compressedEntries = temp;
	    }
	}
	// The marker 2 is what writeStream, shiftOffsets and adjustOffset test to recognise a
	// compressed entry.
	compressedEntries[objectNumber - firstObjectNumber][0] = 2;
	compressedEntries[objectNumber - firstObjectNumber][1] = (byte)(index & 0xff);
    }
    
    /**
     * Sets the offset written after startxref for this section.
     */
    public void setStartXref(long startXref) {
	if (trailer != null)
	    trailer.setStartXref(startXref);
    }
    /**
     * @return the length in bytes of the section written as a table
     */
    final long getLength() {
	// When numbering starts above 0, one fewer entry is counted, matching the count writeTable
	// prints.
	int n = (firstObjectNumber > 0) ? 1 : 0;
	// Each entry is 20 bytes; the +1 undoes the -1 in headerLength, so a 9-byte header with 3
	// entries gives 8 + 1 + 60 = 69.
	return headerLength() + 1 + 20L * (entryCount - n);
    }
    final int getEntryCount()
    {
	return entryCount;
    }

    final int headerLength()
    {
	int n = 0;
	if (firstObjectNumber > 0)
	    n = 1;
	// Same header text as writeTable emits, so the two must change together.
	byte a[] = PdfObject.toBytes(XREF_HEADER + firstObjectNumber + " " + (entryCount - n) + "\n");
	return a.length - 1;
    }

    public int writeTable(D2eByteArrayOutputStream writer)
	    throws IOException {
	int a0 = writer.size();
	int n = 0;
	if (firstObjectNumber > 0)
	    n = 1;
	writer.write(PdfObject.toBytes(XREF_HEADER + firstObjectNumber + " " + (entryCount - n) + "\n"));
	// Numbering from 0 writes the fixed free-list head for slot 0, and the loop then starts at
	// slot 1.
	if (firstObjectNumber == 0)
	    writer.write(FREE_HEAD_ENTRY);
	for (int k = (firstObjectNumber == 0 ? 1 : 0); k < entryCount - n; ++k) {
	    long v = offsets[k];
	    writer.write(writer.writeLeftPaddedAsciiLong(v,10, ZERO_BYTE));
	    // A zero offset is written as a free entry.
	    if (v != 0) {
		writer.write(IN_USE_ENTRY);
	    }
	    else
		writer.write(FREE_ENTRY);
	}
	return writer.size() - a0;
    }

    public void shiftOffsets(long x)
    {
	// In stream form, compressed slots hold object stream numbers and the stream's own slot is set
	// by writeStream, so neither is shifted.
	if (type == XrefType.XREF_STREAM) {
	    for (int k = 0; k < entryCount; ++ k) {
		if (compressedEntries != null && compressedEntries.length > k && compressedEntries[k][0] == 2) {
		    continue;
		}
		if (selfNumber == k + firstObjectNumber)
		    continue;
		// Zero is left as is so free entries stay free.
		if (offsets[k] != 0)
		    offsets[k] += x;
	    }
	}
	else {
	    for (int k = 0; k < entryCount; ++k) 
		if (offsets[k] != 0)
		    offsets[k] += x;
	}
    }

    /**
     * Adjust object's offset by an amount.
     */
    public void adjustOffset(int objectNumber, long value) {
	int k = objectNumber - firstObjectNumber;
	// Compressed slots are skipped because they hold object stream numbers, not offsets.
	if (compressedEntries == null || compressedEntries.length  <= k || compressedEntries[k][0] != 2)
	    offsets[k] += value;
    }

    public long getOffset(int n) {
	// Numbers past the recorded entries report 0, the same as a free slot.
	if (n - firstObjectNumber >= entryCount) 
	    return 0;
	return offsets[n - firstObjectNumber];
    }

    public XrefType getType() {
        return type;
    }

    public void setType(XrefType type) {
        this.type = type;
    }

    public void setTrailer(Trailer trailer) {
        this.trailer = trailer;
    }

    public void setSelfNumber(int selfNumber) {
        this.selfNumber = selfNumber;
    }

    public void setMaxOffset(long maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setSelfOffset(long selfOffset) {
        this.selfOffset = selfOffset;
    }

    public int writeStream(D2eByteArrayOutputStream writer, PdfFilter[] filters) throws IOException {
	int a0 = writer.size();
	
	// Without an explicit self offset, the trailer's startxref value is used, so setTrailer must
	// come before this call.
	if (selfOffset < 0) 
	    selfOffset = trailer.getStartXref();

	// A slot beyond the array or still zero goes through putOffset so the array and entryCount
	// grow; otherwise it is overwritten in place.
	if (selfNumber - firstObjectNumber >= capacity || offsets[selfNumber - firstObjectNumber] == 0) {
	    putOffset(selfNumber, selfOffset);
	}
	else
	    offsets[selfNumber - firstObjectNumber] = selfOffset;
	
	// The offset field must hold both maxOffset and firstObjectNumber + entryCount; e.g. a maximum
	// of 70000 exceeds 0xffff, so 3 bytes and 5-byte entries are used.
	long max = Math.max(maxOffset, firstObjectNumber + entryCount);
	int bytesPerOffset = 4;
	if (max <= 0xffff) bytesPerOffset = 2;
	else if (max <= 0xffffff) bytesPerOffset = 3;
	
	// entry layout: 1-byte type, offset field, 1-byte generation/index
	byte[] entry = new byte[1 + bytesPerOffset + 1];
	// only a single FlateDecode filter is applied to the xref stream
	if (filters == null || 
		filters.length != 1 || 
		!filters[0].getName().equals(PdfName.FLATEDECODE)) {
	    // Any other filter set leaves the stream unfiltered.
	    filters = null;
	}
	
	// The stream dictionary starts from the trailer's duplicate, so trailer keys sit beside the
	// xref keys added below.
	PdfStream stream = new PdfStream(PdfName.XREF, (PdfDictionary)trailer.duplicate(), filters);
	PdfDictionary dictionary = stream.getDictionary();
	if (trailer.isPrev()) {
	    // Prev is stored as a 10-character, space-padded raw number.
	    byte[] a = writer.writeLeftPaddedAsciiLong(trailer.getPrevStartXref(), 10, (byte)32);
	    dictionary.add(PdfName.PREV, new PdfRaw(a));
	}
	dictionary.add(PdfName.TYPE, PdfName.XREF);
	dictionary.add(PdfName.SIZE, new PdfInteger(entryCount));
	// W [1 bytesPerOffset 1] gives the widths of the type, offset and index fields of each entry.
	PdfArray w = new PdfArray();
	w.add(PdfInteger.ONE);
	w.add(new PdfInteger(bytesPerOffset));
	w.add(PdfInteger.ONE);
	dictionary.add(PdfName.W, w);
	    
	// Index declares one subsection starting at firstObjectNumber with entryCount entries.
	PdfArray index = new PdfArray();
	index.add(new PdfInteger(firstObjectNumber));
	index.add(new PdfInteger(entryCount));
	dictionary.add(PdfName.INDEX, index);
	
	if (debugContext.isEnabled(9)) 
	    debugContext.log(9, "start=" + firstObjectNumber + 
		",size=" + entryCount + ",self=" + selfNumber + 
		",selfofs=" +selfOffset);
	long offset;
	for (int k = 0; k < entryCount; ++k) {
	    offset = offsets[k];
	    // Compressed entries get type 2 and their in-stream index in the last byte; the rest get
	    // type 1 if an offset is recorded, else type 0, with last byte 0.
	    if (compressedEntries != null && compressedEntries.length > k && compressedEntries[k][0] == 2) {
		// compressed object, 'generation' is 1-byte for index
		entry[0] = 2;
		entry[1+bytesPerOffset] = compressedEntries[k][1];
	    }
	    else {
		// uncompressed object, bits of 'generation' is ignored
		entry[0] = (byte)((offset == 0) ? 0x00 : 0x01);
		entry[1+bytesPerOffset] = 0;
	    }
	    // The offset goes big-endian into entry[1..bytesPerOffset]; e.g. with 2 bytes, 0x1234
	    // gives entry[1]=0x12 and entry[2]=0x34.
	    switch (bytesPerOffset) {
	    case 2:
		entry[bytesPerOffset - 1] = (byte)((offset >> 8) & 0xff);
		entry[bytesPerOffset] = (byte)(offset & 0xff);
		break;
	    case 3:
		entry[bytesPerOffset - 2] = (byte)((offset >> 16) & 0xff);
		entry[bytesPerOffset - 1] = (byte)((offset >> 8) & 0xff);
		entry[bytesPerOffset] = (byte)(offset & 0xff);
		break;
	    case 4:
		entry[bytesPerOffset - 3] = (byte)((offset >> 24) & 0xff);
		entry[bytesPerOffset - 2] = (byte)((offset >> 16) & 0xff);
		entry[bytesPerOffset - 1] = (byte)((offset >> 8) & 0xff);
		entry[bytesPerOffset] = (byte)(offset & 0xff);
		break;
	    }
	    
	    stream.append(entry);
	    if (debugContext.isEnabled(9)) {
		String s = "";
		for (byte c : entry) {
		    s += String.format("%02X", c & 0xff);
		}
		debugContext.log(9, s + " - " + k);
	    }
	}
	if (debugContext.isEnabled(9)) 
	    debugContext.log(9, "---");
	if (filters != null) {
	    stream.applyFilters();
	    // FLATEDECODE is set under Filter only when the dictionary already has a Filter key.
	    if (dictionary.hasKey(PdfName.FILTER))
		dictionary.add(PdfName.FILTER, PdfName.FLATEDECODE);
	}
	// The stream is written as object selfNumber, followed by the trailer's startxref section.
	PdfIndirectObject indirect = new PdfIndirectObject(selfNumber, stream);
	indirect.write(writer, null);
	
	trailer.writeStartXref(writer);
	
	
	return writer.size() - a0;
    }

}
