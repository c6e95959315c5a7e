/*
 * Holds one 16-byte table directory entry: a four-character tag, a checksum, and a table offset
 * and length read as unsigned 32-bit values. TableDirectory parses and writes these entries and
 * compares them to detect changed tables.
 */
package com.selverix.d2e.fonts.opentype;

import com.selverix.d2e.util.translate.Translate;

public class TableRecord {
	public static final int RECORD_SIZE = 16;

	private String		tag;
	private long		checksum;
	private long		offset;
	private long		length;
	

	/**
	 * Takes the tag from bytes 0 to 3 and the three values from bytes 4, 8 and 12. It then
	 * advances the reader 16 bytes, so a loop reads consecutive records.
	 */
	public void read (OpenTypeDataRecord reader) {
	    tag = reader.getAsciiString (0, 4);
	    checksum = reader.getMvsUInt4 (4);
	    offset   = reader.getMvsUInt4 (8);
	    length   = reader.getMvsUInt4 (12);
	    reader.incrementPosition (RECORD_SIZE);
	}

	
	public void setTag (String tag) {
		this.tag	=	tag;
	}

	
	public String getTag() {
		return	tag;
	}


	public void setChecksum (long checksum) {
		this.checksum	=	checksum;
	}

	
	public long getChecksum() {
		return	checksum;
	}


	public void setOffset (long offset) {
		this.offset	=	offset;
	}

	
	public long getOffset() {
		return	offset;
	}


	public void setLength (long length) {
		this.length	=	length;
	}

	
	public long getLength() {
		return	length;
	}			
	
	
	/**
	 * Equal only when tag, checksum, offset and length all match; TableDirectory.isDirty relies on
	 * this to spot changed tables.
	 */
	public boolean equals (Object rc) {
	    TableRecord     record = (TableRecord) rc;
	    
	    return ((record.checksum    ==  checksum)
	          &&(record.length      ==  length)
	          &&(record.offset      ==  offset)
	          &&(record.tag.equals (tag)));

	}
	
	
	/**
	 * Formats the tag, the checksum in hex, the offset and the length for debug logs.
	 */
	public String toString() {
	    StringBuffer	sb	=	new StringBuffer (250);
		
		sb.append ("Tag=<");
		sb.append (tag);
		sb.append (">, CheckSum=<");
		sb.append (Translate.intToHexString ((int) checksum));
		sb.append (">, Offset=");
		sb.append (offset);
		sb.append (", Length=");
		sb.append (length);
		
		return sb.toString();
	}


    public static final int getRecordSize () {
        return RECORD_SIZE;
    }
}
